package com.beldavan.glgame.event;

/**
 * Reward row for an event ranking. Unlike EventInfoDto, eventId here is a String, so matching the
 * two needs a conversion.
 */
public class EventRewardDto {

	private Integer id;

	private String eventId;

	private Integer rankingCatId;

	private Integer rankingStatus01;

	/**
	 * EventRewardAdapter shows ptNeededStart and ptNeededEnd as the ends of a rank range, for
	 * example 1 and 10 become "1位 ～ 10位". A null value prints as "null位".
	 */
	private Integer ptNeededStart;

	private Integer ptNeededEnd;

	/**
	 * Category 9 takes its icon from ImageResource by presentId. Every other category uses the
	 * PresentMaster icon, and presentId is then ignored for the icon.
	 */
	private Integer presentCatId;

	private Integer presentId;

	/**
	 * Shown after "×" as the quantity. It is not checked for zero or negative values.
	 */
	private Integer presentVolume;

	private String description;

	/**
	 * @param id セットする id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @param eventId セットする eventId
	 */
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	/**
	 * @param rankingCatId セットする rankingCatId
	 */
	public void setRankingCatId(Integer rankingCatId) {
		this.rankingCatId = rankingCatId;
	}

	/**
	 * @param rankingStatus01 セットする rankingStatus01
	 */
	public void setRankingStatus01(Integer rankingStatus01) {
		this.rankingStatus01 = rankingStatus01;
	}

	/**
	 * @param ptNeededStart セットする ptNeededStart
	 */
	public void setPtNeededStart(Integer ptNeededStart) {
		this.ptNeededStart = ptNeededStart;
	}

	/**
	 * @param ptNeededEnd セットする ptNeededEnd
	 */
	public void setPtNeededEnd(Integer ptNeededEnd) {
		this.ptNeededEnd = ptNeededEnd;
	}

	/**
	 * @param presentCatId セットする presentCatId
	 */
	public void setPresentCatId(Integer presentCatId) {
		this.presentCatId = presentCatId;
	}

	/**
	 * @param presentId セットする presentId
	 */
	public void setPresentId(Integer presentId) {
		this.presentId = presentId;
	}

	/**
	 * @param presentVolume セットする presentVolume
	 */
	public void setPresentVolume(Integer presentVolume) {
		this.presentVolume = presentVolume;
	}

	/**
	 * @param description セットする description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @return eventId
	 */
	public String getEventId() {
		return eventId;
	}

	/**
	 * @return rankingCatId
	 */
	public Integer getRankingCatId() {
		return rankingCatId;
	}

	/**
	 * @return rankingStatus01
	 */
	public Integer getRankingStatus01() {
		return rankingStatus01;
	}

	/**
	 * @return ptNeededStart
	 */
	public Integer getPtNeededStart() {
		return ptNeededStart;
	}

	/**
	 * @return ptNeededEnd
	 */
	public Integer getPtNeededEnd() {
		return ptNeededEnd;
	}

	/**
	 * @return presentCatId
	 */
	public Integer getPresentCatId() {
		return presentCatId;
	}

	/**
	 * @return presentId
	 */
	public Integer getPresentId() {
		return presentId;
	}

	/**
	 * @return presentVolume
	 */
	public Integer getPresentVolume() {
		return presentVolume;
	}

	/**
	 * @return description
	 */
	public String getDescription() {
		return description;
	}


}

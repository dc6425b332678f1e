package com.beldavan.glgame.event;

/**
 * Plain holder for one event's settings. Nothing is validated or converted here, and every field
 * stays null until its setter is called.
 */
public class EventInfoDto {

	private Integer eventId;

	private String eventName;

	/**
	 * The three ranking type slots are independent Integers. Null is allowed and is stored as
	 * given.
	 */
	private Integer rankingType01;

	private Integer rankingType02;

	private Integer rankingType03;

	/**
	 * Start and end times are kept as unparsed Strings. No format is enforced and no check is made
	 * that the start comes before the end.
	 */
	private String eventStartDatetime;

	private String eventEndDatetime;

	/**
	 * The ttl window is a second pair of time strings, separate from the event window above, and
	 * is unchecked in the same way.
	 */
	private String ttlStartDatetime;

	private String ttlEndDatetime;

	private String description01;

	private String description02;

	private String description03;

	/**
	 * The flags are Integer wrappers, not int. Unboxing a flag that was never set throws
	 * NullPointerException, so callers should test for null before comparing with an int.
	 */
	private Integer rewardFlag;
	private Integer activeFlag;

	/**
	 * @return eventId
	 */
	public Integer getEventId() {
		return eventId;
	}

	/**
	 * @param eventId セットする eventId
	 */
	public void setEventId(Integer eventId) {
		this.eventId = eventId;
	}

	/**
	 * @return eventName
	 */
	public String getEventName() {
		return eventName;
	}

	/**
	 * @param eventName セットする eventName
	 */
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	/**
	 * @return rankingType01
	 */
	public Integer getRankingType01() {
		return rankingType01;
	}

	/**
	 * @param rankingType01 セットする rankingType01
	 */
	public void setRankingType01(Integer rankingType01) {
		this.rankingType01 = rankingType01;
	}

	/**
	 * @return rankingType02
	 */
	public Integer getRankingType02() {
		return rankingType02;
	}

	/**
	 * @param rankingType02 セットする rankingType02
	 */
	public void setRankingType02(Integer rankingType02) {
		this.rankingType02 = rankingType02;
	}

	/**
	 * @return rankingType03
	 */
	public Integer getRankingType03() {
		return rankingType03;
	}

	/**
	 * @param rankingType03 セットする rankingType03
	 */
	public void setRankingType03(Integer rankingType03) {
		this.rankingType03 = rankingType03;
	}

	/**
	 * @return eventStartDatetime
	 */
	public String getEventStartDatetime() {
		return eventStartDatetime;
	}

	/**
	 * @param eventStartDatetime セットする eventStartDatetime
	 */
	public void setEventStartDatetime(String eventStartDatetime) {
		this.eventStartDatetime = eventStartDatetime;
	}

	/**
	 * @return eventEndDatetime
	 */
	public String getEventEndDatetime() {
		return eventEndDatetime;
	}

	/**
	 * @param eventEndDatetime セットする eventEndDatetime
	 */
	public void setEventEndDatetime(String eventEndDatetime) {
		this.eventEndDatetime = eventEndDatetime;
	}

	/**
	 * @return ttlStartDatetime
	 */
	public String getTtlStartDatetime() {
		return ttlStartDatetime;
	}

	/**
	 * @param ttlStartDatetime セットする ttlStartDatetime
	 */
	public void setTtlStartDatetime(String ttlStartDatetime) {
		this.ttlStartDatetime = ttlStartDatetime;
	}

	/**
	 * @return ttlEndDatetime
	 */
	public String getTtlEndDatetime() {
		return ttlEndDatetime;
	}

	/**
	 * @param ttlEndDatetime セットする ttlEndDatetime
	 */
	public void setTtlEndDatetime(String ttlEndDatetime) {
		this.ttlEndDatetime = ttlEndDatetime;
	}

	/**
	 * @return description01
	 */
	public String getDescription01() {
		return description01;
	}

	/**
	 * @param description01 セットする description01
	 */
	public void setDescription01(String description01) {
		this.description01 = description01;
	}

	/**
	 * @return description02
	 */
	public String getDescription02() {
		return description02;
	}

	/**
	 * @param description02 セットする description02
	 */
	public void setDescription02(String description02) {
		this.description02 = description02;
	}

	/**
	 * @return description03
	 */
	public String getDescription03() {
		return description03;
	}

	/**
	 * @param description03 セットする description03
	 */
	public void setDescription03(String description03) {
		this.description03 = description03;
	}

	/**
	 * @return rewardFlag
	 */
	public Integer getRewardFlag() {
		return rewardFlag;
	}

	/**
	 * @param rewardFlag セットする rewardFlag
	 */
	public void setRewardFlag(Integer rewardFlag) {
		this.rewardFlag = rewardFlag;
	}

	/**
	 * @return activeFlag
	 */
	public Integer getActiveFlag() {
		return activeFlag;
	}

	/**
	 * @param activeFlag セットする activeFlag
	 */
	public void setActiveFlag(Integer activeFlag) {
		this.activeFlag = activeFlag;
	}

}

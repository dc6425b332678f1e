package com.beldavan.glgame.event;

/**
 * One row of an event ranking, read by Gson from LoadEventUserRank ("EventUserRankDtoList" rows
 * and "SelfUserRankDto"). The JSON keys are these field names.
 */
public class EventUserRankDto {

	/**
	 * EventRankingAdapter compares it with Util.getUserId() to mark the player's own row.
	 */
	private String deviceId;

	/**
	 * EventDialog treats a null name in SelfUserRankDto as "not ranked".
	 */
	private String userName;

	private String countryCode;

	private Integer userRank;

	private Integer userValue;

	public String getDeviceId() {
		return deviceId;
	}

	public String getUserName() {
		return userName;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public Integer getUserRank() {
		return userRank;
	}

	public Integer getUserValue() {
		return userValue;
	}
}

package com.beldavan.glgame.incentive;

/**
 * One candidate of the incentive dialog, read by Gson from the "incentive_list" array of
 * loadIncentiveFlgResource. The JSON keys are these field names. The numbers are primitive, so a
 * missing key reads as 0.
 */
public class IncentiveParamsDto {

	private int id;

	/**
	 * -1 until the player has clicked it, 0 without limit, n at most n showings.
	 */
	private int isOneTimeOnly;

	/**
	 * 0 limits by hours since the last dialog, 1 shows on every n-th launch.
	 */
	private int intervalType;

	private int intervalVolume;

	/**
	 * Appended to the image server's path to fetch the dialog icon.
	 */
	private String imageName;

	private String title;

	private String message;

	private String textOk;

	private String textNg;

	/**
	 * Opened when the player presses OK.
	 */
	private String url;

	/**
	 * 1 coins, 2 to 5 a kind of medicine.
	 */
	private int incentiveType;

	private int incentiveVolume;

	public int getId() {
		return id;
	}

	public int getIsOneTimeOnly() {
		return isOneTimeOnly;
	}

	public int getIntervalType() {
		return intervalType;
	}

	public int getIntervalVolume() {
		return intervalVolume;
	}

	public String getImageName() {
		return imageName;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getTextOk() {
		return textOk;
	}

	public String getTextNg() {
		return textNg;
	}

	public String getUrl() {
		return url;
	}

	public int getIncentiveType() {
		return incentiveType;
	}

	public int getIncentiveVolume() {
		return incentiveVolume;
	}
}

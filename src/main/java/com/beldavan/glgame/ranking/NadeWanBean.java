/*
 * Holds one ranking entry's values, filled through setters and read by NadeWanAdapter to draw a
 * row. Numeric fields are primitives defaulting to 0, and the strings default to null. The adapter
 * shows the name and country code through string concatenation, so a null prints as "null", and it
 * takes the first ten characters of the date.
 */
package com.beldavan.glgame.ranking;

public class NadeWanBean {

	/** ID */
	private int id;

	/** ユーザーID */
	private int userId;

	 /** 名前 */
	private String dogName;

	/** 国籍コード */
	private String countoryCode;

	 /** 撫で数 */
	private int nadeCount;

	 /** 匹数 */
	private int karuCount;

	 /** コイン取得数 */
	private int getCoin;

	 /** 日付 */
	private String date;


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getDogName() {
		return dogName;
	}

	public void setDogName(String dogName) {
		this.dogName = dogName;
	}

	/**
	 * Used by the adapter both to pick the flag drawable and as the text under the flag.
	 */
	public String getCountoryCode() {
		return countoryCode;
	}

	public void setCountoryCode(String countoryCode) {
		this.countoryCode = countoryCode;
	}

	public int getNadeCount() {
		return nadeCount;
	}

	public void setNadeCount(int nadeCount) {
		this.nadeCount = nadeCount;
	}

	public int getKaruCount() {
		return karuCount;
	}

	public void setKaruCount(int karuCount) {
		this.karuCount = karuCount;
	}

	public int getGetCoin() {
		return getCoin;
	}

	public void setGetCoin(int getCoin) {
		this.getCoin = getCoin;
	}

	 public String getDate() {
			    return date;
	 }

     public void setDate(String date) {
			    this.date = date;
	 }

}

/*
 * Holds one hamster's values for the tbl_user_hamster table. Each COLUMN_ constant names a column,
 * and each boxed field carries that column's value, with null meaning the value has not been set.
 * The no-argument constructor leaves every field null, so callers fill it through the setters. The
 * second constructor builds a fresh record from a SocialUserHamsterDto: it copies only the id,
 * name and level, sets the other numbers to zero and the times to empty strings, and places the
 * hamster at a random point on the display.
 */
package com.beldavan.goldfish.sqlight;

import com.torsaria.android.utility.Util;
import com.beldavan.goldfish.social.SocialUserHamsterDto;

import java.io.Serializable;
import java.util.Random;

public class UserHamsterDto implements Serializable {
	/**
	 * Table and column names live in one place, so SQL text and ContentValues keys built elsewhere
	 * stay in step. Changing a string here changes which column those callers address, so it must
	 * match the table's actual schema.
	 */
	public static final String TABLE_NAME = "tbl_user_hamster";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_HAMSTER_ID = "hamster_id";
	public static final String COLUMN_CAGE_ID = "cage_id";
	public static final String COLUMN_POSITION_X = "position_x";
	public static final String COLUMN_POSITION_Y = "position_y";
	public static final String COLUMN_HAMSTER_NAME = "hamster_name";
	/**
	 * The stored column name is spelled hamster_hamgry, so hand-written SQL must use that
	 * spelling, or this constant, rather than hamster_hungry.
	 */
	public static final String COLUMN_HAMSTER_HUNGRY = "hamster_hamgry";
	public static final String COLUMN_HAMSTER_HEALTH = "hamster_health";
	public static final String COLUMN_HAMSTER_HAPPY = "hamster_happy";
	public static final String COLUMN_HAMSTER_BEAUTY = "hamster_beauty";
	public static final String COLUMN_HAMSTER_LEVEL = "hamster_level";
	public static final String COLUMN_HAMSTER_EXPERI = "hamster_experi";
	public static final String COLUMN_HAMSTER_SUB01 = "hamster_sub1";
	public static final String COLUMN_HAMSTER_SUB02 = "hamster_sub2";
	public static final String COLUMN_HAMSTER_SUB03 = "hamster_sub3";
	/**
	 * The six coin time columns and the insert and update times are held as Strings. The
	 * social-data constructor starts each of them as an empty string rather than null.
	 */
	public static final String COLUMN_WHEEL_LAST_GEN_TIME = "coin_wheel_gen_time";
	public static final String COLUMN_HOUSE_LAST_GEN_TIME = "coin_house_gen_time";
	public static final String COLUMN_FEED_LAST_GEN_TIME = "coin_feed_gen_time";
	public static final String COLUMN_SUB01_LAST_GEN_TIME = "coin_sub01_gen_time";
	public static final String COLUMN_SUB02_LAST_GEN_TIME = "coin_sub02_gen_time";
	public static final String COLUMN_SUB03_LAST_GEN_TIME = "coin_sub03_gen_time";
	public static final String COLUMN_INSERT_TIME = "insert_time";
	public static final String COLUMN_UPDATE_TIME = "update_time";

	/**
	 * Every field starts null. Null is what separates a value that was never set from a real zero
	 * or empty string, which the social-data constructor uses instead.
	 */
	private Long rowId = null;
	private Integer hamsterId = null;
	private Integer cageId = null;
	private Integer positionX = null;
	private Integer positionY = null;
	private String hamsterName = null;
	private Integer hamsterHungry = null;
	private Integer hamsterHealth = null;
	private Integer hamsterHappy = null;
	private Integer hamsterBeauty = null;
	private Integer hamsterLevel = null;
	private Integer hamsterExperi = null;
	private Integer hamsterSub1 = null;
	private Integer hamsterSub2 = null;
	private Integer hamsterSub3 = null;
	private String coinWheelGenTime = null;
	private String coinHouseGenTime = null;
	private String coinFeedGenTime = null;
	private String coinSub01GenTime = null;
	private String coinSub02GenTime = null;
	private String coinSub03GenTime = null;
	private String insertTime = null;
	private String updateTime = null;

	public UserHamsterDto() {

	}

	/**
	 * userHamster must be non-null, since its getters are called without a check. Only hamsterId,
	 * hamsterName and hamsterLevel come from it. cageId, the four stats, experience and the three
	 * sub values all start at 0.
	 */
	public UserHamsterDto(SocialUserHamsterDto userHamster) {

		// One Random serves both coordinates of this hamster.
		Random rand = new Random();

		// The row id starts at 0 rather than null, so code that tests getRowid() for null to
		// detect an unsaved record sees this one as already having an id.
		this.rowId = 0L;
		this.hamsterId = userHamster.getHamsterId();
		this.cageId = 0;
		// nextInt(n) returns 0 to n-1, and the display width is truncated to int first, so a width
		// of 1080 gives x from 0 to 1079. If the truncated width is 0 or less, nextInt throws
		// IllegalArgumentException.
		this.positionX = rand.nextInt((int) Util.getDisplayWidth());
		// The same rule applies to y against the display height, so a height of 1920 gives y from
		// 0 to 1919.
		this.positionY = rand.nextInt((int) Util.getDisplayHeight());
		this.hamsterName = userHamster.getHamsterName();
		this.hamsterHungry = 0;
		this.hamsterHealth = 0;
		this.hamsterHappy = 0;
		this.hamsterBeauty = 0;
		this.hamsterLevel = userHamster.getHamsterLevel();
		this.hamsterExperi = 0;
		this.hamsterSub1 = 0;
		this.hamsterSub2 = 0;
		this.hamsterSub3 = 0;
		// Empty strings mark these times as set but blank, so code that checks the fields for null
		// will not treat them as missing.
		this.coinWheelGenTime = "";
		this.coinHouseGenTime = "";
		this.coinFeedGenTime = "";
		this.coinSub01GenTime = "";
		this.coinSub02GenTime = "";
		this.coinSub03GenTime = "";
		this.insertTime = "";
		this.updateTime = "";

	}

	/**
	 * @return rowId
	 */
	public Long getRowid() {
		// Returns null for a default-constructed DTO until setRowid is called, and 0 for one built
		// from social data.
		return rowId;
	}

	/**
	 * @param rowid
	 *            rowid
	 */
	public void setRowid(Long rowid) {
		this.rowId = rowid;
	}

	/**
	 * @return hamster_id
	 */
	public Integer getHamsterId() {
		return hamsterId;
	}

	/**
	 * @param hamsterId
	 *            hamster_id
	 */
	public void setHamsterId(Integer hamsterId) {
		this.hamsterId = hamsterId;
	}

	/**
	 * @return cage_id
	 */
	public Integer getCageId() {
		return cageId;
	}

	/**
	 * @param cageId
	 *            cage_id
	 */
	public void setCageId(Integer cageId) {
		this.cageId = cageId;
	}

	/**
	 * @return position_x
	 */
	public Integer getPositionX() {
		return positionX;
	}

	/**
	 * @param positionX
	 *            position_x
	 */
	public void setPositionX(Integer positionX) {
		this.positionX = positionX;
	}

	/**
	 * @return position_y
	 */
	public Integer getPositionY() {
		return positionY;
	}

	/**
	 * @param positionY
	 *            position_y
	 */
	public void setPositionY(Integer positionY) {
		this.positionY = positionY;
	}

	/**
	 * @return hamster_name
	 */
	public String getHamsterName() {
		return hamsterName;
	}

	/**
	 * @param hamsterName
	 *            hamster_name
	 */
	public void setHamsterName(String hamsterName) {
		this.hamsterName = hamsterName;
	}

	/**
	 * @return hamster_hamgry
	 */
	public Integer getHamsterHungry() {
		return hamsterHungry;
	}

	/**
	 * @param hamsterHungry
	 *            hamster_hamgry
	 */
	public void setHamsterHungry(Integer hamsterHungry) {
		this.hamsterHungry = hamsterHungry;
	}

	/**
	 * @return hamster_health
	 */
	public Integer getHamsterHealth() {
		return hamsterHealth;
	}

	/**
	 * @param hamsterHealth
	 *            hamster_health
	 */
	public void setHamsterHealth(Integer hamsterHealth) {
		this.hamsterHealth = hamsterHealth;
	}

	/**
	 * @return hamster_happy
	 */
	public Integer getHamsterHappy() {
		return hamsterHappy;
	}

	/**
	 * @param hamsterHappy
	 *            hamster_happy
	 */
	public void setHamsterHappy(Integer hamsterHappy) {
		this.hamsterHappy = hamsterHappy;
	}

	/**
	 * @return hamster_level
	 */
	public Integer getHamsterLevel() {
		return hamsterLevel;
	}

	/**
	 * @param hamsterLevel
	 *            hamster_level
	 */
	public void setHamsterLevel(Integer hamsterLevel) {
		this.hamsterLevel = hamsterLevel;
	}

	/**
	 * @return hamster_experi
	 */
	public Integer getHamsterExperi() {
		return hamsterExperi;
	}

	/**
	 * @param hamsterExperi
	 *            hamster_experi
	 */
	public void setHamsterExperi(Integer hamsterExperi) {
		this.hamsterExperi = hamsterExperi;
	}

	/**
	 * @return hamster_sub1
	 */
	public Integer getHamsterSub1() {
		return hamsterSub1;
	}

	/**
	 * @param hamsterSub1
	 *            hamster_sub1
	 */
	public void setHamsterSub1(Integer hamsterSub1) {
		this.hamsterSub1 = hamsterSub1;
	}

	/**
	 * @return hamster_sub2
	 */
	public Integer getHamsterSub2() {
		return hamsterSub2;
	}

	/**
	 * @param hamsterSub2
	 *            hamster_sub2
	 */
	public void setHamsterSub2(Integer hamsterSub2) {
		this.hamsterSub2 = hamsterSub2;
	}

	/**
	 * @return hamster_sub3
	 */
	public Integer getHamsterSub3() {
		return hamsterSub3;
	}

	/**
	 * @param hamsterSub3
	 *            hamster_sub3
	 */
	public void setHamsterSub3(Integer hamsterSub3) {
		this.hamsterSub3 = hamsterSub3;
	}

	/**
	 * @return coin_wheel_gen_time
	 */
	public String getCoinWheelGenTime() {
		return coinWheelGenTime;
	}

	/**
	 * @param coinWheelGenTime
	 *            coin_wheel_gen_time
	 */
	public void setCoinWheelGenTime(String coinWheelGenTime) {
		this.coinWheelGenTime = coinWheelGenTime;
	}

	/**
	 * @return coin_house_gen_time
	 */
	public String getCoinHouseGenTime() {
		return coinHouseGenTime;
	}

	/**
	 * @param coinHouseGenTime
	 *            coin_house_gen_time
	 */
	public void setCoinHouseGenTime(String coinHouseGenTime) {
		this.coinHouseGenTime = coinHouseGenTime;
	}

	/**
	 * @return coin_feed_gen_time
	 */
	public String getCoinFeedGenTime() {
		return coinFeedGenTime;
	}

	/**
	 * @param coinFeedGenTime
	 *            coin_feed_gen_time
	 */
	public void setCoinFeedGenTime(String coinFeedGenTime) {
		this.coinFeedGenTime = coinFeedGenTime;
	}

	/**
	 * @return coin_sub01_gen_time
	 */
	public String getCoinSub01GenTime() {
		return coinSub01GenTime;
	}

	/**
	 * @param coinSub01GenTime
	 *            coin_sub01_gen_time
	 */
	public void setCoinSub01GenTime(String coinSub01GenTime) {
		this.coinSub01GenTime = coinSub01GenTime;
	}

	/**
	 * @return coin_sub02_gen_time
	 */
	public String getCoinSub02GenTime() {
		return coinSub02GenTime;
	}

	/**
	 * @param coinSub02GenTime
	 *            coin_sub02_gen_time
	 */
	public void setCoinSub02GenTime(String coinSub02GenTime) {
		this.coinSub02GenTime = coinSub02GenTime;
	}

	/**
	 * @return coin_sub03_gen_time
	 */
	public String getCoinSub03GenTime() {
		return coinSub03GenTime;
	}

	/**
	 * @param coinSub03GenTime
	 *            coin_sub03_gen_time
	 */
	public void setCoinSub03GenTime(String coinSub03GenTime) {
		this.coinSub03GenTime = coinSub03GenTime;
	}

	/**
	 * @return insert_time
	 */
	public String getInsertTime() {
		return insertTime;
	}

	/**
	 * @param insertTime
	 *            insert_time
	 */
	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}

	/**
	 * @return update_time
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	/**
	 * @param updateTime
	 *            update_time
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * @return hamster_beauty
	 */
	public Integer getHamsterBeauty() {
		// Like the other stats, this is 0 when built from social data and null from the default
		// constructor.
		return hamsterBeauty;
	}

	/**
	 * @param hamsterBeauty
	 *            hamster_beauty
	 */
	public void setHamsterBeauty(Integer hamsterBeauty) {
		this.hamsterBeauty = hamsterBeauty;
	}

}

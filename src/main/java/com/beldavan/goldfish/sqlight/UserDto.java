package com.beldavan.goldfish.sqlight;

import java.io.Serializable;

/**
 * Plain value holder for one row of tbl_user. The COLUMN_ constants name the columns and the
 * fields hold the values. Nothing here validates input, so any field may be null or out of range.
 * It is Serializable, which needs every field type to be serializable; String, Integer and Long
 * all are.
 */
public class UserDto implements Serializable{

	/**
     * SQL Lite Configs
     */
    public static final String TABLE_NAME = "tbl_user";
    /**
     * Android's cursor adapters expect a key column named "_id". It maps to the rowid field, not
     * to userId.
     */
    public static final String COLUMN_ID = "_id";     // ROW ID

    /**
     * This column is separate from _id. The rowid field holds the database row key and userId
     * holds this value.
     */
    public static final String COLUMN_USER_ID                 = "user_id"; 
    public static final String COLUMN_DEVICE_ID               = "user_device_id";
    public static final String COLUMN_COUNTRY_CODE            = "user_country_code";
    public static final String COLUMN_NAME                    = "user_name";	
    public static final String COLUMN_CURRENT_COIN            = "user_current_coin";
    public static final String COLUMN_CURRENT_CASH            = "user_current_cash";
    public static final String COLUMN_CURRENT_EXPERI          = "user_current_experi";
    public static final String COLUMN_CURRENT_LEVEL           = "user_current_level";
    /**
     * PARAM05 to PARAM14 have no fixed meaning in this class. Changing a constant's string changes
     * the column name used in SQL, while existing tables keep the old name.
     */
    public static final String COLUMN_CURRENT_PARAM05         = "user_current_param05";
    public static final String COLUMN_CURRENT_PARAM06         = "user_current_param06";
    public static final String COLUMN_CURRENT_PARAM07         = "user_current_param07";
    public static final String COLUMN_CURRENT_PARAM08         = "user_current_param08";
    public static final String COLUMN_CURRENT_PARAM09         = "user_current_param09";
    public static final String COLUMN_CURRENT_PARAM10         = "user_current_param10";
    public static final String COLUMN_CURRENT_PARAM11         = "user_current_param11";
    public static final String COLUMN_CURRENT_PARAM12         = "user_current_param12";
    public static final String COLUMN_CURRENT_PARAM13         = "user_current_param13";
    public static final String COLUMN_CURRENT_PARAM14         = "user_current_param14";
    public static final String COLUMN_CURRENT_WOOL_NUM        = "user_current_wool_num";
    public static final String COLUMN_TOTAL_PLAY_TIME         = "user_total_play_time";
    public static final String COLUMN_INSERT_TIME             = "user_insert_time";
    public static final String COLUMN_UPDATE_TIME             = "user_update_time";
    
	
	/**
	 * This is a Long rather than a long, so a missing row key (null) can be told apart from id 0.
	 */
	private Long rowid;             
	private String userId;			    // user id
	private String userDeviceId;   		// device id
	private String userCountryCode;     // country code
	private String userName;            // user name
	/**
	 * The counters are Integer, so null means no value. Check for null before doing arithmetic,
	 * because auto-unboxing a null throws NullPointerException.
	 */
	private Integer userCurrentCoin;    // 所持コイン量
	private Integer userCurrentCash;    // 所持キャッシュ
	private Integer userCurrentExperi;  // 所持経験値
	private Integer userCurrentLevel;   // 現在ユーザーレベル
	private Integer userCurrentParam05;
	private Integer userCurrentParam06;
	private Integer userCurrentParam07;
	private Integer userCurrentParam08;
	private Integer userCurrentParam09;
	private Integer userCurrentParam10;
	private Integer userCurrentParam11;
	private Integer userCurrentParam12;
	private Integer userCurrentParam13;
	private Integer userCurrentParam14;

	/**
	 * This starts null like every other field, and incrementUserCurrentWoolNum needs it to have
	 * been set first.
	 */
	private Integer userCurrentWoolNum; // 現在毛数	

	private Integer userTotalPlayTime; // 累計プレイ時間
	/**
	 * Times are kept as strings in whatever format the writer chose. Nothing here parses or checks
	 * them.
	 */
	private String userInsertTime;
	private String userUpdateTime;

	
	// デフォルト名
	public static final String DEFAULT_NAME = "Player";
	
	/**
	 * Every field starts as null, meaning no value. Nothing is defaulted here, and DEFAULT_NAME is
	 * not applied by this constructor either.
	 */
	public UserDto(){
		this.rowid               = null;
		this.userId              = null;
		this.userDeviceId        = null;
		this.userCountryCode     = null;
		this.userName            = null;
		this.userCurrentCoin     = null;
		this.userCurrentCash     = null;
		this.userCurrentExperi   = null;
		this.userCurrentLevel    = null;
		this.userCurrentParam05  = null;
		this.userCurrentParam06  = null;
		this.userCurrentParam07  = null;
		this.userCurrentParam08  = null;
		this.userCurrentParam09  = null;
		this.userCurrentParam10  = null;
		this.userCurrentParam11  = null;
		this.userCurrentParam12  = null;
		this.userCurrentParam13  = null;
		this.userCurrentParam14  = null;
		this.userCurrentWoolNum  = null;
		this.userTotalPlayTime   = null;
		this.userInsertTime      = null;
		this.userUpdateTime      = null;
	}
	
	/**
	 * @return the rowid
	 */
	public Long getRowid() {
		return rowid;
	}
	/**
	 * @param rowid the rowid to set
	 */
	public void setRowid(Long rowid) {
		this.rowid = rowid;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * @return the userDeviceId
	 */
	public String getUserDeviceId() {
		return userDeviceId;
	}
	/**
	 * @param userDeviceId the userDeviceId to set
	 */
	public void setUserDeviceId(String userDeviceId) {
		this.userDeviceId = userDeviceId;
	}
	/**
	 * @return the userCountryCode
	 */
	public String getUserCountryCode() {
		return userCountryCode;
	}
	/**
	 * @param userCountryCode the userCountryCode to set
	 */
	public void setUserCountryCode(String userCountryCode) {
		this.userCountryCode = userCountryCode;
	}
	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * @return the userCurrentCoin
	 */
	public Integer getUserCurrentCoin() {
		return userCurrentCoin;
	}
	/**
	 * @param userCurrentCoin the userCurrentCoin to set
	 */
	public void setUserCurrentCoin(Integer userCurrentCoin) {
		this.userCurrentCoin = userCurrentCoin;
	}
	/**
	 * @return the userCurrentCash
	 */
	public Integer getUserCurrentCash() {
		return userCurrentCash;
	}
	/**
	 * @param userCurrentCash the userCurrentCash to set
	 */
	public void setUserCurrentCash(Integer userCurrentCash) {
		this.userCurrentCash = userCurrentCash;
	}
	/**
	 * @return the userCurrentExperi
	 */
	public Integer getUserCurrentExperi() {
		return userCurrentExperi;
	}
	/**
	 * @param userCurrentExperi the userCurrentExperi to set
	 */
	public void setUserCurrentExperi(Integer userCurrentExperi) {
		this.userCurrentExperi = userCurrentExperi;
	}
	/**
	 * @return the userCurrentLevel
	 */
	public Integer getUserCurrentLevel() {
		return userCurrentLevel;
	}
	/**
	 * @param userCurrentLevel the userCurrentLevel to set
	 */
	public void setUserCurrentLevel(Integer userCurrentLevel) {
		this.userCurrentLevel = userCurrentLevel;
	}
	/**
	 * @return the userCurrentParam05
	 */
	public Integer getUserCurrentParam05() {
		return userCurrentParam05;
	}
	/**
	 * @param userCurrentParam05 the userCurrentParam05 to set
	 */
	public void setUserCurrentParam05(Integer userCurrentParam05) {
		this.userCurrentParam05 = userCurrentParam05;
	}
	/**
	 * @return the userCurrentParam06
	 */
	public Integer getUserCurrentParam06() {
		return userCurrentParam06;
	}
	/**
	 * @param userCurrentParam06 the userCurrentParam06 to set
	 */
	public void setUserCurrentParam06(Integer userCurrentParam06) {
		this.userCurrentParam06 = userCurrentParam06;
	}
	/**
	 * @return the userCurrentParam07
	 */
	public Integer getUserCurrentParam07() {
		return userCurrentParam07;
	}
	/**
	 * @param userCurrentParam07 the userCurrentParam07 to set
	 */
	public void setUserCurrentParam07(Integer userCurrentParam07) {
		this.userCurrentParam07 = userCurrentParam07;
	}
	/**
	 * @return the userCurrentParam08
	 */
	public Integer getUserCurrentParam08() {
		return userCurrentParam08;
	}
	/**
	 * @param userCurrentParam08 the userCurrentParam08 to set
	 */
	public void setUserCurrentParam08(Integer userCurrentParam08) {
		this.userCurrentParam08 = userCurrentParam08;
	}
	/**
	 * @return the userCurrentParam09
	 */
	public Integer getUserCurrentParam09() {
		return userCurrentParam09;
	}
	/**
	 * @param userCurrentParam09 the userCurrentParam09 to set
	 */
	public void setUserCurrentParam09(Integer userCurrentParam09) {
		this.userCurrentParam09 = userCurrentParam09;
	}
	/**
	 * @return the userCurrentParam10
	 */
	public Integer getUserCurrentParam10() {
		return userCurrentParam10;
	}
	/**
	 * @param userCurrentParam10 the userCurrentParam10 to set
	 */
	public void setUserCurrentParam10(Integer userCurrentParam10) {
		this.userCurrentParam10 = userCurrentParam10;
	}
	/**
	 * @return the userCurrentParam11
	 */
	public Integer getUserCurrentParam11() {
		return userCurrentParam11;
	}
	/**
	 * @param userCurrentParam11 the userCurrentParam11 to set
	 */
	public void setUserCurrentParam11(Integer userCurrentParam11) {
		this.userCurrentParam11 = userCurrentParam11;
	}
	/**
	 * @return the userCurrentParam12
	 */
	public Integer getUserCurrentParam12() {
		return userCurrentParam12;
	}
	/**
	 * @param userCurrentParam12 the userCurrentParam12 to set
	 */
	public void setUserCurrentParam12(Integer userCurrentParam12) {
		this.userCurrentParam12 = userCurrentParam12;
	}

	/**
	 * @return the userCurrentParam13
	 */
	public Integer getUserCurrentParam13() {
		return userCurrentParam13;
	}
	
	/**
	 * @param userCurrentParam13 the userCurrentParam13 to set
	 */
	public void setUserCurrentParam13(Integer userCurrentParam13) {
		this.userCurrentParam13 = userCurrentParam13;
	}
	/**
	 * @return the userCurrentParam14
	 */
	public Integer getUserCurrentParam14() {
		return userCurrentParam14;
	}
	/**
	 * @param userCurrentParam14 the userCurrentParam14 to set
	 */
	public void setUserCurrentParam14(Integer userCurrentParam14) {
		this.userCurrentParam14 = userCurrentParam14;
	}

	public Integer getUserCurrentWoolNum() {
		return userCurrentWoolNum;
	}
	
	public void setUserCurrentWoolNum(Integer userCurrentWoolNum) {
		this.userCurrentWoolNum = userCurrentWoolNum;
	}

	/**
	 * userCurrentWoolNum must be non-null, or the unboxing throws NullPointerException. At
	 * Integer.MAX_VALUE the count wraps to Integer.MIN_VALUE. The change is in memory only, and
	 * nothing is written to the database here.
	 */
	public void incrementUserCurrentWoolNum() {
		this.userCurrentWoolNum += 1;
	}

	
	/**
	 * @return the userTotalPlayTime
	 */
	public Integer getUserTotalPlayTime() {
		return userTotalPlayTime;
	}
	/**
	 * @param userTotalPlayTime the userTotalPlayTime to set
	 */
	public void setUserTotalPlayTime(Integer userTotalPlayTime) {
		this.userTotalPlayTime = userTotalPlayTime;
	}
	/**
	 * @return the userInsertTime
	 */
	public String getUserInsertTime() {
		return userInsertTime;
	}
	/**
	 * @param userInsertTime the userInsertTime to set
	 */
	public void setUserInsertTime(String userInsertTime) {
		this.userInsertTime = userInsertTime;
	}
	/**
	 * @return the userUpdateTime
	 */
	public String getUserUpdateTime() {
		return userUpdateTime;
	}
	/**
	 * @param userUpdateTime the userUpdateTime to set
	 */
	public void setUserUpdateTime(String userUpdateTime) {
		this.userUpdateTime = userUpdateTime;
	}
	
}

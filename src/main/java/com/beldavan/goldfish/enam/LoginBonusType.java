/*
 * Defines a fifteen-day reward schedule. Each constant carries an id from 5000 upward, an item
 * icon, a background icon, an item-type code, a quantity and the day it belongs to. The item-type
 * codes are the int constants COIN and the four MEDICINE_ values, and getItemType returns one of
 * them. getRequestTypeFromId range-checks an id before searching the constants, and the
 * constructor sets every field once.
 */
package com.beldavan.goldfish.enam;

import com.beldavan.goldfish.R;

/**
 * ログインボーナス
 *
 */
public enum LoginBonusType {

	/**
	 * Ids are LOGIN_BONUS_ID plus the position, and days run 1 to 15 in declaration order. So
	 * LOGIN_BONUS_0 has id 5000 and day 1.
	 */
	LOGIN_BONUS_0(
			LoginBonusType.LOGIN_BONUS_ID + 0,
			R.drawable.login_bonus_coin,
			R.drawable.login_bonus_day1,
			LoginBonusType.COIN,
			30,
			1),

	LOGIN_BONUS_1(
			LoginBonusType.LOGIN_BONUS_ID + 1,
			R.drawable.login_bonus_coin,
			R.drawable.login_bonus_day1,
			LoginBonusType.COIN,
			50,
			2),

	/**
	 * Medicine rewards carry a quantity of 1 and one of the MEDICINE_ codes. Coin rewards carry
	 * the coin amount instead, rising from 30 on day 1 to 500 on day 13.
	 */
	LOGIN_BONUS_2(
			LoginBonusType.LOGIN_BONUS_ID + 2,
			R.drawable.login_bonus_sp_4,
			R.drawable.login_bonus_day2,
			LoginBonusType.MEDICINE_HONE,
			1,
			3),

	LOGIN_BONUS_3(
			LoginBonusType.LOGIN_BONUS_ID + 3,
			R.drawable.login_bonus_coin,
			R.drawable.login_bonus_day1,
			LoginBonusType.COIN,
			150,
			4),

	LOGIN_BONUS_4(
			LoginBonusType.LOGIN_BONUS_ID + 4,
			R.drawable.login_bonus_sp_1,
			R.drawable.login_bonus_day2,
			LoginBonusType.MEDICINE_SOKU,
			1,
			5),

	LOGIN_BONUS_5(
			LoginBonusType.LOGIN_BONUS_ID + 5,
			R.drawable.login_bonus_coin,
			R.drawable.login_bonus_day1,
			LoginBonusType.COIN,
			200,
			6),

	LOGIN_BONUS_6(
			LoginBonusType.LOGIN_BONUS_ID + 6,
			R.drawable.login_bonus_sp_1,
			R.drawable.login_bonus_day2,
			LoginBonusType.MEDICINE_SOKU,
			1,
			7),

	LOGIN_BONUS_7(
			LoginBonusType.LOGIN_BONUS_ID + 7,
			R.drawable.login_bonus_coin,
			R.drawable.login_bonus_day1,
			LoginBonusType.COIN,
			300,
			8),

	LOGIN_BONUS_8(
			LoginBonusType.LOGIN_BONUS_ID + 8,
			R.drawable.login_bonus_coin,
			R.drawable.login_bonus_day1,
			LoginBonusType.COIN,
			350,
			9),

	LOGIN_BONUS_9(
			LoginBonusType.LOGIN_BONUS_ID + 9,
			R.drawable.login_bonus_sp_2,
			R.drawable.login_bonus_day2,
			LoginBonusType.MEDICINE_CHOU,
			1,
			10),

	LOGIN_BONUS_10(
			LoginBonusType.LOGIN_BONUS_ID + 10,
			R.drawable.login_bonus_coin,
			R.drawable.login_bonus_day1,
			LoginBonusType.COIN,
			400,
			11),

	LOGIN_BONUS_11(
			LoginBonusType.LOGIN_BONUS_ID + 11,
			R.drawable.login_bonus_coin,
			R.drawable.login_bonus_day1,
			LoginBonusType.COIN,
			450,
			12),

	LOGIN_BONUS_12(
			LoginBonusType.LOGIN_BONUS_ID + 12,
			R.drawable.login_bonus_coin,
			R.drawable.login_bonus_day1,
			LoginBonusType.COIN,
			500,
			13),

	LOGIN_BONUS_13(
			LoginBonusType.LOGIN_BONUS_ID + 13,
			R.drawable.login_bonus_sp_2,
			R.drawable.login_bonus_day2,
			LoginBonusType.MEDICINE_CHOU,
			1,
			14),

	LOGIN_BONUS_14(
			LoginBonusType.LOGIN_BONUS_ID + 14,
			R.drawable.login_bonus_sp_3,
			R.drawable.login_bonus_day2,
			LoginBonusType.MEDICINE_FEVER,
			1,
			15);

	/**
	 * データの始まりID
	 */
	public static final int LOGIN_BONUS_ID = 5000;

	/**
	 * Item-type codes share the 5000 range with the ids, so COIN equals LOGIN_BONUS_0's id. An id
	 * and an item type can only be told apart by which getter produced them.
	 */
	public static final int COIN = 5000;
	public static final int MEDICINE_SOKU = 5001;
	public static final int MEDICINE_CHOU = 5002;
	public static final int MEDICINE_FEVER = 5003;
	public static final int MEDICINE_HONE = 5004;
	/**
	 * Equals both the number of constants and the last day value. It is set by hand, not taken
	 * from values().
	 */
	public static final int MAX_DAYS = 15;

	private int id;
	private int iconItemResId;
	private int iconBackResId;
	private int itemType;
	private int itemNum;
	private int getDay;

	private LoginBonusType(
			int id,
			int iconItemResId,
			int iconBackResId,
			int itemType,
			int itemNum,
			int getDay) {
		this.id = id;
		this.iconItemResId = iconItemResId;
		this.iconBackResId = iconBackResId;
		this.itemType = itemType;
		this.itemNum = itemNum;
		this.getDay = getDay;
	}

	public static LoginBonusType getRequestTypeFromId(int id) {
		// With 15 constants, the guard rejects ids below 5000 or above 5015. An id of 5015 passes
		// the guard but matches no constant, so the loop returns null. For Integer.MIN_VALUE the
		// subtraction wraps to a large positive number, which is above the limit and also returns
		// null.
		if (id - LOGIN_BONUS_ID < 0
				|| id - LOGIN_BONUS_ID > LoginBonusType.values().length) {
			return null;
		}
		// Ids 5000 to 5014 are matched by a linear scan; for example, 5009 returns LOGIN_BONUS_9,
		// the day 10 medicine reward.
		for (LoginBonusType data : LoginBonusType.values()) {
			if (id == data.getId()) {
				return data;
			}
		}
		return null;
	}

	public int getId() {
		return id;
	}

	public int getIconItemResId() {
		return iconItemResId;
	}

	public int getIconBackResId() {
		return iconBackResId;
	}

	public int getItemType() {
		return itemType;
	}

	public int getItemNum() {
		return itemNum;
	}

	/**
	 * Returns the 1-based day number, which for every constant is its ordinal plus one.
	 */
	public int getGetDay() {
		return getDay;
	}

}

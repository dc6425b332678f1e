/*
 * Defines five ikumouzai entries, ids 400 to 404, with name and icon resources, coin and cash
 * costs, and a duration built from multiples of 60. Unlike the sibling lookups,
 * getRequestTypeFromId never returns null: any id it cannot match yields IKUMOUZAI_2.
 */
package com.beldavan.goldfish.enam;

import com.beldavan.goldfish.R;

public enum IkumouzaiType {
	/**
	 * The durations multiply out to 900, 1800, 3600, 14400 and 28800.
	 */
	IKUMOUZAI_0(400, R.string.name_ikumouzai_0, -1, 100, -1, 60*15),
	IKUMOUZAI_1(401, R.string.name_ikumouzai_1, -1, 10, -1, 60*30),
	IKUMOUZAI_2(402, R.string.name_ikumouzai_2, -1, 0, -1, 60*60),
	IKUMOUZAI_3(403, R.string.name_ikumouzai_3, -1, 10, -1, 60*60*4),
	IKUMOUZAI_4(404, R.string.name_ikumouzai_4, -1, 100, -1, 60*60*8);


	public static final int IKUMOUZAI_ID = 400;

	//必要種別ID
	public static final int COIN = 0;
	/**
	 * Codes 0 to 5 here form a numbering separate from AchieveType's reward item types 2000 to
	 * 2005.
	 */
	public static final int SOKU_IKUMOUZAI = 1;
	public static final int CHOU_IKUMOUZAI = 2;
	public static final int FEVER_IKUMOUZAI = 3;
	public static final int HONETUKI_NIKU = 4;
	public static final int SHEEP = 5;

	private int id = 0;
	private int nameResId = 0;
	private int iconResId = 0;
	private int costCoin = 0;
	private int costCash = 0;
	private int maxDuration = 0;


	/**
	 * コンストラクタ
	 *
	 * @param id
	 * @param nameResId
	 * @param iconResId
	 * @param costCoin
	 * @param costCash
	 * @param maxDuration
	 */
	private IkumouzaiType(int id, int nameResId, int iconResId, int costCoin, int costCash, int maxDuration) {
		this.id = id;
		this.nameResId = nameResId;
		this.iconResId = iconResId;
		this.costCoin = costCoin;
		this.costCash = costCash;
		this.maxDuration = maxDuration;
	}

	/**
	 * IDを指定して取得
	 *
	 * @param id
	 * @return 見つからない場合はIKUMOUZAI_2
	 */
	public static IkumouzaiType getRequestTypeFromId(int id) {
		// Offsets outside 0 to 5 from IKUMOUZAI_ID fall back to IKUMOUZAI_2. So does 405, which
		// passes the guard but matches nothing, so 399 and 405 both yield IKUMOUZAI_2.
		if (id - IKUMOUZAI_ID < 0 || id - IKUMOUZAI_ID > IkumouzaiType.values().length) {
			return IKUMOUZAI_2;
		} else {
			for (IkumouzaiType ik : IkumouzaiType.values()) {
				if (id == ik.getId()) return ik;
			}
			return IKUMOUZAI_2;
		}
	}

	public int getId() {
		return this.id;
	}

	public int getNameResId() {
		return this.nameResId;
	}

	public int getIconResId() {
		return this.iconResId;
	}

	public int getCostCoin() {
		return this.costCoin;
	}

	public int getCostCash() {
		return this.costCash;
	}

	/**
	 * Returns maxDuration; for example, 14400 for IKUMOUZAI_3.
	 */
	public int getDuration() {
		return this.maxDuration;
	}
}

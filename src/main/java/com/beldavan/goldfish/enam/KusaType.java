/*
 * Holds a fixed table of fourteen kinds, KUSA_0 to KUSA_13, each built once by the enum
 * constructor from a numeric id, a string resource, an icon resource, coin and cash costs, an
 * unlock count and a trailing list of floats. The float list is copied into an array that the
 * constant keeps, and getters hand out each stored value. getRequestTypeFromId maps a stored id
 * back to its constant. No method here writes a field after construction, so every caller sees the
 * same table.
 */
package com.beldavan.goldfish.enam;

import com.beldavan.goldfish.R;

public enum KusaType {
	/**
	 * Ids are KUSA_ID plus the position, so KUSA_0 is 700 and KUSA_13 is 713. KUSA_ID is a
	 * compile-time constant, so its value is already 700 when these constants are built. Every
	 * constant passes -1 for both the icon resource and the cash cost.
	 */
	KUSA_0(KusaType.KUSA_ID + 0,
			R.string.name_kusa_0, -1,
			10, -1, 0,
			2, 10),

	/**
	 * After unlockWoolNum, each row lists alternating values: a whole number counting up from 2,
	 * then a float. Here unlockWoolNum is 1 * 2 = 2, and the trailing array holds eight floats: 2,
	 * 10, 3, 5, 4, 3, 5, 2.
	 */
	KUSA_1(KusaType.KUSA_ID + 1,
			R.string.name_kusa_1, -1,
			280, -1, 1 * 2,
			2, 10,
			3, 5,
			4, 3, 5, 2),

	KUSA_2(KusaType.KUSA_ID + 2,
			R.string.name_kusa_2, -1,
			640, -1, 1 * 3,
			2, 8,
			3, 5,
			4, 3, 5, 2, 6, 1.2F, 7, 0.6F, 8, 0.2F),

	KUSA_3(KusaType.KUSA_ID + 3,
			R.string.name_kusa_3, -1,
			1380, -1, 1 * 7,
			2, 10,
			3, 8,
			4, 6, 5, 4, 6, 2.5F, 7, 1.5F, 8, 1, 9, 0.6F, 10, 0.3F, 11, 0.1F),

	KUSA_4(KusaType.KUSA_ID + 4,
			R.string.name_kusa_4, -1,
			2850, -1, 1 * 10,
			2, 10,
			3, 8,
			4, 6, 5, 5, 6, 4, 7, 3, 8, 2, 9, 1, 10, 0.8F, 11, 0.2F, 12, 0.1F, 13, 0.05F, 14, 0.01F),

	KUSA_5(KusaType.KUSA_ID + 5,
			R.string.name_kusa_5, -1,
			5200, -1, 1 * 13,
			2, 10,
			3, 10,
			4, 6.5F, 5, 5.4F, 6, 4.2F, 7, 3.5F, 8, 2.5F, 9, 2, 10, 1.5F, 11, 1.2F, 12, 1, 13, 0.5F, 14, 0.1F, 15, 0.05F, 16, 0.01F, 17, 0.005F),

	KUSA_6(KusaType.KUSA_ID + 6,
			R.string.name_kusa_6, -1,
			8750, -1, 1 * 16,
			2, 10,
			3, 9,
			4, 7.0F, 5, 6, 6, 5, 7, 4.5F, 8, 3.4F, 9, 2.9F, 10, 2.4F, 11, 2.1F, 12, 1.8F, 13, 1.5F, 14, 1.2F, 15, 1, 16, 0.6F, 17, 0.2F, 18, 0.05F, 19, 0.01F, 20, 0.002F),

	KUSA_7(KusaType.KUSA_ID + 7,
			R.string.name_kusa_7, -1,
			17300, -1, 1 * 19,
			2, 8.5F,
			3, 8,
			4, 7.2F, 5, 6.3F, 6, 5.2F, 7, 4.8F, 8, 3.8F, 9, 3.5F, 10, 2.9F, 11, 2.5F, 12, 2.1F, 13, 1.8F, 14, 1.6F, 15, 1.5F, 16, 0.1F, 17, 1.2F, 18, 1, 19, 0.8F, 20, 0.6F, 21, 0.4F, 22, 0.3F, 23, 0.1F),

	KUSA_8(KusaType.KUSA_ID + 8,
			R.string.name_kusa_8, -1,
			28600, -1, 1 * 22,
			2, 8.5F,
			3, 8,
			4, 7.3F, 5, 6.5F, 6, 5.4F, 7, 5, 8, 4.2F, 9, 3.8F, 10, 3.2F, 11, 2.8F, 12, 2.3F, 13, 2.2F, 14, 2, 15, 1.8F, 16, 0.1F, 17, 1.5F, 18, 1.2F, 19, 1, 20, 0.8F, 21, 0.6F, 22, 0.5F, 23, 0.24F, 24, 0.15F, 25, 2, 26, 0.05F),

	KUSA_9(KusaType.KUSA_ID + 9,
			R.string.name_kusa_9, -1,
			38500, -1, 1 * 25,
			2, 8.5F,
			3, 8,
			4, 7.4F, 5, 6.6F, 6, 5.6F, 7, 5.2F, 8, 4.5F, 9, 4, 10, 3.5F, 11, 3.2F, 12, 3, 13, 2.8F, 14, 2.5F, 15, 2.2F, 16, 0.1F, 17, 2, 18, 1.8F, 19, 1.5F, 20, 1.2F, 21, 1, 22, 0.8F, 23, 0.6F, 24, 0.5F, 25, 3, 26, 0.15F, 27, 0.1F, 28, 0.05F, 29, 0.01F),

	KUSA_10(KusaType.KUSA_ID + 10,
			R.string.name_kusa_10, -1,
			47200, -1, 1 * 27,
			2, 8.5F,
			3, 8,
			4, 7.4F, 5, 6.6F, 6, 5.6F, 7, 5.2F, 8, 4.5F, 9, 4, 10, 3.5F, 11, 3.2F, 12, 3, 13, 2.8F, 14, 2.5F, 15, 2.2F, 16, 0.1F, 17, 2, 18, 1.8F, 19, 1.5F, 20, 1.2F, 21, 1, 22, 0.8F, 23, 0.6F, 24, 0.5F, 25, 3, 26, 0.3F, 27, 0.2F, 28, 0.1F, 29, 0.05F, 30, 0.03F, 31, 0.02F, 32, 0.01F),

	KUSA_11(KusaType.KUSA_ID + 11,
			R.string.name_kusa_11, -1,
			56800, -1, 1 * 29,
			2, 8.5F,
			3, 8,
			4, 7.4F, 5, 6.6F, 6, 5.6F, 7, 5.2F, 8, 4.5F, 9, 4, 10, 3.5F, 11, 3.2F, 12, 3, 13, 2.8F, 14, 2.5F, 15, 2.2F, 16, 0.1F, 17, 2, 18, 1.8F, 19, 1.5F, 20, 1.2F, 21, 1, 22, 0.8F, 23, 0.6F, 24, 0.5F, 25, 3, 26, 0.4F, 27, 0.35F, 28, 0.3F, 29, 0.2F, 30, 0.15F, 31, 0.1F, 32, 0.05F, 33, 0.03F, 34, 0.02F, 35, 0.01F),

	KUSA_12(KusaType.KUSA_ID + 12,
			R.string.name_kusa_12, -1,
			63200, -1, 1 * 30,
			2, 8.5F,
			3, 8,
			4, 7.4F, 5, 6.6F, 6, 5.6F, 7, 5.2F, 8, 4.5F, 9, 4, 10, 3.5F, 11, 3.2F, 12, 3, 13, 2.8F, 14, 2.5F, 15, 2.2F, 16, 0.1F, 17, 2, 18, 1.8F, 19, 1.5F, 20, 1.2F, 21, 1, 22, 0.8F, 23, 0.7F, 24, 0.6F, 25, 3, 26, 0.5F, 27, 0.45F, 28, 0.4F, 29, 0.35F, 30, 0.3F, 31, 0.25F, 32, 0.2F, 33, 0.15F, 34, 0.1F, 35, 0.05F, 36, 0.03F, 37, 0.02F, 38, 0.01F),

	KUSA_13(KusaType.KUSA_ID + 13,
			R.string.name_kusa_13, -1,
			78000, -1, 1 * 31,
			2, 8.5F,
			3, 8,
			4, 7.4F, 5, 6.6F, 6, 5.6F, 7, 5.2F, 8, 4.5F, 9, 4, 10, 3.5F, 11, 3.2F, 12, 3, 13, 2.8F, 14, 2.5F, 15, 2.2F, 16, 0.1F, 17, 2, 18, 1.8F, 19, 1.5F, 20, 1.2F, 21, 1, 22, 0.8F, 23, 0.7F, 24, 0.6F, 25, 3, 26, 0.55F, 27, 0.5F, 28, 0.45F, 29, 0.4F, 30, 0.35F, 31, 0.3F, 32, 0.2F, 33, 0.15F, 34, 0.1F, 35, 0.07F, 36, 0.06F, 37, 0.05F, 38, 0.04F, 39, 0.03F, 40, 0.02F, 41, 0.01F);

	/**
	 * データの始まりID
	 */
	public static final int KUSA_ID = 700;
	public static final int EVENT_KUSA_ID = 7000;

	/**
	 * Equals the number of constants declared above, KUSA_0 through KUSA_13. It is not derived
	 * from values(), so adding or removing a constant means changing it by hand.
	 */
	public static final int KUSA_MAX = 14;
	private int id;
	private int nameResId;
	private int iconResId;
	private int costCoin;
	private int costCash;
	private int unlockWoolNum;
	/**
	 * Its length is the count of trailing float arguments the constant passed, for example 2 for
	 * KUSA_0 and 8 for KUSA_1.
	 */
	private float[] exteRareBuff;

	KusaType(int id,
			int nameResId,
			int iconResId,
			int costCoin,
			int costCash,
			int unlockWoolNum,
			float... exteRare) {
		this.id = id;
		this.nameResId = nameResId;
		this.iconResId = iconResId;
		this.costCoin = costCoin;
		this.costCash = costCash;
		this.unlockWoolNum = unlockWoolNum;
		// A fresh array of the same length is filled element by element. A constant given no
		// trailing floats would therefore get an empty array, not null.
		exteRareBuff = new float[exteRare.length];
		for (int i = 0; i < exteRare.length; i++) {
			exteRareBuff[i] = exteRare[i];
		}
	}

	/**
	 * Scans values() in declaration order and compares ids, so 703 returns KUSA_3. Any id outside
	 * 700 to 713 falls through and yields null, which callers must check before use.
	 */
	public static KusaType getRequestTypeFromId(int id) {
		for (KusaType data : KusaType.values()) {
			if (id == data.getId()) {
				return data;
			}
		}
		return null;
	}

	public int getId() {
		return id;
	}

	public int getNameResId() {
		return nameResId;
	}

	public int getIconResId() {
		return iconResId;
	}

	public int getCostCoin() {
		return costCoin;
	}

	public int getCostCash() {
		return costCash;
	}

	public int getUnlockWoolNum() {
		return unlockWoolNum;
	}

	/**
	 * Returns the constant's own array, not a copy, so a write through it is seen by every later
	 * caller of this constant.
	 */
	public float[] getExteRareBuff() {
		return exteRareBuff;
	}

}

/*
 * Keeps a second float table for the same fourteen positions, KUSA_0 to KUSA_13, with ids built
 * from the same base of 700 as KusaType. One id therefore picks the same-numbered row in both
 * enums. Each constant stores only its id and the copied float list, and getRequestTypeFromId
 * turns an id back into its constant.
 */
package com.beldavan.goldfish.enam;

public enum KusaTypeMedicine {
	/**
	 * Here the float list starts right after the id and uses the same layout of a whole number
	 * followed by a float. The first whole number is 2 for the early rows, then 3 for KUSA_4, 5
	 * for KUSA_6, 6 for KUSA_7 and 8 from KUSA_8 on.
	 */
	KUSA_0(KusaTypeMedicine.KUSA_ID + 0, 2, 50),

	KUSA_1(KusaTypeMedicine.KUSA_ID + 1, 2, 50,
			3, 25,
			4, 15, 5, 10),

	KUSA_2(KusaTypeMedicine.KUSA_ID + 2, 2, 26,
			3, 24,
			4, 20, 5, 17, 6, 6, 7, 4, 8, 3),

	KUSA_3(KusaTypeMedicine.KUSA_ID + 3, 2, 24,
			3, 22,
			4, 18, 5, 15, 6, 6.5F, 7, 4.5F, 8, 4, 9, 3, 10, 2, 11, 1),

	KUSA_4(KusaTypeMedicine.KUSA_ID + 4, 3, 34.32F,
			4, 24,
			5, 20, 6, 7.5F, 7, 5, 8, 4.5F, 9, 3.5F, 10, 1, 11, 0.1F, 12, 0.05F, 13, 0.02F, 14, 0.01F),

	KUSA_5(KusaTypeMedicine.KUSA_ID + 5, 3, 27.52F,
			4, 22,
			5, 19.5F, 6, 8, 7, 5.5F, 8, 5, 9, 4, 10, 3.6F, 11, 2.7F, 12, 1.5F, 13, 0.5F, 14, 0.1F, 15, 0.05F, 16, 0.02F, 17, 0.01F),

	KUSA_6(KusaTypeMedicine.KUSA_ID + 6, 5, 22.52F,
			6, 16.7F,
			7, 15.2F, 8, 12.6F, 9, 10, 10, 5.5F, 11, 5, 12, 4, 13, 3.6F, 14, 2.7F, 15, 1.5F, 16, 0.5F, 17, 0.1F, 18, 0.05F, 19, 0.02F, 20, 0.01F),

	KUSA_7(KusaTypeMedicine.KUSA_ID + 7, 6, 16,
			7, 13,
			8, 12.5F, 9, 10, 10, 9, 11, 7.5F, 12, 6, 13, 5.5F, 14, 5, 15, 4, 16, 0.2F, 17, 3.6F, 18, 2.4F, 19, 1.8F, 20, 1.5F, 21, 1.2F, 22, 0.6F, 23, 0.2F),

	KUSA_8(KusaTypeMedicine.KUSA_ID + 8, 8, 17.3F,
			9, 13,
			10, 12, 11, 8.3F, 12, 7.5F, 13, 7, 14, 6.5F, 15, 6, 16, 0.2F, 17, 5.5F, 18, 4, 19, 3.6F, 20, 2.7F, 21, 2.4F, 22, 1.8F, 23, 1.5F, 24, 0.5F, 25, 0.1F, 26, 0.1F),

	KUSA_9(KusaTypeMedicine.KUSA_ID + 9, 8, 15.28F,
			9, 11,
			10, 10, 11, 9, 12, 8, 13, 7.5F, 14, 7, 15, 6.5F, 16, 0.2F, 17, 5.8F, 18, 4.2F, 19, 3.8F, 20, 2.8F, 21, 2.6F, 22, 2, 23, 1.8F, 24, 1.6F, 25, 0.1F, 26, 0.47F, 27, 0.2F, 28, 0.1F, 29, 0.05F),

	KUSA_10(KusaTypeMedicine.KUSA_ID + 10, 8, 14.28F,
			9, 11,
			10, 10, 11, 9, 12, 8, 13, 7.5F, 14, 7, 15, 6.5F, 16, 0.2F, 17, 5.8F, 18, 4.2F, 19, 3.8F, 20, 2.8F, 21, 2.6F, 22, 2, 23, 1.8F, 24, 1.6F, 25, 0.1F, 26, 1, 27, 0.4F, 28, 0.2F, 29, 0.1F, 30, 0.06F, 31, 0.04F, 32, 0.02F),

	KUSA_11(KusaTypeMedicine.KUSA_ID + 11, 8, 13.48F,
			9, 11,
			10, 10, 11, 9, 12, 8, 13, 7.5F, 14, 7, 15, 6.5F, 16, 0.2F, 17, 5.8F, 18, 4.2F, 19, 3.8F, 20, 2.8F, 21, 2.6F, 22, 2, 23, 1.8F, 24, 1.6F, 25, 0.1F, 26, 1, 27, 0.5F, 28, 0.3F, 29, 0.25F, 30, 0.2F, 31, 0.15F, 32, 0.1F, 33, 0.06F, 34, 0.04F, 35, 0.02F),

	KUSA_12(KusaTypeMedicine.KUSA_ID + 12, 8, 11.25F,
			9, 11,
			10, 10, 11, 9, 12, 8, 13, 7.5F, 14, 7, 15, 6.5F, 16, 0.2F, 17, 5.8F, 18, 4.2F, 19, 3.8F, 20, 2.8F, 21, 2.6F, 22, 2, 23, 1.8F, 24, 1.6F, 25, 0.1F, 26, 1.5F, 27, 1, 28, 0.5F, 29, 0.4F, 30, 0.35F, 31, 0.3F, 32, 0.25F, 33, 0.2F, 34, 0.15F, 35, 0.1F, 36, 0.05F, 37, 0.03F, 38, 0.02F),

	KUSA_13(KusaTypeMedicine.KUSA_ID + 13, 8, 11.15F,
			9, 10,
			10, 9.5F, 11, 9, 12, 8, 13, 7.5F, 14, 7, 15, 6.5F, 16, 0.2F, 17, 5.8F, 18, 4.2F, 19, 3.8F, 20, 2.8F, 21, 2.6F, 22, 2, 23, 1.8F, 24, 1.6F, 25, 0.1F, 26, 1.5F, 27, 1, 28, 0.6F, 29, 0.55F, 30, 0.5F, 31, 0.45F, 32, 0.4F, 33, 0.35F, 34, 0.3F, 35, 0.25F, 36, 0.2F, 37, 0.15F, 38, 0.1F, 39, 0.05F, 40, 0.03F, 41, 0.02F);

	/**
	 * データの始まりID
	 */
	public static final int KUSA_ID = 700;
	private int id;
	private float[] exteRareBuff;

	/**
	 * Copies the trailing floats the same way KusaType does, so the array length matches the
	 * argument count: 2 floats for KUSA_0 and 8 for KUSA_1.
	 */
	KusaTypeMedicine(int id, float... exteRare) {
		this.id = id;
		exteRareBuff = new float[exteRare.length];
		for (int i = 0; i < exteRare.length; i++) {
			exteRareBuff[i] = exteRare[i];
		}
	}

	/**
	 * Linear search over values(), so 713 returns KUSA_13. Any id that no constant holds returns
	 * null.
	 */
	public static KusaTypeMedicine getRequestTypeFromId(int id) {
		for (KusaTypeMedicine data : KusaTypeMedicine.values()) {
			if (id == data.getId()) {
				return data;
			}
		}
		return null;
	}

	public int getId() {
		return id;
	}

	/**
	 * Hands out the stored array itself, so changes made by a caller persist for every later
	 * reader of this constant.
	 */
	public float[] getExteRareBuff() {
		return exteRareBuff;
	}

}

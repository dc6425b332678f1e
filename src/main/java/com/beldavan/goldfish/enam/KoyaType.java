/*
 * Lists five koya entries, ids 600 to 604, each with name and icon resources, coin and cash costs,
 * an exteTime built from multiples of 60*60, and an extra action number paired with a drawable.
 * getRequestTypeFromId scans every constant for the id without a range pre-check and returns null
 * when none matches.
 */
package com.beldavan.goldfish.enam;

import com.beldavan.goldfish.R;

public enum KoyaType {
	/**
	 * Only KOYA_0 has -1 in both exteInuAct1 and exteIconResId1. The others pair action numbers 9
	 * to 12 with a dog drawable, and exteTime rises from 57600 to 115200 down the list.
	 */
	KOYA_0( 600, R.string.name_koya_0, -1, 10, -1,  60*60*16,    -1, -1),
	KOYA_1( 601, R.string.name_koya_1, -1, 260, -1, 60*60*20,     9, R.drawable.dog1_22),
	KOYA_2( 602, R.string.name_koya_2, -1, 480, -1,  60*60*24,   10, R.drawable.dog1_19),
	KOYA_3( 603, R.string.name_koya_3, -1, 960, -1, 60*60*28,    11, R.drawable.dog1_24),
	KOYA_4( 604, R.string.name_koya_4, -1, 1850, -1, 60*60*32,  12, R.drawable.dog1_33);

	/*
		小屋IDの定義
	*/
	public static final int KOYA_ID = 600;

	/**
	 * Equals the number of constants declared above, but it is a literal rather than
	 * values().length, so adding an entry leaves it at 5.
	 */
	public static final int KOYA_MAX = 5;

	private int id = 0;
	private int nameResId = 0;
	private int iconResId = 0;
	private int costCoin = 0;
	private int costCash = 0;
	private int exteTime = 0;
	private int exteInuAct1 = 0;
	private int exteIconResId1 = 0;

	/**
	 * コンストラクタ
	 * @param id
	 * @param nameResId
	 * @param iconResId
	 * @param costCoin
	 * @param costCash
	 * @param exteTime
	 * @param exteInuAct1
	 * @param exteIconResId1
	 */
	private KoyaType(int id, int nameResId, int iconResId, int costCoin, int costCash, int exteTime, int exteInuAct1, int exteIconResId1) {
		this.id = id;
		this.nameResId = nameResId;
		this.iconResId = iconResId;
		this.costCoin = costCoin;
		this.costCash = costCash;
		this.exteTime = exteTime;
		this.exteInuAct1 = exteInuAct1;
		this.exteIconResId1 = exteIconResId1;
	}

	/**
	 * IDを指定して取得
	 * @param id
	 * @return
	 */
	public static KoyaType getRequestTypeFromId(int id){
		// No range guard: every constant is compared, and any id outside 600 to 604 gives null.
		for(KoyaType k : KoyaType.values()) {
			if (id == k.getId()) return k;
		}
		return null;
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
	public int getExteTime() {
		return this.exteTime;
	}
	public int getExteInuAct1() {
		return this.exteInuAct1;
	}
	public int getExteIconResId1() {
		return this.exteIconResId1;
	}
}

/*
 * Holds the achievement table as enum constants. Each constant pairs an id with a condition kind
 * from the QUEST_* codes, a wool number, and an ordered run of reward tiers packed four ints
 * apiece into clearData: threshold, icon resource, reward item type and reward count. Callers turn
 * a stored id back into a constant with getRequestTypeFromId and ask getQuestMax for the tier
 * count. They then read tier n through the four per-tier accessors, which index clearData at n*4
 * plus a fixed offset and read tier 0 when n is out of range. No member changes a constant's
 * fields after construction.
 */
package com.beldavan.goldfish.enam;

import com.beldavan.goldfish.R;

/**
 * 実績タイプ
 *
 */
public enum AchieveType {

    //犬を撫でたステータス初期値
	//id, 達成条件タイプ, 羊毛No, (詳細: 条件値, アイテムアイコン, アイテムタイプ, アイテム個数)
    ACHIEVE_0(2000, 0, -1,
            5, R.drawable.shop_item_coin, 2000, 20,
            10, R.drawable.shop_item_coin, 2000, 30,
            30, R.drawable.shop_item_coin, 2000, 50,
            100, R.drawable.shop_item_sp_4, 2004, 1,
            300, R.drawable.shop_item_coin, 2000, 100,
            500, R.drawable.shop_item_coin, 2000, 200,
            1000, R.drawable.shop_item_coin, 2000, 300,
            1500, R.drawable.shop_item_sp_1, 2001, 1,
            3000, R.drawable.shop_item_coin, 2000, 400,
            5000, R.drawable.shop_item_coin, 2000, 500,
            7500, R.drawable.shop_item_coin, 2000, 600,
            10000, R.drawable.shop_item_sp_2, 2002, 1,
            15000, R.drawable.shop_item_coin, 2000, 1000,
            25000, R.drawable.shop_item_sp_3, 2003, 1,
            40000, R.drawable.shop_item_sp_4, 2004, 1,
            60000, R.drawable.shop_item_sp_4, 2004, 1,
            85000, R.drawable.shop_item_sp_1, 2001, 1,
            115000, R.drawable.shop_item_sp_2, 2002, 1,
            150000, R.drawable.shop_item_sp_3, 2003, 1,
            200000, R.drawable.shop_item_sp_4, 2004, 1,
            250000, R.drawable.shop_item_sp_1, 2001, 1,
            300000, R.drawable.shop_item_sp_2, 2002, 1,
            350000, R.drawable.shop_item_sp_3, 2003, 1,
            400000, R.drawable.shop_item_sp_4, 2004, 1,
            450000, R.drawable.shop_item_sp_1, 2001, 1,
            500000, R.drawable.shop_item_sp_2, 2002, 1,
            550000, R.drawable.shop_item_sp_3, 2003, 1,
            600000, R.drawable.shop_item_sp_4, 2004, 1,
            650000, R.drawable.shop_item_sp_1, 2001, 1,
            700000, R.drawable.shop_item_sp_2, 2002, 1,
            750000, R.drawable.shop_item_sp_3, 2003, 1,
            800000, R.drawable.shop_item_sp_4, 2004, 1,
            850000, R.drawable.shop_item_sp_1, 2001, 1,
            900000, R.drawable.shop_item_sp_2, 2002, 1,
            950000, R.drawable.shop_item_sp_3, 2003, 1,
            1000000, R.drawable.shop_item_sp_3, 2003, 1),

    //羊毛を全部回収ステータス初期値
	//id, 達成条件タイプ, 羊毛No, (詳細: 条件値, アイテムアイコン, アイテムタイプ, アイテム個数)
    ACHIEVE_1(2001, 4, -1,
            10, R.drawable.shop_item_coin, 2000, 10,
            20, R.drawable.shop_item_coin, 2000, 30,
            50, R.drawable.shop_item_coin, 2000, 100,
            100, R.drawable.shop_item_sp_4, 2004, 1,
            300, R.drawable.shop_item_sp_1, 2001, 1,
            600, R.drawable.shop_item_sp_2, 2002, 1,
            1000, R.drawable.shop_item_sp_3, 2003, 1,
            1500, R.drawable.shop_item_sp_4, 2004, 1,
            2000, R.drawable.shop_item_sp_1, 2001, 1,
            2500, R.drawable.shop_item_sp_2, 2002, 1,
            3000, R.drawable.shop_item_sp_3, 2003, 1,
            3500, R.drawable.shop_item_sp_4, 2004, 1,
            4000, R.drawable.shop_item_sp_1, 2001, 1,
            5000, R.drawable.shop_item_sp_2, 2002, 1,
            6000, R.drawable.shop_item_sp_3, 2003, 1,
            7000, R.drawable.shop_item_sp_4, 2004, 1,
            8000, R.drawable.shop_item_sp_1, 2001, 1,
            9000, R.drawable.shop_item_sp_2, 2002, 1,
            10000, R.drawable.shop_item_sp_3, 2003, 1,
            15000, R.drawable.shop_item_sheep, 2005, 1,
            18000, R.drawable.shop_item_sp_4, 2004, 1,
            21000, R.drawable.shop_item_sp_1, 2001, 1,
            24000, R.drawable.shop_item_sp_2, 2002, 1,
            27000, R.drawable.shop_item_sp_3, 2003, 1,
            30000, R.drawable.shop_item_sp_4, 2004, 1,
            33000, R.drawable.shop_item_sp_1, 2001, 1,
            36000, R.drawable.shop_item_sp_2, 2002, 1,
            39000, R.drawable.shop_item_sp_3, 2003, 1,
            42000, R.drawable.shop_item_sp_4, 2004, 1,
            45000, R.drawable.shop_item_sp_1, 2001, 1,
            48000, R.drawable.shop_item_sp_2, 2002, 1,
            51000, R.drawable.shop_item_sp_3, 2003, 1,
            54000, R.drawable.shop_item_sp_4, 2004, 1,
            57000, R.drawable.shop_item_sp_1, 2001, 1,
            60000, R.drawable.shop_item_sp_2, 2002, 1,
            63000, R.drawable.shop_item_sp_3, 2003, 1),


    //オオカミ退治ステータス初期値
	//id, 達成条件タイプ, 羊毛No, (詳細: 条件値, アイテムアイコン, アイテムタイプ, アイテム個数)
    ACHIEVE_2(2002, 1, -1,
            10, R.drawable.shop_item_coin, 2000, 20,
            20, R.drawable.shop_item_coin, 2000, 30,
            50, R.drawable.shop_item_coin, 2000, 50,
            80, R.drawable.shop_item_coin, 2000, 100,
            150, R.drawable.shop_item_coin, 2000, 200,
            300, R.drawable.shop_item_coin, 2000, 350,
            500, R.drawable.shop_item_sp_4, 2004, 1,
            1000, R.drawable.shop_item_sp_1, 2001, 1,
            2000, R.drawable.shop_item_sp_2, 2002, 1,
            3500, R.drawable.shop_item_sp_3, 2003, 1,
            5000, R.drawable.shop_item_sp_4, 2004, 1,
            7000, R.drawable.shop_item_sp_1, 2001, 1,
            10000, R.drawable.shop_item_sp_2, 2002, 1,
            15000, R.drawable.shop_item_sp_3, 2003, 1,
            30000, R.drawable.shop_item_sp_3, 2003, 2,
            50000, R.drawable.shop_item_sp_3, 2003, 3),


    //エサやりステータス初期値
	//id, 達成条件タイプ, 羊毛No, (詳細: 条件値, アイテムアイコン, アイテムタイプ, アイテム個数)
    ACHIEVE_3(2003, 5, -1,
            3, R.drawable.shop_item_coin, 2000, 10,
            10, R.drawable.shop_item_coin, 2000, 30,
            30, R.drawable.shop_item_coin, 2000, 50,
            50, R.drawable.shop_item_coin, 2000, 100,
            100, R.drawable.shop_item_coin, 2000, 300,
            300, R.drawable.shop_item_coin, 2000, 500,
            500, R.drawable.shop_item_sp_4, 2004, 1,
            1200, R.drawable.shop_item_sp_1, 2001, 1,
            2000, R.drawable.shop_item_sp_2, 2002, 1,
            3000, R.drawable.shop_item_sp_3, 2003, 1,
            5000, R.drawable.shop_item_sp_4, 2004, 1,
            7500, R.drawable.shop_item_sp_1, 2001, 1,
            10000, R.drawable.shop_item_sp_2, 2002, 1,
            15000, R.drawable.shop_item_sp_3, 2003, 1,
            30000, R.drawable.shop_item_sp_3, 2003, 2,
            50000, R.drawable.shop_item_sp_3, 2003, 3),


    //羊毛を回収ステータス初期値
	//id, 達成条件タイプ, 羊毛No, (詳細: 条件値, アイテムアイコン, アイテムタイプ, アイテム個数)
    ACHIEVE_4(2004, 2, 0,
            15, R.drawable.shop_item_coin, 2000, 20,
            30, R.drawable.shop_item_coin, 2000, 30,
            50, R.drawable.shop_item_coin, 2000, 50,
            100, R.drawable.shop_item_coin, 2000, 60,
            300, R.drawable.shop_item_coin, 2000, 70,
            600, R.drawable.shop_item_coin, 2000, 80,
            1000, R.drawable.shop_item_sp_4, 2004, 1,
            1500, R.drawable.shop_item_coin, 2000, 100,
            2000, R.drawable.shop_item_sp_1, 2001, 1,
            2500, R.drawable.shop_item_coin, 2000, 120,
            3000, R.drawable.shop_item_coin, 2000, 130,
            3500, R.drawable.shop_item_coin, 2000, 140,
            4000, R.drawable.shop_item_coin, 2000, 150,
            5000, R.drawable.shop_item_sp_2, 2002, 1,
            6000, R.drawable.shop_item_coin, 2000, 170,
            7000, R.drawable.shop_item_coin, 2000, 180,
            8000, R.drawable.shop_item_coin, 2000, 190,
            9000, R.drawable.shop_item_coin, 2000, 200,
            10000, R.drawable.shop_item_sp_2, 2002, 1,
            12000, R.drawable.shop_item_coin, 2000, 220,
            14000, R.drawable.shop_item_coin, 2000, 230,
            16000, R.drawable.shop_item_sp_3, 2003, 1,
            18000, R.drawable.shop_item_coin, 2000, 250,
            20000, R.drawable.shop_item_coin, 2000, 260,
            22000, R.drawable.shop_item_sp_4, 2004, 1,
            24000, R.drawable.shop_item_coin, 2000, 280,
            26000, R.drawable.shop_item_coin, 2000, 290,
            28000, R.drawable.shop_item_sp_3, 2003, 1,
            30000, R.drawable.shop_item_sp_3, 2003, 1,
            32000, R.drawable.shop_item_sp_3, 2003, 1),

    //羊毛を保持ステータス初期値
	//id, 達成条件タイプ, 羊毛No, (詳細: 条件値, アイテムアイコン, アイテムタイプ, アイテム個数)
    ACHIEVE_5(2005, 3, 2,
            5, R.drawable.shop_item_coin, 2000, 30,
            10, R.drawable.shop_item_coin, 2000, 50,
            15, R.drawable.shop_item_coin, 2000, 100),

    //アイテムを一つ使用ステータス初期値
	//id, 達成条件タイプ, 羊毛No, (詳細: 条件値, アイテムアイコン, アイテムタイプ, アイテム個数)
    ACHIEVE_6(2006, 6, -1,
            1, R.drawable.shop_item_coin, 2000, 30),

    //アイテムを一つ使用ステータス初期値
	//id, 達成条件タイプ, 羊毛No, (詳細: 条件値, アイテムアイコン, アイテムタイプ, アイテム個数)
    ACHIEVE_7(2007, 6, -1,
            1, R.drawable.shop_item_coin, 2000, 30),

    //アイテムを一つ使用ステータス初期値
	//id, 達成条件タイプ, 羊毛No, (詳細: 条件値, アイテムアイコン, アイテムタイプ, アイテム個数)
    ACHIEVE_8(2008, 6, -1,
            1, R.drawable.shop_item_coin, 2000, 30),

    //アイテム購入ステータス初期値
	//id, 達成条件タイプ, 羊毛No, (詳細: 条件値, アイテムアイコン, アイテムタイプ, アイテム個数)
    ACHIEVE_9(2009, 7, 600,
            601, R.drawable.shop_item_coin, 2000, 30),

    //アイテム購入ステータス初期値
	//id, 達成条件タイプ, 羊毛No, (詳細: 条件値, アイテムアイコン, アイテムタイプ, アイテム個数)
    ACHIEVE_10(2010, 7, 700,
            701, R.drawable.shop_item_coin, 2000, 30),

    //アイテム購入ステータス初期値
	//id, 達成条件タイプ, 羊毛No, (詳細: 条件値, アイテムアイコン, アイテムタイプ, アイテム個数)
    ACHIEVE_11(2011, 7, 800,
            801, R.drawable.shop_item_coin, 2000, 30);

	//実績条件の達成種別定義
	/**
	 * 犬を撫でるクエスト
	 */
	public static final int QUEST_DOG_NADE = 0;
	/**
	 * オオカミ退治クエスト
	 */
	public static final int QUEST_WOLF_REPULSE = 1;
	/**
	 * 羊毛刈りクエスト
	 */
	public static final int QUEST_WOOL_SHEAR = 2;
	/**
	 * 羊毛所持クエスト
	 */
	public static final int QUEST_WOOL_KEEP = 3;
	/**
	 * 全部の羊毛刈りクエスト
	 */
	public static final int QUEST_WOOL_SHEAR_ALL = 4;
	/**
	 * エサやり回数クエスト
	 */
	public static final int QUEST_DOG_ESA = 5;
	/**
	 * アイテムを使用した回数クエスト
	 */
	public static final int QUEST_ITEM_USE = 6;
	/**
	 * アイテム購入クエスト
	 */
	public static final int QUEST_ITEM_BUY = 7;

	//報酬アイテム種別
	public static final int COIN = 2000;

	/**
	 * Reward item types 2001 to 2004 sit beside COIN and SHEEP as values of each tier's third int.
	 * ACHIEVE_0 uses 2000 to 2004; for example, its 1500 tier pairs with 2001.
	 */
	public static final int MEDICINE_SOKU = 2001;
	public static final int MEDICINE_CHOU = 2002;
	public static final int MEDICINE_FEVER = 2003;
	public static final int MEDICINE_HONE = 2004;
	/**
	 *羊
	 */
	public static final int SHEEP = 2005;

	/*
	 *達成条件のID定義
	 */

	/**
	 * 羊毛を全部刈り取った
	 */
	public static final int ACHIEVE_WOOL_SHEAR_ALL = 2001;
	/**
	 * オオカミを退治した
	 */
	public static final int ACHIEVE_WOLF_REPULSE = 2002;

	/**
	 * アイテムを使用した
	 */
	public static final int ACHIEVE_ITEM_USE_SOKU = 2006;
	/**
	 * ACHIEVE_ITEM_USE_SOKU through ACHIEVE_ITEM_USE_NIKU equal the ids of ACHIEVE_6 to ACHIEVE_8.
	 * All three have condition kind QUEST_ITEM_USE and a single tier with threshold 1.
	 */
	public static final int ACHIEVE_ITEM_USE_CHOU = 2007;
	public static final int ACHIEVE_ITEM_USE_NIKU = 2008;
	/**
	 * アイテムを購入した
	 */
	public static final int ACHIEVE_ITEM_BUY_KOYA = 2009;
	/**
	 * These equal the ids of ACHIEVE_9 to ACHIEVE_11. Their condition kind is QUEST_ITEM_BUY,
	 * their woolNo slot holds 600, 700 and 800, and their thresholds are 601, 701 and 801.
	 */
	public static final int ACHIEVE_ITEM_BUY_KUSA = 2010;
	public static final int ACHIEVE_ITEM_BUY_SAKU = 2011;
	/**
	 * 9999 matches no constant's id and lies above the range getRequestTypeFromId accepts, so
	 * looking it up returns null.
	 */
	public static final int ACHIEVE_ITEM_USE_FEVER = 9999;
	/**
	 * 犬にエサをあげた
	 */
	public static final int ACHIEVE_DOG_ESA = 2003;
	/**
	 * 犬を撫でた
	 */
	public static final int ACHIEVE_DOG_NADE = 2000;

	/**
	 * 実績IDの基準値
	 */
	public static final int ACHIEVE_ID = 2000;

	/**
	 * Value returned by getId and matched by getRequestTypeFromId; the constants use 2000 to 2011
	 * in declaration order.
	 */
	private int id;
	/**
	 * One of the QUEST_* codes; for example, ACHIEVE_1 holds 4 (QUEST_WOOL_SHEAR_ALL) and
	 * ACHIEVE_3 holds 5 (QUEST_DOG_ESA).
	 */
	private int questType;
	/**
	 * -1 in most constants; ACHIEVE_4 holds 0, ACHIEVE_5 holds 2, and ACHIEVE_9 to ACHIEVE_11 hold
	 * 600, 700 and 800.
	 */
	private int woolNo;
	/**
	 * Flat tier table: tier n occupies indexes n*4 to n*4+3 as threshold, icon resource, item type
	 * and item count. For ACHIEVE_5 that is twelve ints forming three tiers.
	 */
	private int[] clearData;

	/**
	 * 生成関数
	 * @param id
	 * @param questType 達成条件タイプ
	 * @param woolNo 羊毛No
	 * @param clearData 条件値, アイテムアイコン, アイテムタイプ, アイテム個数 の4つ組の並び
	 */
	private AchieveType(int id, int questType, int woolNo, int... clearData) {
		// Stores the header values, then copies the varargs tiers element by element into a new
		// array of equal length referenced only by this constant.
		this.id = id;
		this.questType = questType;
		this.woolNo = woolNo;
		this.clearData = new int[clearData.length];
			for (int i = 0; i < clearData.length; i++) {
				this.clearData[i] = clearData[i];
			}
	}

	/**
	 * IDを指定して取得
	 * @param id
	 * @return
	 */
	public static AchieveType getRequestTypeFromId(int id) {
		// Rejects ids whose offset from ACHIEVE_ID is negative or above the constant count of 12,
		// so only 2000 to 2012 reach the scan; 1999 or 9999 return null here.
		if(id - ACHIEVE_ID < 0 || id - ACHIEVE_ID > AchieveType.values().length) {
			return null;
		}
		// Linear scan by id; 2012 passes the guard but matches nothing and falls through to null.
		for (AchieveType r : AchieveType.values()) {
			if (id == r.getId()) return r;
		}
		return null;
	}

	/**
	 * IDを取得
	 * @return ID
	 */
	public int getId() {
		return this.id;
	}
	public int getQuestType() {
		return this.questType;
	}

	public int getWoolNo() {
		return this.woolNo;
	}

	/**
	 * Threshold of tier clearNo; indexes outside 0 to getQuestMax()-1 fall back to tier 0. For
	 * ACHIEVE_5, getQuestNum(1) reads clearData[4] = 10, while getQuestNum(3) or getQuestNum(-1)
	 * reads clearData[0] = 5.
	 */
	public int getQuestNum(int clearNo){
		if(clearNo < this.getQuestMax() && clearNo >= 0) {
			return this.clearData[clearNo *4];
		} else {
			return this.clearData[0];
		}
	}
	/**
	 * Icon resource of tier clearNo at offset 1, with the same fallback to tier 0 for out-of-range
	 * indexes.
	 */
	public int getIconItemResId(int clearNo){
		if(clearNo < this.getQuestMax() && clearNo >= 0) {
			return this.clearData[clearNo *4 +1];
		} else {
			return this.clearData[1];
		}
	}
	/**
	 * Reward item type at offset 2. Out-of-range tiers read tier 0, so ACHIEVE_0 at any bad index
	 * yields 2000.
	 */
	public int getItemType(int clearNo){
		if(clearNo < this.getQuestMax() && clearNo >= 0) {
			return this.clearData[clearNo *4 +2];
		} else {
			return this.clearData[2];
		}
	}
	/**
	 * Reward count at offset 3. For example, ACHIEVE_2 tier 15 gives 3, while tier 16, past its
	 * sixteen tiers, falls back to tier 0's 20.
	 */
	public int getItemNum(int clearNo){
		if(clearNo < this.getQuestMax() && clearNo >= 0) {
			return this.clearData[clearNo *4 +3];
		} else{
			return this.clearData[3];
		}
	}
	//クリア可能な達成条件リストの長さ
	public int getQuestMax(){
		// Tier count from integer division of the flat table by 4; ACHIEVE_6 has 4 ints and so one
		// tier, leaving clearNo 0 as its only valid index. The four per-tier accessors use this as
		// their exclusive upper bound.
		return this.clearData.length / 4;
	}
}

/*
 * Lists the two food kinds, ids 500 and 501, each with name and icon resources, a coin cost, a
 * cash cost and an exteTime of 1 or 2. getRequestTypeFromId turns a stored id back into its
 * constant, and the getters return fields unchanged.
 */
package com.beldavan.goldfish.enam;

import com.beldavan.goldfish.R;

/**
 * エサ種別
 *
 */
public enum EsaType {
	ESA_0( 500, R.string.name_dogfood_type_0, -1, 0, -1, 1),
	ESA_1( 501, R.string.name_dogfood_type_1, -1, 10, -1, 2);

	/*
		エサIDの定義
	*/
	public static final int ESA_ID = 500;

	private int id = 0;
	private int nameResId = 0;
	private int iconResId = 0;
	private int costCoin = 0;
	private int costCash = 0;
	private int exteTime = 0;

	/**
	 * コンストラクタ
	 * @param id
	 * @param nameResId
	 * @param iconResId
	 * @param costCoin
	 * @param costCash
	 * @param exteTime
	 */
	private EsaType(int id, int nameResId, int iconResId, int costCoin, int costCash, int exteTime) {
		this.id = id;
		this.nameResId = nameResId;
		this.iconResId = iconResId;
		this.costCoin = costCoin;
		this.costCash = costCash;
		this.exteTime = exteTime;
	}

	/**
	 * IDを指定して取得
	 * @param id
	 * @return
	 */
	public static EsaType getRequestTypeFromId(int id){
		// Offsets 0 to 2 from ESA_ID pass the guard. 500 and 501 match during the scan, while 502
		// and every id outside the range return null.
		if(id - ESA_ID < 0 || id - ESA_ID > EsaType.values().length) {
			return null;
		}else{
			for (EsaType d : EsaType.values()) {
				if (id == d.getId()) return d;
			}
			return null;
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
	public int getExteTime() {
		return this.exteTime;
	}

}

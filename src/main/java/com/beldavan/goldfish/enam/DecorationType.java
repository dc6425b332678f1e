/*
 * Declares six decoration entries, ids 900 to 905, each with a name string resource, an icon
 * resource, a rarity rank from 1 to 6, a coin cost and a cash cost, and width and height factors
 * that are all 1.0f here. getRequestTypeFromId maps a stored id back to its constant, and the
 * getters return the fields as stored.
 */
package com.beldavan.goldfish.enam;

import com.beldavan.goldfish.R;

public enum DecorationType {

	/*
		装飾アイテムの定義
	*/
	DECORATION_0( 900, R.string.name_deco_type_0, -1, 1, 300, -1, 1.0f, 1.0f),
	DECORATION_1( 901, R.string.name_deco_type_1, -1, 2, 500, -1, 1.0f, 1.0f),
	DECORATION_2( 902, R.string.name_deco_type_2, -1, 3, 700, -1, 1.0f, 1.0f),
	DECORATION_3( 903, R.string.name_deco_type_3, -1, 4, 1000, -1, 1.0f, 1.0f),
	DECORATION_4( 904, R.string.name_deco_type_4, -1, 5, 2000, -1, 1.0f, 1.0f),
	DECORATION_5( 905, R.string.name_deco_type_5, -1, 6, 3000, -1, 1.0f, 1.0f);

	public static final int DECORATION_ID = 900;

	private int id;
	private int nameResId;
	private int iconResId;
	private int rarityRank;
	private int costCoin;
	private int costCash;
	private float width;
	private float height;

	
	private DecorationType(int id, int nameResId, int iconResId, int rarityRank, int costCoin, int costCash, float width, float height) {
		this.id = id;
		this.nameResId = nameResId;
		this.iconResId = iconResId;
		this.rarityRank = rarityRank;
		this.costCoin = costCoin;
		this.costCash = costCash;
		this.width = width;
		this.height = height;

	}

	/**
	 * IDを指定して取得
	 * @param id
	 * @return
	 */
	public static DecorationType getRequestTypeFromId(int id){
		// Offsets from DECORATION_ID below 0 or above 6 return null at once. The rest are matched
		// by scanning, so 906 passes the guard yet still yields null.
		if(id - DECORATION_ID < 0 || id - DECORATION_ID > DecorationType.values().length) {
			return null;
		}else{
			for (DecorationType d : DecorationType.values()) {
				if (id == d.getId()) return d;
			}
			return null;
		}
	}

	/**
	 * ステータス取得
	 * @return
	 */
	public int getId() {
		return this.id;
	}
	public int getNameResId() {
		return this.nameResId;
	}
	public int getIconResId() {
		return this.iconResId;
	}
	public int getRarityRank() {
		return this.rarityRank;
	}
	public int getCostCoin() {
		return this.costCoin;
	}
	public int getCostCash() {
		return this.costCash;
	}
	public float getWidth() {
		return this.width;
	}
	public float getHeight() {
		return this.height;
	}
}

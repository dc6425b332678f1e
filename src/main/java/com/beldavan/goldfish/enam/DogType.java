/*
 * Describes dog kinds as enum constants; only DOG_0, id 100, exists, with name and icon resources,
 * a rarity rank, and walking and running speeds that the getters return as stored.
 */
package com.beldavan.goldfish.enam;

import com.beldavan.goldfish.R;

/**
 * 犬種別
 *
 */
public enum DogType {

	DOG_0( 100, R.string.name_dog_type_0, -1, 1, 1, 1);

	/*
		犬ID定義
	*/
	public static final int DOG_ID = 100;

	private int id = 0;
	private int nameResId = 0;
	private int iconResId = 0;
	private int rarityRank = 0;
	private int walkingSpeed = 0;
	private int runningSpeed = 0;

	/**
	 * コンストラクタ
	 * @param id
	 * @param nameResId
	 * @param iconResId
	 * @param rarityRank
	 * @param walkingSpeed
	 * @param runningSpeed
	 */
	private DogType(int id, int nameResId, int iconResId, int rarityRank, int walkingSpeed, int runningSpeed) {
		this.id = id;
		this.nameResId = nameResId;
		this.iconResId = iconResId;
		this.rarityRank = rarityRank;
		this.walkingSpeed = walkingSpeed;
		this.runningSpeed = runningSpeed;

	}

	/**
	 * IDを指定して取得
	 * @param id
	 * @return
	 */
	public static DogType getRequestTypeFromId(int id) {
		// Accepts offsets 0 to 1 from DOG_ID, that is ids 100 and 101, then scans for an exact
		// match. 101 passes the guard yet returns null, as does any id outside that range.
		if(id - DOG_ID < 0 || id - DOG_ID > DogType.values().length) {
			return null;
		}else{
			for (DogType d : DogType.values()) {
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
	public int getRarityRank() {
		return this.rarityRank;
	}
	public int getWalkingSpeed() {
		return this.walkingSpeed;
	}
	public int getRunningSpeed() {
		return this.runningSpeed;
	}

}

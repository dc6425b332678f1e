/*
 * Fixed catalogue of 42 entries with consecutive IDs 200 to 241. Each entry holds name and
 * description string resources, an icon of -1, a rarity rank, walking and running speeds of 1, a
 * coin value and two achievement numbers. The constructor copies the trailing varargs into an
 * array of its own, and getRequestTypeFromId maps a stored ID back to its entry by scanning
 * values(). Rarity mostly equals the entry's index, but coin values do not follow that order.
 */
package com.beldavan.goldfish.enam;

import com.beldavan.goldfish.R;

// @formatter:off
public enum SheepType {

  // 序数　　　ID　　 　　名前リソース　説明リソース　アイコン画像 レア度 歩く速さ 走る速さ 獲得コイン 実績番号
  SHEEP_0     (200,   R.string.name_sheep_type_0, R.string.setumei_sheep_type_0, -1, 2,1,1,3,2004,-1),
  /**
   * Rarity 1 and coin 0 make this the only entry with no coin value; its ID 201 is the one
   * SHEEP_ID_BOROBORO holds.
   */
  SHEEP_1     (201,   R.string.name_sheep_type_1, R.string.setumei_sheep_type_1, -1, 1,1,1,0,-1,-1),
  /**
   * Besides SHEEP_0, whose first slot is 2004, this is the only entry with an achievement number
   * other than -1: 2005, in the second slot.
   */
  SHEEP_2     (202,   R.string.name_sheep_type_2, R.string.setumei_sheep_type_2, -1, 2,1,1,15,-1,2005),
  SHEEP_3     (203,   R.string.name_sheep_type_3, R.string.setumei_sheep_type_3, -1, 3,1,1,30,-1,-1),
  SHEEP_4     (204,   R.string.name_sheep_type_4, R.string.setumei_sheep_type_4, -1, 4,1,1,35,-1,-1),
  SHEEP_5     (205,   R.string.name_sheep_type_5, R.string.setumei_sheep_type_5, -1, 5,1,1,40,-1,-1),
  SHEEP_6     (206,   R.string.name_sheep_type_6, R.string.setumei_sheep_type_6, -1, 6,1,1,60,-1,-1),
  SHEEP_7     (207,   R.string.name_sheep_type_7, R.string.setumei_sheep_type_7, -1, 7,1,1,70,-1,-1),
  SHEEP_8     (208,   R.string.name_sheep_type_8, R.string.setumei_sheep_type_8, -1, 8,1,1,30,-1,-1),
  SHEEP_9     (209,   R.string.name_sheep_type_9, R.string.setumei_sheep_type_9, -1, 9,1,1,90,-1,-1),
  SHEEP_10     (210,   R.string.name_sheep_type_10, R.string.setumei_sheep_type_10, -1, 10,1,1,100,-1,-1),
  SHEEP_11     (211,   R.string.name_sheep_type_11, R.string.setumei_sheep_type_11, -1, 11,1,1,110,-1,-1),
  SHEEP_12     (212,   R.string.name_sheep_type_12, R.string.setumei_sheep_type_12, -1, 12,1,1,120,-1,-1),
  SHEEP_13     (213,   R.string.name_sheep_type_13, R.string.setumei_sheep_type_13, -1, 13,1,1,130,-1,-1),
  SHEEP_14     (214,   R.string.name_sheep_type_14, R.string.setumei_sheep_type_14, -1, 14,1,1,150,-1,-1),
  SHEEP_15     (215,   R.string.name_sheep_type_15, R.string.setumei_sheep_type_15, -1, 15,1,1,180,-1,-1),
  SHEEP_16     (216,   R.string.name_sheep_type_16, R.string.setumei_sheep_type_16, -1, 16,1,1,240,-1,-1),
  SHEEP_17     (217,   R.string.name_sheep_type_17, R.string.setumei_sheep_type_17, -1, 17,1,1,280,-1,-1),
  SHEEP_18     (218,   R.string.name_sheep_type_18, R.string.setumei_sheep_type_18, -1, 18,1,1,330,-1,-1),
  SHEEP_19     (219,   R.string.name_sheep_type_19, R.string.setumei_sheep_type_19, -1, 19,1,1,480,-1,-1),
  SHEEP_20     (220,   R.string.name_sheep_type_20, R.string.setumei_sheep_type_20, -1, 20,1,1,210,-1,-1),
  SHEEP_21     (221,   R.string.name_sheep_type_21, R.string.setumei_sheep_type_21, -1, 21,1,1,460,-1,-1),
  SHEEP_22     (222,   R.string.name_sheep_type_22, R.string.setumei_sheep_type_22, -1, 22,1,1,520,-1,-1),
  SHEEP_23     (223,   R.string.name_sheep_type_23, R.string.setumei_sheep_type_23, -1, 23,1,1,530,-1,-1),
  SHEEP_24     (224,   R.string.name_sheep_type_24, R.string.setumei_sheep_type_24, -1, 24,1,1,610,-1,-1),
  /**
   * SHEEP_25 yields a coin value of 1 despite rarity 25, so coin cannot be derived from rarity.
   */
  SHEEP_25     (225,   R.string.name_sheep_type_25, R.string.setumei_sheep_type_25, -1, 25,1,1,1,-1,-1),
  SHEEP_26     (226,   R.string.name_sheep_type_26, R.string.setumei_sheep_type_26, -1, 26,1,1,780,-1,-1),
  SHEEP_27     (227,   R.string.name_sheep_type_27, R.string.setumei_sheep_type_27, -1, 27,1,1,1000,-1,-1),
  SHEEP_28     (228,   R.string.name_sheep_type_28, R.string.setumei_sheep_type_28, -1, 28,1,1,1250,-1,-1),
  SHEEP_29     (229,   R.string.name_sheep_type_29, R.string.setumei_sheep_type_29, -1, 29,1,1,1500,-1,-1),
  SHEEP_30     (230,   R.string.name_sheep_type_30, R.string.setumei_sheep_type_30, -1, 30,1,1,1550,-1,-1),
  SHEEP_31     (231,   R.string.name_sheep_type_31, R.string.setumei_sheep_type_31, -1, 31,1,1,600,-1,-1),
  SHEEP_32     (232,   R.string.name_sheep_type_32, R.string.setumei_sheep_type_32, -1, 32,1,1,1650,-1,-1),
  SHEEP_33     (233,   R.string.name_sheep_type_33, R.string.setumei_sheep_type_33, -1, 33,1,1,350,-1,-1),
  SHEEP_34     (234,   R.string.name_sheep_type_34, R.string.setumei_sheep_type_34, -1, 34,1,1,1750,-1,-1),
  SHEEP_35     (235,   R.string.name_sheep_type_35, R.string.setumei_sheep_type_35, -1, 35,1,1,1800,-1,-1),
  SHEEP_36     (236,   R.string.name_sheep_type_36, R.string.setumei_sheep_type_36, -1, 36,1,1,2600,-1,-1),
  SHEEP_37     (237,   R.string.name_sheep_type_37, R.string.setumei_sheep_type_37, -1, 37,1,1,1250,-1,-1),
  SHEEP_38     (238,   R.string.name_sheep_type_38, R.string.setumei_sheep_type_38, -1, 38,1,1,2800,-1,-1),
  SHEEP_39     (239,   R.string.name_sheep_type_39, R.string.setumei_sheep_type_39, -1, 39,1,1,800,-1,-1),
  SHEEP_40     (240,   R.string.name_sheep_type_40, R.string.setumei_sheep_type_40, -1, 40,1,1,1600,-1,-1),
  SHEEP_41     (241,   R.string.name_sheep_type_41, R.string.setumei_sheep_type_41, -1, 41,1,1,3200,-1,-1),

  ;/*ひつじ*/
  /**
   * Matches the ID of SHEEP_0, the lowest in the table.
   */
  public final static int SHEEP_ID = 200;
  public final static int SHEEP_ID_BOROBORO = 201;
  /**
   * Equals the number of constants, SHEEP_0 through SHEEP_41.
   */
  public final static int SHEEP_MAX = 42;

  public final static int WOOL_ID = 1000;
  
  public final static int EVENT_SHEEP_ID = 2000;

  /**
   * 0 and 1 are the only valid indexes into achieveNoList, because every entry above passes
   * exactly two achievement numbers.
   */
  public final static int ACHIEVE_SHEAR = 0;
  public final static int ACHIEVE_KEEP = 1;
  
  private int id;

  private int nameResId;
  private int setumeiResId;
  private int iconResId;
  private int rarityRank;
  private int walkingSpeed;
  private int runningSpeed;
  private int getCoin;
  /**
   * Always length 2 for the entries above; it is filled by the constructor's copy loop.
   */
  private int[] achieveNoList;

  /**
   * The varargs tail lets each entry list any number of achievement numbers; passing none yields
   * an empty array rather than null.
   */
  SheepType(int id, int nameResId, int setumeiResId, int iconResId, int rarityRank, int walkingSpeed,
      int runningSpeed, int getCoin, int... achieveNo) {
    this.id = id;
    this.nameResId = nameResId;
    this.setumeiResId = setumeiResId;
    this.iconResId = iconResId;
    this.rarityRank = rarityRank;
    this.walkingSpeed = walkingSpeed;
    this.runningSpeed = runningSpeed;
    this.getCoin = getCoin;
    // The copy gives each constant an array of its own, sized to however many numbers were passed.
    this.achieveNoList = new int[achieveNo.length];
    for (int loop=0; loop < achieveNo.length; loop++){
      this.achieveNoList[loop] = achieveNo[loop];
    }
  }

  /**
   * Linear scan over all 42 entries; it returns null for IDs outside 200–241, such as WOOL_ID or
   * EVENT_SHEEP_ID.
   */
  public static SheepType getRequestTypeFromId(int id) {
    for (SheepType type : SheepType.values()) {
      if (id == type.getId()) return type;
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

  public int getSetumeiResId() {
    return setumeiResId;
  }

  public int getRarityRank() {
    return rarityRank;
  }

  public int getWalkingSpeed() {
    return walkingSpeed;
  }

  public int getRunningSpeed() {
    return runningSpeed;
  }

  /**
   * Coin value for this entry, for example 100 for SHEEP_10 and 0 for SHEEP_1.
   */
  public int getCoin() {
    return getCoin;
  }

  /**
   * Returns the enum's own array, not a copy, so writing to it changes the values that every later
   * caller of this constant sees.
   */
  public int[] getAchieveNoList() {
    return achieveNoList;
  }

}

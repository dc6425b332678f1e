/*
 * Single-entry table for ID 300 holding a name resource, an icon of -1, and a rarity and speeds of
 * 1, plus a lookup by ID.
 */
package com.beldavan.goldfish.enam;

import com.beldavan.goldfish.R;

// @formatter:off
public enum WolfType {

  // 序数　　　ID　　 　　名前idでリソースファイルからテキスト文字列を取り出す　アイコン画像 レア度 歩く速さ 走る速さ
  WOLF_0      (300,   R.string.name_wolf_type_0,   -1, 1, 1,1),

  ;/*おおかみ*/
  public final static int WOLF_ID = 300;

  private int id;
  
  private int nameResId;
  private int iconResId;
  private int rarityRank;
  private int walkingSpeed;
  private int runningSpeed;

  WolfType(int id, int nameResId, int iconResId,
      int rarityRank, int walkingSpeed, int runningSpeed) {
    this.id = id;
    this.nameResId = nameResId;
    this.iconResId = iconResId;
    this.rarityRank = rarityRank;
    this.walkingSpeed = walkingSpeed;
    this.runningSpeed = runningSpeed;
  }
  
  public static WolfType getRequestTypeFromId(int id){
    // The range check admits IDs from 300 through 300 plus the entry count. With one entry, 300
    // and 301 reach the scan; 301 matches nothing and returns null, as does any ID below 300 or
    // above 301.
    if ((id - WOLF_ID >= 0) && (id - WOLF_ID <= WolfType.values().length)){
      for (WolfType type:WolfType.values()){
        if (id == type.getId()) return type;
      }
    }
    return null;
  }
  
  public int getId(){
    return id;
  }
  public int getNameResId(){
    return nameResId;
  }
  public int getIconResId(){
    return iconResId;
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
}

/*
 * Fixed table of five entries with IDs 800 to 804. Each entry holds a name string resource, an
 * icon and a cash cost (both -1), a coin cost that rises per step (10, 240, 480, 960, 1850) and a
 * float multiplier that falls by 0.02 per step from 1.000 to 0.920. Lookups by ID use a linear
 * scan.
 */
package com.beldavan.goldfish.enam;

import com.beldavan.goldfish.R;

// @formatter:off
public enum SakuType {

  // 序数　　　ID　　 　　名前idでリソースファイルからテキスト文字列を取り出す　アイコン画像 コイン キャッシュ 育毛バフ
  SAKU_0      (800,   R.string.name_saku_0,   -1,            10,   -1,     1.000f),
  SAKU_1      (801,   R.string.name_saku_1,   -1,            240,  -1,     0.980f),
  SAKU_2      (802,   R.string.name_saku_2,   -1,            480,  -1,     0.960f),
  SAKU_3      (803,   R.string.name_saku_3,   -1,            960,  -1,     0.940f),
  SAKU_4      (804,   R.string.name_saku_4,   -1,            1850, -1,     0.920f),

  ;/*サク*/
  public final static int SAKU_ID = 800;
  /**
   * Equals the number of constants above; SAKU_ID matches the first entry's ID.
   */
  public final static int SAKU_MAX = 5;
  private int id;
  
  private int nameResId;
  private int iconResId;
  private int costCoin;
  private int costCash;
  private float ikumouBuff;

  SakuType(int id, int nameResId, int iconResId, int costCoin, int costCash, float ikumouBuff) {
    this.id = id;
    this.nameResId = nameResId;
    this.iconResId = iconResId;
    this.costCoin = costCoin;
    this.costCash = costCash;
    this.ikumouBuff = ikumouBuff;
  }
  
  /**
   * Returns null for any ID without a matching entry, so callers must check the result.
   */
  public static SakuType getRequestTypeFromId(int id){
    for (SakuType type:SakuType.values()){
      if (id == type.getId()) return type;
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
  public int getCostCoin(){
    return costCoin;
  }
  public int getCostCash(){
    return costCash;
  }
  public float getIkumouBuff(){
    return ikumouBuff;
  }
  
}

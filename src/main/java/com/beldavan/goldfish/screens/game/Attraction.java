/*
 * Places an item in the game scene, restores its saved screen position or falls back to a default,
 * and holds a table of standing points that a player can be moved between. initPoint fills, for
 * each tower, point offsets given as fractions of the image size, along with per-point flags. The
 * item's ID (901 to 904) picks the tower. setPlayerRandomPoint and setPlayerBottomPoint choose a
 * new point and move the old one into prevPoint; setPlayerTowerMode, getNowPoint, getPrevPoint and
 * getForeground then read that pair. Drawing and saving act only when a user item record is
 * present.
 */
package com.beldavan.goldfish.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.math.Vector2;
import com.beldavan.goldfish.sqlight.ItemDto;
import com.beldavan.goldfish.sqlight.UserItemsBean;

import java.util.List;
import java.util.Random;

public class Attraction extends HamBaseObject {

  /**
   * These four constants index the last dimension of state: TUMETOGI flag, WALK flag, HIERARCHY
   * level and FOREGROUND flag.
   */
  private final static int FOREGROUND = 3;
  private final static int WALK = 1;
  private final static int TUMETOGI = 0;
  private final static int HIERARCHY = 2;
  public static float debugFloat1 = 0.7f;
  public static float debugFloat2 = 0.5f;

  public int nowPoint;
  public int nowTower;
  public int prevPoint;
  /**
   * For each tower and point, an offset from the image's x and y, measured in units of the image's
   * width and height.
   */
  public Vector2 point[][];
  protected Texture currentTexture2;
  /**
   * Number of used points per tower; rand.nextInt over this value keeps random picks inside the
   * filled slots.
   */
  public int pointMax[];
  public Random rand;

  static final int TOWER_MAX = 4;// 塔最大数
  static final int POINT_MAX = 10;// ポイント最大数
  // [塔][ポイント][TUMETOGI, WALK, HIERARCHY, FOREGROUND]
  public int state[][][];

  /**
   * コンストラクタ
   * 
   * @param screen
   *          ゲーム画面
   * @param item
   *          アイテム情報（画像、サイズ）
   * @param userItem
   *          UserItem情報（保存された座標）
   * @param x
   *          初期位置
   * @param y
   *          初期位置
   */
  public Attraction(GameScreen screen, ItemDto item, UserItemsBean userItem, float x, float y, float w, float h) {
    super(screen, item, userItem, x, y, w, h);
    point = new Vector2[TOWER_MAX][POINT_MAX];
    state = new int[TOWER_MAX][POINT_MAX][4];
    pointMax = new int[TOWER_MAX];
    rand = new Random();

    // 位置情報を初期化
    float positionX = 0;
    float positionY = 0;
    if (currentUserItem != null) {
      positionX = currentUserItem.getPositionX();
      positionY = currentUserItem.getPositionY();
    }
    // A stored value of zero or less counts as unset and falls back to 20% of screen width or 70%
    // of screen height.
    if (positionX <= 0) {
      positionX = Util.displayWidth * 0.2f;
    }
    if (positionY <= 0) {
      positionY = Util.displayHeight * 0.7f;
    }
    // Stored positions of exactly (50, 50) or (100, 100) are also replaced by the default; for
    // example, a 1080x1920 screen yields (216, 1344).
    if ((positionX == 50 && positionY == 50) || (positionX == 100 && positionY == 100)) {
      positionX = Util.displayWidth * 0.2f;
      positionY = Util.displayHeight * 0.7f;
    }
    currentPosition.set(positionX, positionY);
    setCurrentImage();
    // Runs only after the arrays above are allocated, since it writes into every slot.
    initPoint();
  }

  /**
   * 更新
   * 
   * @param npcObjs
   *          他のNPCオブジェクト
   * @param deltaTime
   *          前回からの経過時間
   */
  // @formatter:off
  @Override
  public void update(Player player, List<HamBaseObject> npcObjs, float deltaTime) {
    // Passes null instead of the player to the base update.
    super.update(null, npcObjs, deltaTime);
    if (currentUserItem == null) {

    }
  }

  // @formatter:on
  /**
   * 描画
   */
  @Override
  public void present(SpriteBatcher spriteBatcher) {
    // Draws the same image twice, first with currentTexture and then with currentTexture2, each in
    // its own batch because a batch binds one texture.
    if (currentUserItem != null) {
      spriteBatcher.beginBatch(currentTexture);
      image.draw(spriteBatcher);
      spriteBatcher.endBatch();
      spriteBatcher.beginBatch(currentTexture2);
      image.draw(spriteBatcher);
      spriteBatcher.endBatch();
    }
  }

  /**
   * Draws only the currentTexture2 layer, so a caller can render it separately from the base
   * texture.
   */
  public void present2(SpriteBatcher spriteBatcher) {
    if (currentUserItem != null) {
      spriteBatcher.beginBatch(currentTexture2);
      image.draw(spriteBatcher);
      spriteBatcher.endBatch();
    }
  }

  @Override
  public void presentOver(SpriteBatcher spriteBatcher) {

  }

  @Override
  protected void dispose() {

  }

  @Override
  protected void setPositionAndScale() {
    super.setPositionAndScale();
  }

  /**
   * 位置を保存
   */
  @Override
  protected void savePosition() {
    if (currentUserItem != null) {
      // Coordinates are truncated to int when stored.
      currentUserItem.setPositionX((int) currentPosition.x);
      currentUserItem.setPositionY((int) currentPosition.y);
      currentUserItem.setDirectionId(isFlipHorizontal);
      // Keeps the record the adapter returns, so later saves work on that instance.
      currentUserItem = Util.getDatabaseAdapter().saveUserItems(currentUserItem);
    }
  }

  /**
   * 画像を設定
   */
  @Override
  public void setCurrentImage() {
    image.setImage(currentRegion);
    image.setFix(0);

  }

  // @formatter:off
  public void initPoint() {
    // Resets all 40 slots to (0, 0) with zero flags; slots past pointMax stay that way and are
    // never picked.
    for (int tower = 0 ; tower < TOWER_MAX; tower++){
      for (int pt = 0 ; pt < POINT_MAX; pt++){
        point[tower][pt] = new Vector2(0,0);
        state[tower][pt][0] = 0; 
        state[tower][pt][1] = 0; 
        state[tower][pt][2] = 0; 
        state[tower][pt][3] = 0; 
      }
    }
    
    nowTower = 0; 
    nowPoint = 0; 
    prevPoint = 0; 
    // Points 0 and 1 of every tower sit at HIERARCHY 1 near the bottom. setPlayerBottomPoint
    // chooses only between them, and checkPlayerUnderCatTower compares against point 0.
    state[0][0][0] = 1;
    state[0][0][1] = 1;
    state[0][0][2] = 1;
    point[0][0].x   = -0.250f;
    point[0][0].y   = -0.270f;
    state[0][1][0] = 1;
    state[0][1][1] = 1;
    state[0][1][2] = 1;
    point[0][1].x   = 0.2500f;
    point[0][1].y   = -0.270f;
    
    state[0][2][0] = 0;
    state[0][2][1] = 1;
    state[0][2][2] = 2;
    point[0][2].x   = -0.250f;
    point[0][2].y   = 0.065f;
    state[0][3][0] = 1;
    state[0][3][1] = 1;
    state[0][3][2] = 2;
    point[0][3].x   = 0.2500f;
    point[0][3].y   = 0.065f;
    
    
    state[0][4][0] = 0;
    state[0][4][1] = 0;
    state[0][4][2] = 3;
    point[0][4].x   = 0.250f;
    point[0][4].y   = 0.400f;
    
    pointMax[0] = 5;
    
    state[1][0][0] = 1;
    state[1][0][1] = 1;
    state[1][0][2] = 1;
    point[1][0].x   = -0.250f;
    point[1][0].y   = -0.240f;
    state[1][1][0] = 1;
    state[1][1][1] = 1;
    state[1][1][2] = 1;
    point[1][1].x   = 0.2500f;
    point[1][1].y   = -0.240f;
    
    state[1][2][0] = 1;
    state[1][2][1] = 0;
    state[1][2][2] = 2;
    point[1][2].x   = -0.250f;
    point[1][2].y   = 0.1175f;
    state[1][3][0] = 1;
    state[1][3][1] = 0;
    state[1][3][2] = 3;
    point[1][3].x   = 0.250f;
    point[1][3].y   = 0.370f;
    
    
    state[1][4][0] = 0;
    state[1][4][1] = 0;
    state[1][4][2] = 4;
    point[1][4].x   = -0.250f;
    point[1][4].y   = 0.615f;
    
    pointMax[1] = 5;
    
    state[2][0][0] = 0;
    state[2][0][1] = 1;
    state[2][0][2] = 1;
    point[2][0].x   = -0.250f;
    point[2][0].y   = -0.275f;
    // FOREGROUND is set only on tower 2 points 0, 1 and 4, and on tower 3 point 2.
    state[2][0][3] = 1;
    state[2][1][0] = 0;
    state[2][1][1] = 1;
    state[2][1][2] = 1;
    point[2][1].x   = 0.2500f;
    point[2][1].y   = -0.275f;
    state[2][1][3] = 1;
    
    state[2][2][0] = 0;
    state[2][2][1] = 0;
    state[2][2][2] = 2;
    point[2][2].x   = -0.250f;
    point[2][2].y   = 0.1000f;
    state[2][3][0] = 0;
    state[2][3][1] = 1;
    state[2][3][2] = 2;
    point[2][3].x   = 0.2500f;
    point[2][3].y   = 0.1000f;
    
    
    state[2][4][0] = 0;
    state[2][4][1] = 0;
    state[2][4][2] = 3;
    point[2][4].x   = 0.1925f;
    point[2][4].y   = 0.300f;
    state[2][4][3] = 1;

    pointMax[2] = 5;
    
    state[3][0][0] = 0;
    state[3][0][1] = 1;
    state[3][0][2] = 1;
    point[3][0].x   = -0.224f;
    point[3][0].y   = -0.240f;
    state[3][1][0] = 1;
    state[3][1][1] = 1;
    state[3][1][2] = 1;
    point[3][1].x   = 0.265f;
    point[3][1].y   = -0.240f;
    
    state[3][2][0] = 0;
    state[3][2][1] = 0;
    state[3][2][2] = 2;
    point[3][2].x   = -0.224f;
    point[3][2].y   = -0.025f;
    state[3][2][3] = 1;
    
    state[3][3][0] = 0;
    state[3][3][1] = 0;
    state[3][3][2] = 3;
    point[3][3].x   = -0.224f;
    point[3][3].y   = 0.330f;
    
    
    state[3][4][0] = 0;
    state[3][4][1] = 0;
    state[3][4][2] = 4;
    point[3][4].x   = 0.225f;
    point[3][4].y   = 0.460f;
    
    state[3][5][0] = 0;
    state[3][5][1] = 0;
    state[3][5][2] = 5;
    point[3][5].x   = -0.224f;
    point[3][5].y   = 0.645f;
    
    // Tower 3 is the only tower with six points; the others stop at five.
    pointMax[3] = 6;
  }
  
  // @formatter:on

  public Vector2 setPlayerRandomPoint(Vector2 position) {
    Vector2 returnPosition;
    if (currentItem != null) {
      prevPoint = nowPoint;
      // Item ID 901 maps to tower 0 and 904 to tower 3; any other ID throws
      // ArrayIndexOutOfBoundsException.
      nowTower = currentItem.getItemId().intValue() - 901;
      nowPoint = rand.nextInt(pointMax[(currentItem.getItemId().intValue() - 901)]);
      returnPosition = new Vector2(0, 0);
      if (point[nowTower][nowPoint] != null) {
        // Example: an image at (200, 100) sized 300x400, with tower 3 point 3 at (-0.224, 0.330),
        // gives (132.8, 232).
        returnPosition.x = image.getx() + image.getw() * point[nowTower][nowPoint].x;
        returnPosition.y = image.gety() + image.geth() * point[nowTower][nowPoint].y;
      }
    } else {
      // Without an item, the given position comes back unchanged and the point indexes are left
      // untouched.
      returnPosition = position;
    }
    return returnPosition;
  }

  public int setPlayerTowerMode() {
    int returnMode = 0;
    // Staying on the same point returns 4 if its TUMETOGI flag is 1, otherwise 3. Moving to a
    // higher HIERARCHY returns 1 and to a lower one 2, while a move between points of equal
    // HIERARCHY keeps 0. Example: on tower 0, moving from point 0 (level 1) to point 4 (level 3)
    // returns 1.
    if (nowPoint == prevPoint) {
      returnMode = (state[nowTower][nowPoint][TUMETOGI] == 1) ? 4 : 3;
    } else if (state[nowTower][nowPoint][HIERARCHY] != state[nowTower][prevPoint][HIERARCHY]) {
      returnMode = (state[nowTower][nowPoint][HIERARCHY] > state[nowTower][prevPoint][HIERARCHY]) ? 1
          : ((state[nowTower][nowPoint][HIERARCHY] < state[nowTower][prevPoint][HIERARCHY]) ? 2 : -1);
    }
    return returnMode;
  }

  public boolean checkPlayerUnderCatTower(Vector2 position) {
    // True when position.y lies below the y of the current tower's point 0; for example, an offset
    // of -0.270 on an image at y 100 with height 400 gives a threshold of -8.
    return ((point[nowTower][0] != null) && (position.y < image.gety() + image.geth() * point[nowTower][0].y));
  }

  public Vector2 setPlayerBottomPoint() {
    Vector2 returnPosition = new Vector2(0, 0);

    prevPoint = nowPoint;
    // Requires currentItem to be non-null, unlike setPlayerRandomPoint, and picks only point 0 or
    // 1.
    nowTower = currentItem.getItemId().intValue() - 901;
    nowPoint = rand.nextInt(2);
    if (point[nowTower][nowPoint] != null) {
      returnPosition.x = image.getx() + image.getw() * point[nowTower][nowPoint].x;
      returnPosition.y = image.gety() + image.geth() * point[nowTower][nowPoint].y;
    }
    return returnPosition;
  }

  public Vector2 getNowPoint() {
    // Reads the current point in screen coordinates without changing any index.
    Vector2 returnPosition = new Vector2(0, 0);
    if (point[nowTower][nowPoint] != null) {
      returnPosition.x = image.getx() + image.getw() * point[nowTower][nowPoint].x;
      returnPosition.y = image.gety() + image.geth() * point[nowTower][nowPoint].y;
    }
    return returnPosition;
  }

  public Vector2 getPrevPoint() {
    Vector2 returnPosition = new Vector2(0, 0);
    // Uses nowTower, not the tower that prevPoint was chosen on.
    if (point[nowTower][prevPoint] != null) {
      returnPosition.x = image.getx() + image.getw() * point[nowTower][prevPoint].x;
      returnPosition.y = image.gety() + image.geth() * point[nowTower][prevPoint].y;
    }
    return returnPosition;
  }

  public int getPoint() {
    return nowPoint;
  }

  public boolean getForeground() {
    return (state[nowTower][nowPoint][FOREGROUND] == 1) ? true : false;
  }
}

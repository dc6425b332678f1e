/*
 * Holds, as static fields, every texture, texture region and animation the game draws, and loads,
 * reloads and disposes them. loadTextureStart, reached through loadStart, builds the
 * always-present textures and then cuts them into regions and animations that point into those
 * textures. The other groups (cage, grass, event grass, house, and hamster slots past 0) each keep
 * a load flag and a nullable Texture per slot. init marks every slot as wanted and clears it,
 * checkNewTexture counts slots that are flagged but still null, and loadTextureGame or
 * loadTextureGameNonProgress fills them. reloadTexture and deleteTexture touch an optional slot
 * only when it is flagged and non-null, and the getTextureId methods map numeric item IDs to a
 * slot index.
 */
package com.beldavan.goldfish;

import android.app.ProgressDialog;

import com.torsaria.framework.gl.Animation;
import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.impl.GLGame;

public class AssetsGame
{
	// フィールドのタイルのサイズ
	public static final int GRID = 128;
	/**
	 * HALF * 3 = 192 is the cell size of the cage and grass regions, and HALF * 4 = 256 is the
	 * height of the house regions.
	 */
	public static final int HALF = 64;
	public static final int QUAR = 32;
	
	// フィールドオブジェクトのテクスチャID
	// ハムタロウのテクスチャID
	public static final int MAX_TEX_HAMSTER = 1;
	public static final int MAX_TEX_CAGE = 1;
	public static final int MAX_TEX_GRASS = 1;
	public static final int MAX_TEX_EVENT_GRASS = 1;
	public static final int MAX_TEX_HOUSE = 1;
	/**
	 * 5 equals the sum of the five counts above (1 + 1 + 1 + 1 + 1).
	 */
	public static final int MAX_TEX_ALL = 5; // ↑のアイテムのテクスチャマックス
		
	// テクスチャ数
	public static final int MAX_TEX_BACKGROUND = 1;
	/**
	 * loadTextureStart, reloadTexture and deleteTexture index tx_obj_sheep and its file names by
	 * this count, so it must not exceed the length of tx_obj_sheep_filename.
	 */
	public static final int MAX_TEX_SHEEP = 3;
	public static final int MAX_TEX_EVENT_SHEEP = 1;
	public static final int MAX_TEX_OTHER = 8;
	
	// テクスチャのリソース
	// ロードしたかどうかを判定
	public static boolean abLoadHamster[] = new boolean[MAX_TEX_HAMSTER];   //  ハムタロウ
	
	// テクスチャリソース読み込み
	public static Texture tx_obj_hamster[] = new Texture[MAX_TEX_HAMSTER]; 
	
	// テクスチャリソースファイル名
	public static String tx_obj_hamster_filename[] = { "tx_obj04_dog_01.png" };
	
	/**
	 * Each group is three parallel arrays indexed by the same slot: a load flag, the Texture (null
	 * until constructed) and its asset file name. Every loader reads the file name at the same
	 * index as the flag, so each filename array needs at least MAX_TEX_* entries, or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public static boolean abLoadCage[] = new boolean[MAX_TEX_CAGE];         // おもちゃ
	
	// テクスチャリソース読み込み
	public static Texture tx_obj_cage[] = new Texture[MAX_TEX_CAGE];         // おもちゃ

	// テクスチャリソースファイル名
	public static String tx_obj_cage_filename[] = { "tx_obj07_pump_01.png" };      
	
	public static boolean abLoadGrass[] = new boolean[MAX_TEX_GRASS];        // 餌皿（水呑み）
	
	// テクスチャリソース読み込み
	public static Texture tx_obj_grass[] = new Texture[MAX_TEX_GRASS];       // 餌皿（水呑み）	

	// テクスチャリソースファイル名
	public static String tx_obj_grass_filename[] = { "tx_obj06_clean_water_01.png" };      
	
	public static boolean abLoadEventGrass[] = new boolean[MAX_TEX_EVENT_GRASS];    // 餌皿（水呑み）(イベント)
	
	/**
	 * The bulk loaders, reloadTexture, checkNewTexture and deleteTexture walk the event grass
	 * slots, but loadItemTexture has no case for them.
	 */
	public static Texture tx_obj_event_grass[] = new Texture[MAX_TEX_EVENT_GRASS];  // 餌皿（水呑み）(イベント)

	// テクスチャリソースファイル名
	public static String tx_obj_event_grass_filename[] = { "tx_obj06_ev_clean_water_01.png" }; 
	
	public static boolean abLoadHouse[] = new boolean[MAX_TEX_HOUSE];        // 家
	
	// テクスチャリソース読み込み
	public static Texture tx_obj_house[] = new Texture[MAX_TEX_HOUSE];       // 家	

	// テクスチャリソースファイル名
	public static String tx_obj_house_filename[] = { "tx_obj08_house_01.png" };    
	
	// ブロックのリージョンを管理
	public static TextureRegion tr_field_ground;
	public static TextureRegion tr_field_stone;
	public static TextureRegion tr_field_front_fence;
	public static TextureRegion tr_field_bowl;
	public static TextureRegion tr_field_food_1;
	public static TextureRegion tr_field_food_2;
	public static TextureRegion tr_field_food_3;
	public static TextureRegion tr_field_food_special;
	public static TextureRegion tr_field_dust;
	public static TextureRegion tr_field_poi;
	
	public static final int FENCE_REGION_MAX = 5;
	/**
	 * The cage, grass and house regions are all cut from tx_obj_hamster[0], not from tx_obj_cage,
	 * tx_obj_grass or tx_obj_house.
	 */
	public static TextureRegion tr_obj_cage[] = new TextureRegion[FENCE_REGION_MAX];
	
	public static final int HOUSE_REGION_MAX = 5;
	public static TextureRegion tr_obj_house[] = new TextureRegion[HOUSE_REGION_MAX];
	
	/**
	 * Fourteen regions at five per 192-pixel row span three rows: indexes 0–4, 5–9 and 10–13.
	 */
	public static final int GRASS_REGION_MAX = 14;
	public static TextureRegion tr_obj_grass[] = new TextureRegion[GRASS_REGION_MAX];
	
	// アニメーション用の変数
	public static Animation an_hamster1_standing_l;   // ぼーっとしてる（横）	
	public static Animation an_hamster1_walking_l;    // あるく（横）
	public static Animation an_hamster1_running_l;    // 走る
	public static Animation an_hamster1_eating_l;     // 食べる
	public static Animation an_hamster1_stroked_l;	 // 撫でられる
	public static Animation an_hamster1_sleeping_l;   // 寝る
	public static Animation an_hamster1_wakeup_l;	 // 覚醒
	public static Animation an_hamster1_hanged_l;	 // ぶらさがる
	public static Animation an_hamster1_ikaku_front;  // 威嚇（前）
	public static Animation an_hamster1_ikaku_back;   // 威嚇（後ろ）
	public static Animation an_hamster1_ikaku_run;    // 威嚇（走行）
	public static Animation an_hamster1_melancholy;   // 憂鬱
	public static Animation an_hamster1_shake_tail;   // 尻尾を振る
	public static Animation an_hamster1_lie_down;     // おへたり
	public static Animation an_hamster1_hand;		 // 手（前足）を差し出す
	public static Animation an_hamster1_back_image;   // 後ろを見る振り向き→前足を突き出す
	public static Animation an_hamster1_stand_up;	 // 背筋を伸ばして立つ
	public static Animation an_hamster1_smell;		 // クンクンする。匂い嗅ぐ
	public static Animation an_hamster1_yawn;		 // あくび
	public static Animation an_hamster1_shake_body;	 // 体をブルブルふるわせる
	public static Animation an_hamster1_dig_a_hole;   // 穴を掘る
	public static Animation an_hamster1_cock_head;	 // 首をかしげる
	public static Animation an_hamster1_beware;		 // 前を見て警戒
	public static Animation an_hamster1_grooming;	 // 毛づくろい
	public static Animation an_hamster1_look_back;	 // 静かに後ろを見て右へ曲がる
	public static Animation an_hamster1_jump;		 // 前足を突き上げジャンプ
	public static Animation an_hamster1_show_stomach; // 腹を見せる
	public static Animation an_hamster1_nap;			 // しっくりくる姿勢で居眠り
	public static Animation an_hamster1_want_play;	 // 水平で遊んでほしい
	public static Animation an_hamster1_scratch_neck; // 右足で首をかく
	public static Animation an_hamster1_sulking;		 // いじける
	public static Animation an_hamster1_basking_sun;	 // 日光浴
	public static Animation an_hamster1_howling;		 // 吠える
	public static Animation an_hamster1_lick;		 // 舐める
	
	/**
	 * Sixty-four 128-pixel cells in an 8 by 8 grid cover 1024 by 1024 pixels of the texture.
	 */
	public static final int HAMSTER_REGION_MAX = 64;
	public static TextureRegion tr_hamster1[] = new TextureRegion[HAMSTER_REGION_MAX];
	
	public static final int DECO_REGION_MAX = 6;
	public static Texture tx_obj_decoration;
	public static TextureRegion tr_decoration[] = new TextureRegion[DECO_REGION_MAX];
	
	public static Texture tx_obj_sheep[] = new Texture[MAX_TEX_SHEEP];
	/**
	 * Sized 64 for the 8 by 8 grid cut from tx_obj_sheep[0]. The 16 four-frame sets below read all
	 * 64 entries.
	 */
	public static TextureRegion tr_sheep[] = new TextureRegion[64];
	public static String tx_obj_sheep_filename[] = { "tx_obj04_goldfish_1.png", "tx_obj04_goldfish_2.png", "tx_obj04_goldfish_3.png" };
	
	public static Texture tx_obj_event_sheep[] = new Texture[MAX_TEX_EVENT_SHEEP];
	public static String tx_obj_event_sheep_filename[] = { "tx_obj04_ev_goldfish_1.png" };
	/**
	 * Indexed 0–15. Set j uses tr_sheep[4j] to tr_sheep[4j+3]: the first two cells for the small
	 * variants and the last two for the perfect ones.
	 */
	public static Animation an_sheep_standing_small[] = new Animation[16]; 
	public static Animation an_sheep_walking_small[] = new Animation[16];
	public static Animation an_sheep_running_small[] = new Animation[16];
	public static Animation an_sheep_standing_perfect[] = new Animation[16];
	public static Animation an_sheep_walking_perfect[] = new Animation[16];
	public static Animation an_sheep_running_perfect[] = new Animation[16];
	/**
	 * These six reuse tr_sheep[0] to tr_sheep[4], the same cells as sets 0 and 1 of the arrays
	 * above.
	 */
	public static Animation an_sheep1_egg;
	public static Animation an_sheep1_standing_hairless; // 立っている
	public static Animation an_sheep1_walking_hairless;  // 歩く
	public static Animation an_sheep1_running_hairless;  // 走る
	public static Animation an_sheep1_standing_boroboro; // 立っている
	public static Animation an_sheep1_walking_boroboro;  // 歩く

	public static Texture tx_obj_wolf;
	/**
	 * Eight cells in one 128-pixel row. Standing and walking share cell 0, and the back variants
	 * share cell 2.
	 */
	public static TextureRegion tr_wolf[] = new TextureRegion[8];
	public static Animation an_wolf_standing; 
	public static Animation an_wolf_standing_back; 
	public static Animation an_wolf_walking;
	public static Animation an_wolf_walking_back;
	public static Animation an_wolf_running;
	public static Animation an_wolf_meddle;
	
	/**
	 * Cut into fixed pixel rectangles rather than a grid.
	 */
	public static Texture tx_obj_field;

	public static void loadStart(GLGame glGame, ProgressDialog progress_dialog)
	{
		// Only delegates. The dialog's maximum is fixed at 8 inside loadTextureStart.
		loadTextureStart(glGame, progress_dialog);
	}
	
	public static void loadGame(GLGame glGame, ProgressDialog progress_dialog, int loadMax)
	{
		loadTextureGame(glGame, progress_dialog, loadMax);
	}

	public static void reload(GLGame glGame)
	{
		// Reloads the start set and also any flagged, non-null optional slots.
		reloadTexture(glGame);
	}
	
	/**
	 * Marks every optional slot as wanted and drops its Texture reference, including hamster slot
	 * 0. If this ran after loadTextureStart, tx_obj_hamster[0] would be null and the unconditional
	 * reload and dispose calls on it would throw NullPointerException, so it has to precede
	 * loading.
	 */
	public static void init()
	{
		// テクスチャフラグ生成
		for(int i = 0; i < MAX_TEX_HAMSTER; i++) { abLoadHamster[i] = true ; tx_obj_hamster[i] = null; }
		for(int i = 0; i < MAX_TEX_CAGE; i++) { abLoadCage[i] = true ; tx_obj_cage[i] = null; }
		for(int i = 0; i < MAX_TEX_GRASS; i++) { abLoadGrass[i] = true ; tx_obj_grass[i] = null; }
		for(int i = 0; i < MAX_TEX_EVENT_GRASS; i++) { abLoadEventGrass[i] = true ; tx_obj_event_grass[i] = null; }
		for(int i = 0; i < MAX_TEX_HOUSE; i++) { abLoadHouse[i] = true ; tx_obj_house[i] = null; }		
	}
	
	/**
	 * Constructs the eight always-loaded textures, advancing the dialog one step per texture, then
	 * cuts the regions and builds the animations from them. reloadTexture, reloadStartTexture and
	 * deleteTexture assume this has run.
	 */
	public static void loadTextureStart(GLGame glGame, ProgressDialog progress_dialog)
	{
		// Counts finished loads: 4 single textures + 3 sheep + 1 event sheep = 8, which matches
		// setMax(8).
		int i = 0;
		
		// 読み込み max を設定
		progress_dialog.setMax(8);

		// とりあえず０をセット
		progress_dialog.setProgress(i);

		// リソース読み込み
		tx_obj_hamster[0] = new Texture(glGame, tx_obj_hamster_filename[0]);
		progress_dialog.setProgress(++i);
		tx_obj_decoration = new Texture(glGame, "tx_decoration_01.png");
		progress_dialog.setProgress(++i);
		tx_obj_field = new Texture(glGame, "tx_obj05_field_01.png");
		progress_dialog.setProgress(++i);
		tx_obj_wolf= new Texture(glGame, "tx_obj03_cat.png");
		progress_dialog.setProgress(++i);
		// The fixed maximum of 8 holds only while MAX_TEX_SHEEP is 3 and MAX_TEX_EVENT_SHEEP is 1.
		for(int j = 0; j < MAX_TEX_SHEEP; j++) {
			tx_obj_sheep[j] = new Texture(glGame, tx_obj_sheep_filename[j]);
			progress_dialog.setProgress(++i);
		}
		for(int j = 0; j < MAX_TEX_EVENT_SHEEP; j++) {
			tx_obj_event_sheep[j] = new Texture(glGame, tx_obj_event_sheep_filename[j]);
			progress_dialog.setProgress(++i);
		}
		
		// Sets the bar to full no matter how many steps were counted.
		progress_dialog.setProgress(8);

		// テクスチャ領域を変数にセット
		for(int j = 0; j < FENCE_REGION_MAX; j++) {
			// ケージ画像
			tr_obj_cage[j] = new TextureRegion(tx_obj_hamster[0], j % 5 * HALF * 3, j / 5 * HALF * 3,192, 192);
		}		
		
		// j % 5 picks the column and j / 5 the row of 192-pixel cells. For j = 7 that gives x = 2
		// * 192 = 384 and y = 1 * 192 = 192. The cage loop above uses the same layout, and with
		// only 5 regions it stays on row 0.
		for(int j = 0; j < GRASS_REGION_MAX; j++) {
			// 草画像
			tr_obj_grass[j] = new TextureRegion(tx_obj_hamster[0], j % 5 * HALF * 3, j / 5 * HALF * 3,192, 192);
		}		
		
		// Columns step 192 pixels, but each region is 191 wide and 256 tall. Because j stays below
		// 5, j / 5 * 256 is always 0.
		for(int j = 0; j < HOUSE_REGION_MAX; j++) {
			// ハウス画像
			tr_obj_house[j] = new TextureRegion(tx_obj_hamster[0], j % 5 * HALF * 3, j / 5 * HALF * 4,191, 256);
		}		
		
		// ハムタロウ
		for(int j = 0; j < HAMSTER_REGION_MAX; j++) {
			// Row-major order: j = 19 gives column 3 and row 2, so x = 384 and y = 256.
			tr_hamster1[j] = new TextureRegion(tx_obj_hamster[0], j % 8 * GRID, j / 8 * GRID, GRID, GRID);
		}
		
		// アニメーションセット
		an_hamster1_standing_l = new Animation(0.2f, tr_hamster1[0]);
		// Each animation names its cells directly, with poses mostly in consecutive pairs from
		// cell 1. Moving a pose on the sheet means editing these indexes.
		an_hamster1_walking_l = new Animation(0.1f, tr_hamster1[1], tr_hamster1[2]);
		an_hamster1_stroked_l = new Animation(0.2f, tr_hamster1[3], tr_hamster1[4]);
		an_hamster1_running_l = new Animation(0.1f, tr_hamster1[5], tr_hamster1[6]);
		an_hamster1_eating_l = new Animation(0.2f, tr_hamster1[7], tr_hamster1[8]);
		// The frames are listed as 9, 10, 10, 9, so cell 10 fills two steps and the cycle returns
		// through 9. The yawn uses the same pattern with 33 and 34.
		an_hamster1_sleeping_l = new Animation(0.5f, tr_hamster1[9], tr_hamster1[10],tr_hamster1[10],tr_hamster1[9]);
		an_hamster1_wakeup_l = new Animation(0.2f, tr_hamster1[11]);
		an_hamster1_hanged_l = new Animation(0.2f, tr_hamster1[12]);
		an_hamster1_ikaku_front = new Animation(0.2f, tr_hamster1[13], tr_hamster1[14]);
		an_hamster1_ikaku_back = new Animation(0.2f, tr_hamster1[15], tr_hamster1[16]);
		an_hamster1_ikaku_run = new Animation(0.2f, tr_hamster1[17], tr_hamster1[18]);
		an_hamster1_melancholy = new Animation(0.4f, tr_hamster1[19], tr_hamster1[20]);
		an_hamster1_shake_tail = new Animation(0.4f, tr_hamster1[21], tr_hamster1[22]);
		an_hamster1_lie_down = new Animation(0.4f, tr_hamster1[23], tr_hamster1[24]);
		an_hamster1_hand = new Animation(1.0f, tr_hamster1[25], tr_hamster1[26]);
		an_hamster1_back_image = new Animation(0.2f, tr_hamster1[27], tr_hamster1[28]);
		an_hamster1_stand_up = new Animation(0.2f, tr_hamster1[29], tr_hamster1[30]);
		an_hamster1_smell = new Animation(0.4f, tr_hamster1[31], tr_hamster1[32]);
		an_hamster1_yawn = new Animation(0.5f, tr_hamster1[33], tr_hamster1[34], tr_hamster1[34], tr_hamster1[33]);
		an_hamster1_shake_body = new Animation(0.2f, tr_hamster1[35], tr_hamster1[36]);
		an_hamster1_dig_a_hole = new Animation(0.2f, tr_hamster1[37], tr_hamster1[38]);
		an_hamster1_cock_head = new Animation(0.4f, tr_hamster1[39], tr_hamster1[40]);
		an_hamster1_beware = new Animation(0.4f, tr_hamster1[41], tr_hamster1[42]);
		an_hamster1_grooming = new Animation(0.4f, tr_hamster1[43], tr_hamster1[44]);
		an_hamster1_look_back = new Animation(0.8f, tr_hamster1[45], tr_hamster1[46]);
		an_hamster1_jump = new Animation(0.3f, tr_hamster1[47], tr_hamster1[48]);
		an_hamster1_show_stomach = new Animation(0.4f, tr_hamster1[49], tr_hamster1[50]);
		an_hamster1_nap = new Animation(0.8f, tr_hamster1[51], tr_hamster1[52]);
		an_hamster1_want_play = new Animation(0.4f, tr_hamster1[53], tr_hamster1[54]);
		an_hamster1_scratch_neck = new Animation(0.4f, tr_hamster1[55], tr_hamster1[56]);
		an_hamster1_sulking = new Animation(0.4f, tr_hamster1[57], tr_hamster1[58]);
		an_hamster1_basking_sun = new Animation(0.8f, tr_hamster1[59], tr_hamster1[60]);
		an_hamster1_howling = new Animation(0.8f, tr_hamster1[61], tr_hamster1[62]);
		// Reuses cells 0 and 1, which the standing and walking animations also use.
		an_hamster1_lick = new Animation(0.4f, tr_hamster1[0], tr_hamster1[1]);

		// 壁紙、床紙
		for(int j = 0; j < DECO_REGION_MAX; j++) {
			// With at most 6 regions, j / 8 is always 0, so all six sit in the top row at x = 0 to
			// 640.
			tr_decoration[j] = new TextureRegion(tx_obj_decoration, (j % 8) * GRID, (j / 8) * GRID, GRID, GRID);
		}
		
		// 金魚 (8x8 のリージョン)
		for(int j = 0; j < 8; j++) {
			for(int k = 0; k < 8; k++) {
				// j is the row and k the column, so index j * 8 + k follows the same layout as the
				// hamster grid. Only tx_obj_sheep[0] is cut here, so the other sheep and event
				// sheep textures get no regions in this method.
				tr_sheep[j * 8 + k] = new TextureRegion(tx_obj_sheep[0], k * GRID, j * GRID, GRID, GRID);
			}
		}
		
		for(int j = 0; j < 16; j++) {
			// Set j = 15 reads tr_sheep[60] to tr_sheep[63], the last entries of the 64-entry
			// array, so the loop cannot grow past 16 without overflowing it.
			an_sheep_standing_small[j] = new Animation(0.1f, tr_sheep[j * 4 + 0]); 
			an_sheep_walking_small[j] = new Animation(0.2f, tr_sheep[j * 4 + 0], tr_sheep[j * 4 + 1]);
			an_sheep_running_small[j] = new Animation(0.1f, tr_sheep[j * 4 + 0], tr_sheep[j * 4 + 1]);
			an_sheep_standing_perfect[j] = new Animation(0.1f, tr_sheep[j * 4 + 2]);
			an_sheep_walking_perfect[j] = new Animation(0.2f, tr_sheep[j * 4 + 2], tr_sheep[j * 4 + 3]);
			an_sheep_running_perfect[j] = new Animation(0.1f, tr_sheep[j * 4 + 2], tr_sheep[j * 4 + 3]);
		}
		an_sheep1_egg = new Animation(0.1f, tr_sheep[0]); 
		an_sheep1_standing_hairless = new Animation(0.1f, tr_sheep[1]); 
		an_sheep1_walking_hairless = new Animation(0.2f, tr_sheep[1], tr_sheep[2]);
		an_sheep1_running_hairless = new Animation(0.1f, tr_sheep[1], tr_sheep[2]);
		an_sheep1_standing_boroboro = new Animation(0.1f, tr_sheep[3]);
		an_sheep1_walking_boroboro = new Animation(0.4f, tr_sheep[3], tr_sheep[4]);

		// The ground takes 480 by 800 pixels at the origin. The smaller pieces sit to its right (x
		// of 480 and beyond) or below it (y of 800 and beyond).
		tr_field_ground = new TextureRegion(tx_obj_field, 0, 0, 480, 800);
		tr_field_stone = new TextureRegion(tx_obj_field, 480, 0, 480, 135);
		tr_field_front_fence = new TextureRegion(tx_obj_field, 480, 193, 480, 127);
		tr_field_bowl = new TextureRegion(tx_obj_field, 480, 320, 128, 64);
		// Food tiles are 128 wide and placed side by side: 608 = 480 + 128, 736 = 608 + 128 and
		// 864 = 736 + 128.
		tr_field_food_1 = new TextureRegion(tx_obj_field, 608, 320, 128, 64);
		tr_field_food_2 = new TextureRegion(tx_obj_field, 736, 320, 128, 64);
		tr_field_food_3 = new TextureRegion(tx_obj_field, 864, 320, 128, 64);
		tr_field_food_special = new TextureRegion(tx_obj_field, 480, 384, 128, 64);
		tr_field_dust = new TextureRegion(tx_obj_field, 0, 800, 200, 200);
		tr_field_poi = new TextureRegion(tx_obj_field, 256, 832, 384, 128);
		
		for(int j = 0; j < 8; j++) {
			// Uses the same row-major formula as the hamster grid, but with j below 8 every region
			// lies in row 0.
			tr_wolf[j] = new TextureRegion(tx_obj_wolf, j % 8 * GRID, j / 8 * GRID, GRID, GRID);
		}
		
		an_wolf_standing = new Animation(0.1f, tr_wolf[0]); 
		an_wolf_standing_back = new Animation(0.1f, tr_wolf[2]); 
		an_wolf_walking = new Animation(0.2f, tr_wolf[0], tr_wolf[1]);
		an_wolf_walking_back = new Animation(0.2f, tr_wolf[2], tr_wolf[3]);
		an_wolf_running = new Animation(0.1f, tr_wolf[4], tr_wolf[5]);
		an_wolf_meddle = new Animation(0.2f, tr_wolf[6], tr_wolf[7]);
	}
	
	/**
	 * ゲーム中に読み込むテクスチャリソースの場合。
	 * @param glGame  　GLGame
	 * @param progress_dialog  進捗ダイアログ
	 * @param loadMax  読み込むテクスチャ数
	 */
	public static void loadTextureGame(GLGame glGame, ProgressDialog progress_dialog, int loadMax)
	{
		// The bar advances only when a Texture is actually constructed. Counting steps therefore
		// reaches loadMax only when loadMax equals the number of flagged, null slots these loops
		// visit.
		int i = 0;
		
		// 読み込み max を設定
		progress_dialog.setMax(loadMax);

		// とりあえず０をセット
		progress_dialog.setProgress(i);

		// Starts at 1 because slot 0 is built by loadTextureStart. With MAX_TEX_HAMSTER at 1, this
		// loop runs zero times.
		for(int j = 1; j < MAX_TEX_HAMSTER; j++) {
			if(abLoadHamster[j] == true && tx_obj_hamster[j] == null) {
				tx_obj_hamster[j] = new Texture(glGame, tx_obj_hamster_filename[j]);
				progress_dialog.setProgress(++i);
			} 
		}
		for(int j = 0; j < MAX_TEX_CAGE; j++) {
			if(abLoadCage[j] == true && tx_obj_cage[j] == null) {
				tx_obj_cage[j] = new Texture(glGame, tx_obj_cage_filename[j]);
				progress_dialog.setProgress(++i);
			} 
		}
		for(int j = 0; j < MAX_TEX_GRASS; j++) {
			if(abLoadGrass[j] == true && tx_obj_grass[j] == null) {
				tx_obj_grass[j] = new Texture(glGame, tx_obj_grass_filename[j]);
				progress_dialog.setProgress(++i);
			} 
		}
		for(int j = 0; j < MAX_TEX_EVENT_GRASS; j++) {
			if(abLoadEventGrass[j] == true && tx_obj_event_grass[j] == null) {
				tx_obj_event_grass[j] = new Texture(glGame, tx_obj_event_grass_filename[j]);
				progress_dialog.setProgress(++i);
			} 
		}
		for(int j = 0; j < MAX_TEX_HOUSE; j++) {
			if(abLoadHouse[j] == true && tx_obj_house[j] == null) {
				tx_obj_house[j] = new Texture(glGame, tx_obj_house_filename[j]);
				progress_dialog.setProgress(++i);
			} 
		}
		
		// Sets the bar to full even if fewer loads happened than loadMax.
		progress_dialog.setProgress(loadMax);
	}

	/**
	 * 進捗ダイアログを表示せずにテクスチャ読み込み
	 * @param glGame
	 */
	public static void loadTextureGameNonProgress(GLGame glGame)
	{
		// Walks the same slots with the same flagged-and-null test as loadTextureGame, but reports
		// no progress.
		for(int j = 1; j < MAX_TEX_HAMSTER; j++) {
			if(abLoadHamster[j] == true && tx_obj_hamster[j] == null) {
				tx_obj_hamster[j] = new Texture(glGame, tx_obj_hamster_filename[j]);
			} 
		}
		for(int j = 0; j < MAX_TEX_CAGE; j++) {
			if(abLoadCage[j] == true && tx_obj_cage[j] == null) {
				tx_obj_cage[j] = new Texture(glGame, tx_obj_cage_filename[j]);
			} 
		}
		for(int j = 0; j < MAX_TEX_GRASS; j++) {
			if(abLoadGrass[j] == true && tx_obj_grass[j] == null) {
				tx_obj_grass[j] = new Texture(glGame, tx_obj_grass_filename[j]);
			} 
		}
		for(int j = 0; j < MAX_TEX_EVENT_GRASS; j++) {
			if(abLoadEventGrass[j] == true && tx_obj_event_grass[j] == null) {
				tx_obj_event_grass[j] = new Texture(glGame, tx_obj_event_grass_filename[j]);
			} 
		}
		for(int j = 0; j < MAX_TEX_HOUSE; j++) {
			if(abLoadHouse[j] == true && tx_obj_house[j] == null) {
				tx_obj_house[j] = new Texture(glGame, tx_obj_house_filename[j]);
			} 
		}
	}
	
	// テクスチャリソースの再読み込み
	public static void reloadTexture(GLGame glGame)
	{
		// 全部を再読み込み
		tx_obj_hamster[0].reload(glGame);
		// The start set is reloaded without null checks, so loadTextureStart must have run first.
		// The optional groups below need both a set flag and a non-null Texture.
		tx_obj_decoration.reload(glGame);
		tx_obj_field.reload(glGame);
		tx_obj_wolf.reload(glGame);
		for(int j = 0; j < MAX_TEX_SHEEP; j++) {
			tx_obj_sheep[j].reload(glGame);
		}
		for(int j = 0; j < MAX_TEX_EVENT_SHEEP; j++) {
			tx_obj_event_sheep[j].reload(glGame);
		}
		// Hamster slot 0 was already reloaded above, so this loop begins at 1.
		for(int j = 1; j < MAX_TEX_HAMSTER; j++) {
			if(abLoadHamster[j] == true && tx_obj_hamster[j] != null) {
				tx_obj_hamster[j].reload(glGame);
			} 
		}
		for(int j = 0; j < MAX_TEX_CAGE; j++) {
			if(abLoadCage[j] == true && tx_obj_cage[j] != null) {
				tx_obj_cage[j].reload(glGame);
			} 
		}
		for(int j = 0; j < MAX_TEX_GRASS; j++) {
			if(abLoadGrass[j] == true && tx_obj_grass[j] != null) {
				tx_obj_grass[j].reload(glGame);
			} 
		}
		for(int j = 0; j < MAX_TEX_EVENT_GRASS; j++) {
			if(abLoadEventGrass[j] == true && tx_obj_event_grass[j] != null) {
				tx_obj_event_grass[j].reload(glGame);
			} 
		}
		for(int j = 0; j < MAX_TEX_HOUSE; j++) {
			if(abLoadHouse[j] == true && tx_obj_house[j] != null) {
				tx_obj_house[j].reload(glGame);
			} 
		}
	}
	
	/**
	 * Covers only the textures built by loadTextureStart and leaves the optional slots untouched.
	 */
	public static void reloadStartTexture(GLGame glGame)
	{
		// 全部を再読み込み
		tx_obj_hamster[0].reload(glGame);
		tx_obj_decoration.reload(glGame);
		tx_obj_field.reload(glGame);
		tx_obj_wolf.reload(glGame);
		for(int j = 0; j < MAX_TEX_SHEEP; j++) {
			tx_obj_sheep[j].reload(glGame);
		}
		for(int j = 0; j < MAX_TEX_EVENT_SHEEP; j++) {
			tx_obj_event_sheep[j].reload(glGame);
		}
	}
	
	// テクスチャの破棄
	public static void deleteTexture()
	{
		// The start set is disposed without null checks, so loadTextureStart must have run first.
		tx_obj_hamster[0].dispose();
		tx_obj_decoration.dispose();
		tx_obj_field.dispose();
		tx_obj_wolf.dispose();
		for(int j = 0; j < MAX_TEX_SHEEP; j++) {
			tx_obj_sheep[j].dispose();
		}
		for(int j = 0; j < MAX_TEX_EVENT_SHEEP; j++) {
			tx_obj_event_sheep[j].dispose();
		}
		for(int j = 1; j < MAX_TEX_HAMSTER; j++) {
			if(abLoadHamster[j] == true && tx_obj_hamster[j] != null) {
				tx_obj_hamster[j].dispose();
			} 
		}
		// Disposed slots keep both their references and their flags. checkNewTexture and the
		// loaders therefore treat them as present, and reloadTexture still reaches them.
		for(int j = 0; j < MAX_TEX_CAGE; j++) {
			if(abLoadCage[j] == true && tx_obj_cage[j] != null) {
				tx_obj_cage[j].dispose();
			} 
		}
		for(int j = 0; j < MAX_TEX_GRASS; j++) {
			if(abLoadGrass[j] == true && tx_obj_grass[j] != null) {
				tx_obj_grass[j].dispose();
			} 
		}
		for(int j = 0; j < MAX_TEX_EVENT_GRASS; j++) {
			if(abLoadEventGrass[j] == true && tx_obj_event_grass[j] != null) {
				tx_obj_event_grass[j].dispose();
			} 
		}
		for(int j = 0; j < MAX_TEX_HOUSE; j++) {
			if(abLoadHouse[j] == true && tx_obj_house[j] != null) {
				tx_obj_house[j].dispose();
			} 
		}			
	}
	
	// ID からテクスチャID を求める
	public static int getTextureIdHamster(int iItemID)
	{
		// Both paths return 0, so every ID maps to slot 0.
		int iTexID = 0;
		
		// ID 別に テクスチャIDを返す
		if((iItemID == 101) || (iItemID == 102)) {
			iTexID = 0;
			return iTexID;
		}
		return iTexID;
	}

	// ID からテクスチャID を求める
	public static int getTextureIdWallpaper(int iItemID)
	{
		// 705–708 map to 1. Both 701–704 and any unrecognised ID map to 0, so an unknown ID cannot
		// be told apart from the first group.
		int iTexID = 0;
		
		// ID 別に テクスチャIDを返す
		
		// 壁紙
		if((iItemID == 701) || (iItemID == 702) || (iItemID == 703) || (iItemID == 704)) {
			iTexID = 0;
			return iTexID;
		}
		if((iItemID == 705) || (iItemID == 706) || (iItemID == 707) || (iItemID == 708)) {
			iTexID = 1;
			return iTexID;
		}
		return iTexID;
	}
	
	// ID からテクスチャID を求める
	public static int getTextureIdCage(int iItemID)
	{
		// 505–508 map to 1 and everything else maps to 0. A result of 1 is above MAX_TEX_CAGE - 1
		// = 0, so loadItemTexture's range check would return without loading.
		int iTexID = 0;
		
		// ID 別に テクスチャIDを返す
		
		// ケージ
		if((iItemID == 501) || (iItemID == 502) || (iItemID == 503) || (iItemID == 504)) {
			iTexID = 0;
			return iTexID;
		}
		if((iItemID == 505) || (iItemID == 506) || (iItemID == 507) || (iItemID == 508)) {
			iTexID = 1;
			return iTexID;
		}
		return iTexID;
	}
	
	// ID からテクスチャID を求める
	public static int getTextureIdChip(int iItemID)
	{
		// IDs pair up in order, so for 401–410 the slot is (ID - 401) / 2. For example, 407 gives
		// 6 / 2 = 3. Any other ID returns 0.
		int iTexID = 0;
		
		if((iItemID == 401) || (iItemID == 402)) {
			iTexID = 0;
			return iTexID;
		}
		if((iItemID == 403) || (iItemID == 404)) {
			iTexID = 1;
			return iTexID;
		}
		if((iItemID == 405) || (iItemID == 406)) {
			iTexID = 2;
			return iTexID;
		}
		if((iItemID == 407) || (iItemID == 408)) {
			iTexID = 3;
			return iTexID;
		}
		if((iItemID == 409) || (iItemID == 410)) {
			iTexID = 4;
			return iTexID;
		}
		return iTexID;
	}

	// ID からテクスチャID を求める
	public static int getTextureIdHouse(int iItemID)
	{
		// 301–316 give 0 and 317–319 give 1. Both range tests include their end values, and any
		// other ID returns 0.
		int iTexID = 0;
		
		if((iItemID >= 301) && (iItemID <= 316)) {
			iTexID = 0;
			return iTexID;
		}
		if((iItemID >= 317) && (iItemID <= 319)) {
			iTexID = 1;
			return iTexID;
		}
		return iTexID;
	}

	
	/**
	 * テクスチャのロード
	 * @param glGame
	 * @param texID
	 */
	public static void loadHamsterTexture(GLGame glGame, int texID)
	{
		// Only slots 1 and above are accepted, since slot 0 belongs to the start loader. With
		// MAX_TEX_HAMSTER at 1, every texID returns here.
		if((texID < 1) || (texID >= MAX_TEX_HAMSTER)) {
			return;
		}
		// The flag is set before the test, so the test reduces to whether the slot is still null.
		abLoadHamster[texID] = true;
		if((abLoadHamster[texID] == true) && (tx_obj_hamster[texID] == null)) {
			tx_obj_hamster[texID] = new Texture(glGame, tx_obj_hamster_filename[texID]);
		}
	}
	
	/**
	 * テクスチャのロード
	 * @param glGame
	 * @param texID
	 * @param item  アイテム種別 (3:家, 4:餌皿, 5:おもちゃ)
	 */
	public static void loadItemTexture(GLGame glGame, int texID, int item)
	{
		// Item codes 5, 4 and 3 select the cage, grass and house groups. Any other code does
		// nothing.
		switch (item) {
		case 5:
			if((texID < 0) || (texID >= MAX_TEX_CAGE)) {
				return;
			}
			// A slot that is already constructed is left alone, so repeated calls build at most
			// one Texture per slot. The flag is set only when this call builds one.
			if((tx_obj_cage[texID] == null)) {
				tx_obj_cage[texID] = new Texture(glGame, tx_obj_cage_filename[texID]);
				abLoadCage[texID] = true;
			}

			break;
		case 4:
			if((texID < 0) || (texID >= MAX_TEX_GRASS)) {
				return;
			}
			if((tx_obj_grass[texID] == null)) {
				tx_obj_grass[texID] = new Texture(glGame, tx_obj_grass_filename[texID]);
				abLoadGrass[texID] = true;
			}
			
			break;
		case 3:
			if((texID < 0) || (texID >= MAX_TEX_HOUSE)) {
				return;
			}
			if((tx_obj_house[texID] == null)) {
				tx_obj_house[texID] = new Texture(glGame, tx_obj_house_filename[texID]);
				abLoadHouse[texID] = true;
			}
			
			break;
		default:
			break;
		}
	}

	public static void deleteHamsterTexture(GLGame glGame, int texIndex)
	{
		// texIndex has no range check, so an index outside 0 to MAX_TEX_HAMSTER - 1 throws
		// ArrayIndexOutOfBoundsException.
		if(tx_obj_hamster[texIndex] != null) {
			tx_obj_hamster[texIndex].dispose();
			// Clearing the flag makes reloadTexture, deleteTexture and checkNewTexture skip this
			// slot. The disposed reference stays in the array, so loaders that test for null will
			// not rebuild it.
			abLoadHamster[texIndex] = false;
		}
	}

	// 新規にロードが必要なテクスチャの数を返す
	public static int checkNewTexture()
	{
		// Counts the slots a bulk loader would build, meaning those that are flagged and still
		// null. A result of 0 means nothing is pending.
		int iTexCount = 0;
		
		// Unlike the loaders, this loop includes hamster slot 0. That slot is non-null once
		// loadTextureStart has run, so it is counted only before then.
		for(int j = 0; j < MAX_TEX_HAMSTER; j++) {
			if(abLoadHamster[j] == true && tx_obj_hamster[j] == null) {
				 iTexCount++;
			} 
		}
		for(int j = 0; j < MAX_TEX_CAGE; j++) {
			if(abLoadCage[j] == true && tx_obj_cage[j] == null) {
				iTexCount++;
			} 
		}
		for(int j = 0; j < MAX_TEX_GRASS; j++) {
			if(abLoadGrass[j] == true && tx_obj_grass[j] == null) {
				iTexCount++;
			} 
		}
		for(int j = 0; j < MAX_TEX_EVENT_GRASS; j++) {
			if(abLoadEventGrass[j] == true && tx_obj_event_grass[j] == null) {
				iTexCount++;
			} 
		}
		for(int j = 0; j < MAX_TEX_HOUSE; j++) {
			if(abLoadHouse[j] == true && tx_obj_house[j] == null) {
				iTexCount++;
			} 
		}
		
		return iTexCount;
	}
	
}

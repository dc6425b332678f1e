/*
 * Holds the game's shared drawing and audio resources as static state: one sprite sheet texture
 * with the named rectangles cut from it, a single background music track, the sound effects, and
 * music and sound volume and on/off settings kept in SharedPreferences. load must run first: it
 * creates the texture and every region, reads the music settings and track file names, then reads
 * the sound settings and creates the sounds. Only one Music object exists at a time; setMusic
 * swaps it when the file name changes, and playMusic, pauseMusic and playSound check the settings
 * before making any sound. The settings getters re-read preferences and overwrite the static
 * fields, while the setters update the fields and commit them at once.
 */
package com.beldavan.goldfish;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.Music;
import com.torsaria.framework.Sound;
import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.impl.GLGame;

/**
 * Everything is static and shared by all screens; every reference field stays null until load (or
 * the matching load method) has run, so drawing or playing before that finds nulls.
 */
public class Assets {

	//===================================================================
	//グリッドサイズ
	public static final int GRID = 128;
	/**
	 * Most region coordinates below are products or sums of GRID, HALF and QUAR, so changing GRID
	 * shifts those cuts, but literal pixel values such as 27, 63, 84, 130, 160 and 448 would stay
	 * where they are.
	 */
	public static final int HALF = (GRID/2); //64
	public static final int QUAR = (HALF/2); //32
	
	//===================================================================
	//テクスチャ
	public static Texture tx_items;

	
	//===================================================================
	public static TextureRegion tr_bt_music_on;
	/**
	 * Each region field names a rectangle on tx_items set in loadTexture; for the top-row buttons
	 * the plain image sits at y = 0 and its "_on" pressed image directly below at y = HALF (64)
	 * with the same x.
	 */
	public static TextureRegion tr_bt_music_off;
	public static TextureRegion tr_bt_sound_on;
	public static TextureRegion tr_bt_sound_off;	
	public static TextureRegion tr_bt_more;
	public static TextureRegion tr_bt_more_on;
	public static TextureRegion tr_bt_back;
	public static TextureRegion tr_bt_back_on;
	public static TextureRegion tr_bt_rank;
	public static TextureRegion tr_bt_rank_on;
	public static TextureRegion tr_bt_setting;
	public static TextureRegion tr_bt_setting_on;
	public static TextureRegion tr_bt_whistle;
	public static TextureRegion tr_bt_whistle_on;
	public static TextureRegion tr_bt_care;
	public static TextureRegion tr_bt_care_on;
	public static TextureRegion tr_bt_fair;
	public static TextureRegion tr_bt_fair_on;
	public static TextureRegion tr_bt_cage;
	public static TextureRegion tr_bt_cage_on;
	public static TextureRegion tr_bt_move;
	public static TextureRegion tr_bt_move_on;
	public static TextureRegion tr_bt_shear;
	public static TextureRegion tr_bt_shear_on;
	public static TextureRegion tr_bt_minigame;
	public static TextureRegion tr_bt_share;
	public static TextureRegion tr_bt_share_on;
	public static TextureRegion tr_bt_help;
	public static TextureRegion tr_bt_help_on;
	public static TextureRegion tr_bt_shop;
	public static TextureRegion tr_bt_shop2;
	public static TextureRegion tr_bt_shop2_on;
	public static TextureRegion tr_bt_shop3;
	public static TextureRegion tr_bt_shop_on;
	public static TextureRegion tr_bt_detail;
	public static TextureRegion tr_bt_detail_on;
	public static TextureRegion tr_bt_achieve;
	public static TextureRegion tr_bt_achieve_on;
	public static TextureRegion tr_bt_social;
	public static TextureRegion tr_bt_ranking;
	public static TextureRegion tr_bt_ranking_on;
	public static TextureRegion tr_bt_event;
	public static TextureRegion tr_bt_event_on;
	public static TextureRegion tr_bt_present;
	public static TextureRegion tr_bt_present_on;
	public static TextureRegion tr_bt_home;
	/**
	 * Reward pop-up images, mostly GRID wide by HALF high (128 x 64), laid out left to right in
	 * rows of the sheet.
	 */
	public static TextureRegion tr_add_coin_1;
	public static TextureRegion tr_add_coin_2;
	public static TextureRegion tr_add_coin_3;
	public static TextureRegion tr_add_coin_5;
	public static TextureRegion tr_add_coin_10;
	public static TextureRegion tr_add_coin_20;
	public static TextureRegion tr_add_coin_50;
	public static TextureRegion tr_add_coin;
	public static TextureRegion tr_add_star;

	public static TextureRegion tr_add_heart;

	public static TextureRegion tr_add_star_1;
	public static TextureRegion tr_add_star_2;
	public static TextureRegion tr_add_star_3;
	public static TextureRegion tr_add_star_4;
	public static TextureRegion tr_add_star_5;
	public static TextureRegion tr_add_ticket;
	
	public static TextureRegion tr_add_star_6;
	public static TextureRegion tr_add_star_7;
	public static TextureRegion tr_add_star_8;
	
	public static TextureRegion tr_add_level;
	public static TextureRegion tr_obj_dust;

	/**
	 * Feeding and item buttons; each has a pressed "_on" twin sharing its x but on a lower row.
	 */
	public static TextureRegion tr_bt_15min;
	public static TextureRegion tr_bt_1h;
	public static TextureRegion tr_bt_30min;
	public static TextureRegion tr_bt_4h;
	public static TextureRegion tr_bt_8h;
	public static TextureRegion tr_bt_15min_on;
	public static TextureRegion tr_bt_1h_on;
	public static TextureRegion tr_bt_30min_on;
	public static TextureRegion tr_bt_4h_on;
	public static TextureRegion tr_bt_8h_on;
	public static TextureRegion tr_bt_soku_ikumouzai;
	public static TextureRegion tr_bt_chou_ikumouzai;
	public static TextureRegion tr_bt_fever_ikumouzai;
	public static TextureRegion tr_bt_special_food;

	public static TextureRegion tr_bt_soku_ikumouzai_on;
	public static TextureRegion tr_bt_chou_ikumouzai_on;
	public static TextureRegion tr_bt_fever_ikumouzai_on;
	public static TextureRegion tr_bt_special_food_on;
	
	public static TextureRegion tr_bt_ham;
	public static TextureRegion tr_bt_ham_on;
	public static TextureRegion tr_bt_pen;
	public static TextureRegion tr_bt_pen_on;
	public static TextureRegion tr_bt_fore;
	public static TextureRegion tr_bt_fore_on;
	
	/**
	 * Header images whose sizes in loadTexture are partly fixed pixel counts rather than grid
	 * multiples.
	 */
	public static TextureRegion tr_hd_lv;
	public static TextureRegion tr_hd_lv_dot;
	public static TextureRegion tr_hd_nuts;
	public static TextureRegion tr_hd_money;

	public static TextureRegion tr_bt_dog;
	public static TextureRegion tr_bt_dog_on;
	
	/**
	 * Three digit sets in the same order: slash, 0 to 9, mul, pil, add, sub, none, so in each set
	 * digit d sits one cell to the right of digit d - 1 and cell index d + 1 from the row start.
	 */
	public static TextureRegion tr_sym_sla;
	public static TextureRegion tr_sym_0;
	public static TextureRegion tr_sym_1;
	public static TextureRegion tr_sym_2;
	public static TextureRegion tr_sym_3;
	public static TextureRegion tr_sym_4;
	public static TextureRegion tr_sym_5;
	public static TextureRegion tr_sym_6;
	public static TextureRegion tr_sym_7;
	public static TextureRegion tr_sym_8;
	public static TextureRegion tr_sym_9;
	public static TextureRegion tr_sym_mul;
	public static TextureRegion tr_sym_pil;
	public static TextureRegion tr_sym_add;
	public static TextureRegion tr_sym_sub;
	public static TextureRegion tr_sym_none;
	
	public static TextureRegion tr_sym2_sla;
	public static TextureRegion tr_sym2_0;
	public static TextureRegion tr_sym2_1;
	public static TextureRegion tr_sym2_2;
	public static TextureRegion tr_sym2_3;
	public static TextureRegion tr_sym2_4;
	public static TextureRegion tr_sym2_5;
	public static TextureRegion tr_sym2_6;
	public static TextureRegion tr_sym2_7;
	public static TextureRegion tr_sym2_8;
	public static TextureRegion tr_sym2_9;
	public static TextureRegion tr_sym2_mul;
	public static TextureRegion tr_sym2_pil;
	public static TextureRegion tr_sym2_add;
	public static TextureRegion tr_sym2_sub;
	public static TextureRegion tr_sym2_none;
	
	public static TextureRegion tr_sym3_sla;
	public static TextureRegion tr_sym3_0;
	public static TextureRegion tr_sym3_1;
	public static TextureRegion tr_sym3_2;
	public static TextureRegion tr_sym3_3;
	public static TextureRegion tr_sym3_4;
	public static TextureRegion tr_sym3_5;
	public static TextureRegion tr_sym3_6;
	public static TextureRegion tr_sym3_7;
	public static TextureRegion tr_sym3_8;
	public static TextureRegion tr_sym3_9;
	public static TextureRegion tr_sym3_mul;
	public static TextureRegion tr_sym3_pil;
	public static TextureRegion tr_sym3_add;
	public static TextureRegion tr_sym3_sub;
	public static TextureRegion tr_sym3_none;
	
	/**
	 * Gauge pieces; reloadGaugeTextureRegion can later replace pink_love, orange_meter and blue_lv
	 * with other rectangles.
	 */
	public static TextureRegion tr_gauge_white_love;
	public static TextureRegion tr_gauge_pink_love;
	public static TextureRegion tr_gauge_waku_love;
	public static TextureRegion tr_gauge_heart;
	public static TextureRegion tr_gauge_name;
	public static TextureRegion tr_gauge_white_meter;
	public static TextureRegion tr_gauge_orange_meter;
	public static TextureRegion tr_gauge_waku_meter;
	public static TextureRegion tr_gauge_none;
	public static TextureRegion tr_gauge_blue_lv;
	public static TextureRegion tr_gauge_lv;
	
	public static TextureRegion tr_bt_flip_horizontal;
	
	public static TextureRegion tr_new;

	
	
	//===================================================================
	//サウンドフォルダ
	//BGM
	public static Music music;
	/**
	 * File name of the track now held in music, or null when none is loaded; setMusic compares
	 * against it to skip reloading the same file.
	 */
	public static String currentMusic = null;
	/**
	 * Track file names, null until loadMusic assigns them; they are passed to setMusic, which does
	 * the actual loading.
	 */
	public static String music_main;
	public static String music_minigame;
	public static String music_wolf;

	//SE
	public static Sound se_click_down;
	/**
	 * Created in loadSound and played through playSound, which applies the saved volume and on/off
	 * state.
	 */
	public static Sound se_click_up;
	public static Sound se_esainhaus;
	public static Sound se_kuruma;
	public static Sound se_naderu;
	public static Sound se_nakigoe;
	public static Sound se_taberu;
	public static Sound se_esa;
	public static Sound se_bad;
	public static Sound se_good;
	public static Sound se_whistle;
	public static Sound se_shear1;
	public static Sound se_shear2;
	public static Sound se_shear3;
	public static Sound se_page;
	public static Sound se_hoeru;

	
	//===================================================================
	// サウンド設定
	public static final String KEY_MUSIC_VOLUME = "config.music_vorume";
	/**
	 * Each key string is used both as the name of its own preferences file and as the key inside
	 * it, so renaming a key makes earlier saved values unreachable and the getters fall back to
	 * their defaults.
	 */
	public static final String KEY_MUSIC_ENABLE = "config.music_eneble";
	/**
	 * Volume as a percentage: it is divided by 100f before reaching the audio objects, so 100
	 * means full and 0 silent; nothing here clamps the range.
	 */
	public static int musicVolume = 100;
	/**
	 * Java's default false applies until loadMusic reads the saved value, so playMusic does
	 * nothing before loading.
	 */
	public static boolean musicEnable;
	
	public static final String KEY_SOUND_VOLUME = "config.sound_vorume";
	public static final String KEY_SOUND_ENABLE = "config.sound_eneble";
	/**
	 * Same percentage rule as musicVolume, applied per effect in playSound rather than to a
	 * long-lived object.
	 */
	public static int soundVolume = 100;
	/**
	 * False until loadSound runs, which keeps playSound silent before loading.
	 */
	public static boolean soundEnable;
	
	//===================================================================
	//テクスチャ・サウンドロードメソッド
	public static void load(GLGame game) {
		// The music and sound loaders read preferences through Util.currentActivity, so that
		// activity must be set before load is called; loadMusic only records file names and does
		// not create a Music object.
		Assets.loadTexture(game);
		Assets.loadMusic();
		Assets.loadSound(game);
	}

	/**
	 * Only the texture is refreshed; the region objects keep pointing at the same tx_items
	 * instance, so they need not be rebuilt, and audio objects are untouched.
	 */
	public static void reload(GLGame game) {
		Assets.reloadTexture(game);
	}
	
	//===================================================================
	/**テクスチャをロードする*/
	public static void loadTexture(GLGame game) {
		// Every region below is cut from this one texture, so it must be created before any of
		// them.
		tx_items = new Texture(game, "tx_items.png");
		//タイトル画面ボタン(共通)
	    tr_bt_music_on = new TextureRegion(tx_items, 0, 0, HALF, HALF);
	    // Worked example: tr_bt_back uses x = HALF*4 = 256, y = 0 for the plain image and y = HALF
	    // = 64 for the pressed one, each 64 x 64.
	    tr_bt_music_off = new TextureRegion(tx_items, 0, HALF,HALF, HALF);
	    tr_bt_sound_on = new TextureRegion(tx_items, HALF, 0, HALF, HALF); 
	    tr_bt_sound_off = new TextureRegion(tx_items, HALF, HALF, HALF, HALF);
	    tr_bt_more = new TextureRegion(tx_items, GRID, 0, HALF, HALF); 
	    tr_bt_more_on = new TextureRegion(tx_items, GRID, HALF, HALF, HALF); 
	    tr_bt_back = new TextureRegion(tx_items, HALF*4, 0, HALF, HALF); 
	    tr_bt_back_on = new TextureRegion(tx_items, HALF*4, HALF,HALF, HALF); 
	    tr_bt_rank = new TextureRegion(tx_items, HALF*5, 0, HALF, HALF);
	    tr_bt_rank_on = new TextureRegion(tx_items, HALF*5, HALF,HALF, HALF);
	    tr_bt_setting = new TextureRegion(tx_items, HALF*6, 0, HALF, HALF);
	    tr_bt_setting_on = new TextureRegion(tx_items, HALF*6, HALF,HALF, HALF);
	    // GRID*3.5f is a float (448); TextureRegion takes float coordinates here, so half-grid
	    // positions need no int cast.
	    tr_bt_whistle = new TextureRegion(tx_items, GRID*3.5f, 0, HALF, HALF);
	    tr_bt_whistle_on = new TextureRegion(tx_items, GRID*3.5f, HALF,HALF, HALF);
	    tr_bt_care = new TextureRegion(tx_items, GRID*4, 0, HALF, HALF);
	    tr_bt_care_on = new TextureRegion(tx_items, GRID*4, HALF,HALF, HALF);
	    tr_bt_fair  = new TextureRegion(tx_items, GRID*4.5f, 0, HALF, HALF);
	    tr_bt_fair_on = new TextureRegion(tx_items, GRID*4.5f, HALF, HALF, HALF);
	    tr_bt_cage = new TextureRegion(tx_items, GRID*6, 0, HALF, HALF);
	    tr_bt_cage_on = new TextureRegion(tx_items, GRID*6, HALF,HALF, HALF);
	    tr_bt_move = new TextureRegion(tx_items, GRID*6.5f, 0, HALF, HALF);
	    tr_bt_move_on = new TextureRegion(tx_items, GRID*6.5f,HALF, HALF, HALF);
	    tr_bt_shear = new TextureRegion(tx_items, GRID*7, 0, HALF, HALF);
	    tr_bt_shear_on = new TextureRegion(tx_items, GRID*7, HALF, HALF, HALF);
	    tr_bt_share = new TextureRegion(tx_items, GRID*7.5f, 0, HALF, HALF);
	    tr_bt_share_on = new TextureRegion(tx_items, GRID*7.5f, HALF,HALF, HALF);
	    tr_bt_help = new TextureRegion(tx_items, GRID*4, 0, HALF, HALF);
	    tr_bt_help_on = new TextureRegion(tx_items, GRID*4, HALF,HALF, HALF);
	    // The wider shop button is GRID x HALF (128 x 64) at x = 64, with the pressed image one
	    // row lower at y = HALF*7 = 448.
	    tr_bt_shop2 = new TextureRegion(tx_items, HALF, HALF*6, GRID, HALF);
	    tr_bt_shop2_on = new TextureRegion(tx_items, HALF, HALF*7, GRID, HALF);
	    tr_bt_shop3 = new TextureRegion(tx_items, HALF*3, HALF*6, HALF, HALF);
	    tr_bt_social = new TextureRegion(tx_items, HALF*5, HALF*6, HALF, HALF);
	    tr_bt_home = new TextureRegion(tx_items, HALF*6, HALF*6, HALF, HALF);
	    
		// Coin row starts at y = GRID (128); each image is 128 x 64 and the x steps by GRID, so
		// tr_add_coin_50 begins at GRID*6 = 768.
		tr_add_coin_1 = new TextureRegion(tx_items, 0, GRID, GRID, HALF);

		
		//加算出力:数字
		tr_add_coin_2 = new TextureRegion(tx_items,GRID, GRID, GRID, HALF); 
		tr_add_coin_3 = new TextureRegion(tx_items,GRID*2, GRID, GRID,HALF); 
		tr_add_coin_5 = new TextureRegion(tx_items,GRID*3, GRID, GRID,HALF); 
		tr_add_coin_10 = new TextureRegion(tx_items,GRID*4, GRID, GRID,HALF); 
		tr_add_coin_20 = new TextureRegion(tx_items,GRID*5, GRID, GRID,HALF); 
		tr_add_coin_50 = new TextureRegion(tx_items,GRID*6, GRID, GRID,HALF); 
		tr_add_coin = new TextureRegion(tx_items, GRID*7, GRID, GRID, HALF); 
		
		// The next reward row sits at y = GRID*1.5f = 192, half a grid below the coin row.
		tr_add_star = new TextureRegion(tx_items, 0, GRID*1.5f, GRID, HALF);
		tr_add_heart = new TextureRegion(tx_items, GRID*2,  GRID*1.5f, HALF,HALF);
		tr_add_star_1 = new TextureRegion(tx_items, GRID*2,  GRID*1.5f, GRID, HALF);
		tr_add_star_2 = new TextureRegion(tx_items, GRID*3,  GRID*1.5f, GRID, HALF);
		tr_add_star_3 = new TextureRegion(tx_items, GRID*4,  GRID*1.5f, GRID, HALF);
		tr_add_star_4 = new TextureRegion(tx_items, GRID*5,  GRID*1.5f, GRID, HALF);
		tr_add_star_5 = new TextureRegion(tx_items, GRID*6,  GRID*1.5f, GRID, HALF);
		tr_add_ticket = new TextureRegion(tx_items, GRID*7,  GRID*1.5f, GRID, HALF);
		// These three extra star images sit one half-row lower again, at y = GRID*2f = 256.
		tr_add_star_6 = new TextureRegion(tx_items, GRID*4,  GRID*2f, GRID, HALF);	
		tr_add_star_7 = new TextureRegion(tx_items, GRID*5,  GRID*2f, GRID, HALF);	
		tr_add_star_8 = new TextureRegion(tx_items, GRID*6,  GRID*2f, GRID, HALF);	
	
		
		// Larger than the other rewards: 192 wide by 128 high, starting at (192, 256).
		tr_add_level = new TextureRegion(tx_items,GRID*1.5f,  GRID*2, GRID*1.5f, GRID);	
		
		tr_obj_dust = new TextureRegion(tx_items, GRID*3,  GRID*2, HALF, HALF);	

	    tr_bt_minigame = new TextureRegion(tx_items, HALF*7, HALF*6, HALF, HALF);

	    
	    //アイテムゲット
	    tr_sym_sla = new TextureRegion(tx_items, 0, HALF*15f, HALF, HALF); 
	    // First digit row at y = HALF*15f = 960; sixteen 64-pixel cells run from x = 0 to x =
	    // 1024, e.g. tr_sym_7 at GRID*4 = 512 = HALF*8, and tr_sym_none ends at GRID*7 + HALF +
	    // HALF = 1024.
	    tr_sym_0 = new TextureRegion(tx_items, HALF, HALF*15f, HALF, HALF); 
	    tr_sym_1 = new TextureRegion(tx_items, HALF*2, HALF*15f, HALF, HALF); 
	    tr_sym_2 = new TextureRegion(tx_items, HALF*3, HALF*15f, HALF, HALF); 
	    tr_sym_3 = new TextureRegion(tx_items, HALF*4, HALF*15f, HALF, HALF); 
	    tr_sym_4 = new TextureRegion(tx_items, HALF*5, HALF*15f, HALF, HALF); 
	    tr_sym_5 = new TextureRegion(tx_items, HALF*6, HALF*15f, HALF, HALF); 
	    tr_sym_6 = new TextureRegion(tx_items, HALF*7, HALF*15f, HALF, HALF); 
	    tr_sym_7 = new TextureRegion(tx_items, GRID*4, HALF*15f, HALF, HALF); 
	    tr_sym_8 = new TextureRegion(tx_items, GRID*4+HALF, HALF*15f, HALF, HALF); 
	    tr_sym_9 = new TextureRegion(tx_items, GRID*5, HALF*15f, HALF, HALF);
	    tr_sym_mul = new TextureRegion(tx_items, GRID*5+HALF, HALF*15f, HALF, HALF);
	    tr_sym_pil = new TextureRegion(tx_items, GRID*6, HALF*15f, HALF, HALF);
	    tr_sym_add = new TextureRegion(tx_items, GRID*6+HALF, HALF*15f, HALF, HALF);
	    tr_sym_sub = new TextureRegion(tx_items, GRID*7, HALF*15f, HALF, HALF);
	    tr_sym_none = new TextureRegion(tx_items, GRID*7+HALF, HALF*15f, HALF, HALF);
	    
	    // Second digit set: same sixteen-cell layout as tr_sym_*, on the row at y = HALF*12f =
	    // 768.
	    tr_sym2_sla = new TextureRegion(tx_items, 0, HALF*12f, HALF, HALF); 
	    tr_sym2_0 = new TextureRegion(tx_items, HALF, HALF*12f, HALF, HALF); 
	    tr_sym2_1 = new TextureRegion(tx_items, HALF*2, HALF*12f, HALF, HALF); 
	    tr_sym2_2 = new TextureRegion(tx_items, HALF*3, HALF*12f, HALF, HALF); 
	    tr_sym2_3 = new TextureRegion(tx_items, HALF*4, HALF*12f, HALF, HALF); 
	    tr_sym2_4 = new TextureRegion(tx_items, HALF*5, HALF*12f, HALF, HALF); 
	    tr_sym2_5 = new TextureRegion(tx_items, HALF*6, HALF*12f, HALF, HALF); 
	    tr_sym2_6 = new TextureRegion(tx_items, HALF*7, HALF*12f, HALF, HALF); 
	    tr_sym2_7 = new TextureRegion(tx_items, GRID*4, HALF*12f, HALF, HALF); 
	    tr_sym2_8 = new TextureRegion(tx_items, GRID*4+HALF, HALF*12f, HALF, HALF); 
	    tr_sym2_9 = new TextureRegion(tx_items, GRID*5, HALF*12f, HALF, HALF);
	    tr_sym2_mul = new TextureRegion(tx_items, GRID*5+HALF, HALF*12f, HALF, HALF);
	    tr_sym2_pil = new TextureRegion(tx_items, GRID*6, HALF*12f, HALF, HALF);
	    tr_sym2_add = new TextureRegion(tx_items, GRID*6+HALF, HALF*12f, HALF, HALF);
	    tr_sym2_sub = new TextureRegion(tx_items, GRID*7, HALF*12f, HALF, HALF);
	    tr_sym2_none = new TextureRegion(tx_items, GRID*7+HALF, HALF*12f, HALF, HALF);
	    
	    // Third digit set uses 32 x 32 cells on the row at y = HALF*13f = 832, starting at x =
	    // QUAR*8 = 256 and ending with tr_sym3_none at QUAR*23 = 736, which reaches 768.
	    tr_sym3_sla = new TextureRegion(tx_items, QUAR*8, HALF*13f, QUAR, QUAR); 
	    tr_sym3_0 = new TextureRegion(tx_items, QUAR*9, HALF*13f, QUAR, QUAR); 
	    tr_sym3_1 = new TextureRegion(tx_items, QUAR*10, HALF*13f, QUAR, QUAR); 
	    tr_sym3_2 = new TextureRegion(tx_items, QUAR*11, HALF*13f, QUAR, QUAR); 
	    tr_sym3_3 = new TextureRegion(tx_items, QUAR*12, HALF*13f, QUAR, QUAR); 
	    tr_sym3_4 = new TextureRegion(tx_items, QUAR*13, HALF*13f, QUAR, QUAR); 
	    tr_sym3_5 = new TextureRegion(tx_items, QUAR*14, HALF*13f, QUAR, QUAR); 
	    tr_sym3_6 = new TextureRegion(tx_items, QUAR*15, HALF*13f, QUAR, QUAR); 
	    tr_sym3_7 = new TextureRegion(tx_items, QUAR*16, HALF*13f, QUAR, QUAR); 
	    tr_sym3_8 = new TextureRegion(tx_items, QUAR*17, HALF*13f, QUAR, QUAR); 
	    tr_sym3_9 = new TextureRegion(tx_items, QUAR*18, HALF*13f, QUAR, QUAR);
	    tr_sym3_mul = new TextureRegion(tx_items, QUAR*19, HALF*13f, QUAR, QUAR);
	    tr_sym3_pil = new TextureRegion(tx_items, QUAR*20, HALF*13f, QUAR, QUAR);
	    tr_sym3_add = new TextureRegion(tx_items, QUAR*21, HALF*13f, QUAR, QUAR);
	    tr_sym3_sub = new TextureRegion(tx_items, QUAR*22, HALF*13f, QUAR, QUAR);
	    tr_sym3_none = new TextureRegion(tx_items, QUAR*23, HALF*13f, QUAR, QUAR);
	
	    //hud
	    tr_hd_lv_dot = new TextureRegion(tx_items, 0, GRID*6.75f, QUAR, 27);
	    // Header sizes are literal pixels (130 x 27 here); tr_hd_lv_dot sits at y = GRID*6.75f =
	    // 864.
	    tr_hd_lv = new TextureRegion(tx_items, 0, GRID*7, 130, 27);
	    // The height HALF*0.84375f works out to 54 pixels, at (64, 192) with width 192.
	    tr_hd_money = new TextureRegion(tx_items, HALF, GRID*1.5f, GRID*1.5f, HALF*0.84375f);
	    tr_hd_nuts = new TextureRegion(tx_items, 160, GRID*7, 84, 27);
	    
	    tr_bt_dog = new TextureRegion(tx_items, GRID*2.5f, 0, HALF, HALF);
	    tr_bt_dog_on = new TextureRegion(tx_items, GRID*2.5f, HALF, HALF, HALF);
	    
	    tr_bt_flip_horizontal = new TextureRegion(tx_items, 0, HALF*5.5f, QUAR, QUAR);	    
	    
	    tr_new = new TextureRegion(tx_items, 0, HALF*3, HALF, HALF);
	    
	    //ゲージ
	    tr_gauge_white_love= new TextureRegion(tx_items, GRID*2.5f,  HALF*3, GRID, QUAR); 
	    tr_gauge_pink_love = new TextureRegion(tx_items, GRID*3.5f,  HALF*3, GRID, QUAR); 
	    tr_gauge_waku_love = new TextureRegion(tx_items, GRID*4.5f,  HALF*3, GRID, QUAR); 
	    tr_gauge_heart = new TextureRegion(tx_items, GRID*5.5f,  HALF*3, QUAR, QUAR); 
	    tr_gauge_white_meter = new TextureRegion(tx_items, 0,  HALF*4f, HALF*3f, QUAR);
	    tr_gauge_orange_meter = new TextureRegion(tx_items, GRID*1.5f,  HALF*4f, HALF*3, QUAR);
	    tr_gauge_waku_meter = new TextureRegion(tx_items, GRID*3f,  HALF*4f, HALF*3f, QUAR);
	    tr_gauge_name = new TextureRegion(tx_items, GRID*4.5f,  HALF*4f, GRID, QUAR);
	    // A 1 x 1 region at the sheet's origin.
	    tr_gauge_none = new TextureRegion(tx_items,0,  0, 1, 1);
	    tr_gauge_blue_lv = new TextureRegion(tx_items,GRID*3.5f,  GRID*1.75f, GRID, QUAR);
	    tr_gauge_lv = new TextureRegion(tx_items, GRID*5.5f,  GRID*1.75f, QUAR, QUAR);
	    
	    //================================================
	    //エサやり
	    tr_bt_15min = new TextureRegion(tx_items, 0, HALF*2, HALF, HALF);
	    // Feeding buttons lie along y = HALF*2 = 128, and their pressed versions at y = GRID*2.5f
	    // = 320, each with the same x as its plain image.
	    tr_bt_1h = new TextureRegion(tx_items, HALF, HALF*2, HALF, HALF);
	    tr_bt_30min = new TextureRegion(tx_items, HALF*2, HALF*2, HALF, HALF);
	    tr_bt_4h = new TextureRegion(tx_items, HALF*3, HALF*2, HALF, HALF);
	    tr_bt_8h = new TextureRegion(tx_items, HALF*4, HALF*2, HALF, HALF);
	    tr_bt_15min_on = new TextureRegion(tx_items,0, GRID*2.5f, HALF, HALF);
	    tr_bt_1h_on = new TextureRegion(tx_items, HALF, GRID*2.5f, HALF, HALF);
	    tr_bt_30min_on = new TextureRegion(tx_items, HALF*2, GRID*2.5f, HALF, HALF);
	    tr_bt_4h_on = new TextureRegion(tx_items, HALF*3, GRID*2.5f, HALF, HALF);
	    tr_bt_8h_on = new TextureRegion(tx_items, HALF*4, GRID*2.5f, HALF, HALF);
	    
	    // These item buttons continue the same row after the feeding buttons (x = 320 to 512),
	    // with pressed images again at y = 320.
	    tr_bt_soku_ikumouzai = new TextureRegion(tx_items, HALF*5,  HALF*2, HALF, HALF);
	    tr_bt_chou_ikumouzai = new TextureRegion(tx_items, HALF*6, HALF*2, HALF, HALF);
	    tr_bt_fever_ikumouzai = new TextureRegion(tx_items, HALF*7,  HALF*2, HALF, HALF);
	    tr_bt_special_food = new TextureRegion(tx_items, GRID*4,  HALF*2, HALF, HALF);
	    tr_bt_soku_ikumouzai_on = new TextureRegion(tx_items, HALF*5,  GRID*2.5f, HALF, HALF);
	    tr_bt_chou_ikumouzai_on = new TextureRegion(tx_items, HALF*6,  GRID*2.5f, HALF, HALF);
	    tr_bt_fever_ikumouzai_on = new TextureRegion(tx_items, HALF*7,  GRID*2.5f, HALF, HALF);
	    tr_bt_special_food_on = new TextureRegion(tx_items, GRID*4,  GRID*2.5f, HALF, HALF);
	    
	    tr_bt_ham = new TextureRegion(tx_items, 0,  HALF*6, HALF, HALF);
	    // Plain images at y = HALF*6 = 384 and pressed images at y = HALF*7 = 448, stepping x by
	    // HALF.
	    tr_bt_ham_on = new TextureRegion(tx_items, 0,  HALF*7, HALF, HALF);
	    tr_bt_pen = new TextureRegion(tx_items, HALF,  HALF*6, HALF, HALF);
	    tr_bt_pen_on = new TextureRegion(tx_items, HALF,  HALF*7, HALF, HALF);
	    tr_bt_fore = new TextureRegion(tx_items, HALF*2,  HALF*6, HALF, HALF);
	    tr_bt_fore_on = new TextureRegion(tx_items, HALF*2,  HALF*7, HALF, HALF);
	    
	    
	    //国コードが日本の場合は日本語用のボタン画像を使う
	    if(String.valueOf(Util.getCountryCode()).toUpperCase().equalsIgnoreCase("JP")) {
	    	//objectプロパティレベル1
		    tr_bt_shop = new TextureRegion(tx_items, HALF*12f, GRID*1.5f, HALF, HALF);
		    // The country test turns the code into a string first, so a null code becomes the text
		    // "null" and takes the other branch; this branch takes images from the right side of
		    // the sheet (x = 768 to 960), plain at y = 192 and pressed at y = 256.
		    tr_bt_shop_on = new TextureRegion(tx_items, HALF*12f,HALF*4, HALF, HALF);
		    tr_bt_detail = new TextureRegion(tx_items, HALF*13f, GRID*1.5f, HALF, HALF);
		    tr_bt_detail_on = new TextureRegion(tx_items, HALF*13f, HALF*4, HALF, HALF);
		    tr_bt_achieve = new TextureRegion(tx_items, HALF*14f, GRID*1.5f, HALF, HALF);
		    tr_bt_achieve_on = new TextureRegion(tx_items, HALF*14f, HALF*4, HALF, HALF);
		    tr_bt_ranking = new TextureRegion(tx_items, HALF*15f, GRID*1.5f, HALF, HALF);
		    tr_bt_ranking_on = new TextureRegion(tx_items, HALF*15f, HALF*4, HALF, HALF);
		    tr_bt_event = new TextureRegion(tx_items, HALF*15f, HALF*5, HALF, HALF);
		    tr_bt_event_on = new TextureRegion(tx_items, HALF*15f, HALF*6, HALF, HALF);
		    // Starts one pixel down (HALF*5 + 1 = 321) and is 63 high, so it still ends at y = 384
		    // like its neighbours.
		    tr_bt_present = new TextureRegion(tx_items,HALF*13f, HALF*5+1, HALF, 63);
		    tr_bt_present_on = new TextureRegion(tx_items,HALF*13f, HALF*6, HALF, HALF);
	    }else{
	    	//objectプロパティレベル1
		    tr_bt_shop = new TextureRegion(tx_items, HALF*3, 0, HALF, HALF);
		    // Both branches assign the same twelve fields, so each of them is set whichever
		    // country is reported; here the plain images come from the top row at y = 0 and the
		    // pressed ones from y = HALF.
		    tr_bt_shop_on = new TextureRegion(tx_items, HALF*3,HALF, HALF, HALF);
		    tr_bt_detail = new TextureRegion(tx_items, HALF*10, 0, HALF, HALF);
		    tr_bt_detail_on = new TextureRegion(tx_items, HALF*10, HALF, HALF, HALF);
		    tr_bt_achieve = new TextureRegion(tx_items, HALF*11, 0, HALF, HALF);
		    tr_bt_achieve_on = new TextureRegion(tx_items, HALF*11, HALF, HALF, HALF);
		    tr_bt_ranking = new TextureRegion(tx_items, HALF*12, 0, HALF, HALF);
		    tr_bt_ranking_on = new TextureRegion(tx_items, HALF*12, HALF, HALF, HALF);
		    tr_bt_event = new TextureRegion(tx_items, HALF*14, HALF*5, HALF, HALF);
		    tr_bt_event_on = new TextureRegion(tx_items, HALF*14, HALF*6, HALF, HALF);
		    tr_bt_present = new TextureRegion(tx_items,HALF*12, HALF*5+1, HALF, 63);
		    tr_bt_present_on = new TextureRegion(tx_items,HALF*12, HALF*6, HALF, HALF);
	    }
	    
	    
	    
	}
	
	
	//テクスチャを再読み込みする
	public static void reloadTexture(GLGame game) {
		// Reloads the image data into the existing texture object, so all regions made in
		// loadTexture remain valid; calling it before loadTexture would fail because tx_items
		// would still be null.
		tx_items.reload(game); 
	}
	
	/**
	 * Replaces three gauge regions with new objects; it reads tx_items, so it must run after
	 * loadTexture, and tr_gauge_orange_meter gets the same rectangle it already had.
	 */
	public static void reloadGaugeTextureRegion() {

	    // The pink gauge moves to (448, 192) and the blue one to (448, 224), both GRID x QUAR (128
	    // x 32).
	    tr_gauge_pink_love = new TextureRegion(tx_items, 448, GRID*1.5f, GRID, QUAR); 
	    tr_gauge_orange_meter = new TextureRegion(tx_items, GRID*1.5f,  HALF*4f, HALF*3, QUAR);
	    tr_gauge_blue_lv = new TextureRegion(tx_items,448,  GRID*1.75f, GRID, QUAR);
	    
	}

	
	//===================================================================
	//BGMロードメソッド
	private static void loadMusic() {
		
		// If nothing was ever saved the volume defaults to 100, full volume.
		SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_MUSIC_VOLUME, Activity.MODE_PRIVATE);
		musicVolume = pref.getInt(KEY_MUSIC_VOLUME, 100);
		
		SharedPreferences pref_e = Util.currentActivity.getSharedPreferences(KEY_MUSIC_ENABLE, Activity.MODE_PRIVATE);
		// Music starts enabled when no setting has been saved.
		musicEnable = pref_e.getBoolean(KEY_MUSIC_ENABLE, true);

		// Only names are stored here; the Music object is created later by setMusic.
		music_main = "ms_main.mp3";
		music_minigame = "ms_minigame.mp3";
		music_wolf = "ms_wolf.mp3";
	}
	
	/**
	 * Reads preferences on every call and overwrites musicVolume, so the stored value, not the
	 * field, is the source of truth; setMusic relies on it.
	 */
	public static int getMusicVolume(){
		SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_MUSIC_VOLUME, Activity.MODE_PRIVATE);
		musicVolume = pref.getInt(KEY_MUSIC_VOLUME, 100);
		return musicVolume;
	}
	
	public static void setMusicVolume(int v){
		Assets.musicVolume = v;
		// The new level reaches the playing track at once, e.g. v = 50 gives setVolume(0.5f); when
		// no track is loaded only the stored value changes.
		if(music != null ) music.setVolume(musicVolume/100f);
		
		Activity act = Util.currentActivity;		
		SharedPreferences pref = act.getSharedPreferences(KEY_MUSIC_VOLUME, Activity.MODE_PRIVATE);
		final Editor edit = pref.edit();
		// commit writes synchronously before returning; its boolean result is ignored.
		edit.putInt(KEY_MUSIC_VOLUME, musicVolume).commit();
		
		// Lowering the volume to 0 pauses the track, but raising it again does not resume it;
		// something must call playMusic.
		if(musicVolume <= 0) Assets.pauseMusic(); //音の出力がないときはリソース発音をとめておく
	}
	
	public static boolean getMusicEnable(){
		SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_MUSIC_ENABLE, Activity.MODE_PRIVATE);
		musicEnable = pref.getBoolean(KEY_MUSIC_ENABLE, true);
		return musicEnable;
	}
	
	/**
	 * Enabling calls playMusic, which still needs a loaded track and a volume above 0; disabling
	 * pauses without releasing the track.
	 */
	public static void setMusicEnable(boolean b){
		
		Assets.musicEnable = b;
		Activity act = Util.currentActivity;
		
		SharedPreferences pref = act.getSharedPreferences(KEY_MUSIC_ENABLE, Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putBoolean(KEY_MUSIC_ENABLE, musicEnable).commit();
		
		if(musicEnable) playMusic(); else pauseMusic();
		
	}
	
	//以下仕様--------------------------------------------------------------------
	public static String getMusic(){
		// Returns the loaded file name, or null when none is loaded or after disposeMusic.
		return currentMusic;
	}
	
	/**
	 * Calling it again with the loaded file does nothing, so current playback continues; a new
	 * file replaces the old track but does not start it, so callers follow with playMusic.
	 */
	public static void setMusic(GLGame game, String musicfile) {
		
		if(currentMusic == null || ! currentMusic.equals(musicfile)) {
			// The old track is disposed before currentMusic is set, because disposeMusic clears
			// currentMusic and would otherwise erase the new name.
			if(music != null ) disposeMusic();
			currentMusic = musicfile;
			music = game.getAudio().newMusic(musicfile);
			// Looping is switched on once at load, so the track repeats until paused or disposed.
			music.setLooping(true);
			// getMusicVolume re-reads the saved level, so the new track starts at the stored
			// volume, e.g. a saved 80 gives 0.8f.
			music.setVolume(getMusicVolume()/100f);
		}
	}
	
	public static void playMusic() {
		// Checking isPlaying avoids restarting a track already playing; any one of the four
		// conditions failing leaves it silent.
		if(musicEnable && music != null && ! music.isPlaying() && musicVolume > 0) {
			music.play();
		}
	}
	
	public static void pauseMusic() {
		// Pausing keeps the Music object, so a later playMusic resumes the same track.
		if(music != null && music.isPlaying()) music.pause();
	}
	
	public static void disposeMusic() {
		// Clearing both fields means the next setMusic call loads its file even if it names the
		// same track.
		if(music != null) {
			currentMusic = null;
			music.dispose();
			music = null;
		}
	}

	
	//===================================================================
	// サウンドロード(SE)
	public static void loadSound(GLGame game) {
		
		// Same storage scheme as the music settings: each value in its own preferences file,
		// defaulting to 100 and true.
		SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_SOUND_VOLUME, Activity.MODE_PRIVATE);
		soundVolume = pref.getInt(KEY_SOUND_VOLUME, 100);
		
		SharedPreferences pref_e = Util.currentActivity.getSharedPreferences(KEY_SOUND_ENABLE, Activity.MODE_PRIVATE);
		soundEnable = pref_e.getBoolean(KEY_SOUND_ENABLE, true);
		
		// Each effect is created from a file name passed to the game's audio object; the files mix
		// wav and ogg formats.
		se_click_down = game.getAudio().newSound("se_click_down.wav");
		se_click_up = game.getAudio().newSound("se_click_up.ogg");
		se_esainhaus = game.getAudio().newSound("se_esainhaus.wav");
		se_kuruma = game.getAudio().newSound("se_kuruma.wav");
		se_naderu = game.getAudio().newSound("se_naderu.wav");
		se_nakigoe = game.getAudio().newSound("se_nakigoe.wav");
		se_taberu = game.getAudio().newSound("se_taberu.wav");
		se_esa = game.getAudio().newSound("se_esa.wav");
		se_bad = game.getAudio().newSound("sound_bad.ogg");
		se_good = game.getAudio().newSound("sound_good.ogg");
		se_whistle = game.getAudio().newSound("se_whistle.wav");
		se_shear1 = game.getAudio().newSound("se_shear1.wav");
		se_shear2 = game.getAudio().newSound("se_shear2.wav");
		se_shear3 = game.getAudio().newSound("se_shear3.wav");
		se_page = game.getAudio().newSound("se_page.wav");
		se_hoeru = game.getAudio().newSound("se_hoeru.wav");
		
		
	}

	
	/**
	 * Like getMusicVolume, this re-reads the stored value and overwrites soundVolume.
	 */
	public static int getSoundVolume(){
		SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_SOUND_VOLUME, Activity.MODE_PRIVATE);
		soundVolume = pref.getInt(KEY_SOUND_VOLUME, 100);
		return soundVolume;
	}

	/**
	 * No loaded sound is touched here; the new volume takes effect on the next playSound call.
	 */
	public static void setSoundVolume(int v){

		Assets.soundVolume = v;
		Activity act = Util.currentActivity;		
		SharedPreferences pref = act.getSharedPreferences(KEY_SOUND_VOLUME, Activity.MODE_PRIVATE);
		final Editor edit = pref.edit();
		edit.putInt(KEY_SOUND_VOLUME, soundVolume).commit();
	}
	
	public static boolean getSoundEnable(){
		SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_SOUND_ENABLE, Activity.MODE_PRIVATE);
		soundEnable = pref.getBoolean(KEY_SOUND_ENABLE, true);
		return soundEnable;
	}
	
	/**
	 * Only the flag changes and is saved; sounds already playing are not stopped.
	 */
	public static void setSoundEnable(boolean b){
		Assets.soundEnable = b;
		Activity act = Util.currentActivity;

		SharedPreferences pref = act.getSharedPreferences(KEY_SOUND_ENABLE, Activity.MODE_PRIVATE);
		final Editor edit = pref.edit();
		edit.putBoolean(KEY_SOUND_ENABLE, soundEnable).commit();
	}
	
	//以下仕様--------------------------------------------------------------------
	public static void playSound(Sound se) {
		// Plays at soundVolume / 100f, e.g. 70 gives 0.7f; nothing plays when effects are
		// disabled, the volume is 0 or less, or the sound is null, for example before loadSound.
		if(soundEnable && soundVolume > 0 && se != null) se.play(soundVolume/100f);
	}

	
}

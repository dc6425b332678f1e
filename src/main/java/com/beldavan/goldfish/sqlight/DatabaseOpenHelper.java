/*
 * Creates and migrates the game's local SQLite database, db_wanwansheep01, at schema version 3. On
 * first open, onCreate builds seven tables inside one transaction and seeds them with a player row
 * and starting rows taken from Constants. It then runs update01 and update02, so a new database
 * matches the latest schema. On an existing database of an older version, onUpgrade runs only the
 * steps that version lacks. Each run formats one timestamp at its start, and every row inserted
 * during that run is stamped with it.
 */
package com.beldavan.goldfish.sqlight;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torsaria.android.utility.Constants;
import com.torsaria.android.utility.Util;

import java.util.Date;

/**
 * データベースヘルパー
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * The name is the database file, so changing it makes the helper open a different file and
     * leaves the old data where it is.
     */
    private static final String DB_NAME = "db_wanwansheep01";
    /**
     * SQLiteOpenHelper calls onUpgrade with the stored version when that version is lower than
     * this one. Raising it therefore needs a matching step in onUpgrade and in createTables.
     */
    private static final int DB_VER = 3;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public DatabaseOpenHelper(Context context) {
        // The file is only opened or created when getWritableDatabase is first called, as
        // DatabaseAdapter.open does.
        super(context, DB_NAME, null, DB_VER);
    }

    /**
     * データベース作成時処理
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // One timestamp is formatted here and passed down, so every row created during setup
        // carries the same insert and update time.
        String createTime = Util.getSimpleDateFormat14().format(new Date());

        createTables(db, createTime);

    }

    /**
     * The steps are independent ifs, not else-ifs, so they cascade: from version 1 both update01
     * and update02 run, and from version 2 only update02 runs. SQLiteOpenHelper wraps this call in
     * a transaction, so a step that throws undoes the whole upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Taken once per upgrade and passed to each step, so all achievement rows that update01
        // adds share this time.
        String createTime = Util.getSimpleDateFormat14().format(new Date());

        // version 1 -> version 2
        if (oldVersion <= 1) {

            // テーブル追加・データの初期化
            update01(db, createTime);
        }

        // version 2 -> version 3
        if (oldVersion <= 2) {
            // テーブル追加
            update02(db, createTime);
        }

    }

    /**
     * テーブル新規作成
     *
     * @param db データベース
     */
    private void createTables(SQLiteDatabase db, String createTime) {

        // This transaction nests inside the one SQLiteOpenHelper opens around onCreate. If an
        // exception skips setTransactionSuccessful, endTransaction marks the whole creation as
        // failed, and no table or row from it is kept.
        db.beginTransaction();
        try {

            // One builder is reused for each table; setLength(0) before each statement keeps the
            // text of the previous CREATE out of the next one.
            StringBuilder createSql = new StringBuilder();

            createSql.setLength(0);
            // tbl_user gets its single starting row in insertInitialData, and
            // DatabaseAdapter.loadUser looks that row up by user_device_id.
            createSql.append("create table tbl_user (");
            createSql.append("_id integer primary key autoincrement,");
            createSql.append("user_id varchar(23) default null,");
            createSql.append("user_device_id varchar(23) default null,");
            createSql.append("user_country_code varchar(23) default null,");
            createSql.append("user_name varchar(23) default null,");
            // SQLite accepts int(11) and varchar(23) as type names without enforcing the lengths.
            // int gives a column integer affinity and varchar gives text affinity.
            createSql.append("user_current_coin int(11) default null,");
            createSql.append("user_current_cash int(11) default null,");
            createSql.append("user_current_experi int(11) default null,");
            createSql.append("user_current_level int(11) default null,");
            createSql.append("user_current_param05 int(11) default null,");
            createSql.append("user_current_param06 int(11) default null,");
            createSql.append("user_current_param07 int(11) default null,");
            createSql.append("user_current_param08 int(11) default null,");
            createSql.append("user_current_param09 int(11) default null,");
            createSql.append("user_current_param10 int(11) default null,");
            createSql.append("user_current_param11 int(11) default null,");
            createSql.append("user_current_param12 int(11) default null,");
            createSql.append("user_current_param13 int(11) default null,");
            createSql.append("user_current_param14 int(11) default null,");
            createSql.append("user_current_wool_num int(11) default null,");
            createSql.append("user_total_play_time int(11) default null,");
            // Times are stored as text in the format produced by Util.getSimpleDateFormat14, not
            // as SQLite date values.
            createSql.append("user_insert_time varchar(23) default null,");
            createSql.append("user_update_time varchar(23) default null");
            createSql.append(")");
            db.execSQL(createSql.toString());

            createSql.setLength(0);
            createSql.append("create table tbl_user_item (");
            createSql.append("_id integer primary key autoincrement,");
            createSql.append("item_id int(11) default null,");
            createSql.append("cage_id int(11) default null,");
            createSql.append("coin_last_gen_time varchar(23) default null,");
            createSql.append("is_active int(11) default null,");
            createSql.append("position_x int(11) default null,");
            createSql.append("position_y int(11) default null,");
            createSql.append("insert_time varchar(23) default null,");
            createSql.append("update_time varchar(23) default null");
            createSql.append(")");
            db.execSQL(createSql.toString());

            createSql.setLength(0);
            createSql.append("create table tbl_user_hamster (");
            createSql.append("_id integer primary key autoincrement,");
            createSql.append("hamster_id int(11) default null,");
            createSql.append("cage_id int(11) default null,");
            createSql.append("position_x int(11) default null,");
            createSql.append("position_y int(11) default null,");
            createSql.append("hamster_name varchar(23) default null,");
            createSql.append("hamster_hamgry int(11) default null,");
            createSql.append("hamster_health int(11) default null,");
            createSql.append("hamster_happy int(11) default null,");
            createSql.append("hamster_beauty int(11) default null,");
            createSql.append("hamster_level int(11) default null,");
            createSql.append("hamster_experi int(11) default null,");
            createSql.append("hamster_sub1 int(11) default null,");
            createSql.append("hamster_sub2 int(11) default null,");
            createSql.append("hamster_sub3 int(11) default null,");
            // Each hamster row has six generation-time text columns; insertInitialData fills all
            // six with the same fixed string rather than createTime.
            createSql.append("coin_wheel_gen_time varchar(23) default null,");
            createSql.append("coin_house_gen_time varchar(23) default null,");
            createSql.append("coin_feed_gen_time varchar(23) default null,");
            createSql.append("coin_sub01_gen_time varchar(23) default null,");
            createSql.append("coin_sub02_gen_time varchar(23) default null,");
            createSql.append("coin_sub03_gen_time varchar(23) default null,");
            createSql.append("insert_time varchar(23) default null,");
            createSql.append("update_time varchar(23) default null");
            createSql.append(")");
            db.execSQL(createSql.toString());

            createSql.setLength(0);
            createSql.append("create table tbl_user_items (");
            createSql.append("_id integer primary key autoincrement,");
            createSql.append("category_id int(11) default null,");
            createSql.append("item_id int(11) default null,");
            createSql.append("user_item_name varchar(23) default null,");
            createSql.append("position_x int(11) default null,");
            createSql.append("position_y int(11) default null,");
            createSql.append("direction_id int(11) default null,");
            createSql.append("is_new int(11) default null,");
            createSql.append("current_num int(11) default null,");
            createSql.append("item_param01 int(11) default null,");
            createSql.append("item_param_02 int(11) default null,");
            createSql.append("item_param_03 int(11) default null,");
            createSql.append("item_param_04 int(11) default null,");
            createSql.append("item_param_05 int(11) default null,");
            createSql.append("item_param_06 int(11) default null,");
            createSql.append("item_param_07 int(11) default null,");
            createSql.append("item_param_08 int(11) default null,");
            createSql.append("item_param_09 int(11) default null,");
            createSql.append("item_param_10 int(11) default null,");
            // This column is spelled insert_Time, unlike the insert_time in the other tables.
            // SQLite column names are case-insensitive, so either spelling addresses it.
            createSql.append("insert_Time varchar(23) default null,");
            createSql.append("update_time varchar(23) default null");
            createSql.append(")");
            db.execSQL(createSql.toString());

            createSql.setLength(0);
            createSql.append("create table tbl_user_dog (");
            createSql.append("_id integer primary key autoincrement,");
            createSql.append("type_id int(11) default null,");
            createSql.append("dog_name varchar(23) default null,");
            createSql.append("position_x int(11) default null,");
            createSql.append("position_y int(11) default null,");
            createSql.append("direction_id int(11) default null,");
            createSql.append("aizyuo_do int(11) default null,");
            createSql.append("stroked_count int(11) default null,");
            createSql.append("insert_time varchar(23) default null,");
            createSql.append("update_time varchar(23) default null");
            createSql.append(")");
            db.execSQL(createSql.toString());

            createSql.setLength(0);
            createSql.append("create table tbl_user_sheep (");
            createSql.append("_id integer primary key autoincrement,");
            createSql.append("type_id int(11) default null,");
            createSql.append("sheep_name varchar(23) default null,");
            createSql.append("position_x int(11) default null,");
            createSql.append("position_y int(11) default null,");
            createSql.append("direction_id int(11) default null,");
            // Filled with createTime at seeding rather than with a value from Constants.
            createSql.append("reset_date_time varchar(23) default null,");
            createSql.append("time_to_grow int(11) default null,");
            createSql.append("time_to_grow_max int(11) default null,");
            createSql.append("sheard_flag int(11) default null,");
            createSql.append("sheard_count int(11) default null,");
            createSql.append("insert_time varchar(23) default null,");
            createSql.append("update_time varchar(23) default null");
            createSql.append(")");
            db.execSQL(createSql.toString());

            createSql.setLength(0);
            createSql.append("create table tbl_user_wool (");
            createSql.append("_id integer primary key autoincrement,");
            createSql.append("type_id int(11) default null,");
            createSql.append("sheard_count int(11) default null,");
            createSql.append("insert_time varchar(23) default null,");
            createSql.append("update_time varchar(23) default null");
            createSql.append(")");
            db.execSQL(createSql.toString());

            // 初期値挿入
            insertInitialData(db, createTime);

            // テーブル追加・データの初期化
            update01(db, createTime);
            // These run here because onUpgrade is not called after onCreate. A new database would
            // otherwise lack tbl_user_achieve, its rows, and tbl_user_event_wool.
            update02(db, createTime);

            // Reached only after every CREATE and insert above has returned without throwing.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    /**
     * データ新規作成
     *
     * @param db データベース
     */
    public void insertInitialData(SQLiteDatabase db, String createTime){

        // Numbers are put as strings. Because these columns have integer affinity, SQLite stores
        // numeric text such as 100 as the integer 100.
        ContentValues values = new ContentValues();

        // The identity fields are read from Util once, when the database is created; later changes
        // in those sources do not reach this row.
        values.put("user_id", Util.getUserId());
        values.put("user_device_id", Util.getDeviceId());
        values.put("user_country_code", Util.getCountryCode());
        values.put("user_name", "Player");
        values.put("user_current_coin", String.valueOf(100));
        values.put("user_current_cash", String.valueOf(10));
        values.put("user_current_experi", String.valueOf(0));
        values.put("user_current_level", String.valueOf(1));
        values.put("user_current_param05", String.valueOf(5));
        values.put("user_current_param06", String.valueOf(0));
        values.put("user_current_param07", String.valueOf(0));
        values.put("user_current_param08", String.valueOf(0));
        values.put("user_current_param09", String.valueOf(1));
        values.put("user_current_param10", String.valueOf(0));
        values.put("user_current_param11", String.valueOf(0));
        values.put("user_current_param12", String.valueOf(0));
        values.put("user_current_param13", String.valueOf(0));
        values.put("user_current_param14", String.valueOf(0));
        values.put("user_current_wool_num", String.valueOf(0));
        values.put("user_total_play_time", String.valueOf(0));
        values.put("user_insert_time",createTime);
        values.put("user_update_time",createTime);

        // insert returns -1 on failure instead of throwing, so a row that fails is skipped without
        // rolling back the transaction.
        db.insert("tbl_user", null, values);

        for (String[] userHamster : Constants.userHamsters) {
            // A new ContentValues per row keeps keys from the previous insert, such as the
            // tbl_user columns, out of this table's insert, where unknown columns would make it
            // fail.
            values = new ContentValues();

            // Each Constants.userHamsters row is read at indices 0 to 13, so it needs at least 14
            // entries. A shorter row throws ArrayIndexOutOfBoundsException and aborts creation. An
            // empty array leaves the table empty.
            values.put("hamster_id", userHamster[0]);
            values.put("cage_id", userHamster[1]);
            values.put("position_x", userHamster[2]);
            values.put("position_y", userHamster[3]);
            values.put("hamster_name", userHamster[4]);
            values.put("hamster_hamgry", userHamster[5]);
            values.put("hamster_health", userHamster[6]);
            values.put("hamster_happy", userHamster[7]);
            values.put("hamster_beauty", userHamster[8]);
            values.put("hamster_level", userHamster[9]);
            values.put("hamster_experi", userHamster[10]);
            values.put("hamster_sub1", userHamster[11]);
            values.put("hamster_sub2", userHamster[12]);
            values.put("hamster_sub3", userHamster[13]);
            values.put("coin_wheel_gen_time", "00000000000000");
            values.put("coin_house_gen_time", "00000000000000");
            values.put("coin_feed_gen_time", "00000000000000");
            values.put("coin_sub01_gen_time", "00000000000000");
            values.put("coin_sub02_gen_time", "00000000000000");
            values.put("coin_sub03_gen_time", "00000000000000");
            values.put("insert_time",createTime);
            values.put("update_time",createTime);

            db.insert("tbl_user_hamster", null, values);
        }

        for (String[] userItem : Constants.userItem) {
            values = new ContentValues();

            // Each Constants.userItem row needs indices 0 to 4. coin_last_gen_time takes a fixed
            // string, so index 2 goes to is_active.
            values.put("item_id", userItem[0]);
            values.put("cage_id", userItem[1]);
            values.put("coin_last_gen_time", "00000000000000");
            values.put("is_active", userItem[2]);
            values.put("position_x", userItem[3]);
            values.put("position_y", userItem[4]);
            values.put("insert_time",createTime);
            values.put("update_time",createTime);

            db.insert("tbl_user_item", null, values);
        }

        for (String[] userItem : Constants.userItems) {
            values = new ContentValues();

            // Constants.userItems, not userItem, supplies these rows; each needs 18 entries,
            // indices 0 to 17, mapped in column order.
            values.put("category_id", userItem[0]);
            values.put("item_id", userItem[1]);
            values.put("user_item_name", userItem[2]);
            values.put("position_x", userItem[3]);
            values.put("position_y", userItem[4]);
            values.put("direction_id", userItem[5]);
            values.put("is_new", userItem[6]);
            values.put("current_num", userItem[7]);
            values.put("item_param01", userItem[8]);
            values.put("item_param_02", userItem[9]);
            values.put("item_param_03", userItem[10]);
            values.put("item_param_04", userItem[11]);
            values.put("item_param_05", userItem[12]);
            values.put("item_param_06", userItem[13]);
            values.put("item_param_07", userItem[14]);
            values.put("item_param_08", userItem[15]);
            values.put("item_param_09", userItem[16]);
            values.put("item_param_10", userItem[17]);
            values.put("insert_Time",createTime);
            values.put("update_time",createTime);

            db.insert("tbl_user_items", null, values);
        }

        for (String[] userDog : Constants.userDogs) {
            values = new ContentValues();

            // Each Constants.userDogs row needs 7 entries, indices 0 to 6, in column order.
            values.put("type_id", userDog[0]);
            values.put("dog_name", userDog[1]);
            values.put("position_x", userDog[2]);
            values.put("position_y", userDog[3]);
            values.put("direction_id", userDog[4]);
            values.put("aizyuo_do", userDog[5]);
            values.put("stroked_count", userDog[6]);
            values.put("insert_time",createTime);
            values.put("update_time",createTime);

            db.insert("tbl_user_dog", null, values);
        }

        // Each Constants.userSheeps row needs indices 0 to 8; reset_date_time takes createTime
        // instead, so index 5 goes to time_to_grow, not to the column after direction_id.
        for (String[] userSheep : Constants.userSheeps) {
            values = new ContentValues();

            values.put("type_id", userSheep[0]);
            values.put("sheep_name", userSheep[1]);
            values.put("position_x", userSheep[2]);
            values.put("position_y", userSheep[3]);
            values.put("direction_id", userSheep[4]);
            values.put("reset_date_time", createTime);
            values.put("time_to_grow", userSheep[5]);
            values.put("time_to_grow_max",userSheep[6]);
            values.put("sheard_flag", userSheep[7]);
            values.put("sheard_count", userSheep[8]);
            values.put("insert_time",createTime);
            values.put("update_time",createTime);

            db.insert("tbl_user_sheep", null, values);
        }

        for (String[] userWool : Constants.userWools) {
            values = new ContentValues();

            // Each Constants.userWools row needs 2 entries: type_id first, then sheard_count.
            values.put("type_id", userWool[0]);
            values.put("sheard_count", userWool[1]);
            values.put("insert_time",createTime);
            values.put("update_time",createTime);

            db.insert("tbl_user_wool", null, values);
        }

    }

    /**
     * Creates tbl_user_achieve if it is absent and appends one row per Constants.userAchieves
     * entry, each entry needing 3 values. The inserts run on every call even when the table
     * already exists. It is therefore called once per database: from createTables for a new one,
     * and from onUpgrade when coming from version 1.
     */
    public void update01(SQLiteDatabase db, String createTime){

        StringBuilder createSql = new StringBuilder();

        // 実績
        createSql.setLength(0);
        // IF NOT EXISTS lets this CREATE run against a database that already has the table without
        // throwing.
        createSql.append("create table IF NOT EXISTS tbl_user_achieve (");
        createSql.append("_id integer primary key autoincrement,");
        createSql.append("type_id int(11) default null,");
        createSql.append("is_clear int(11) default null,");
        createSql.append("is_lock int(11) default null,");
        createSql.append("insert_time varchar(23) default null,");
        createSql.append("update_time varchar(23) default null");
        createSql.append(")");
        db.execSQL(createSql.toString());

        for (String[] userAchieve : Constants.userAchieves) {

            // A new ContentValues per achievement so no key carries over between rows.
            ContentValues values = new ContentValues();

            values.put("type_id", userAchieve[0]);
            values.put("is_clear", userAchieve[1]);
            values.put("is_lock", userAchieve[2]);
            values.put("insert_time",createTime);
            values.put("update_time",createTime);

            db.insert("tbl_user_achieve", null, values);

        }

    }

    /**
     * Creates tbl_user_event_wool empty, with no starting rows. The CREATE has no IF NOT EXISTS,
     * so execSQL throws SQLException if the table exists. Inside onCreate or onUpgrade, that fails
     * the whole transaction.
     */
    public void update02(SQLiteDatabase db, String createTime){

        StringBuilder createSql = new StringBuilder();

        // 羊毛イベント
        createSql.setLength(0);
        createSql.append("create table tbl_user_event_wool (");
        createSql.append("_id integer primary key autoincrement,");
        createSql.append("type_id int(11) default null,");
        createSql.append("sheard_count int(11) default null,");
        createSql.append("insert_time varchar(23) default null,");
        createSql.append("update_time varchar(23) default null");
        createSql.append(")");
        db.execSQL(createSql.toString());

    }

}

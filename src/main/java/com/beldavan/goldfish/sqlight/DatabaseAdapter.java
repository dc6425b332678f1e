/*
 * Wraps one writable SQLiteDatabase obtained through DatabaseOpenHelper and exposes load, save and
 * delete calls for each user table. Each call forwards the open database, and for loads a SQL
 * string, to the matching Dao class. Calls must follow the order open(), then any loads or saves,
 * then close(). close() sets both the database and the helper to null, so a closed adapter cannot
 * be reopened and a new instance is needed. Every load query is written to the shared static sql
 * field before being passed on.
 */
package com.beldavan.goldfish.sqlight;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * データベースアダプタ
 */
public class DatabaseAdapter {

    /**
     * Static, so it is shared by every instance and holds the text of the most recent query built
     * by any of them.
     */
    private static String sql = null;

    // データベース
    private SQLiteDatabase db;
    // コンテキスト
    private Context context;
    // ヘルパー
    private DatabaseOpenHelper helper;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public DatabaseAdapter(Context context) {

        this.context = context;
        helper = new DatabaseOpenHelper(context);

    }

    /**
     * データベースオープン
     *
     * @return DatabaseAdapter
     * @throws SQLException
     */
    public DatabaseAdapter open() throws SQLException {

        // Closes the database from any earlier open() before asking the helper again.
        // getWritableDatabase creates or upgrades the file through DatabaseOpenHelper when needed.
        if (db != null) {
            db.close();
        }

        db = helper.getWritableDatabase();
        return this;

    }

    /**
     * データベースクローズ
     */
    public void close() {

        // Requires a prior open(), since db is used here without a null check.
        db.close();
        db = null;
        helper.close();
        helper = null;

    }

    /**
     * ユーザー情報
     */
    public UserDto loadUser(String deviceId) {
        // シングルクォートをエスケープしてSQLに埋め込む
        String escapedId = String.valueOf(deviceId).replace("'", "''");
        // Doubling each quote keeps the id inside the quoted literal: an id of ab'c becomes
        // 'ab''c'. A null deviceId becomes the text null through String.valueOf and is compared as
        // that string.
        sql = "select * from tbl_user where user_device_id = '" + escapedId + "' ;";
        return UserDao.loadByQuery(db, sql);
    }
    public UserDto saveUser(UserDto dto) {
        return UserDao.saveDto(db, dto);
    }

    /**
     * ユーザーアイテム
     */
    public List<UserItemDto> loadUserItemList() {
        sql = "select * from tbl_user_item";
        return UserItemDao.getList(db, sql);
    }
    public UserItemDto saveUserItem(UserItemDto dto) {
        return UserItemDao.saveDto(db, dto);
    }
    public UserItemDto loadUserItemById(Integer itemId) {
        // itemId is concatenated as it is; a null Integer produces item_id = null, which in SQL
        // matches no row.
        sql = "select * from tbl_user_item where item_id = " + itemId + " ;";
        return UserItemDao.loadByQuery(db, sql);
    }
    public void deleteUserItem(UserItemDto dto) {
        UserItemDao.delete(db, dto);
    }

    /**
     * ユーザーハムスター
     */
    public List<UserHamsterDto> loadUserHamsterList() {
        sql = "select * from tbl_user_hamster";
        return UserHamsterDao.getList(db, sql);
    }
    public UserHamsterDto saveUserHamster(UserHamsterDto dto) {
        return UserHamsterDao.saveDto(db, dto);
    }
    public void deleteUserHamster(UserHamsterDto dto) {
        UserHamsterDao.delete(db, dto);
    }

    /**
     * ユーザー犬
     */
    public List<UserDogBean> loadUserDogList() {
        sql = "select * from tbl_user_dog";
        return UserDogDao.getList(db, sql);
    }
    public UserDogBean saveUserDog(UserDogBean dto) {
        return UserDogDao.saveDto(db, dto);
    }

    /**
     * ユーザー羊
     */
    public List<UserSheepBean> loadUserSheepList() {
        sql = "select * from tbl_user_sheep";
        return UserSheepDao.getList(db, sql);
    }
    public UserSheepBean saveUserSheep(UserSheepBean dto) {
        return UserSheepDao.saveDto(db, dto);
    }
    public void deleteUserSheep(UserSheepBean dto) {
        UserSheepDao.delete(db, dto);
    }

    /**
     * ユーザーヒトアイテム
     */
    public List<UserItemsBean> loadUserItemsList() {
        sql = "select * from tbl_user_items";
        return UserItemsDao.getList(db, sql);
    }
    public UserItemsBean saveUserItems(UserItemsBean dto) {
        return UserItemsDao.saveDto(db, dto);
    }
    public void deleteUserItems(UserItemsBean dto) {
        UserItemsDao.delete(db, dto);
    }

    /**
     * ユーザー羊毛
     */
    public List<UserWoolBean> loadUserWoolList() {
        sql = "select * from tbl_user_wool";
        return UserWoolDao.getList(db, sql);
    }
    public UserWoolBean saveUserWool(UserWoolBean dto) {
        return UserWoolDao.saveDto(db, dto);
    }

    /**
     * ユーザー実績
     */
    public List<UserAchieveBean> loadUserAchieveList() {
        // tbl_user_achieve is created by DatabaseOpenHelper.update01, which runs on a new database
        // and when upgrading from version 1.
        sql = "select * from tbl_user_achieve";
        return UserAchieveDao.getList(db, sql);
    }
    public UserAchieveBean saveUserAchieve(UserAchieveBean dto) {
        return UserAchieveDao.saveDto(db, dto);
    }

    /**
     * ユーザー羊毛イベント
     */
    public List<UserEventWoolBean> loadUserEventWoolList() {
        // tbl_user_event_wool is created by DatabaseOpenHelper.update02, which runs on a new
        // database and when upgrading from version 2 or lower.
        sql = "select * from tbl_user_event_wool";
        return UserEventWoolDao.getList(db, sql);
    }
    public UserEventWoolBean saveUserEventWool(UserEventWoolBean dto) {
        return UserEventWoolDao.saveDto(db, dto);
    }

}

/*
 * Reads and writes rows of the tbl_user SQLite table as UserDto objects, with column names written
 * as string literals. saveDto copies the non-null fields into ContentValues, inserts when the dto
 * has no rowid and otherwise updates the row whose _id equals it, then returns the row as re-read
 * by loadById. Every read path, whether by id, by one raw query or by a list query, maps rows
 * through getDto by column position. Cursors are closed in finally blocks, and the write methods
 * report any exception as a null or -1 result.
 */
package com.beldavan.goldfish.sqlight;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class UserDao {

    /**
     * 保存
     * @param db
     * @param dto
     * @return
     */
    public static UserDto saveDto(final SQLiteDatabase db, final UserDto dto) {
        UserDto result = null;
        try {
            ContentValues val = new ContentValues();
            // The row id is never among the written values: insert lets SQLite assign _id, and
            // update reaches the row only through its where clause.
            if (dto.getUserId() != null) {
                val.put("user_id", dto.getUserId());
            }
            if (dto.getUserDeviceId() != null) {
                val.put("user_device_id", dto.getUserDeviceId());
            }
            if (dto.getUserCountryCode() != null) {
                val.put("user_country_code", dto.getUserCountryCode());
            }
            if (dto.getUserName() != null) {
                val.put("user_name", dto.getUserName());
            }
            if (dto.getUserCurrentCoin() != null) {
                val.put("user_current_coin", dto.getUserCurrentCoin());
            }
            if (dto.getUserCurrentCash() != null) {
                val.put("user_current_cash", dto.getUserCurrentCash());
            }
            if (dto.getUserCurrentExperi() != null) {
                val.put("user_current_experi", dto.getUserCurrentExperi());
            }
            if (dto.getUserCurrentLevel() != null) {
                val.put("user_current_level", dto.getUserCurrentLevel());
            }
            // The numbered columns param05 to param14 follow the level column, matching getDto
            // indexes 9 to 18.
            if (dto.getUserCurrentParam05() != null) {
                val.put("user_current_param05", dto.getUserCurrentParam05());
            }
            if (dto.getUserCurrentParam06() != null) {
                val.put("user_current_param06", dto.getUserCurrentParam06());
            }
            if (dto.getUserCurrentParam07() != null) {
                val.put("user_current_param07", dto.getUserCurrentParam07());
            }
            if (dto.getUserCurrentParam08() != null) {
                val.put("user_current_param08", dto.getUserCurrentParam08());
            }
            if (dto.getUserCurrentParam09() != null) {
                val.put("user_current_param09", dto.getUserCurrentParam09());
            }
            if (dto.getUserCurrentParam10() != null) {
                val.put("user_current_param10", dto.getUserCurrentParam10());
            }
            if (dto.getUserCurrentParam11() != null) {
                val.put("user_current_param11", dto.getUserCurrentParam11());
            }
            if (dto.getUserCurrentParam12() != null) {
                val.put("user_current_param12", dto.getUserCurrentParam12());
            }
            if (dto.getUserCurrentParam13() != null) {
                val.put("user_current_param13", dto.getUserCurrentParam13());
            }
            if (dto.getUserCurrentParam14() != null) {
                val.put("user_current_param14", dto.getUserCurrentParam14());
            }
            if (dto.getUserCurrentWoolNum() != null) {
                val.put("user_current_wool_num", dto.getUserCurrentWoolNum());
            }
            if (dto.getUserTotalPlayTime() != null) {
                val.put("user_total_play_time", dto.getUserTotalPlayTime());
            }

            // Timestamps are stored exactly as the dto supplies them; this method sets no time of
            // its own.
            if (dto.getUserInsertTime() != null) {
                val.put("user_insert_time", dto.getUserInsertTime());
            }
            if (dto.getUserUpdateTime() != null) {
                val.put("user_update_time", dto.getUserUpdateTime());
            }

            // データが保存されていない場合は追加
            Long rowid = dto.getRowid();
            // A null rowid marks a user that was never saved; insert returns the new _id, or -1 on
            // failure, which makes the reload return null.
            if (rowid == null) {
                rowid = db.insert("tbl_user", null, val);
            } else {
                // Only the columns put above are rewritten, so fields left null keep their stored
                // values.
                db.update("tbl_user", val, "_id=?", new String[]{String.valueOf(rowid)});
            }
            // The returned dto comes only from this reload, so a failed insert or an id with no
            // row gives null.
            result = UserDao.loadById(db, rowid);

        } catch (Exception e) {
        }

        return result;
    }

    /**
     * カーソル取得
     * @param c
     * @return
     */
    private static UserDto getDto(final Cursor c) {
        UserDto dto = new UserDto();
        // Reads 23 columns by position: 0 is _id, 1 to 4 are text, 5 to 20 are integers, and 21
        // and 22 are the two timestamps. This must match the tbl_user column order, because
        // loadById selects every column.
        dto.setRowid(c.getLong(0));
        dto.setUserId(c.getString(1));
        dto.setUserDeviceId(c.getString(2));
        dto.setUserCountryCode(c.getString(3));
        dto.setUserName(c.getString(4));
        dto.setUserCurrentCoin(c.getInt(5));
        dto.setUserCurrentCash(c.getInt(6));
        dto.setUserCurrentExperi(c.getInt(7));
        dto.setUserCurrentLevel(c.getInt(8));
        dto.setUserCurrentParam05(c.getInt(9));
        dto.setUserCurrentParam06(c.getInt(10));
        dto.setUserCurrentParam07(c.getInt(11));
        dto.setUserCurrentParam08(c.getInt(12));
        dto.setUserCurrentParam09(c.getInt(13));
        dto.setUserCurrentParam10(c.getInt(14));
        dto.setUserCurrentParam11(c.getInt(15));
        dto.setUserCurrentParam12(c.getInt(16));
        dto.setUserCurrentParam13(c.getInt(17));
        dto.setUserCurrentParam14(c.getInt(18));
        dto.setUserCurrentWoolNum(c.getInt(19));
        dto.setUserTotalPlayTime(c.getInt(20));

        dto.setUserInsertTime(c.getString(21));
        dto.setUserUpdateTime(c.getString(22));

        return dto;
    }

    /**
     * 削除
     * @param db
     * @param dto
     * @return
     */
    public static int delete(final SQLiteDatabase db, final UserDto dto) {
        int rowNum = -1;
        try {
            // The result is the count of removed rows, normally 0 or 1 for one _id, and -1 only
            // when the call throws.
            rowNum = db.delete("tbl_user", "_id=?", new String[]{String.valueOf(dto.getRowid())});
        } catch (Exception e) {
            // 失敗は-1で返す
        }
        return rowNum;
    }

    /**
     * ID指定読み込み
     * @param db
     * @param id
     * @return
     */
    public static UserDto loadById(final SQLiteDatabase db,
                                   final Long id) {
        UserDto dto = null;
        Cursor c = null;
        try {
            // A null column list selects every column, which is what lets getDto read fields by
            // index.
            c = db.query("tbl_user", null, "_id=?", new String[] { String.valueOf(id) }, null, null, null);
            // No matching row leaves dto null.
            if (c.moveToFirst()) {
                dto = getDto(c);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return dto;
    }

    /**
     * sql読み込み
     * @param db
     * @param sql
     * @return
     */
    public static UserDto loadByQuery(final SQLiteDatabase db,
                                   final String sql) {
        UserDto dto = null;
        Cursor c = null;
        try {
            // カーソル取得
            c = db.rawQuery(sql, null);

            // Only the first row is mapped, and an empty result returns null.
            if (c.moveToFirst()) {
                dto = getDto(c);
            }
        } finally {
            // カーソルクローズ
            if (c != null) {
                c.close();
            }
        }
        return dto;
    }

    /**
     * 複数ゲット
     * @param db
     * @param sql
     * @return
     */
    public static List<UserDto> getList(final SQLiteDatabase db, final String sql) {
        List<UserDto> list = new ArrayList<>();
        Cursor c = null;
        try {
            c = db.rawQuery(sql, null);
            // Positions the cursor on row 0 before handing it to the private getList; with no rows
            // the empty list is returned.
            if (c.moveToFirst()) {
                list = getList(c);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /**
     * カーソルから取得
     * @param c 必ずカーソルはゼロから始まる想定
     * @return
     */
    private static List<UserDto> getList(final Cursor c) {
        List<UserDto> list = new ArrayList<>();
        // Maps each row in turn until the cursor passes the last one, so n rows give n dtos in
        // query order.
        while (!c.isAfterLast()) {
            list.add(getDto(c));
            c.moveToNext();
        }
        return list;
    }
	
}

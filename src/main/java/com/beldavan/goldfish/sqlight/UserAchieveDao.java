/*
 * Reads and writes rows of the tbl_user_achieve SQLite table as UserAchieveBean objects through a
 * database handle that the caller has already opened. saveDto inserts or updates a row and then
 * re-reads it through loadById, so the caller gets back what the table now holds. loadById,
 * loadByQuery and getList all turn rows into beans with getDto, which reads columns by position.
 * The query methods close their cursor in finally blocks, while saveDto and delete turn any
 * exception into a null or -1 result.
 */
package com.beldavan.goldfish.sqlight;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class UserAchieveDao {

	public final static String TBL_NAME = "tbl_user_achieve";
	
	public final static String CLM_ID = "_id";
	public final static String CLM_TYPE_ID = "type_id"; // アチーブの番号
	public final static String CLM_IS_CLEAR = "is_clear";
	public final static String CLM_IS_LOCK = "is_lock";
	public final static String CLM_INSERT_TIME = "insert_time";
	public final static String CLM_UPDATE_TIME = "update_time";

	/**
	 * 保存
	 *
	 * @param db
	 * @param dto
	 * @return
	 */
	public static UserAchieveBean saveDto(final SQLiteDatabase db,
										   final UserAchieveBean dto) {
		UserAchieveBean result = null;
		try {
			// SQL文作成
			ContentValues val = new ContentValues();
			// Only non-null fields are written, so an update leaves a column unchanged when its
			// bean field is null.
			if (dto.getId() != null) {
				val.put(CLM_ID, dto.getId());
			}

			if (dto.getTypeId() != null) {
				val.put(CLM_TYPE_ID, dto.getTypeId());
			}
			if (dto.getIsClear() != null) {
				val.put(CLM_IS_CLEAR, dto.getIsClear());
			}
			if (dto.getIsLock() != null) {
				val.put(CLM_IS_LOCK, dto.getIsLock());
			}
			if (dto.getInsertTime() != null) {
				val.put(CLM_INSERT_TIME, dto.getInsertTime());
			}
			if (dto.getUpdateTime() != null) {
				val.put(CLM_UPDATE_TIME, dto.getUpdateTime());
			}
			// データが保存されていない場合は追加
			Long rowid = dto.getId();
			if (rowid == null) {
				// insert returns the new row id, or -1 when it fails, in which case the reload
				// below finds no row and the result stays null.
				rowid = db.insert(TBL_NAME, null, val);
			} else {
				db.update(TBL_NAME, val, CLM_ID + "=?", new String[]{String.valueOf(rowid)});
			}
			// The returned bean comes from this re-read, so it also carries any column values that
			// the bean did not set.
			result = UserAchieveDao.loadById(db, rowid);

		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * カーソル取得
	 *
	 * @param c
	 * @return
	 */
	private static UserAchieveBean getDto(final Cursor c) {
		UserAchieveBean dto = new UserAchieveBean();
		// Positions 0 to 5 follow the column constants in declared order, from _id to update_time;
		// loadById selects all columns, so the table must keep that order.
		dto.setId(c.getLong(0)); // NOTE: カラムに依存しているので注意
		dto.setTypeId(c.getInt(1));
		dto.setIsClear(c.getInt(2));
		dto.setIsLock(c.getInt(3));
		dto.setInsertTime(c.getString(4));
		dto.setUpdateTime(c.getString(5));
		return dto;
	}

	/**
	 * 削除
	 *
	 * @param db
	 * @param dto
	 * @return
	 */
	public static int delete(final SQLiteDatabase db,
							 final UserAchieveBean dto) {
		int rowNum = -1;
		try {
			// Returns the number of rows removed, normally 0 or 1 for a single _id, and -1 only
			// when the call throws.
			rowNum = db.delete(TBL_NAME, CLM_ID + "=?",
					new String[]{String.valueOf(dto.getId())});
		} catch (Exception e) {
			// 失敗は-1で返す
		}
		return rowNum;
	}

	/**
	 * ID指定読み込み
	 *
	 * @param db
	 * @param id
	 * @return
	 */
	public static UserAchieveBean loadById(final SQLiteDatabase db,
											final Long id) {
		UserAchieveBean dto = null;
		Cursor c = null;
		try {
			c = db.query(TBL_NAME, null, CLM_ID + "=?",
					new String[]{String.valueOf(id)}, null, null, null);
			// At most one row matches a given _id; no match leaves dto null.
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
	 *
	 * @param db
	 * @param sql
	 * @return
	 */
	public static UserAchieveBean loadByQuery(final SQLiteDatabase db,
											   final String sql) {
		UserAchieveBean dto = null;
		Cursor c = null;
		try {
			// カーソル取得
			c = db.rawQuery(sql, null);
			// Only the first row of the result is mapped, further rows are ignored, and an empty
			// result gives null.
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
	 *
	 * @param db
	 * @param sql
	 * @return
	 */
	public static List<UserAchieveBean> getList(final SQLiteDatabase db, final String sql) {
		List<UserAchieveBean> list = new ArrayList<>();
		Cursor c = null;
		try {
			c = db.rawQuery(sql, null);
			// moveToFirst puts the cursor on row 0, which the private getList expects; an empty
			// result keeps the empty list.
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
	 *
	 * @param c 必ずカーソルはゼロから始まる想定
	 * @return
	 */
	private static List<UserAchieveBean> getList(final Cursor c) {
		List<UserAchieveBean> list = new ArrayList<>();
		// Maps the current row and advances until the cursor passes the last row, so n rows give n
		// beans in query order.
		while (!c.isAfterLast()) {
			list.add(getDto(c));
			c.moveToNext();
		}
		return list;
	}

}

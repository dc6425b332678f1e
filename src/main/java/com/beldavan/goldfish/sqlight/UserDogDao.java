/*
 * Reads and writes rows of the tbl_user_dog SQLite table as UserDogBean objects, with column names
 * held in public constants. saveDto copies the bean's non-null fields into ContentValues, inserts
 * the row when the id is null and otherwise updates the row with that _id, then returns the row as
 * re-read by loadById. Single-row and list reads all convert rows through getDto, which reads the
 * ten columns by position. Cursors are closed in finally blocks, and saveDto and delete report any
 * exception as null or -1.
 */
package com.beldavan.goldfish.sqlight;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class UserDogDao {

	// TBL設計
	public final static String TBL_NAME = "tbl_user_dog";
	
	public final static String CLM_ID = "_id";
	public final static String CLM_TYPE_ID = "type_id";
	public final static String CLM_DOG_NAME = "dog_name";
	public final static String CLM_POSITION_X = "position_x";
	public final static String CLM_POSITION_Y = "position_y";
	public final static String CLM_DIRECTION_ID = "direction_id";
	public final static String CLM_AIZYUODO = "aizyuo_do";
	public final static String CLM_STROKED_COUNT = "stroked_count";
	public final static String CLM_INSERT_TIME = "insert_time";
	public final static String CLM_UPDATE_TIME = "update_time";

	/**
	 * 保存
	 *
	 * @param db
	 * @param dto
	 * @return
	 */
	public static UserDogBean saveDto(final SQLiteDatabase db,
									   final UserDogBean dto) {
		UserDogBean result = null;
		try {
			// SQL文作成
			ContentValues val = new ContentValues();
			// A non-null id is written as well, so an update sets _id to the value it already
			// matches.
			if (dto.getId() != null) {
				val.put(CLM_ID, dto.getId());
			}
			// Each field is written only when it is non-null, so on update a null field leaves its
			// stored column unchanged.
			if (dto.getTypeId() != null) {
				val.put(CLM_TYPE_ID, dto.getTypeId());
			}
			if (dto.getDogName() != null) {
				val.put(CLM_DOG_NAME, dto.getDogName());
			}
			if (dto.getPositionX() != null) {
				val.put(CLM_POSITION_X, dto.getPositionX());
			}
			if (dto.getPositionY() != null) {
				val.put(CLM_POSITION_Y, dto.getPositionY());
			}
			if (dto.getDirectionId() != null) {
				val.put(CLM_DIRECTION_ID, dto.getDirectionId());
			}
			if (dto.getAizyuodo() != null) {
				val.put(CLM_AIZYUODO, dto.getAizyuodo());
			}
			if (dto.getStrokedCount() != null) {
				val.put(CLM_STROKED_COUNT, dto.getStrokedCount());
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
				// insert returns the new row id, or -1 on failure, in which case the reload below
				// finds nothing and the result stays null.
				rowid = db.insert(TBL_NAME, null, val);
			} else {
				db.update(TBL_NAME, val, CLM_ID + "=?", new String[]{String.valueOf(rowid)});
			}
			// The returned bean is read back from the table, not the one passed in, so it reflects
			// what was actually stored.
			result = UserDogDao.loadById(db, rowid);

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
	private static UserDogBean getDto(final Cursor c) {
		UserDogBean dto = new UserDogBean();
		// Indexes 0 to 9 correspond to the column constants in declaration order, from _id through
		// update_time.
		dto.setId(c.getLong(0)); // NOTE: カラムに依存しているので注意
		dto.setTypeId(c.getInt(1));
		dto.setDogName(c.getString(2));
		dto.setPositionX(c.getInt(3));
		dto.setPositionY(c.getInt(4));
		dto.setDirectionId(c.getInt(5));
		dto.setAizyuodo(c.getInt(6));
		dto.setStrokedCount(c.getInt(7));
		dto.setInsertTime(c.getString(8));
		dto.setUpdateTime(c.getString(9));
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
							 final UserDogBean dto) {
		int rowNum = -1;
		try {
			// Returns the count of deleted rows, normally 0 or 1 for a single _id, and -1 only
			// when the call throws.
			rowNum = db.delete(TBL_NAME, CLM_ID + "=?",
					new String[] { String.valueOf(dto.getId()) });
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
	public static UserDogBean loadById(final SQLiteDatabase db,
										final Long id) {
		UserDogBean dto = null;
		Cursor c = null;
		try {
			// A null column list selects all columns in table order, which getDto relies on.
			c = db.query(TBL_NAME, null, CLM_ID + "=?",
					new String[] { String.valueOf(id) }, null, null, null);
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
	public static UserDogBean loadByQuery(final SQLiteDatabase db,
										   final String sql) {
		UserDogBean dto = null;
		Cursor c = null;
		try {
			// カーソル取得
			c = db.rawQuery(sql, null);

			// Only the first row of the raw query is mapped, and no rows gives null; the query
			// must return the same ten columns in order.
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
	public static List<UserDogBean> getList(final SQLiteDatabase db,
			final String sql) {
		List<UserDogBean> list = new ArrayList<>();
		Cursor c = null;
		try {
			c = db.rawQuery(sql, null);
			// Moves to row 0 as the private getList expects; an empty result leaves the empty list
			// unchanged.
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
	 * @param c
	 *            必ずカーソルはゼロから始まる想定
	 *
	 * @return
	 */
	private static List<UserDogBean> getList(final Cursor c) {
		List<UserDogBean> list = new ArrayList<>();
		// Adds one bean per row and stops once the cursor passes the last row, keeping query
		// order.
		while (!c.isAfterLast()) {
			list.add(getDto(c));
			c.moveToNext();
		}
		return list;
	}

}

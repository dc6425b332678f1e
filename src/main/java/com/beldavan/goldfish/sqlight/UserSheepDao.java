/*
 * Persists UserSheepBean objects in the tbl_user_sheep SQLite table. saveDto builds ContentValues
 * from the non-null bean fields. It inserts when the id is null, updates the row with that _id
 * otherwise, and returns the row re-read through loadById. loadById, loadByQuery and getList all
 * map rows through getDto, which reads columns 0 to 12 by position, so custom SQL has to return
 * the table's columns in definition order.
 */
package com.beldavan.goldfish.sqlight;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class UserSheepDao {

	public final static String TBL_NAME = "tbl_user_sheep";

	public static final String CLM_ID = "_id";
	public static final String CLM_TYPE_ID = "type_id";
	public static final String CLM_SHEEP_NAME = "sheep_name";
	public static final String CLM_POSITION_X = "position_x";
	public static final String CLM_POSITION_Y = "position_y";
	public static final String CLM_DIRECTION_ID = "direction_id";
	public static final String CLM_RESET_DATE_TIME = "reset_date_time";
	public static final String CLM_TIME_TO_GROW = "time_to_grow";
	public static final String CLM_TIME_TO_GROW_MAX = "time_to_grow_max";
	public static final String CLM_SHEARED_FLAG = "sheard_flag";
	public static final String CLM_SHEARED_COUNT = "sheard_count";
	public static final String CLM_INSERT_TIME = "insert_time";
	public static final String CLM_UPDATE_TIME = "update_time";

	/**
	 * 
	 * UPDATE OR INSERT
	 * 
	 * @param db
	 * @param dto
	 * @return dto
	 */
	public static UserSheepBean saveDto(SQLiteDatabase db, UserSheepBean dto) {
		// Left null when any step throws, because the catch block is empty. A null return covers a
		// failed insert, a failed update and a missing row alike.
		UserSheepBean result = null;
		try {
			// SQL作成
			ContentValues val = new ContentValues();
			// Null fields are skipped, which makes an update partial: only the columns set on the
			// bean change.
			if (dto.getId() != null) {
				val.put(CLM_ID, dto.getId());
			}
			if (dto.getTypeId() != null) {
				val.put(CLM_TYPE_ID, dto.getTypeId());
			}
			if (dto.getSheepName() != null) {
				val.put(CLM_SHEEP_NAME, dto.getSheepName());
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
			if (dto.getResetDateTime() != null) {
				val.put(CLM_RESET_DATE_TIME, dto.getResetDateTime());
			}
			if (dto.getTimeToGrow() != null) {
				val.put(CLM_TIME_TO_GROW, dto.getTimeToGrow());
			}
			if (dto.getTimeToGrowMax() != null) {
				val.put(CLM_TIME_TO_GROW_MAX, dto.getTimeToGrowMax());
			}
			if (dto.getShearedFlag() != null) {
				val.put(CLM_SHEARED_FLAG, dto.getShearedFlag());
			}
			if (dto.getShearedCount() != null) {
				val.put(CLM_SHEARED_COUNT, dto.getShearedCount());
			}
			if (dto.getInsertTime() != null) {
				val.put(CLM_INSERT_TIME, dto.getInsertTime());
			}
			if (dto.getUpdateTime() != null) {
				val.put(CLM_UPDATE_TIME, dto.getUpdateTime());
			}
			// Example: a bean with id 7 updates row 7 and returns its reloaded state. With a null
			// id, insert yields the new row id, or -1 on error, and that id is reloaded.
			Long id = dto.getId();
			if (id == null) {
				id = db.insert(
					TBL_NAME, 
					null, 
					val);
			} else {
				db.update(
					TBL_NAME, 
					val, 
					CLM_ID + "=?",
					new String[] { String.valueOf(id) });
			}
			result = loadById(db, id);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Assumes this column order: id, type, name, x, y, direction, reset time, time to grow, its
	 * max, sheared flag, sheared count, insert time, update time. The name and the three time
	 * columns are read as strings.
	 */
	private static UserSheepBean getDto(Cursor c) {
		UserSheepBean dto = new UserSheepBean();
		dto.setId(c.getLong(0));
		dto.setTypeId(c.getInt(1));
		dto.setSheepName(c.getString(2));
		dto.setPositionX(c.getInt(3));
		dto.setPositionY(c.getInt(4));
		dto.setDirectionId(c.getInt(5));
		dto.setResetDateTime(c.getString(6));
		dto.setTimeToGrow(c.getInt(7));
		dto.setTimeToGrowMax(c.getInt(8));
		dto.setShearedFlag(c.getInt(9));
		dto.setShearedCount(c.getInt(10));
		dto.setInsertTime(c.getString(11));
		dto.setUpdateTime(c.getString(12));
		return dto;
	}

	/**
	 * 
	 * DELETE
	 * 
	 * @param db
	 * @param dto
	 * @return 影響を受けた行数
	 */
	public static int delete(SQLiteDatabase db, UserSheepBean dto) {
		// Returns -1 only when an exception is thrown, such as from a null dto. Otherwise it
		// returns the number of rows db.delete removed.
		int rowNum = -1;
		try {
			rowNum = db.delete(
				TBL_NAME, 
				CLM_ID+"=?", 
				new String[] { String.valueOf(dto.getId()) });
		} catch (Exception e) {
		}
		return rowNum;
	}

	/**
	 * 
	 * プライマリーキーでロードする
	 * 
	 * @param id
	 * @return dto
	 */
	public static UserSheepBean loadById(SQLiteDatabase db, Long id) {
		// Null when the id matches no row. The cursor is closed in finally even if getDto throws.
		UserSheepBean dto = null;
		Cursor c = null;
		try {
			c = db.query(
				TBL_NAME,
				null, 
				CLM_ID + "=?",
				new String[] { String.valueOf(id) }, 
				null,
				null,
				null);
			if (c.moveToFirst() != false) {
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
	 * クエリーでロードする
	 * 
	 * @param sql
	 * @return
	 */
	public static UserSheepBean loadByQuery(SQLiteDatabase db, final String sql) {
		UserSheepBean dto = null;
		Cursor c = null;
		try {
			// Raw SQL without bind arguments; only the first row is mapped.
			c = db.rawQuery(sql, null);
			if (c.moveToFirst() != false) {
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
	 * リストで取得する
	 * @param db
	 * @param sql
	 * @return 
	 */
	public static List<UserSheepBean> getList (SQLiteDatabase db, final String sql) {
		List<UserSheepBean> list = new ArrayList<UserSheepBean>();
		Cursor c = null;
		try {
			c = db.rawQuery(sql, null);
			// Puts the cursor on row 0 before the overload below, which reads from wherever the
			// cursor stands. An empty result keeps the empty list.
			if (c.moveToFirst() != false) {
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
	 * カーソルでリスト取得
	 * @param c
	 * @return
	 */
	private static List<UserSheepBean> getList (Cursor c) {
	      List<UserSheepBean> list = new ArrayList<UserSheepBean>();
	      // Each pass maps the current row and advances, stopping once the cursor is past the last
	      // row.
	      while(!c.isAfterLast()) {
	    	  UserSheepBean bean = getDto(c);
	    	  list.add(bean);
	          c.moveToNext();
	      }
	      return list;
	}

}

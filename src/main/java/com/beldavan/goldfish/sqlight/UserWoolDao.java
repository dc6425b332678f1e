/*
 * Reads and writes UserWoolBean objects in the tbl_user_wool table, following the same steps as
 * the other DAOs here. saveDto writes the non-null fields by insert or update and then reloads the
 * row. The load and list methods map each row through getDto, whose five column positions must
 * match the table's column order.
 */
package com.beldavan.goldfish.sqlight;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class UserWoolDao {

	public final static String TBL_NAME = "tbl_user_wool";

	// FIELD
	public static final String CLM_ID = "_id";
	public static final String CLM_TYPE_ID = "type_id";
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
	public static UserWoolBean saveDto(SQLiteDatabase db, UserWoolBean dto) {
		// Null here is the answer both for any thrown exception and for a row that cannot be found
		// after writing.
		UserWoolBean result = null;
		try {
			// SQL作成
			ContentValues val = new ContentValues();
			if (dto.getId() != null) {
				val.put(CLM_ID, dto.getId());
			}
			if (dto.getTypeId() != null) {
				val.put(CLM_TYPE_ID, dto.getTypeId());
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
			// The id decides the path. Null inserts and takes the id that insert returns, which is
			// -1 on failure. Non-null updates the row with that _id and ignores how many rows
			// changed.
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
	 * Reads five positions: the id as a long, type and sheared count as ints, then insert and
	 * update time as strings.
	 */
	private static UserWoolBean getDto(Cursor c) {
		UserWoolBean dto = new UserWoolBean();
		dto.setId(c.getLong(0));
		dto.setTypeId(c.getInt(1));
		dto.setShearedCount(c.getInt(2));
		dto.setInsertTime(c.getString(3));
		dto.setUpdateTime(c.getString(4));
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
	public static int delete(SQLiteDatabase db, UserWoolBean dto) {
		// -1 is returned only when delete throws; otherwise this is the deleted-row count.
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
	public static UserWoolBean loadById(SQLiteDatabase db, Long id) {
		UserWoolBean dto = null;
		Cursor c = null;
		try {
			// All columns are selected in table order, matching getDto's positions.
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
	public static UserWoolBean loadByQuery(SQLiteDatabase db, final String sql) {
		UserWoolBean dto = null;
		Cursor c = null;
		try {
			// The SQL runs unparameterized. Only the first row is mapped, and an empty result
			// gives null.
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
	public static List<UserWoolBean> getList (SQLiteDatabase db, final String sql) {
		List<UserWoolBean> list = new ArrayList<UserWoolBean>();
		Cursor c = null;
		try {
			c = db.rawQuery(sql, null);
			// An empty result keeps the empty list; otherwise the cursor is on row 0, as the loop
			// below requires.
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
	private static List<UserWoolBean> getList (Cursor c) {
	      List<UserWoolBean> list = new ArrayList<UserWoolBean>();
	      // The loop stops when isAfterLast is true, so a cursor on the first of n rows yields n
	      // beans in query order.
	      while(!c.isAfterLast()) {
	    	  UserWoolBean bean = getDto(c);
	    	  list.add(bean);
	          c.moveToNext();
	      }
	      return list;
	}

}

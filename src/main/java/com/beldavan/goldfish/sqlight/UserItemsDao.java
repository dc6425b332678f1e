/*
 * Maps UserItemsBean objects to rows of the tbl_user_items SQLite table and back. saveDto turns a
 * bean into ContentValues, inserts or updates by _id, and then re-reads the row through loadById.
 * Every reader passes each cursor row through getDto, which reads columns by position 0 to 20.
 * Because of that positional mapping, any SQL given to loadByQuery or getList must return the
 * table's columns in definition order, as SELECT * does. All methods are static and work on the
 * open database the caller passes in.
 */
package com.beldavan.goldfish.sqlight;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class UserItemsDao {

	/**
	 * Table name used by every insert, update, delete and query in this class.
	 */
	public final static String TBL_NAME = "tbl_user_items";

	// FIELD
	public static final String CLM_ID = "_id";
	/**
	 * These names key the ContentValues in saveDto and the WHERE clauses. getDto does not use them
	 * and reads by index, so the table's column order decides which bean field each value lands
	 * in.
	 */
	public static final String CLM_CATEGORY_ID = "category_id";
	public static final String CLM_ITEM_ID = "item_id";
	public static final String CLM_ITEM_NAME = "user_item_name";
	public static final String CLM_POSITION_X = "position_x";
	public static final String CLM_POSITION_Y = "position_y";
	public static final String CLM_DIRECTION_ID = "direction_id";
	public static final String CLM_IS_NEW = "is_new";
	public static final String CLM_CURRENT_NUM = "current_num";
	public static final String CLM_ITEM_PARAM_01 = "item_param01";
	public static final String CLM_ITEM_PARAM_02 = "item_param_02";
	public static final String CLM_ITEM_PARAM_03 = "item_param_03";
	public static final String CLM_ITEM_PARAM_04 = "item_param_04";
	public static final String CLM_ITEM_PARAM_05 = "item_param_05";
	public static final String CLM_ITEM_PARAM_06 = "item_param_06";
	public static final String CLM_ITEM_PARAM_07 = "item_param_07";
	public static final String CLM_ITEM_PARAM_08 = "item_param_08";
	public static final String CLM_ITEM_PARAM_09 = "item_param_09";
	public static final String CLM_ITEM_PARAM_10 = "item_param_10";
	public static final String CLM_INSERT_TIME = "insert_Time";
	public static final String CLM_UPDATE_TIME = "update_time";

	/**
	 * 
	 * UPDATE OR INSERT
	 * 
	 * @param db
	 * @param dto
	 * @return dto
	 */
	public static UserItemsBean saveDto(SQLiteDatabase db, UserItemsBean dto) {
		// Stays null if any step below throws, because the catch is empty. Callers get null both
		// for a failed write and for a row that could not be re-read.
		UserItemsBean result = null;
		try {
			// SQL作成
			ContentValues val = new ContentValues();
			// Only non-null bean fields become values. On update, a null field leaves that column
			// unchanged in the row; on insert, it is left out of the INSERT altogether.
			if (dto.getId() != null) {
				val.put(CLM_ID, dto.getId());
			}
			if (dto.getCategoryId() != null) {
				val.put(CLM_CATEGORY_ID, dto.getCategoryId());
			}
			if (dto.getItemId() != null) {
				val.put(CLM_ITEM_ID, dto.getItemId());
			}
			if (dto.getUserItemName() != null) {
				val.put(CLM_ITEM_NAME, dto.getUserItemName());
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
			if (dto.getIsNew() != null) {
				val.put(CLM_IS_NEW, dto.getIsNew());
			}
			if (dto.getCurrentNum() != null) {
				val.put(CLM_CURRENT_NUM, dto.getCurrentNum());
			}
			if (dto.getItemParam01() != null) {
				val.put(CLM_ITEM_PARAM_01, dto.getItemParam01());
			}
			if (dto.getItemParam02() != null) {
				val.put(CLM_ITEM_PARAM_02, dto.getItemParam02());
			}
			if (dto.getItemParam03() != null) {
				val.put(CLM_ITEM_PARAM_03, dto.getItemParam03());
			}
			if (dto.getItemParam04() != null) {
				val.put(CLM_ITEM_PARAM_04, dto.getItemParam04());
			}
			if (dto.getItemParam05() != null) {
				val.put(CLM_ITEM_PARAM_05, dto.getItemParam05());
			}
			if (dto.getItemParam06() != null) {
				val.put(CLM_ITEM_PARAM_06, dto.getItemParam06());
			}
			if (dto.getItemParam07() != null) {
				val.put(CLM_ITEM_PARAM_07, dto.getItemParam07());
			}
			if (dto.getItemParam08() != null) {
				val.put(CLM_ITEM_PARAM_08, dto.getItemParam08());
			}
			if (dto.getItemParam09() != null) {
				val.put(CLM_ITEM_PARAM_09, dto.getItemParam09());
			}
			if (dto.getItemParam10() != null) {
				val.put(CLM_ITEM_PARAM_10, dto.getItemParam10());
			}
			if (dto.getInsertTime() != null) {
				val.put(CLM_INSERT_TIME, dto.getInsertTime());
			}
			if (dto.getUpdateTime() != null) {
				val.put(CLM_UPDATE_TIME, dto.getUpdateTime());
			}
			// A null id selects insert. Any non-null id selects an update of the row with that
			// _id. If no such row exists, nothing is written and the reload below returns null.
			Long id = dto.getId();
			if (id == null) {
				// SQLiteDatabase.insert returns the new row id, or -1 on error. With -1 the lookup
				// below finds no row and result stays null.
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
			// Re-reading returns the stored state, including columns the bean left null, rather
			// than echoing the input.
			result = loadById(db, id);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Expects the cursor on a valid row. The id at 0 is read as a long; the name at 3 and the two
	 * times at 19 and 20 are read as strings; every other column is read as an int.
	 */
	private static UserItemsBean getDto(Cursor c) {
		UserItemsBean dto = new UserItemsBean();
		dto.setId(c.getLong(0));
		dto.setCategoryId(c.getInt(1));
		dto.setItemId(c.getInt(2));
		dto.setUserItemName(c.getString(3));
		dto.setPositionX(c.getInt(4));
		dto.setPositionY(c.getInt(5));
		dto.setDirectionId(c.getInt(6));
		dto.setIsNew(c.getInt(7));
		dto.setCurrentNum(c.getInt(8));
		dto.setItemParam01(c.getInt(9));
		dto.setItemParam02(c.getInt(10));
		dto.setItemParam03(c.getInt(11));
		dto.setItemParam04(c.getInt(12));
		dto.setItemParam05(c.getInt(13));
		dto.setItemParam06(c.getInt(14));
		dto.setItemParam07(c.getInt(15));
		dto.setItemParam08(c.getInt(16));
		dto.setItemParam09(c.getInt(17));
		dto.setItemParam10(c.getInt(18));
		dto.setInsertTime(c.getString(19));
		dto.setUpdateTime(c.getString(20));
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
	public static int delete(SQLiteDatabase db, UserItemsBean dto) {
		// -1 marks a thrown exception, for example from a null dto. Otherwise this holds the count
		// db.delete reports, which is 0 when no row matches.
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
	public static UserItemsBean loadById(SQLiteDatabase db, Long id) {
		// Returns null when no row has this id. Exceptions here are not caught and reach the
		// caller, except when the caller is saveDto.
		UserItemsBean dto = null;
		Cursor c = null;
		try {
			// A null column list selects every column in table order, which is what getDto's
			// indexes expect.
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
	public static UserItemsBean loadByQuery(SQLiteDatabase db, final String sql) {
		// Only the first row of the result is mapped; further rows are ignored, and a result with
		// no rows gives null.
		UserItemsBean dto = null;
		Cursor c = null;
		try {
			// The SQL runs as given with no bind arguments, so any values must already be in the
			// string.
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
	public static List<UserItemsBean> getList (SQLiteDatabase db, final String sql) {
		// Starts empty, so a query with no rows returns an empty list, never null.
		List<UserItemsBean> list = new ArrayList<UserItemsBean>();
		Cursor c = null;
		try {
			c = db.rawQuery(sql, null);
			// moveToFirst must come first: the cursor overload below starts reading at the current
			// position, and a fresh cursor sits before the first row.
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
	private static List<UserItemsBean> getList (Cursor c) {
	      // Walks from the current row to the end. For a 3-row result positioned on row 0, it maps
	      // rows 0, 1 and 2, and then isAfterLast turns true.
	      List<UserItemsBean> list = new ArrayList<UserItemsBean>();
	      while(!c.isAfterLast()) {
	    	  UserItemsBean bean = getDto(c);
	    	  list.add(bean);
	          c.moveToNext();
	      }
	      return list;
	}

}

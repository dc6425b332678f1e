/*
 * Stores and reads rows of tbl_user_event_wool as UserEventWoolBean objects. saveDto inserts or
 * updates a row and then reloads it through loadById. loadById, loadByQuery and getList build
 * beans from cursor rows with getDto, which reads columns by position. Every query it handles must
 * therefore return _id, type_id, sheard_count, insert_time and update_time in that order.
 */
package com.beldavan.goldfish.sqlight;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * ユーザーイベント羊毛 処理用DAO
 */

public class UserEventWoolDao {

	public static final String TBL_NAME     = "tbl_user_event_wool";

	public static final String CLM_ID         = "_id";
	public static final String CLM_TYPE_ID    = "type_id";       // 種別ＩＤ
	public static final String CLM_SHEARED_COUNT = "sheard_count";   // 毛刈り回数
	public static final String CLM_INSERT_TIME   = "insert_time";   // 登録日時
	public static final String CLM_UPDATE_TIME   = "update_time";   // 更新日時

	/**
	 * Only non-null bean fields go into the ContentValues, so an update leaves the columns of null
	 * fields untouched. A null id means insert; otherwise the row with that _id is updated. The
	 * row is then read back, so the caller gets what the table holds, and any exception yields
	 * null.
	 */
	public static UserEventWoolBean saveDto(SQLiteDatabase db, UserEventWoolBean dto) {
		UserEventWoolBean rtnVal = null;
		try{
			Long rtnId  = null;
			
			ContentValues val = new ContentValues();
			if (dto.getId() != null ) {
				val.put(CLM_ID, dto.getId());
			}
			if (dto.getTypeId() != null ) {
				val.put(CLM_TYPE_ID, dto.getTypeId());
			}
			if (dto.getShearedCount() != null ) {
				val.put(CLM_SHEARED_COUNT, dto.getShearedCount());
			}
			if (dto.getInsertTime() != null ) {
				val.put(CLM_INSERT_TIME, dto.getInsertTime());
			}
			if (dto.getUpdateTime() != null ) {
				val.put(CLM_UPDATE_TIME, dto.getUpdateTime());
			}

			if (dto.getId() == null ) {
				// insert returns the new row id, or -1 on failure, and the reload below looks up
				// whichever it got.
				rtnId = db.insert(TBL_NAME, null, val);
			}
			else
			{
				// IDを再設定
				rtnId = dto.getId();
				
				// 更新
				db.update(TBL_NAME
						, val
						, CLM_ID + "=?"
						, new String[] { String.valueOf(rtnId) }
					);
			}
			
			// ＤＢ更新後データの再取得
			rtnVal = loadById(db,rtnId);
		}
		catch(Exception e){
			rtnVal = null;
		}
		return rtnVal;

	}


	/**
	 * Reads the cursor's current row by column index 0 to 4 without moving the cursor.
	 */
	private static UserEventWoolBean getDto(Cursor c) {
		UserEventWoolBean rtnVal = new UserEventWoolBean();
		
		rtnVal.setId                (c.getLong(0));
		rtnVal.setTypeId            (c.getInt(1));
		rtnVal.setShearedCount       (c.getInt(2));
		rtnVal.setInsertTime        (c.getString(3));
		rtnVal.setUpdateTime        (c.getString(4));
		return rtnVal;
	}	

	/**
	 * Returns the number of rows deleted, or -1 if the delete threw.
	 */
	public static int delete(SQLiteDatabase db, UserEventWoolBean dto) {
		int impNum = -1;
		
		try{
			
			// 削除
			impNum = db.delete(TBL_NAME
					           , CLM_ID + "=?"
					           , new String[] { String.valueOf(dto.getId()) }
				               );
		}
		catch(Exception e){
			impNum = -1;
		}
		return impNum;

	}

	public static UserEventWoolBean loadById(SQLiteDatabase db, Long id) {
		UserEventWoolBean dto = null;
		Cursor c = null;
		try{
			c = db.query(TBL_NAME
					  , null
					  , CLM_ID + "=?"
					  , new String[] {String.valueOf(id) }
					  , null, null, null
					  );
			if(c.moveToFirst()) {
				dto = getDto(c);
			}
		} finally {
			if(c != null)
				c.close();
		}
		return dto;
	}

	/**
	 * sql runs with no bind arguments, and only its first row is mapped; null is returned when
	 * there is none.
	 */
	public static UserEventWoolBean loadByQuery(SQLiteDatabase db, String sql){
		UserEventWoolBean dto = null;
		Cursor c = null;
		try{
			c = db.rawQuery(sql, null);
			if(c.moveToFirst()) {
				dto = getDto(c);
			}
		} finally {
			if(c != null)
				c.close();
		}
		return dto;
	}

	/**
	 * Returns an empty list, never null, when sql yields no rows. The private overload needs the
	 * cursor already on its first row, which moveToFirst sets.
	 */
	public static List<UserEventWoolBean> getList(SQLiteDatabase db, String sql){
		List<UserEventWoolBean> list = new ArrayList<UserEventWoolBean>();
		Cursor c = null;

		try{
			c = db.rawQuery(sql, null);

			if(c.moveToFirst()) {
				list = getList(c);
			}


		} finally {
			if(c != null)
				c.close();
		}
		return list;
	}

	private static List<UserEventWoolBean> getList(Cursor c) {
		List<UserEventWoolBean> list = new ArrayList<UserEventWoolBean>();

		while (!c.isAfterLast()) {
			list.add(getDto(c));
			c.moveToNext();
		}
		return list;
	}	
	
	
}

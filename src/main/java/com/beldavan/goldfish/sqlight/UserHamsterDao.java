/*
 * Maps UserHamsterDto objects to rows of tbl_user_hamster and back. saveDto writes a row by insert
 * or update and then reloads it with loadById. loadById, loadByQuery and getList all build objects
 * with getDto, which reads 23 columns by position from _id through update_time. Column names are
 * written as literals in saveDto, delete and the queries rather than kept in constants, so a
 * renamed column must be changed in each place. Every cursor is closed in a finally block, and
 * only saveDto and delete catch exceptions.
 */
package com.beldavan.goldfish.sqlight;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * ユーザーハムスター処理用DAO
 */

public class UserHamsterDao {
	/**
	 * Each non-null getter adds one column and null fields are left out, so on update their stored
	 * values stay as they were and on insert they get the table's default. getRowid alone decides
	 * the path: null means insert, otherwise the row with that _id is updated. Example: a dto with
	 * rowid 7 and only positionX set to 3 changes position_x on row 7 and returns the full
	 * reloaded row.
	 */
	public static UserHamsterDto saveDto(SQLiteDatabase db, UserHamsterDto dto) {
		UserHamsterDto rtnVal = null;
		try{
			Long rtnId  = null;
			
			ContentValues val = new ContentValues();
 			if (dto.getHamsterId()         != null ) val.put("hamster_id",          dto.getHamsterId());
 			if (dto.getCageId()            != null ) val.put("cage_id",             dto.getCageId());
  			if (dto.getPositionX()         != null ) val.put("position_x",          dto.getPositionX());
 			if (dto.getPositionY()         != null ) val.put("position_y",          dto.getPositionY());
 			if (dto.getHamsterName()       != null ) val.put("hamster_name",        dto.getHamsterName());
 			if (dto.getHamsterHungry()     != null ) val.put("hamster_hamgry",      dto.getHamsterHungry());
 			if (dto.getHamsterHealth()     != null ) val.put("hamster_health",      dto.getHamsterHealth());
 			if (dto.getHamsterHappy()      != null ) val.put("hamster_happy",       dto.getHamsterHappy());
 			if (dto.getHamsterBeauty()     != null ) val.put("hamster_beauty",      dto.getHamsterBeauty());
 			if (dto.getHamsterLevel()      != null ) val.put("hamster_level",       dto.getHamsterLevel());
 			if (dto.getHamsterExperi()     != null ) val.put("hamster_experi",      dto.getHamsterExperi());
 			if (dto.getHamsterSub1()       != null ) val.put("hamster_sub1",        dto.getHamsterSub1());
 			if (dto.getHamsterSub2()       != null ) val.put("hamster_sub2",        dto.getHamsterSub2());
 			if (dto.getHamsterSub3()       != null ) val.put("hamster_sub3",        dto.getHamsterSub3());
 			if (dto.getCoinWheelGenTime()  != null ) val.put("coin_wheel_gen_time", dto.getCoinWheelGenTime());
 			if (dto.getCoinHouseGenTime()  != null ) val.put("coin_house_gen_time", dto.getCoinHouseGenTime());
 			if (dto.getCoinFeedGenTime()   != null ) val.put("coin_feed_gen_time",  dto.getCoinFeedGenTime());
 			if (dto.getCoinSub01GenTime()  != null ) val.put("coin_sub01_gen_time", dto.getCoinSub01GenTime());
 			if (dto.getCoinSub02GenTime()  != null ) val.put("coin_sub02_gen_time", dto.getCoinSub02GenTime());
 			if (dto.getCoinSub03GenTime()  != null ) val.put("coin_sub03_gen_time", dto.getCoinSub03GenTime());
 			if (dto.getInsertTime()        != null ) val.put("insert_time",         dto.getInsertTime());
			if (dto.getUpdateTime()        != null ) val.put("update_time",         dto.getUpdateTime());

			if (dto.getRowid() == null ) {
				// The returned id, or -1 if insert fails, is passed to loadById so the caller
				// receives the stored row.
				rtnId = db.insert("tbl_user_hamster", null, val);
			}
			else
			{
				// IDを再設定
				rtnId = dto.getRowid();
				
				// 更新
				db.update("tbl_user_hamster"
						, val
						, "_id=?"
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
	 * Indexes 0 to 22 must match the table's column order, since loadById selects all columns and
	 * loadByQuery and getList take whatever columns the SQL returns.
	 */
	private static UserHamsterDto getDto(Cursor c) {
		UserHamsterDto rtnVal = new UserHamsterDto();
		
		rtnVal.setRowid              (c.getLong(0));
		rtnVal.setHamsterId          (c.getInt(1));
		rtnVal.setCageId             (c.getInt(2));
		rtnVal.setPositionX          (c.getInt(3));
		rtnVal.setPositionY          (c.getInt(4));
		rtnVal.setHamsterName        (c.getString(5));
		rtnVal.setHamsterHungry      (c.getInt(6));
		rtnVal.setHamsterHealth      (c.getInt(7));
		rtnVal.setHamsterHappy       (c.getInt(8));
		rtnVal.setHamsterBeauty      (c.getInt(9));
		rtnVal.setHamsterLevel       (c.getInt(10));
		rtnVal.setHamsterExperi      (c.getInt(11));
		rtnVal.setHamsterSub1        (c.getInt(12));
		rtnVal.setHamsterSub2        (c.getInt(13));
		rtnVal.setHamsterSub3        (c.getInt(14));
		rtnVal.setCoinWheelGenTime   (c.getString(15));
		rtnVal.setCoinHouseGenTime   (c.getString(16));
		rtnVal.setCoinFeedGenTime    (c.getString(17));
		rtnVal.setCoinSub01GenTime   (c.getString(18));
		rtnVal.setCoinSub02GenTime   (c.getString(19));
		rtnVal.setCoinSub03GenTime   (c.getString(20));
		rtnVal.setInsertTime         (c.getString(21));
		rtnVal.setUpdateTime         (c.getString(22));
		return rtnVal;
	}	

	/**
	 * Deletes by getRowid only and returns the number of rows removed, or -1 when an exception is
	 * thrown.
	 */
	public static int delete(SQLiteDatabase db, UserHamsterDto dto) {
		int impNum = -1;
		
		try{
			
			// 削除
			impNum = db.delete("tbl_user_hamster"
					           , "_id=?"
					           , new String[] { String.valueOf(dto.getRowid()) }
				               );
		}
		catch(Exception e){
			impNum = -1;
		}
		return impNum;

	}

	/**
	 * Returns null if no row has this _id, including when id is null. Query exceptions are not
	 * caught here; saveDto's catch turns them into null.
	 */
	public static UserHamsterDto loadById(SQLiteDatabase db, Long id) {
		UserHamsterDto dto = null;
		Cursor c = null;
		try{
			
			c = db.query("tbl_user_hamster"
					 , null
					 , "_id=?"
	                 , new String[] { String.valueOf(id) }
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
	 * sql must be complete, as no bind arguments are passed, and its columns must follow the order
	 * getDto expects. Only the first row is used, and an empty result gives null.
	 */
	public static UserHamsterDto loadByQuery(SQLiteDatabase db, String sql){
		UserHamsterDto dto = null;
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
	 * Never returns null: an empty result leaves the initial empty list.
	 */
	public static List<UserHamsterDto> getList(SQLiteDatabase db, String sql){
		List<UserHamsterDto> list = new ArrayList<UserHamsterDto>();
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

	/**
	 * Walks from the cursor's current row to the end, so the caller must position the cursor
	 * first, as moveToFirst does above.
	 */
	private static List<UserHamsterDto> getList(Cursor c) {
		List<UserHamsterDto> list = new ArrayList<UserHamsterDto>();

		while (!c.isAfterLast()) {
			list.add(getDto(c));
			c.moveToNext();
		}
		return list;
	}	
	
	
}

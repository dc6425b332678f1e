package com.beldavan.goldfish.sqlight;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that map UserItemDto to tbl_user_item. Every method takes an open SQLiteDatabase
 * from the caller and never closes it.
 */
public class UserItemDao {

	/**
	 * Inserts the DTO when it has no row id, otherwise updates its row.
	 *
	 * @param db
	 * @param dto
	 * @return the saved row, or null on failure
	 */
	public static UserItemDto saveDto(SQLiteDatabase db, UserItemDto dto) {
		// Only non-null DTO fields are added to the ContentValues. On an update, a null field
		// leaves that column unchanged.
		UserItemDto result = null;
		try {
			ContentValues val = new ContentValues();

			if (dto.getItemId() != null) {
				val.put(UserItemDto.COLUMN_ITEM_ID, dto.getItemId());
			}

			if (dto.getCageId() != null) {
				val.put(UserItemDto.COLUMN_CAGE_ID, dto.getCageId());
			}

			if (dto.getCoinLastGenTime() != null) {
				val.put(UserItemDto.COLUMN_COIN_LAST_GEN_TIME, dto.getCoinLastGenTime());
			}

			if (dto.getIsActive() != null) {
				val.put(UserItemDto.COLUMN_IS_ACTIVE, dto.getIsActive());
			}

			if (dto.getPositionX() != null) {
				val.put(UserItemDto.COLUMN_POSITION_X, dto.getPositionX());
			}

			if (dto.getPositionY() != null) {
				val.put(UserItemDto.COLUMN_POSITION_Y, dto.getPositionY());
			}

			if (dto.getInsertTime() != null) {
				val.put(UserItemDto.COLUMN_INSERT_TIME, dto.getInsertTime());
			}

			if (dto.getUpdateTime() != null) {
				val.put(UserItemDto.COLUMN_UPDATE_TIME, dto.getUpdateTime());
			}

			Long id = dto.getRowid();
			// A null row id means insert. Any other value, including 0, updates the row with that
			// _id.
			if (id == null) {
				// SQLiteDatabase.insert returns -1 on failure. loadById(-1) then finds no row, so
				// the result is null.
				id = db.insert(UserItemDto.TABLE_NAME, null, val);
			} else {
				db.update(UserItemDto.TABLE_NAME, val, "_id=?", new String[]{String.valueOf(id)});
			}
			// The saved row is read back so the caller gets the values actually stored.
			result = loadById(db, id);
		} catch (Exception e) {
		}
		// Any exception in building, writing or reloading is caught here, so failure shows up only
		// as a null result.
		return result;
	}

	/**
	 * Columns are read by position: 0 _id, 1 item_id, 2 cage_id, 3 coin_last_gen_time, 4
	 * is_active, 5 position_x, 6 position_y, 7 insert_time, 8 update_time. Any query that feeds
	 * this method must return its columns in exactly that order.
	 */
	private static UserItemDto getDto(Cursor c) {
		UserItemDto dto = new UserItemDto();
		dto.setRowid(c.getLong(0));
		dto.setItemId(c.getInt(1));
		dto.setCageId(c.getInt(2));
		dto.setCoinLastGenTime(c.getString(3));
		dto.setIsActive(c.getInt(4));
		dto.setPositionX(c.getInt(5));
		dto.setPositionY(c.getInt(6));
		dto.setInsertTime(c.getString(7));
		dto.setUpdateTime(c.getString(8));
		return dto;
	}

	/**
	 * Deletes the DTO's row.
	 *
	 * @param db
	 * @param dto
	 * @return number of deleted rows, or -1 on failure
	 */
	public static int delete(SQLiteDatabase db, UserItemDto dto) {
		int rowNum = -1;
		try {
			// Returns 0 when no row has this _id. Only an exception gives -1.
			rowNum = db.delete(UserItemDto.TABLE_NAME, "_id=?", new String[]{String.valueOf(dto.getRowid())});
		} catch (Exception e) {
		}
		return rowNum;
	}

	/**
	 * Loads a DTO by its primary key.
	 *
	 * @param db
	 * @param rowId
	 * @return the DTO, or null if not found
	 */
	public static UserItemDto loadById(SQLiteDatabase db, Long rowId) {
		UserItemDto dto = null;
		Cursor c = null;
		try {
			// Passing null as the column list selects all columns, so the table's own column order
			// must match what getDto expects.
			c = db.query(UserItemDto.TABLE_NAME, null, "_id=?", new String[]{String.valueOf(rowId)}, null, null,
					null);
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
	 * Loads the first DTO returned by a raw query.
	 *
	 * @param db
	 * @param query
	 * @return the DTO, or null if no row matched
	 */
	public static UserItemDto loadByQuery(SQLiteDatabase db, String query) {
		UserItemDto dto = null;
		Cursor c = null;
		try {
			// The query is run as given with no bound arguments. Only its first row is used.
			c = db.rawQuery(query, null);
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
	 * Loads all DTOs returned by a raw query.
	 *
	 * @param db
	 * @param query
	 * @return list of DTOs, empty if no row matched
	 */
	public static List<UserItemDto> getList(SQLiteDatabase db, String query) {
		List<UserItemDto> dtos = new ArrayList<UserItemDto>();
		Cursor c = null;
		try {
			c = db.rawQuery(query, null);
			// The cursor is moved to the first row before getList(Cursor) walks it. When nothing
			// matched, the empty list made above is returned.
			if (c.moveToFirst()) {
				dtos = getList(c);
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return dtos;
	}

	/**
	 * Builds a List&lt;UserItemDto&gt; from the cursor's current position onward.
	 *
	 * @param c
	 *            Cursor
	 * @return List&lt;UserItemDto&gt;
	 */
	private static List<UserItemDto> getList(Cursor c) {
		// Requires the cursor to be on a valid row. The loop reads from the current position until
		// past the last row.
		List<UserItemDto> dtos = new ArrayList<UserItemDto>();
		while (!c.isAfterLast()) {
			dtos.add(getDto(c));
			c.moveToNext();
		}
		return dtos;
	}
}

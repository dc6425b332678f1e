/*
 * Carries one row of tbl_user_item between Java code and the database. UserItemDao.saveDto copies
 * each non-null field into ContentValues under these column constants, and its loaders fill a
 * default-constructed instance through the setters. A null field is left out of an insert or
 * update, so the column keeps its default or existing value. The second constructor seeds an item
 * from a SocialUserItemDto.
 */
package com.beldavan.goldfish.sqlight;

import com.beldavan.goldfish.social.SocialUserItemDto;

import java.io.Serializable;

/**
 * DTO for the tbl_user_item table.
 */
public class UserItemDto implements Serializable {
	public static final String TABLE_NAME = "tbl_user_item";
	/**
	 * UserItemDao.getDto reads cursor columns by position, 0 through 8, in the order these
	 * constants are listed, from queries that select all columns. The table's column order must
	 * therefore match this list.
	 */
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_ITEM_ID = "item_id";
	public static final String COLUMN_CAGE_ID = "cage_id";
	public static final String COLUMN_COIN_LAST_GEN_TIME = "coin_last_gen_time";
	public static final String COLUMN_IS_ACTIVE = "is_active";
	public static final String COLUMN_POSITION_X = "position_x";
	public static final String COLUMN_POSITION_Y = "position_y";
	public static final String COLUMN_INSERT_TIME = "insert_time";
	public static final String COLUMN_UPDATE_TIME = "update_time";

	private Long rowid = null;
	private Integer itemId = null;
	private Integer cageId = null;
	private String coinLastGenTime = null;
	private Integer isActive = null;
	private Integer positionX = null;
	private Integer positionY = null;
	private String insertTime = null;
	private String updateTime = null;

	public UserItemDto() {

	}

	public UserItemDto(SocialUserItemDto userItem) {

		// rowid is 0 rather than null, so UserItemDao.saveDto takes its update branch for this
		// object and matches the row whose _id is 0, unless setRowid(null) is called first.
		this.rowid = 0L;
		this.itemId = userItem.getItemId();
		this.cageId = 0;
		this.coinLastGenTime = "";
		// isActive stays null, so saveDto omits is_active from the ContentValues. The empty-string
		// times and the zero cageId are non-null, so they are written.
		this.isActive = null;
		// The position comes from the social item, unlike UserHamsterDto, which picks a random
		// point on the display.
		this.positionX = userItem.getItemPositionX();
		this.positionY = userItem.getItemPositionY();
		this.insertTime = "";
		this.updateTime = "";

	}

	/**
	 * @return rowid
	 */
	public Long getRowid() {
		return rowid;
	}

	/**
	 * @param rowid
	 *            rowid
	 */
	public void setRowid(Long rowid) {
		this.rowid = rowid;
	}

	/**
	 * @return item_id
	 */
	public Integer getItemId() {
		return itemId;
	}

	/**
	 * @param itemId
	 *            item_id
	 */
	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	/**
	 * @return cage_id
	 */
	public Integer getCageId() {
		return cageId;
	}

	/**
	 * @param cageId
	 *            cage_id
	 */
	public void setCageId(Integer cageId) {
		this.cageId = cageId;
	}

	/**
	 * @return coin_last_gen_time
	 */
	public String getCoinLastGenTime() {
		return coinLastGenTime;
	}

	/**
	 * @param coinLastGenTime
	 *            coin_last_gen_time
	 */
	public void setCoinLastGenTime(String coinLastGenTime) {
		this.coinLastGenTime = coinLastGenTime;
	}

	/**
	 * @return position_x
	 */
	public Integer getPositionX() {
		return positionX;
	}

	/**
	 * @param positionX
	 *            position_x
	 */
	public void setPositionX(Integer positionX) {
		this.positionX = positionX;
	}

	/**
	 * @return position_y
	 */
	public Integer getPositionY() {
		return positionY;
	}

	/**
	 * @param positionY
	 *            position_y
	 */
	public void setPositionY(Integer positionY) {
		this.positionY = positionY;
	}

	/**
	 * @return insert_time
	 */
	public String getInsertTime() {
		return insertTime;
	}

	/**
	 * @param insertTime
	 *            insert_time
	 */
	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}

	/**
	 * @return update_time
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	/**
	 * @param updateTime
	 *            update_time
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * @return is_active
	 */
	public Integer getIsActive() {
		return isActive;
	}

	/**
	 * @param isActive
	 *            is_active
	 */
	public void setIsActive(Integer isActive) {
		this.isActive = isActive;
	}
}

package com.beldavan.goldfish.sqlight;

import java.io.Serializable;

/**
 * Bean holding a user's item data.
 */
public class UserItemsBean implements Serializable {

	/**
	 * _id.
	 */
	private Long id;

	/**
	 * Category ID.
	 */
	private Integer categoryId;

	/**
	 * Item ID.
	 */
	private Integer itemId;

	/**
	 * User item name.
	 */
	private String userItemName;

	/**
	 * X.
	 */
	private Integer positionX;

	/**
	 * Y.
	 */
	private Integer positionY;

	/**
	 * Direction ID.
	 */
	private Integer directionId;

	/**
	 * New flag.
	 */
	private Integer isNew;

	/**
	 * Current count.
	 */
	private Integer currentNum;

	/**
	 * Item parameter 1.
	 */
	private Integer itemParam01;

	/**
	 * Item parameter 2.
	 */
	private Integer itemParam02;

	/**
	 * Item parameter 3.
	 */
	private Integer itemParam03;

	/**
	 * Item parameter 4.
	 */
	private Integer itemParam04;

	/**
	 * Item parameter 5.
	 */
	private Integer itemParam05;

	/**
	 * Item parameter 6.
	 */
	private Integer itemParam06;

	/**
	 * Item parameter 7.
	 */
	private Integer itemParam07;

	/**
	 * Item parameter 8.
	 */
	private Integer itemParam08;

	/**
	 * Item parameter 9.
	 */
	private Integer itemParam09;

	/**
	 * Item parameter 10.
	 */
	private Integer itemParam10;

	/**
	 * Insert time.
	 */
	private String insertTime;

	/**
	 * Update time.
	 */
	private String updateTime;

	/**
	 * Default constructor.
	 */
	public UserItemsBean() {
	}

	/**
	 * Constructor setting all fields.
	 * 
	 * @param pId
	 *            _id
	 * @param pCategoryId
	 *            category ID
	 * @param pItemId
	 *            item ID
	 * @param pUserItemName
	 *            user item name
	 * @param pPositionX
	 *            X
	 * @param pPositionY
	 *            Y
	 * @param pDirectionId
	 *            direction ID
	 * @param pIsNew
	 *            new flag
	 * @param pCurrentNum
	 *            current count
	 * @param pItemParam01
	 *            item parameter 1
	 * @param pItemParam02
	 *            item parameter 2
	 * @param pItemParam03
	 *            item parameter 3
	 * @param pItemParam04
	 *            item parameter 4
	 * @param pItemParam05
	 *            item parameter 5
	 * @param pItemParam06
	 *            item parameter 6
	 * @param pItemParam07
	 *            item parameter 7
	 * @param pItemParam08
	 *            item parameter 8
	 * @param pItemParam09
	 *            item parameter 9
	 * @param pItemParam10
	 *            item parameter 10
	 * @param pInsertTime
	 *            insert time
	 * @param pUpdateTime
	 *            update time
	 */
	public UserItemsBean(Long pId, Integer pCategoryId, Integer pItemId,
			String pUserItemName, Integer pPositionX, Integer pPositionY,
			Integer pDirectionId, Integer pIsNew, Integer pCurrentNum,
			Integer pItemParam01, Integer pItemParam02, Integer pItemParam03,
			Integer pItemParam04, Integer pItemParam05, Integer pItemParam06,
			Integer pItemParam07, Integer pItemParam08, Integer pItemParam09,
			Integer pItemParam10, String pInsertTime, String pUpdateTime) {
		// Arguments are stored in field declaration order. Many neighbouring parameters share the
		// type Integer, so swapping two of them still compiles. Keep this order when adding or
		// removing fields.
		this.id = pId;
		this.categoryId = pCategoryId;
		this.itemId = pItemId;
		this.userItemName = pUserItemName;
		this.positionX = pPositionX;
		this.positionY = pPositionY;
		this.directionId = pDirectionId;
		this.isNew = pIsNew;
		this.currentNum = pCurrentNum;
		this.itemParam01 = pItemParam01;
		this.itemParam02 = pItemParam02;
		this.itemParam03 = pItemParam03;
		this.itemParam04 = pItemParam04;
		this.itemParam05 = pItemParam05;
		this.itemParam06 = pItemParam06;
		this.itemParam07 = pItemParam07;
		this.itemParam08 = pItemParam08;
		this.itemParam09 = pItemParam09;
		this.itemParam10 = pItemParam10;
		this.insertTime = pInsertTime;
		this.updateTime = pUpdateTime;
	}

	/**
	 * _id.
	 * 
	 * @return _id
	 */
	public Long getId() {
		// All fields are boxed. An instance from the default constructor returns null from every
		// getter until the matching setter is called.
		return this.id;
	}

	/**
	 * _id.
	 * 
	 * @param pId
	 *            _id
	 */
	public void setId(Long pId) {
		this.id = pId;
	}

	/**
	 * Category ID.
	 * 
	 * @return category ID
	 */
	public Integer getCategoryId() {
		return this.categoryId;
	}

	/**
	 * Category ID.
	 * 
	 * @param pCategoryId
	 *            category ID
	 */
	public void setCategoryId(Integer pCategoryId) {
		this.categoryId = pCategoryId;
	}

	/**
	 * Item ID.
	 * 
	 * @return item ID
	 */
	public Integer getItemId() {
		return this.itemId;
	}

	/**
	 * Item ID.
	 * 
	 * @param pItemId
	 *            item ID
	 */
	public void setItemId(Integer pItemId) {
		this.itemId = pItemId;
	}

	/**
	 * User item name.
	 * 
	 * @return user item name
	 */
	public String getUserItemName() {
		return this.userItemName;
	}

	/**
	 * User item name.
	 * 
	 * @param pUserItemName
	 *            user item name
	 */
	public void setUserItemName(String pUserItemName) {
		this.userItemName = pUserItemName;
	}

	/**
	 * X.
	 * 
	 * @return X
	 */
	public Integer getPositionX() {
		return this.positionX;
	}

	/**
	 * X.
	 * 
	 * @param pPositionX
	 *            X
	 */
	public void setPositionX(Integer pPositionX) {
		this.positionX = pPositionX;
	}

	/**
	 * Y.
	 * 
	 * @return Y
	 */
	public Integer getPositionY() {
		return this.positionY;
	}

	/**
	 * Y.
	 * 
	 * @param pPositionY
	 *            Y
	 */
	public void setPositionY(Integer pPositionY) {
		this.positionY = pPositionY;
	}

	/**
	 * Direction ID.
	 * 
	 * @return direction ID
	 */
	public Integer getDirectionId() {
		return this.directionId;
	}

	/**
	 * Direction ID.
	 * 
	 * @param pDirectionId
	 *            direction ID
	 */
	public void setDirectionId(Integer pDirectionId) {
		this.directionId = pDirectionId;
	}

	/**
	 * New flag.
	 * 
	 * @return new flag
	 */
	public Integer getIsNew() {
		// The new flag is stored as an Integer, not a boolean, so a caller can see three states:
		// null, or any integer value.
		return this.isNew;
	}

	/**
	 * New flag.
	 * 
	 * @param pIsNew
	 *            new flag
	 */
	public void setIsNew(Integer pIsNew) {
		this.isNew = pIsNew;
	}

	/**
	 * Current count.
	 * 
	 * @return current count
	 */
	public Integer getCurrentNum() {
		// The current count is an Integer and may be null. Callers must check it before unboxing
		// it into arithmetic.
		return this.currentNum;
	}

	/**
	 * Current count.
	 * 
	 * @param pCurrentNum
	 *            current count
	 */
	public void setCurrentNum(Integer pCurrentNum) {
		this.currentNum = pCurrentNum;
	}

	/**
	 * Item parameter 1.
	 * 
	 * @return item parameter 1
	 */
	public Integer getItemParam01() {
		// The ten item parameters are plain Integer slots with no meaning fixed in this class.
		// They are copied in and out unchanged.
		return this.itemParam01;
	}

	/**
	 * Item parameter 1.
	 * 
	 * @param pItemParam01
	 *            item parameter 1
	 */
	public void setItemParam01(Integer pItemParam01) {
		this.itemParam01 = pItemParam01;
	}

	/**
	 * Item parameter 2.
	 * 
	 * @return item parameter 2
	 */
	public Integer getItemParam02() {
		return this.itemParam02;
	}

	/**
	 * Item parameter 2.
	 * 
	 * @param pItemParam02
	 *            item parameter 2
	 */
	public void setItemParam02(Integer pItemParam02) {
		this.itemParam02 = pItemParam02;
	}

	/**
	 * Item parameter 3.
	 * 
	 * @return item parameter 3
	 */
	public Integer getItemParam03() {
		return this.itemParam03;
	}

	/**
	 * Item parameter 3.
	 * 
	 * @param pItemParam03
	 *            item parameter 3
	 */
	public void setItemParam03(Integer pItemParam03) {
		this.itemParam03 = pItemParam03;
	}

	/**
	 * Item parameter 4.
	 * 
	 * @return item parameter 4
	 */
	public Integer getItemParam04() {
		return this.itemParam04;
	}

	/**
	 * Item parameter 4.
	 * 
	 * @param pItemParam04
	 *            item parameter 4
	 */
	public void setItemParam04(Integer pItemParam04) {
		this.itemParam04 = pItemParam04;
	}

	/**
	 * Item parameter 5.
	 * 
	 * @return item parameter 5
	 */
	public Integer getItemParam05() {
		return this.itemParam05;
	}

	/**
	 * Item parameter 5.
	 * 
	 * @param pItemParam05
	 *            item parameter 5
	 */
	public void setItemParam05(Integer pItemParam05) {
		this.itemParam05 = pItemParam05;
	}

	/**
	 * Item parameter 6.
	 * 
	 * @return item parameter 6
	 */
	public Integer getItemParam06() {
		return this.itemParam06;
	}

	/**
	 * Item parameter 6.
	 * 
	 * @param pItemParam06
	 *            item parameter 6
	 */
	public void setItemParam06(Integer pItemParam06) {
		this.itemParam06 = pItemParam06;
	}

	/**
	 * Item parameter 7.
	 * 
	 * @return item parameter 7
	 */
	public Integer getItemParam07() {
		return this.itemParam07;
	}

	/**
	 * Item parameter 7.
	 * 
	 * @param pItemParam07
	 *            item parameter 7
	 */
	public void setItemParam07(Integer pItemParam07) {
		this.itemParam07 = pItemParam07;
	}

	/**
	 * Item parameter 8.
	 * 
	 * @return item parameter 8
	 */
	public Integer getItemParam08() {
		return this.itemParam08;
	}

	/**
	 * Item parameter 8.
	 * 
	 * @param pItemParam08
	 *            item parameter 8
	 */
	public void setItemParam08(Integer pItemParam08) {
		this.itemParam08 = pItemParam08;
	}

	/**
	 * Item parameter 9.
	 * 
	 * @return item parameter 9
	 */
	public Integer getItemParam09() {
		return this.itemParam09;
	}

	/**
	 * Item parameter 9.
	 * 
	 * @param pItemParam09
	 *            item parameter 9
	 */
	public void setItemParam09(Integer pItemParam09) {
		this.itemParam09 = pItemParam09;
	}

	/**
	 * Item parameter 10.
	 * 
	 * @return item parameter 10
	 */
	public Integer getItemParam10() {
		return this.itemParam10;
	}

	/**
	 * Item parameter 10.
	 * 
	 * @param pItemParam10
	 *            item parameter 10
	 */
	public void setItemParam10(Integer pItemParam10) {
		this.itemParam10 = pItemParam10;
	}

	/**
	 * Insert time.
	 * 
	 * @return insert time
	 */
	public String getInsertTime() {
		// Insert and update times are kept as strings in whatever format the caller supplied. This
		// class does not parse or check them.
		return this.insertTime;
	}

	/**
	 * Insert time.
	 * 
	 * @param pInsertTime
	 *            insert time
	 */
	public void setInsertTime(String pInsertTime) {
		this.insertTime = pInsertTime;
	}

	/**
	 * Update time.
	 * 
	 * @return update time
	 */
	public String getUpdateTime() {
		return this.updateTime;
	}

	/**
	 * Update time.
	 * 
	 * @param pUpdateTime
	 *            update time
	 */
	public void setUpdateTime(String pUpdateTime) {
		this.updateTime = pUpdateTime;
	}
}

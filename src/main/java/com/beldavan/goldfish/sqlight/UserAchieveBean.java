package com.beldavan.goldfish.sqlight;

import java.io.Serializable;

/**
 * Holds one tbl_user_achieve row: the progress of one AchieveType. Every field is boxed so null
 * can mean "not set", which UserAchieveDao.saveDto uses to leave that column out.
 */
public class UserAchieveBean implements Serializable {
	/**
	 * A null id makes saveDto insert a new row; otherwise saveDto updates the row with this id.
	 */
	Long id;
	/**
	 * AchieveType id, 2000 to 2011.
	 */
	Integer typeId;
	Integer isClear;
	Integer isLock;
	String insertTime;
	String updateTime;

	public UserAchieveBean() {
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Integer getTypeId() {
		return typeId;
	}
	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}
	public Integer getIsClear() {
		return isClear;
	}
	public void setIsClear(Integer isClear) {
		this.isClear = isClear;
	}
	public Integer getIsLock() {
		return isLock;
	}
	public void setIsLock(Integer isLock) {
		this.isLock = isLock;
	}
	public String getInsertTime() {
		return insertTime;
	}
	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}

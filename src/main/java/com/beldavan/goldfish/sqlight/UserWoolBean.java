package com.beldavan.goldfish.sqlight;

import java.io.Serializable;

/**
 * Holds one tbl_user_wool row: how often one wool type has been sheared. Every field is boxed so
 * null can mean "not set", which UserWoolDao.saveDto uses to leave that column out.
 */
public class UserWoolBean implements Serializable {
	/**
	 * A null id makes saveDto insert a new row; otherwise saveDto updates the row with this id.
	 */
	Long id;
	Integer typeId;
	Integer shearedCount;
	String insertTime;
	String updateTime;

	public UserWoolBean() {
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
	public Integer getShearedCount() {
		return shearedCount;
	}
	public void setShearedCount(Integer shearedCount) {
		this.shearedCount = shearedCount;
	}
	/**
	 * In memory only; the caller saves the bean afterwards. Like UserDto's counter, it needs
	 * shearedCount to have been set first.
	 */
	public void incrementShearedCount() {
		this.shearedCount += 1;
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

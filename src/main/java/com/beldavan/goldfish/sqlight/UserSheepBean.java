/*
 * Holds one sheep row as plain boxed fields with getters and setters, so UserSheepDao can tell an
 * unset field (null) from a real value and write only the fields that are set. It implements
 * Serializable, so instances can go through Java serialization.
 */
package com.beldavan.goldfish.sqlight;

import java.io.Serializable;

public class UserSheepBean implements Serializable {
	/**
	 * Boxed types let null mean unset. UserSheepDao.saveDto skips null fields, and a null id makes
	 * it insert instead of update.
	 */
	Long id;
	Integer typeId;
    String sheepName;
    Integer positionX;
    Integer positionY;
    Integer directionId;
    /**
     * Times are kept as strings exactly as stored in the table; the bean does not parse or check
     * them.
     */
    String resetDateTime;
    Integer timeToGrow;
    Integer timeToGrowMax;
    Integer shearedFlag;
    Integer shearedCount;
    String insertTime;
    String updateTime;
    
	/**
	 * Leaves every field null. UserSheepDao.getDto uses this constructor and then fills each field
	 * from the cursor.
	 */
	public UserSheepBean() {
	}
	/**
	 * Sets everything except insertTime and updateTime, which stay null, so saving a bean built
	 * this way does not write those two columns.
	 */
	public UserSheepBean(Long id, Integer typeId, String sheepName,
			Integer positionX, Integer positionY, Integer directionId,
			String resetDateTime, Integer timeToGrow, Integer timeToGrowMax,
			Integer shearedFlag, Integer shearedCount) {
		this.id = id;
		this.typeId = typeId;
		this.sheepName = sheepName;
		this.positionX = positionX;
		this.positionY = positionY;
		this.directionId = directionId;
		this.resetDateTime = resetDateTime;
		this.timeToGrow = timeToGrow;
		this.timeToGrowMax = timeToGrowMax;
		this.shearedFlag = shearedFlag;
		this.shearedCount = shearedCount;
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
	public Integer getPositionX() {
		return positionX;
	}
	public void setPositionX(Integer positionX) {
		this.positionX = positionX;
	}
	public Integer getPositionY() {
		return positionY;
	}
	public void setPositionY(Integer positionY) {
		this.positionY = positionY;
	}
	public String getResetDateTime() {
		return resetDateTime;
	}
	public void setResetDateTime(String resetDateTime) {
		this.resetDateTime = resetDateTime;
	}
	public Integer getTimeToGrow() {
		return timeToGrow;
	}
	public void setTimeToGrow(Integer timeToGrow) {
		this.timeToGrow = timeToGrow;
	}
	public Integer getTimeToGrowMax() {
		return timeToGrowMax;
	}
	public void setTimeToGrowMax(Integer timeToGrowMax) {
		this.timeToGrowMax = timeToGrowMax;
	}
	public Integer getShearedFlag() {
		return shearedFlag;
	}
	public void setShearedFlag(Integer shearedFlag) {
		this.shearedFlag = shearedFlag;
	}
	public Integer getShearedCount() {
		return shearedCount;
	}
	public void setShearedCount(Integer shearedCount) {
		this.shearedCount = shearedCount;
	}
	public Integer getDirectionId() {
		return directionId;
	}
	public void setDirectionId(Integer directionId) {
		this.directionId = directionId;
	}
	public String getSheepName() {
		return sheepName;
	}
	public void setSheepName(String sheepName) {
		this.sheepName = sheepName;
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

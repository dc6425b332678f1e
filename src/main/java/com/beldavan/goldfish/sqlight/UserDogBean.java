/*
 * A plain holder with a no-argument constructor and one getter and setter per field; it does no
 * checks or conversions, so values pass through exactly as set.
 */
package com.beldavan.goldfish.sqlight;

import java.io.Serializable;

/**
 * Holds one tbl_user_dog row. Every field is boxed so null can mean "not set", which
 * UserDogDao.saveDto uses to leave that column out.
 */
public class UserDogBean implements Serializable {
	/**
	 * The only Long field; like the others it stays null until set.
	 */
	Long id;
	Integer typeId;
	String dogName;
	Integer positionX;
	Integer positionY;
	Integer directionId;
	/**
	 * Affection in seconds, stored in the aizyuo_do column.
	 */
	Integer aizyuodo;
	/**
	 * Unlike UserWoolBean's counter there is no increment method here, so callers set the new
	 * count themselves.
	 */
	Integer strokedCount;
	String insertTime;
	String updateTime;

	/**
	 * Leaves every field null.
	 */
	public UserDogBean() {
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
	public String getDogName() {
		return dogName;
	}
	public void setDogName(String dogName) {
		this.dogName = dogName;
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
	public Integer getDirectionId() {
		return directionId;
	}
	public void setDirectionId(Integer directionId) {
		this.directionId = directionId;
	}
	/**
	 * A getter may return null; unboxing that into an int throws NullPointerException.
	 */
	public Integer getAizyuodo() {
		return aizyuodo;
	}
	public void setAizyuodo(Integer aizyuodo) {
		this.aizyuodo = aizyuodo;
	}
	public Integer getStrokedCount() {
		return strokedCount;
	}
	public void setStrokedCount(Integer strokedCount) {
		this.strokedCount = strokedCount;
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

/*
 * Plain serializable value holder for one hamster record. The constructor takes all eighteen
 * values by position, and each field has a matching getter and setter.
 */
package com.beldavan.goldfish.sqlight;

import java.io.Serializable;

/**
 * The records HamsterDao returns are its shared catalog objects, so a setter call here changes
 * what its later lookups and lists see.
 */
public class HamsterDto implements Serializable {

    /**
     * Fields are boxed Integers and package-private, so they can be null and can be written from
     * other classes in this package. A comparison against an int constant unboxes them and throws
     * NullPointerException on null.
     */
    Integer hamsterId;
    String hamsterName;
    Integer rareValue;
    Integer hamWidth;
    Integer hamHeight;
    Integer hamVelocity;
    Integer coinValue;
    Integer cashValue;
    Integer unlockLevel;
    Integer beautyValue;
    Integer healthValue;
    Integer hungryValue;
    Integer happyValue;
    Integer pointValue;
    Integer experiValue;
    Integer sortKey;
    Integer lockedFlg;
    Integer cheeseNeeded;

    /**
     * Arguments are assigned strictly by position, and every one but the name is an Integer, so
     * swapping two still compiles. HamsterDao's record 101, for example, passes coinValue 500,
     * unlockLevel 1, sortKey 1, lockedFlg 0 and cheeseNeeded 0.
     */
    public HamsterDto(Integer hamsterId,
                      String hamsterName,
                      Integer rareValue,
                      Integer hamWidth,
                      Integer hamHeight,
                      Integer hamVelocity,
                      Integer coinValue,
                      Integer cashValue,
                      Integer unlockLevel,
                      Integer beautyValue,
                      Integer healthValue,
                      Integer hungryValue,
                      Integer happyValue,
                      Integer pointValue,
                      Integer experiValue,
                      Integer sortKey,
                      Integer lockedFlg,
                      Integer cheeseNeeded
    ) {
        super();
        this.hamsterId = hamsterId;
        this.hamsterName = hamsterName;
        this.rareValue = rareValue;
        this.hamWidth = hamWidth;
        this.hamHeight = hamHeight;
        this.hamVelocity = hamVelocity;
        this.coinValue = coinValue;
        this.cashValue = cashValue;
        this.unlockLevel = unlockLevel;
        this.beautyValue = beautyValue;
        this.healthValue = healthValue;
        this.hungryValue = hungryValue;
        this.happyValue = happyValue;
        this.pointValue = pointValue;
        this.experiValue = experiValue;
        this.sortKey = sortKey;
        this.lockedFlg = lockedFlg;
        this.cheeseNeeded = cheeseNeeded;
    }

    /**
     * HamsterDao stores each record under the id it passed to the constructor. Changing the id
     * here does not move the record to a new map key.
     */
    public Integer getHamsterId() {
        return hamsterId;
    }

    public void setHamsterId(Integer hamsterId) {
        this.hamsterId = hamsterId;
    }

    public Integer getRareValue() {
        return rareValue;
    }

    public void setRareValue(Integer rareValue) {
        this.rareValue = rareValue;
    }

    public String getHamsterName() {
        return hamsterName;
    }

    public void setHamsterName(String hamsterName) {
        this.hamsterName = hamsterName;
    }

    public Integer getHamWidth() {
        return hamWidth;
    }

    public void setHamWidth(Integer hamWidth) {
        this.hamWidth = hamWidth;
    }

    public Integer getHamHeight() {
        return hamHeight;
    }

    public void setHamHeight(Integer hamHeight) {
        this.hamHeight = hamHeight;
    }

    public Integer getHamVelocity() {
        return hamVelocity;
    }

    public void setHamVelocity(Integer hamVelocity) {
        this.hamVelocity = hamVelocity;
    }

    public Integer getCoinValue() {
        return coinValue;
    }

    public void setCoinValue(Integer coinValue) {
        this.coinValue = coinValue;
    }

    public Integer getCashValue() {
        return cashValue;
    }

    public void setCashValue(Integer cashValue) {
        this.cashValue = cashValue;
    }

    public Integer getUnlockLevel() {
        return unlockLevel;
    }

    public void setUnlockLevel(Integer unlockLevel) {
        this.unlockLevel = unlockLevel;
    }

    public Integer getBeautyValue() {
        return beautyValue;
    }

    public void setBeautyValue(Integer beautyValue) {
        this.beautyValue = beautyValue;
    }

    public Integer getHealthValue() {
        return healthValue;
    }

    public void setHealthValue(Integer healthValue) {
        this.healthValue = healthValue;
    }

    public Integer getHungryValue() {
        return hungryValue;
    }

    public void setHungryValue(Integer hungryValue) {
        this.hungryValue = hungryValue;
    }

    public Integer getHappyValue() {
        return happyValue;
    }

    public void setHappyValue(Integer happyValue) {
        this.happyValue = happyValue;
    }

    public Integer getPointValue() {
        return pointValue;
    }

    public void setPointValue(Integer pointValue) {
        this.pointValue = pointValue;
    }

    public Integer getExperiValue() {
        return experiValue;
    }

    public void setExperiValue(Integer experiValue) {
        this.experiValue = experiValue;
    }

    /**
     * HamsterDao.HamsterComparator unboxes this for ordering, so a null sort key makes loadList
     * throw. Records with equal keys keep their relative order from the unsorted list.
     */
    public Integer getSortKey() {
        return sortKey;
    }

    /**
     * A new value takes effect on the next loadList call, which sorts afresh. Lists already
     * returned are not reordered.
     */
    public void setSortKey(Integer sortKey) {
        this.sortKey = sortKey;
    }

    /**
     * HamsterDao compares this with ItemDao.LOCKED (1). Any other value, including 0, makes the
     * record count as unlocked and blocks lock writes for it. A null here throws.
     */
    public Integer getLockedFlg() {
        return lockedFlg;
    }

    /**
     * Despite the parameter name, this sets the catalog flag, not the persisted lock state that
     * HamsterDao keeps in SharedPreferences.
     */
    public void setLockedFlg(Integer isLocked) {
        this.lockedFlg = isLocked;
    }

    public Integer getCheeseNeeded() {
        return cheeseNeeded;
    }

    public void setCheeseNeeded(Integer cheeseNeeded) {
        this.cheeseNeeded = cheeseNeeded;
    }

}

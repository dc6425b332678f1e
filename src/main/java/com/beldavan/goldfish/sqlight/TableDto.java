package com.beldavan.goldfish.sqlight;

import java.io.Serializable;

/**
 * One prize of the minigame table built by TableDao: an id, a name, the kind of prize (0 coin,
 * 1 cheese, 2 item, 3 hamster), the item or hamster id it gives (-1 for none), the amount range,
 * and the weight MinigameScreen uses for its pick.
 */
public class TableDto implements Serializable {

	int tableId;
	String tableName;
	int categoryId;
	int targetId;
	int minValue;
	int maxValue;
	float ratioValue;

	public TableDto(int tableId, String tableName, int categoryId, int targetId,
			int minValue, int maxValue, float ratioValue) {
		this.tableId = tableId;
		this.tableName = tableName;
		this.categoryId = categoryId;
		this.targetId = targetId;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.ratioValue = ratioValue;
	}

	public int getTableId() {
		return tableId;
	}

	public String getTableName() {
		return tableName;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getTargetId() {
		return targetId;
	}

	public int getMinValue() {
		return minValue;
	}

	public int getMaxValue() {
		return maxValue;
	}

	/**
	 * Share of the draw, 0 to 1. The weights of all entries add up to 1.
	 */
	public float getRatioValue() {
		return ratioValue;
	}
}

package com.beldavan.goldfish.social;

import java.io.Serializable;

/**
 * An item of another player's cage as the server sends it. UserItemDto copies the id and position
 * from it.
 */
public class SocialUserItemDto implements Serializable {

	private Integer itemId;
	private Integer itemPositionX;
	private Integer itemPositionY;

	public Integer getItemId() {
		return itemId;
	}

	public Integer getItemPositionX() {
		return itemPositionX;
	}

	public Integer getItemPositionY() {
		return itemPositionY;
	}
}

package com.beldavan.goldfish.social;

import java.io.Serializable;

/**
 * A hamster of another player as the server sends it. UserHamsterDto copies the id, name and
 * level from it.
 */
public class SocialUserHamsterDto implements Serializable {

	private Integer hamsterId;
	private String hamsterName;
	private Integer hamsterLevel;

	public Integer getHamsterId() {
		return hamsterId;
	}

	public String getHamsterName() {
		return hamsterName;
	}

	public Integer getHamsterLevel() {
		return hamsterLevel;
	}
}

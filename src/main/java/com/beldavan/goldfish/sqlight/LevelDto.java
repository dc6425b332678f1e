package com.beldavan.goldfish.sqlight;

import java.io.Serializable;

/**
 * One step of the experience table: the experience needed to reach the next level. GLGame's
 * getNextLevel returns it, and null there means the top level.
 */
public class LevelDto implements Serializable {

	int expValue;

	public LevelDto(int expValue) {
		this.expValue = expValue;
	}

	public int getExpValue() {
		return expValue;
	}
}

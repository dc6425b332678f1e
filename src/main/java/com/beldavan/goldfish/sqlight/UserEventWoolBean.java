package com.beldavan.goldfish.sqlight;

/**
 * Holds one tbl_user_event_wool row. The table has the same columns as tbl_user_wool, so the bean
 * is a UserWoolBean under its own type, which keeps the event DAO and lists apart from the normal
 * ones.
 */
public class UserEventWoolBean extends UserWoolBean {

	public UserEventWoolBean() {
	}
}

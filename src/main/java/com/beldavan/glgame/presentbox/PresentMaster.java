/*
 * Maps numeric present-type ids to a display label and a drawable. getValueFromId scans every
 * constant in declaration order, and an id with no match, such as 8, yields Coin rather than
 * UnKnown. getList returns the constants in declaration order.
 */
package com.beldavan.glgame.presentbox;

import com.beldavan.goldfish.R;

import java.util.ArrayList;
import java.util.List;

public enum PresentMaster {
	/**
	 * Reached by lookup only for id -1; its label is a single space.
	 */
	UnKnown(-1, " ",R.drawable.shop_item_coin),
	Cash(0,"Tool",R.drawable.shop_icon_cheese),
	Coin(1,"Coin",R.drawable.shop_item_coin),
	Ticket(2,"Ticket",R.drawable.shop_item_coin),
	Soku(3,"",R.drawable.shop_item_sp_1),
	Chou(4,"",R.drawable.shop_item_sp_2),
	Fever(5,"",R.drawable.shop_item_sp_3),
	Niku(6,"",R.drawable.shop_item_sp_4),
	Sheep(7,"",R.drawable.shop_item_sheep),
	Kusa(9,"",R.drawable.shop_grass_1);

	private int id;
	private String presentName;
	private int resId;

	private PresentMaster(int id ,String name, int resId) {
		this.id = id;
		this.presentName = name;
		this.resId = resId;
	}

	/**
	 * idから種類を取得
	 */
	public static PresentMaster getValueFromId(int id){
		for(PresentMaster e : PresentMaster.values()){
			if(id == e.getId()){
				return e;
			}
		}
		return Coin;//該当するidがない場合はコイン
	}

	/**
	 * Builds a new list on each call, so callers may modify it without touching the enum.
	 */
	public static List<PresentMaster> getList(){
		List<PresentMaster> result = new ArrayList<PresentMaster>();
		for(PresentMaster e : PresentMaster.values()){
			result.add(e);
		}
		return result;
	}

	public int getId() {
		return id;
	}

	public String getPresentName() {
		return presentName;
	}

	public int getResId() {
		return resId;
	}

}

/*
 * Holds one shop row's item type, count, index and flags, read by ShopDialogAdapter.
 */
package com.beldavan.goldfish.sqlight;

import android.view.View;

public class ShopDialogDto {
	
	int itemType;
	int itemTypeNum;
	int index;
	
	int itemTypeNumNormal;
	
	boolean isDecoration;
	boolean isEventItem;
	/**
	 * The following row's view, set by the adapter once that row is bound; null before that.
	 */
	View nextView;
	
	public ShopDialogDto(int _itemType,int _itemTypeNum, int _itemTypeNumNormal, int _index,boolean _isDecoration,boolean _isEventItem)
	{
		itemType = _itemType;
		itemTypeNum = _itemTypeNum;
		index = _index;
		itemTypeNumNormal = _itemTypeNumNormal;
		isDecoration = _isDecoration;
		isEventItem = _isEventItem;
		nextView = null;
	}
	
}

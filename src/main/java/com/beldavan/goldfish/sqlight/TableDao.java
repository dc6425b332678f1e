/*
 * Serves a fixed, in-memory set of TableDto rows keyed by id, built on first use and not read from
 * any database. Every public lookup first calls loadTables when the shared static map is still
 * null, so the map and comparator are filled before anything reads them. The two list methods copy
 * the map values and sort them by table id with TableComparator, because HashMap iteration order
 * is unspecified.
 */
package com.beldavan.goldfish.sqlight;

import android.content.Context;

import com.torsaria.android.utility.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class TableDao {

	/**
	 * Null until the first lookup, then holds seven entries with ids 1, 2 and 4 to 8.
	 */
	private static HashMap<Integer, TableDto> items;
	private static TableComparator comparator;

	/**
	 * ID指定読み込み
	 * @param id
	 * @return
	 */
	public static TableDto loadTableById(final Integer id) {
		TableDto table = null;
		if (items == null) {
			loadTables(Util.applicationContext);
		}
		// A null id or an id not in the map, such as 3, returns null.
		if (id != null && items.containsKey(id)) {
			table = items.get(id);
		}
		return table;
	}

	/**
	 * 一括読み込み
	 * @return
	 */
	public static List<TableDto> loadList() {
		List<TableDto> tables = new ArrayList<>();
		if (items == null) {
			loadTables(Util.applicationContext);
		}
		for (TableDto item : items.values()) {
			tables.add(item);
		}
		//ここでソートして、CACHEってはどうか
		Collections.sort(tables, comparator);
		return tables;
	}

	/**
	 * 一括読み込み
	 *
	 * @param id
	 * @return
	 */
	public static List<TableDto> loadListByCategoryId(final int id) {
		List<TableDto> tables = new ArrayList<>();
		if (items == null) {
			loadTables(Util.applicationContext);
		}
		for (TableDto item : items.values()) {
			// Keeps only entries whose getCategoryId equals id. An unmatched id yields an empty list.
			if (item.getCategoryId() == id) {
				tables.add(item);
			}
		}
		//ここでソートして、CACHEってはどうか
		Collections.sort(tables, comparator);
		return tables;
	}

	/**
	 * 初期化
	 * @param context
	 */
	private static void loadTables(final Context context) {
		// Replaces the map and comparator entirely; each entry is built from constant literals.
		items = new HashMap<>();
		comparator = new TableComparator();
		items.put(1, new TableDto(1, "Coin", 0, -1, 10, 30, 0.4f));
		items.put(2, new TableDto(2, "Coin", 0, -1, 30, 60, 0.3f));
		items.put(4, new TableDto(4, "Coin", 0, -1, 60, 100, 0.1f));
		items.put(5, new TableDto(5, "Cheese", 1, -1, 1, 1, 0.1f));
		items.put(6, new TableDto(6, "Walnuts", 2, 102, 15, 15, 0.08f));
		items.put(7, new TableDto(7, "ジャンガリアン", 3, 101, 1, 1, 0.015f));
		items.put(8, new TableDto(8, "プディング", 3, 102, 1, 1, 0.005f));
	}


	public static class TableComparator implements Comparator {
		/**
		 * id順
		 */
		@Override
		public int compare(Object o1, Object o2) {
			int res = 0;
			TableDto tbl1 = (TableDto) o1;
			TableDto tbl2 = (TableDto) o2;

			// Three-way comparison on getTableId: ids 2 and 5 give -1, ids 5 and 2 give 1, and
			// equal ids give 0.
			if (tbl1.getTableId() > tbl2.getTableId()) {
				res = 1;
			} else if (tbl1.getTableId() < tbl2.getTableId()) {
				res = -1;
			} else {
				res = 0;
			}
			return res;
		}
	}
}

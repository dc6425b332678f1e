/*
 * Keeps a fixed in-memory catalog of forty-two items keyed by id, built from literal values on the
 * first lookup or category query. Lookups never return null and fall back to a freshly built
 * placeholder. Category queries scan the whole map and sort the matches by ascending sort key with
 * ItemComparator. Lock state is read from and written to SharedPreferences only for items whose
 * catalog locked flag equals LOCKED. HamsterDao reuses this class's LOCKED and UNLOCKED values.
 */
package com.beldavan.goldfish.sqlight;

import android.content.Context;

import com.torsaria.android.utility.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ItemDao {

    /**
     * Null until first use. loadItems replaces it wholesale, so the null checks in the public
     * methods are what keep it from being rebuilt.
     */
    private static HashMap<Integer, ItemDto> items;
    private static ItemComparator comparator;

    public static final int LOCK_NASI = 0;
    public static final int LOCK_ARI = 1;
    /**
     * Lock checks here and in HamsterDao compare against these values. A stored lock value is
     * returned exactly as written, so values other than 0 and 1 pass through unchanged.
     */
    public static final int LOCKED = 1;
    public static final int UNLOCKED = 0;

    private static final String KEY_INI_P = "item_lock_";

    /**
     * Get a ItemDto object by itemId
     *
     * @param Integer itemId
     * @return ItemDto itemDto
     */
    public static ItemDto loadItemById(Integer itemId) {
        ItemDto result = null;
        if (items == null)
            loadItems(Util.applicationContext);
        if (itemId != null && items.containsKey(itemId))
            result = items.get(itemId);
        // Each miss gets a new placeholder object that is never stored in the map, so two misses
        // return distinct objects.
        if (result == null)
            result = new ItemDto(0, 0, null, "dum", 0.0f, 0.0f, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        return result;
    }

    /**
     * Every call scans all items, and a category with no matches yields an empty list.
     */
    public static List<ItemDto> loadListByCategoryId(int categoryId) {
        List<ItemDto> result = new ArrayList<ItemDto>();
        if (items == null)
            loadItems(Util.applicationContext);
        Iterator<ItemDto> it = items.values().iterator();
        while (it.hasNext()) {
            ItemDto item = it.next();
            if (item.getCategoryId() == categoryId) result.add(item);
        }
        // Sorting fixes the order within a category. Collections.sort is stable, so items with
        // equal keys keep the map's unspecified iteration order.
        Collections.sort(result, comparator);
        return result;
    }

    /**
     * Load all the items into memory
     *
     * @param context
     */
    private static void loadItems(Context context) {
        // Runs once per process, because every caller checks items for null first and nothing else
        // resets the map.
        items = new HashMap<Integer, ItemDto>();
        comparator = new ItemComparator();
        // In every entry the first argument equals the map key. Each block of ids repeats its
        // leading digits in the second argument: 101 to 104 pass 1, and 1001 to 1004 pass 10. Keys
        // must stay unique, because a repeated put silently replaces the earlier entry.
        items.put(101, new ItemDto(101, 1, null, "Seed", 0.0f, 0.0f, null, 0, 0, 0, 0, 0, 0, 0, 1, 1, 600, 1, 0, 0));
        items.put(102, new ItemDto(102, 1, null, "Walnuts", 0.0f, 0.0f, null, 60, 0, 0, 0, 0, 0, 0, 2, 2, 600, 2, 0, 0));
        items.put(103, new ItemDto(103, 1, null, "Carrots", 0.0f, 0.0f, null, 100, 0, 0, 0, 0, 0, 0, 3, 3, 600, 3, 0, 0));
        items.put(104, new ItemDto(104, 1, null, "Bread", 0.0f, 0.0f, null, 250, 0, 10, 0, 0, 0, 0, 5, 4, 600, 4, 1, 2));

        // Names repeat across blocks, for example "Red" here and at 503, and "Wood" at 301 and
        // 802. This is allowed because lookups go by id only.
        items.put(201, new ItemDto(201, 2, null, "Red", 0.0f, 0.0f, null, 10, 0, 0, 0, 5, 0, 0, 1, 1, 300, 1, 0, 0));
        items.put(202, new ItemDto(202, 2, null, "Blue", 0.0f, 0.0f, null, 150, 0, 0, 0, 5, 0, 0, 1, 1, 240, 2, 0, 0));
        items.put(203, new ItemDto(203, 2, null, "Ivy", 0.0f, 0.0f, null, 200, 0, 0, 0, 5, 0, 0, 1, 1, 180, 3, 0, 0));
        items.put(204, new ItemDto(204, 2, null, "Gear", 0.0f, 0.0f, null, 300, 0, 0, 0, 5, 0, 0, 1, 1, 180, 4, 0, 0));

        items.put(301, new ItemDto(301, 3, null, "Wood", 0.0f, 0.0f, null, 10, 0, 0, 10, 0, 0, 0, 1, 1, 240, 1, 0, 0));
        items.put(302, new ItemDto(302, 3, null, "Wood(Dark)", 0.0f, 0.0f, null, 100, 0, 0, 10, 0, 0, 0, 1, 1, 300, 2, 0, 0));
        items.put(303, new ItemDto(303, 3, null, "Tissuebox", 0.0f, 0.0f, null, 120, 0, 0, 10, 0, 0, 0, 1, 1, 180, 3, 0, 0));
        items.put(304, new ItemDto(304, 3, null, "Presentbox", 0.0f, 0.0f, null, 150, 0, 0, 10, 0, 0, 0, 2, 1, 360, 4, 0, 0));

        items.put(401, new ItemDto(401, 4, null, "Chip", 0.0f, 0.0f, null, 10, 0, 0, 0, 10, 0, 0, 0, 1, 600, 1, 0, 0));
        items.put(402, new ItemDto(402, 4, null, "Lawn", 0.0f, 0.0f, null, 200, 0, 0, 0, 10, 0, 0, 0, 1, 600, 2, 0, 0));
        items.put(403, new ItemDto(403, 4, null, "Tile", 0.0f, 0.0f, null, 2000, 0, 0, 0, 30, 0, 0, 0, 1, 600, 3, 0, 0));
        items.put(404, new ItemDto(404, 4, null, "Cotton", 0.0f, 0.0f, null, 800, 0, 0, 0, 30, 0, 0, 0, 1, 600, 4, 0, 0));

        items.put(501, new ItemDto(501, 5, null, "Brown", 0.0f, 0.0f, null, 10, 0, 0, 0, 0, 0, 0, 0, 1, 600, 1, 0, 0));
        items.put(502, new ItemDto(502, 5, null, "Green", 0.0f, 0.0f, null, 600, 0, 0, 0, 0, 0, 0, 0, 1, 600, 2, 0, 0));
        items.put(503, new ItemDto(503, 5, null, "Red", 0.0f, 0.0f, null, 800, 0, 0, 0, 0, 0, 0, 0, 1, 600, 3, 0, 0));
        items.put(504, new ItemDto(504, 5, null, "Pink", 0.0f, 0.0f, null, 1200, 0, 15, 0, 0, 0, 0, 0, 1, 600, 4, 1, 4));

        // This is the only block with six entries and with non-zero values (1.5 or 0.75) in the
        // fifth and sixth arguments.
        items.put(601, new ItemDto(601, 6, null, "Flower(Yellow)", 1.5f, 1.5f, null, 0, 0, -1, 0, 0, 0, 0, 0, 1, 600, 1, 0, 0));
        items.put(602, new ItemDto(602, 6, null, "Flower(Blue)", 1.5f, 1.5f, null, 0, 0, -1, 0, 0, 0, 0, 0, 1, 600, 2, 0, 0));
        items.put(603, new ItemDto(603, 6, null, "Mushroom(Brown)", 1.5f, 1.5f, null, 0, 0, -1, 0, 0, 0, 0, 0, 1, 600, 3, 0, 0));
        items.put(604, new ItemDto(604, 6, null, "Mushroom(Green)", 1.5f, 1.5f, null, 0, 0, -1, 0, 0, 0, 0, 0, 1, 600, 4, 0, 0));
        items.put(605, new ItemDto(605, 6, null, "Star", 0.75f, 0.75f, null, 30, 0, 0, 0, 0, 0, 0, 0, 1, 600, 5, 0, 0));
        items.put(606, new ItemDto(606, 6, null, "SmallMushroom", 0.75f, 0.75f, null, 30, 0, 0, 0, 0, 0, 0, 0, 1, 600, 6, 0, 0));

        items.put(701, new ItemDto(701, 7, null, "Wall", 0.0f, 0.0f, null, 10, 0, 0, 0, 0, 0, 0, 0, 1, 600, 1, 0, 0));
        items.put(702, new ItemDto(702, 7, null, "Flower", 0.0f, 0.0f, null, 450, 0, 0, 0, 0, 0, 0, 0, 1, 600, 2, 0, 0));
        items.put(703, new ItemDto(703, 7, null, "Tree", 0.0f, 0.0f, null, 600, 0, 0, 0, 0, 0, 0, 0, 1, 600, 3, 0, 0));
        items.put(704, new ItemDto(704, 7, null, "Mooon", 0.0f, 0.0f, null, 900, 0, 0, 0, 0, 0, 0, 0, 1, 600, 4, 0, 0));

        items.put(801, new ItemDto(801, 8, null, "Plastic", 0.0f, 0.0f, null, 0, 0, 0, 0, 1, 0, 0, 0, 1, 600, 1, 0, 0));
        items.put(802, new ItemDto(802, 8, null, "Wood", 0.0f, 0.0f, null, 250, 0, 0, 0, 2, 0, 0, 0, 1, 600, 2, 0, 0));
        items.put(803, new ItemDto(803, 8, null, "Brick", 0.0f, 0.0f, null, 350, 0, 0, 0, 3, 0, 0, 0, 1, 600, 3, 0, 0));
        items.put(804, new ItemDto(804, 8, null, "Donut", 0.0f, 0.0f, null, 500, 0, 0, 0, 4, 0, 0, 0, 1, 600, 4, 0, 0));

        items.put(901, new ItemDto(901, 9, null, "kari1", 0.0f, 0.0f, null, 1, 0, 0, 0, 1, 0, 0, 1, 1, 300, 1, 0, 0));
        items.put(902, new ItemDto(902, 9, null, "kari2", 0.0f, 0.0f, null, 1, 0, 0, 0, 1, 0, 0, 1, 1, 300, 2, 0, 0));
        items.put(903, new ItemDto(903, 9, null, "kari3", 0.0f, 0.0f, null, 1, 0, 0, 0, 1, 0, 0, 1, 1, 300, 3, 0, 0));
        items.put(904, new ItemDto(904, 9, null, "kari4", 0.0f, 0.0f, null, 1, 0, 0, 0, 1, 0, 0, 1, 1, 300, 4, 0, 0));

        items.put(1001, new ItemDto(1001, 10, null, "curtain01", 0.0f, 0.0f, null, 1, 0, 0, 0, 1, 0, 0, 1, 1, 300, 1, 0, 0));
        items.put(1002, new ItemDto(1002, 10, null, "curtain02", 0.0f, 0.0f, null, 1, 0, 0, 0, 1, 0, 0, 1, 1, 300, 2, 0, 0));
        items.put(1003, new ItemDto(1003, 10, null, "curtain03", 0.0f, 0.0f, null, 1, 0, 0, 0, 1, 0, 0, 1, 1, 300, 3, 0, 0));
        items.put(1004, new ItemDto(1004, 10, null, "curtain04", 0.0f, 0.0f, null, 1, 0, 0, 0, 1, 0, 0, 1, 1, 300, 4, 0, 0));
    }

    public static int isLocked(int itemId) {
        int isLocked = ItemDao.UNLOCKED;
        ItemDto dto = loadItemById(itemId);
        // loadItemById never returns null, so an unknown id reaches this check with the
        // placeholder's values. Only flagged items read preferences, and the default of LOCKED
        // means such an item counts as locked until setItemLock stores another value.
        if (dto != null && dto.getLockedFlg() == ItemDao.LOCKED) {
            // For item 104 the key is "item_lock_104". It serves as both the preferences file name
            // and the entry key inside it, so each item gets its own file.
            String prefKey = KEY_INI_P + itemId;
            isLocked = Util.applicationContext.getSharedPreferences(prefKey, Context.MODE_PRIVATE).getInt(prefKey, ItemDao.LOCKED);
        }
        return isLocked;
    }

    public static void setItemLock(int itemId, int lockId) {
        ItemDto dto = loadItemById(itemId);
        // Items whose catalog flag is not LOCKED are skipped silently. Their lock state cannot be
        // changed, and isLocked keeps returning UNLOCKED for them.
        if (dto != null && dto.getLockedFlg() == ItemDao.LOCKED) {
            String prefKey = KEY_INI_P + itemId;
            // commit writes the value to storage before returning.
            Util.applicationContext.getSharedPreferences(prefKey, Context.MODE_PRIVATE).edit()
                    .putInt(prefKey, lockId)
                    .commit();
        }
    }

    /**
     * Order by SortKey ASC.
     */
    public static class ItemComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            ItemDto item1 = (ItemDto) o1;
            ItemDto item2 = (ItemDto) o2;
            // Example: sort keys 3 and 1 give 1, which places the first item after the second.
            // Keys are unboxed, so a null sort key throws during sorting.
            return (item1.getSortKey() > item2.getSortKey()) ? 1
                    : (item1.getSortKey() < item2.getSortKey()) ? -1
                    : 0;
        }
    }

}

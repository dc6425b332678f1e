/*
 * Keeps a fixed in-memory catalog of hamster records keyed by id, built once from string resources
 * on the first lookup or list call. Lookups fall back to a placeholder instead of null. Lists come
 * back ordered by ascending sort key. Lock state is kept in SharedPreferences, but only for
 * records whose locked flag equals ItemDao.LOCKED.
 */
package com.beldavan.goldfish.sqlight;

import android.content.Context;

import com.torsaria.android.utility.Util;
import com.beldavan.goldfish.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HamsterDao {

    /**
     * Null until the first load. After that, the same record objects are handed to every caller,
     * so changes made through their setters persist for the life of the process.
     */
    private static HashMap<Integer, HamsterDto> items;
    private static HamsterComparator comparator;

    public static final int LOCK_NASI = 0;
    public static final int LOCK_ARI = 1;
    public static final int LOCKED = 1;
    public static final int UNLOCKED = 0;

    private static final String KEY_INI_P = "ham_lock_";

    /**
     * Get a HamsterDto object by hamsterId
     *
     * @param Integer hamsterId
     * @return HamsterDto hamsterDto
     */
    public static HamsterDto loadHamsterById(Integer hamsterId) {
        HamsterDto result = null;
        // Util.applicationContext must already be set here, because building the catalog calls
        // getString on it.
        if (items == null)
            loadHamsters(Util.applicationContext);
        if (hamsterId != null && items.containsKey(hamsterId))
            result = items.get(hamsterId);
        // Null or unknown ids get a new record with id 0, sort key 1 and locked flag 0, so callers
        // never receive null.
        if (result == null)
            result = new HamsterDto(0, "dum", 1, 2, 2, 2, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0);
        return result;
    }

    public static List<HamsterDto> loadList() {
        List<HamsterDto> result = new ArrayList<HamsterDto>();
        if (items == null)
            loadHamsters(Util.applicationContext);
        Iterator<HamsterDto> it = items.values().iterator();
        while (it.hasNext()) {
            HamsterDto hamster = it.next();
            result.add(hamster);
        }
        // HashMap iteration order is unspecified, so sorting is what fixes the order. Sort keys 1
        // and 2 put record 101 before 102.
        Collections.sort(result, comparator);
        return result;
    }

    private static void loadHamsters(Context context) {
        if (items == null) {
            items = new HashMap<Integer, HamsterDto>();
            comparator = new HamsterComparator();
            // Both records pass locked flag 0 (the second-to-last argument). isLocked therefore
            // reports UNLOCKED for them, and setItemLock stores nothing.
            items.put(101, new HamsterDto(101, context.getString(R.string.hname_101),
                    1, 2, 2, 3, 500, 0, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0));
            items.put(102, new HamsterDto(102, context.getString(R.string.hname_102),
                    2, 2, 2, 3, 1000, 0, 1, 1, 1, 1, 1, 1, 1, 2, 0, 0));
        }
    }

    public static int isLocked(int itemId) {
        int isLocked = ItemDao.UNLOCKED;
        HamsterDto dto = loadHamsterById(itemId);
        // Example: id 101 has flag 0, so this branch is skipped and 0 is returned without reading
        // preferences. A record flagged 1 with nothing stored reads the default and counts as
        // locked.
        if (dto != null && dto.getLockedFlg() == ItemDao.LOCKED) {
            String prefKey = KEY_INI_P + itemId;
            isLocked = Util.applicationContext.getSharedPreferences(prefKey, Context.MODE_PRIVATE).getInt(prefKey, ItemDao.LOCKED);
        }
        return isLocked;
    }

    public static void setItemLock(int itemId, int lockId) {
        HamsterDto dto = loadHamsterById(itemId);
        if (dto != null && dto.getLockedFlg() == ItemDao.LOCKED) {
            String prefKey = KEY_INI_P + itemId;
            Util.applicationContext.getSharedPreferences(prefKey, Context.MODE_PRIVATE).edit()
                    .putInt(prefKey, lockId)
                    .commit();
        }
    }

    /**
     * Order by SortKey ASC.
     */
    public static class HamsterComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            HamsterDto hamster1 = (HamsterDto) o1;
            HamsterDto hamster2 = (HamsterDto) o2;
            return (hamster1.getSortKey() > hamster2.getSortKey()) ? 1
                    : (hamster1.getSortKey() < hamster2.getSortKey()) ? -1
                    : 0;
        }
    }

}

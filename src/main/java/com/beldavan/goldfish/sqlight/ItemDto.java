package com.beldavan.goldfish.sqlight;

import java.io.Serializable;

/**
 * Catalogue values of one item, the item-side sibling of HamsterDto. ItemDao builds every entry;
 * nothing is stored in the database. Only the id, category, sort key and lock flag are read
 * anywhere, so only those are kept.
 */
public class ItemDto implements Serializable {

    Integer itemId;
    Integer categoryId;
    Integer sortKey;
    Integer lockedFlg;

    /**
     * Arguments are positional, in the order ItemDao's entries use: itemId, categoryId, a value
     * that is always null, the name, two Float sizes, another null, ten Integer values (prices,
     * unlock level, stat bonuses, a time in seconds), then sortKey, lockedFlg and cheeseNeeded.
     */
    public ItemDto(Integer itemId,
                   Integer categoryId,
                   String itemImage,
                   String itemName,
                   Float itemWidth,
                   Float itemHeight,
                   String itemText,
                   Integer coinValue,
                   Integer cashValue,
                   Integer unlockLevel,
                   Integer beautyValue,
                   Integer healthValue,
                   Integer hungryValue,
                   Integer happyValue,
                   Integer pointValue,
                   Integer experiValue,
                   Integer timeValue,
                   Integer sortKey,
                   Integer lockedFlg,
                   Integer cheeseNeeded
    ) {
        super();
        this.itemId = itemId;
        this.categoryId = categoryId;
        this.sortKey = sortKey;
        this.lockedFlg = lockedFlg;
    }

    public Integer getItemId() {
        return itemId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getSortKey() {
        return sortKey;
    }

    /**
     * This is the catalogue flag, not the stored per-player state. ItemDao reads preferences only
     * when it equals 1.
     */
    public Integer getLockedFlg() {
        return lockedFlg;
    }

}

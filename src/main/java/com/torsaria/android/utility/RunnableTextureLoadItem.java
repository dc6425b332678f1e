/*
 * Runnable that loads one item texture, chosen by textureIndex and itemType, and when directSet is
 * true places the item on the GameScreen afterwards. The screen is cast to GameScreen only in the
 * directSet branch, so with directSet false any Screen works.
 */
package com.torsaria.android.utility;

import com.torsaria.framework.Screen;
import com.torsaria.framework.impl.GLGame;
import com.beldavan.goldfish.AssetsGame;
import com.beldavan.goldfish.screens.game.GameScreen;
import com.beldavan.goldfish.sqlight.ItemDto;
import com.beldavan.goldfish.sqlight.UserItemsBean;

public class RunnableTextureLoadItem implements Runnable {

    GLGame glGame;
    Screen screen;
    UserItemsBean userItem;
    ItemDto item;
    int textureIndex;
    int itemType;
    boolean directSet;

    public RunnableTextureLoadItem(GLGame glGame, Screen screen, UserItemsBean userItem, ItemDto item, int textureIndex, int itemType, boolean directSet) {
        this.glGame = glGame;
        this.screen = screen;
        this.userItem = userItem;
        this.item = item;
        this.textureIndex = textureIndex;
        this.itemType = itemType;
        this.directSet = directSet;
    }

    @Override
    public void run() {
        // With directSet false, run ends after this load and the item is not placed.
        AssetsGame.loadItemTexture(glGame, textureIndex,itemType);
        //アイテムをセットする
        if (directSet) {
            ((GameScreen) screen).setItemToHamObj(userItem, item);
        }
    }
}

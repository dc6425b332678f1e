/*
 * Runnable that prepares game-screen textures and then switches to a GameScreen built from the
 * stored friend, hamster, item and cage-mode values. View changes and the loading dialog are
 * posted to Util.handler. The texture loading and setScreen run on whatever thread executes run.
 */
package com.torsaria.android.utility;

import android.view.View;

import com.torsaria.framework.impl.GLGame;
import com.beldavan.goldfish.AssetsGame;
import com.beldavan.goldfish.screens.game.GameScreen;
import com.beldavan.goldfish.sqlight.UserHamsterDto;
import com.beldavan.goldfish.sqlight.UserItemDto;

import java.util.List;

public class RunnableTextureLoadGame implements Runnable {

    GLGame glGame;
    String friendName;
    int friendUserLevel;
    List<UserHamsterDto> hamsterList;
    List<UserItemDto> itemList;
    int cageModeInt;

    int texMax;

    /**
     * With TEX_LOAD_NUM at 2, a count of 3 or more shows the progress dialog, 1 or 2 loads without
     * it, and 0 loads nothing.
     */
    static final int TEX_LOAD_NUM = 2;

    public RunnableTextureLoadGame(GLGame glGame, String friendName, int friendUserLevel, List<UserHamsterDto> hamsterList, List<UserItemDto> itemList, int cageModeInt) {
        this.glGame = glGame;
        this.friendName = friendName;
        this.friendUserLevel = friendUserLevel;
        this.hamsterList = hamsterList;
        this.itemList = itemList;
        this.cageModeInt = cageModeInt;
        texMax = 0;
    }

    @Override
    public void run() {

        Util.handler.post(new Runnable() {
            public void run() {
                glGame.dogNameLayout.setVisibility(View.VISIBLE);
            }
        });

        texMax = AssetsGame.checkNewTexture();

        // 読み込むテクスチャが多い場合のみ進捗ダイアログを表示する
        if (texMax > TEX_LOAD_NUM) {
            Util.handler.post(new Runnable() {
                public void run() {
                    Util.startLoadingDialog();
                }
            });

            AssetsGame.loadGame(glGame, Util.loadingDialog.progressDialog, texMax);

            Util.handler.post(new Runnable() {
                public void run() {
                    Util.endLoadingDialog();
                }
            });
        }else if(texMax > 0){
            AssetsGame.loadTextureGameNonProgress(glGame);
        }

        // Reached on every path, including when no texture needed loading, so the screen switch
        // happens whatever texMax was.
        glGame.setScreen(new GameScreen(glGame, friendName, friendUserLevel, hamsterList, itemList, cageModeInt));
        glGame.autoPresent();
    }
}

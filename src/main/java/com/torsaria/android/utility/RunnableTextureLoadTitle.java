/*
 * Runnable that hides the dog name layout through Util.handler, loads or reloads title assets
 * depending on bFirstLoad, switches to a new HomeScreen, and then clears
 * HomeScreen.firstTimeCreateTitle.
 */
package com.torsaria.android.utility;

import android.view.View;

import com.torsaria.framework.impl.GLGame;
import com.beldavan.goldfish.AssetsTitle;
import com.beldavan.goldfish.screens.home.HomeScreen;

public class RunnableTextureLoadTitle implements Runnable {

    GLGame glGame;
    private boolean bFirstLoad;


    public RunnableTextureLoadTitle(GLGame glGame, boolean bFirstLoad) {
        this.glGame = glGame;
        this.bFirstLoad = bFirstLoad;
    }

    @Override
    public void run() {
        // The hide is only queued here, so it may happen after loading has started, since run does
        // not wait for it.
        Util.handler.post(new Runnable() {
            public void run() {
                glGame.dogNameLayout.setVisibility(View.INVISIBLE);
            }
        });

        if (bFirstLoad)
            AssetsTitle.load(glGame);
        else {
            AssetsTitle.reload(glGame);
        }
        glGame.setScreen(new HomeScreen(glGame));
        HomeScreen.firstTimeCreateTitle = false;
    }
}

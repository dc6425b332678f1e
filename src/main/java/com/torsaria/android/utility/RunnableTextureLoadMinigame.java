/*
 * Runnable that hides the dog name layout through Util.handler, loads or reloads minigame assets
 * depending on bFirstLoad, switches to a new MinigameScreen, and then clears
 * MinigameScreen.firstTimeCreateMinigame and HomeScreen.onHomeButtonClick.
 */
package com.torsaria.android.utility;

import android.view.View;

import com.torsaria.framework.impl.GLGame;
import com.beldavan.goldfish.AssetsMinigame;
import com.beldavan.goldfish.screens.home.HomeScreen;
import com.beldavan.goldfish.screens.minigame.MinigameScreen;

public class RunnableTextureLoadMinigame implements Runnable {

    GLGame glGame;
    private boolean bFirstLoad;

    public RunnableTextureLoadMinigame(GLGame glGame, boolean bFirstLoad) {
        this.glGame = glGame;
        this.bFirstLoad = bFirstLoad;
    }

    @Override
    public void run() {
        Util.handler.post(new Runnable() {
            public void run() {
                glGame.dogNameLayout.setVisibility(View.INVISIBLE);
            }
        });
        if (bFirstLoad)
            AssetsMinigame.load(glGame);
        else {
            AssetsMinigame.reload(glGame);
        }
        glGame.setScreen(new MinigameScreen(glGame));
        // These static flags are cleared only after setScreen returns, so code reading them while
        // the screen is built still sees their earlier values.
        MinigameScreen.firstTimeCreateMinigame = false;
        HomeScreen.onHomeButtonClick = false;

    }
}

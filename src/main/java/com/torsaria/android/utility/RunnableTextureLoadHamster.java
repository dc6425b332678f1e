/*
 * Runnable that loads one hamster texture by index and then hands the user's hamster and its
 * definition to the GameScreen. The screen passed in must be a GameScreen, or the cast throws
 * ClassCastException.
 */
package com.torsaria.android.utility;

import com.torsaria.framework.Screen;
import com.torsaria.framework.impl.GLGame;
import com.beldavan.goldfish.AssetsGame;
import com.beldavan.goldfish.screens.game.GameScreen;
import com.beldavan.goldfish.sqlight.HamsterDto;
import com.beldavan.goldfish.sqlight.UserHamsterDto;

public class RunnableTextureLoadHamster implements Runnable {

    GLGame glGame;
    Screen screen;
    UserHamsterDto userHamster;
    HamsterDto hamster;
    int textureIndex;

    /**
     * Only stores its arguments; no loading happens until run is called.
     */
    public RunnableTextureLoadHamster(GLGame glGame, Screen screen, UserHamsterDto userHamster, HamsterDto hamster, int textureIndex) {
        this.glGame = glGame;
        this.screen = screen;
        this.userHamster = userHamster;
        this.hamster = hamster;
        this.textureIndex = textureIndex;
    }

    @Override
    public void run() {
        // Loading comes first so the texture exists when setHamsterToHamObj runs.
        AssetsGame.loadHamsterTexture(glGame, textureIndex);

        ((GameScreen) screen).setHamsterToHamObj(userHamster,hamster);
    }
}

package org.fenbelia.studios.cheesechasers.scene2d.listener;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import org.fenbelia.studios.cheesechasers.asset.SoundAssets;

/**
 * InputListener that listens for the Back Button (on Android) and Escape keyUp events.
 * It plays the click sound and switches to the getScreen() screen of the game.
 * <br><br>
 * To use this, add this as a listener to the stage of a Screen and implement getScreen().
 */
public abstract class BackButtonInputListener extends InputListener {
    private final Game game;

    public BackButtonInputListener(Game game) {
        this.game = game;
    }

    @Override
    public boolean keyUp(InputEvent event, int keycode) {
        // Both the Android back key and Escape are handled; the release triggers the action.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            SoundAssets.click();
            game.setScreen(getScreen());
            return true;
        }
        // Any other key falls through to the default handling and is not consumed here.
        return super.keyUp(event, keycode);
    }

    /**
     * Called on every back or Escape release, so an implementation may build a new screen each
     * time.
     */
    public abstract Screen getScreen();
}

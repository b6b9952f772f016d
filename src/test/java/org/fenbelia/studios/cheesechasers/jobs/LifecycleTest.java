/*
 * Checks that a running game survives lifecycle changes driven through the Robolectric activity
 * controller. A pause saves the game, and a plain resume shows the same screen, still playable. A
 * resume with a new surface goes through the splash screen and back to the same game, reusing the
 * asset manager and the music.
 */
package org.fenbelia.studios.cheesechasers.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;

import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.screen.GameScreen;
import org.fenbelia.studios.cheesechasers.screen.SplashScreen;
import org.junit.Test;

/** The app paused and resumed in a game. */
public class LifecycleTest extends AppTest {

    @Test
    public void pausingSavesTheGameAndResumingShowsItStillPlaying() {
        start();
        GameScreen game = newGame();
        display.pause();
        assertTrue(MyPrefs.getPreferences().contains(MyPrefs.GAME_STATE));
        // Resuming plus one frame keeps the same GameScreen. One more tile brings the tiles-left
        // count from 39 to 38.
        display.controller.resume();
        display.frame();
        assertSame(game, display.screen());

        place(game, 1, 1);
        assertEquals(2, game.gameState.gameTilesPlaced.size());
        assertEquals("38", header().get(1));
    }

    @Test
    public void afterALostContextTheSplashReloadsAndReturnsToTheGame() throws Exception {
        start();
        GameScreen game = newGame();
        AssetManager manager = Assets.manager;
        Music music = music();
        display.pause();
        display.controller.resume();
        // A new surface sends the app through the splash screen, which reloads into the existing
        // manager.
        display.createSurface();
        assertTrue(display.screen() instanceof SplashScreen);
        assertTrue(display.runUntil(() -> display.screen() == game));
        display.frame();
        assertSame("the manager reloaded what it had", manager, Assets.manager);
        assertTrue(manager.isFinished());
        assertSame("one music", music, music());
        assertTrue(music.isPlaying());

        place(game, 1, 1);
        assertEquals("38", header().get(1));
    }
}

/*
 * The start of the game in its host (README): Robolectric launches AndroidLauncher, the display
 * stand-in lets the frames go until the splash screen has given way, and the screen shown and its
 * texts are printed.
 */
package org.fenbelia.studios.cheesechasers.host;

import static org.junit.Assert.assertTrue;

import org.fenbelia.studios.cheesechasers.screen.SplashScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Display display = Display.launch();
        assertTrue(display.runUntil(() -> !(display.screen() instanceof SplashScreen)));
        System.out.println(display.screen().getClass().getSimpleName());
        for (String text : display.texts()) {
            System.out.println("  " + text);
        }
    }
}

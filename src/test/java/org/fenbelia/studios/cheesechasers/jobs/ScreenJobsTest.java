/*
 * Walks the screens outside a game: statistics, highscores, rules, about, support, settings and
 * Back navigation. scores() writes finished games into the saved statistics before a screen reads
 * them. started() pops the next activity the app launched, so link buttons can be checked by their
 * intents.
 */
package org.fenbelia.studios.cheesechasers.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import java.util.ArrayList;
import java.util.List;

import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.model.GameStatistics;
import org.fenbelia.studios.cheesechasers.scene2d.Picker;
import org.fenbelia.studios.cheesechasers.screen.AboutScreen;
import org.fenbelia.studios.cheesechasers.screen.GameScreen;
import org.fenbelia.studios.cheesechasers.screen.HighscoresScreen;
import org.fenbelia.studios.cheesechasers.screen.MainMenuScreen;
import org.fenbelia.studios.cheesechasers.screen.RulesScreen;
import org.fenbelia.studios.cheesechasers.screen.SettingsScreen;
import org.fenbelia.studios.cheesechasers.screen.StatsScreen;
import org.fenbelia.studios.cheesechasers.screen.SupportUsScreen;
import org.junit.Test;

/** The screens around the game. */
public class ScreenJobsTest extends AppTest {

    /**
     * Each score counts as one finished game. The statistics are saved once, after the loop.
     */
    private static void scores(int... scores) {
        GameStatistics statistics = MyPrefs.getGameStatistics();
        for (int score : scores) {
            statistics.addHighscore(score);
        }
        MyPrefs.saveGameStatistics();
    }

    private Intent started() {
        return shadowOf(display.activity).getNextStartedActivity();
    }

    @Test
    public void statisticsShowPlayedWonBestTotalAndAverages() {
        start();
        // Scores of 30, 0 and 45 give 3 games, of which the screen counts 2 as won. The best is 45
        // and the total 75. The averages are 75/3 = 25.0 per game and 75/2 = 37.5 per won game.
        scores(30, 0, 45);
        tapIcon("icon-statistics");
        screen(StatsScreen.class);
        assertTrue(display.texts().containsAll(List.of("3 / 2", "45", "75", "25.0 / 37.5",
                "Highscores", "Leaderboards", "Achievements")));
    }

    @Test
    public void highscoresListTheBestAndRanksTwoToNine() {
        start();
        scores(30, 0, 45);
        tapIcon("icon-statistics");
        display.tap("Highscores");
        screen(HighscoresScreen.class);
        // The best score stands first without a rank label, and ranks 2 and 3 follow in falling
        // order. Ranks 4 to 9 have no score yet and read "not available", so the screen lists nine
        // places.
        List<String> expected = new ArrayList<>(List.of("Highscores", "45", "2.", "30", "3.", "0"));
        for (int rank = 4; rank <= 9; rank++) {
            expected.addAll(List.of(rank + ".", "not available"));
        }
        assertEquals(expected, display.texts());
    }

    @Test
    public void theRulesScroll() {
        start();
        tapIcon("icon-rules");
        screen(RulesScreen.class);
        assertTrue(display.texts().containsAll(List.of("Basics", "Winning", "Losing", "Tiles", "Scoring",
                "A single cheese closed in by four mice: a cave.", "10 points per cheese, doubled: 40 points")));
        ScrollPane pane = find(ScrollPane.class);
        // A positive maximum scroll means the rules are taller than the view. The drag and 500 ms
        // of frames then leave the pane scrolled.
        assertTrue(pane.getMaxY() > 0);
        display.drag(240, 600, 0, -300);
        display.run(500);
        assertTrue(pane.getScrollY() > 0);
    }

    @Test
    public void aboutOpensItsLinksAndSupportUs() {
        start();
        tapIcon("icon-about");
        screen(AboutScreen.class);
        // Each link button starts a view intent. started() pops them in order, so each check reads
        // the intent from the tap just before it.
        display.tap("Fenbelia Studios");
        assertEquals("https://www.example.org/cheesechasers/design", started().getDataString());
        display.tap("Cheese Chasers for Android");
        assertEquals("https://www.example.org/cheesechasers/app", started().getDataString());
        display.tap("Music credits");
        assertEquals(Intent.ACTION_VIEW, started().getAction());
        display.tap("Support us");
        screen(SupportUsScreen.class);
    }

    @Test
    public void supportUsRatesSharesAndFollows() {
        start();
        tapIcon("icon-about");
        display.tap("Support us");
        display.tap("Rate");
        assertEquals("market://details?id=org.fenbelia.studios.cheesechasers.android", started().getDataString());
        // Rating from Support us also turns off the in-game rate prompt.
        assertFalse(MyPrefs.isShowRateAppInfo());

        display.tap("Share");
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a send intent in a chooser, and the intent's text ends with the app's store
        // id.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=org.fenbelia.studios.cheesechasers.android"));

        // The last button starts an intent aimed at a named app package.
        display.tap("Google+");
        assertEquals("com.google.android.apps.plus", started().getComponent().getPackageName());
    }

    @Test
    public void settingsAreKeptAndApplied() throws Exception {
        start();
        tapIcon("icon-settings");
        // Signing in and out toggles the activity's state, and the button text turns back to the
        // sign-in offer.
        display.tap("Sign in to Play Games");
        assertTrue(display.activity.isSignedInGPGS());
        display.tap("Sign out of Play Games");
        assertFalse(display.activity.isSignedInGPGS());
        assertTrue(display.texts().contains("Sign in to Play Games"));

        // The pickers are found depth first in stage order. Tapping the selected entry of the
        // second, third and fourth changes their values, each saved at once: sound 4, music 4 and
        // zoom level 3.
        List<Picker> pickers = all(display.stage().getRoot(), Picker.class);
        display.tap(pickers.get(1).getSelectedEntry().actor);
        display.tap(pickers.get(2).getSelectedEntry().actor);
        display.tap(pickers.get(3).getSelectedEntry().actor);
        assertEquals(4, MyPrefs.loadIntSettings(MyPrefs.PREFS_SOUND, 0));
        assertEquals(4, MyPrefs.loadIntSettings(MyPrefs.PREFS_MUSIC, 0));
        assertEquals("music applies at once", 0.32f, music().getVolume(), 0.001f);
        assertEquals(3, MyPrefs.getDefaultZoomLevel());

        // Tapping the language entry switches to Slovak and rebuilds Settings, which keeps the
        // chosen values. The code "sk" is saved.
        display.tap("English");
        screen(SettingsScreen.class);
        assertTrue(display.texts().containsAll(List.of("Nastavenia", "Slovensky", "4", "Veľké")));
        assertEquals("sk", MyPrefs.loadStringSettings(MyPrefs.PREFS_LANGUAGE, null));
        display.back();
        // Back on the menu, the next board starts at scale 1, from the zoom level 3 chosen above.
        MyPrefs.setFirstGame();
        display.tap("Nová hra");
        assertEquals("the next board takes the zoom", 1f, screen(GameScreen.class).playAreaGroup.getScaleX(), 0.001f);
    }

    @Test
    public void backGoesWhereEachScreenCameFromAndEndsTheAppOnTheMenu() {
        start();
        MainMenuScreen menu = screen(MainMenuScreen.class);
        tapIcon("icon-statistics");
        StatsScreen stats = screen(StatsScreen.class);
        display.tap("Highscores");
        // Back returns to the screen each one was opened from: Highscores to Stats, then Stats to
        // the menu.
        display.back();
        assertSame(stats, display.screen());
        display.back();
        assertSame(menu, display.screen());

        tapIcon("icon-rules");
        display.back();
        assertSame(menu, display.screen());

        tapIcon("icon-about");
        AboutScreen about = screen(AboutScreen.class);
        display.tap("Support us");
        display.back();
        assertSame(about, display.screen());
        display.back();
        screen(MainMenuScreen.class);

        tapIcon("icon-settings");
        display.back();
        screen(MainMenuScreen.class);

        // Back on the main menu finishes the activity. Idling the main looper first runs pending
        // tasks, so the finish shows before isFinishing is checked.
        display.back();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(display.activity.isFinishing());
    }
}

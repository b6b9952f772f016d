/*
 * Checks what a finished game sends to Play Games, either at once when signed in or kept until a
 * later sign-in. client() reaches the API client behind AndroidLauncher's private gameHelper field
 * by reflection. Its scores, increments and unlocked collections record each leaderboard score,
 * achievement step and unlock the app sent. win() plays a short seeded game to the end, so each
 * test knows the score it expects.
 */
package org.fenbelia.studios.cheesechasers.jobs;

import static org.fenbelia.studios.cheesechasers.model.GameTileType.CHEESE;
import static org.fenbelia.studios.cheesechasers.model.GameTileType.MOUSE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.android.AndroidLauncher;
import org.fenbelia.studios.cheesechasers.model.GameStatistics;
import org.fenbelia.studios.cheesechasers.screen.GameScreen;
import org.fenbelia.studios.cheesechasers.screen.MainMenuScreen;
import org.junit.Test;

/** What the game sends to Play Games, signed in or later. */
public class PlayGamesTest extends AppTest {

    /**
     * The leaderboard id the app submits to. The same id is the key in the client's score map and
     * the extra of the leaderboard intent.
     */
    private static final String LEADERBOARD = "CgkI19PMybQFEAIQCA";

    /** The Play Games stand-in's client, where what was sent is kept. */
    private GoogleApiClient client() throws ReflectiveOperationException {
        // Read per call from the current activity, so after start() relaunches the app the new
        // launch's client is returned.
        Field field = AndroidLauncher.class.getDeclaredField("gameHelper");
        field.setAccessible(true);
        return ((GameHelper) field.get(display.activity)).getApiClient();
    }

    /** Plays a game to its win; returns the score. */
    private int win(GameScreen game, boolean cave) {
        int score = game.gameState.getScore();
        // With cave set, the deck is a cheese at (1,1) and mice at (1,2) and (2,1), together worth
        // 4 points; otherwise a single mouse adds 1. Either way the deck runs out, so the game is
        // won.
        if (cave) {
            deck(game, CHEESE, MOUSE, MOUSE);
            place(game, 1, 1);
            place(game, 1, 2);
            place(game, 2, 1);
            score += 4;
        } else {
            deck(game, MOUSE);
            place(game, 1, 1);
            score += 1;
        }
        settle();
        return score;
    }

    private static void assertIncrements(Map<String, Integer> increments, int points) {
        // Exactly three achievements are incremented, each by the points given. For example,
        // offline scores of 5 and 2 step each of them by 7 at sign-in.
        assertEquals("the three point achievements", 3, increments.size());
        for (int steps : increments.values()) {
            assertEquals(points, steps);
        }
    }

    @Test
    public void signedInAFinishedGameIsSentAtOnce() throws Exception {
        start();
        tapIcon("icon-settings");
        // Signs in from Settings, then goes Back to the menu before the game starts.
        display.tap("Sign in to Play Games");
        display.back();
        int score = win(newGame(), false);

        GoogleApiClient client = client();
        // Signed in, the win's score goes to the leaderboard at once and the achievement steps
        // equal the score. Nothing is left waiting in the achievement holder.
        assertEquals(List.of((long) score), client.scores.get(LEADERBOARD));
        assertIncrements(client.increments, score);
        assertFalse(client.unlocked.isEmpty());
        assertTrue(MyPrefs.getGameStatistics().achievementHolder.isEmpty());
        assertTrue(display.texts().contains("Score sent to Play Games"));
    }

    @Test
    public void signedOutGamesAreKeptAndSentOnceAtTheNextSignIn() throws Exception {
        start();
        // Two wins while signed out: the cave deck scores more than the single-mouse deck.
        int best = win(newGame(), true);
        display.tap("Play again");
        int worse = win(screen(GameScreen.class), false);
        assertTrue(best > worse);

        GameStatistics statistics = MyPrefs.getGameStatistics();
        // Offline, the statistics add up all scores for later increments but keep only the best
        // one for the leaderboard.
        assertEquals(best + worse, statistics.scoreTotalUnsigned);
        assertEquals("the best offline score", best, statistics.highestScoreUnsigned);
        Set<String> earned = new HashSet<>(statistics.achievementHolder);
        assertFalse(earned.isEmpty());
        GoogleApiClient client = client();
        assertTrue(client.scores.isEmpty());

        // Tapping the end dialog's Play Games offer signs in and sends what was kept: the best
        // score once, increments of the summed points, and every unlock earned offline.
        display.tap(screen(GameScreen.class).gpgsInfoActor.getChildren().first());
        assertEquals(List.of((long) best), client.scores.get(LEADERBOARD));
        assertIncrements(client.increments, best + worse);
        assertEquals(earned, client.unlocked);

        display.tap("Main menu");
        tapIcon("icon-settings");
        // Signing out and in again sends nothing more, so kept results go out only once.
        display.tap("Sign out of Play Games");
        display.tap("Sign in to Play Games");
        assertEquals("sent once", List.of((long) best), client.scores.get(LEADERBOARD));
        assertIncrements(client.increments, best + worse);

        // start() relaunches the app with a new client, and signing in there must send nothing. A
        // later win then sends just its own points, to the same three achievements.
        start();
        tapIcon("icon-settings");
        display.tap("Sign in to Play Games");
        GoogleApiClient relaunched = client();
        assertTrue("nothing sent again after a restart", relaunched.scores.isEmpty()
                && relaunched.increments.isEmpty() && relaunched.unlocked.isEmpty());
        display.back();
        int online = win(newGame(), false);
        assertIncrements(relaunched.increments, online);
        assertEquals("the same three achievements", client.increments.keySet(), relaunched.increments.keySet());
    }

    @Test
    public void leaderboardAndAchievementsOpenWhenSignedInAndAReconnectAnswerSignsOut() {
        start();
        tapIcon("icon-statistics");
        display.tap("Leaderboards");
        // Signed out, the Leaderboards button signs in rather than opening the leaderboard. Once
        // signed in, it and Achievements start Play Games intents.
        assertTrue("signed out, the button begins sign-in", display.activity.isSignedInGPGS());
        assertEquals(null, shadowOf(display.activity).getNextStartedActivity());

        display.tap("Leaderboards");
        Intent leaderboard = shadowOf(display.activity).getNextStartedActivity();
        assertEquals(Games.ACTION_SHOW_LEADERBOARD, leaderboard.getAction());
        assertEquals(LEADERBOARD, leaderboard.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        display.tap("Achievements");
        Intent achievements = shadowOf(display.activity).getNextStartedActivity();
        assertEquals(Games.ACTION_SHOW_ACHIEVEMENTS, achievements.getAction());

        // Answering the achievements intent with result code 10001 leaves the player signed out.
        shadowOf(display.activity).receiveResult(achievements, 10001, null);
        assertFalse(display.activity.isSignedInGPGS());
    }

    @Test
    public void theMainMenuConnectsAgainAPlayerWhoSignedIn() {
        start();
        tapIcon("icon-settings");
        display.tap("Sign in to Play Games");
        display.pause();
        // Stopping the activity disconnects, and a start and resume alone do not reconnect.
        // Returning to the main menu does reconnect, because the player had signed in.
        display.controller.stop();
        assertFalse(display.activity.isSignedInGPGS());
        display.controller.start().resume();
        display.frame();
        assertFalse(display.activity.isSignedInGPGS());
        display.back();
        screen(MainMenuScreen.class);
        assertTrue(display.activity.isSignedInGPGS());
    }
}

/*
 * Drives whole games the way a player does. Each test launches the app with start() and opens a
 * game, often swaps the random deck for a known one with deck(), then taps free cells to place
 * tiles. Checks read both the model in GameState and what the stage shows: header texts, tile
 * images and whether dialogs are visible. Board cells are recovered from actor pixel positions by
 * dividing by the converted tile size of 110. Game state, statistics, the first-game flag and the
 * rate-prompt counter live in MyPrefs, so several tests check what was saved there before a screen
 * switch or a relaunch.
 */
package org.fenbelia.studios.cheesechasers.jobs;

import static org.fenbelia.studios.cheesechasers.model.GameTileType.CAT;
import static org.fenbelia.studios.cheesechasers.model.GameTileType.CHEESE;
import static org.fenbelia.studios.cheesechasers.model.GameTileType.MOUSE;
import static org.fenbelia.studios.cheesechasers.model.GameTileType.TRAP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.model.GameEndType;
import org.fenbelia.studios.cheesechasers.model.GameState;
import org.fenbelia.studios.cheesechasers.model.GameStatistics;
import org.fenbelia.studios.cheesechasers.model.GameTile;
import org.fenbelia.studios.cheesechasers.model.GameTileType;
import org.fenbelia.studios.cheesechasers.model.Position;
import org.fenbelia.studios.cheesechasers.scene2d.actor.FreePositionTileActor;
import org.fenbelia.studios.cheesechasers.scene2d.actor.GameScreenHeaderMenuButton;
import org.fenbelia.studios.cheesechasers.scene2d.actor.GameScreenHeaderNextTileActor;
import org.fenbelia.studios.cheesechasers.scene2d.actor.GameTileActor;
import org.fenbelia.studios.cheesechasers.screen.GameScreen;
import org.fenbelia.studios.cheesechasers.screen.MainMenuScreen;
import org.fenbelia.studios.cheesechasers.screen.RulesScreen;
import org.fenbelia.studios.cheesechasers.screen.SettingsScreen;
import org.fenbelia.studios.cheesechasers.screen.StatsScreen;
import org.fenbelia.studios.cheesechasers.util.Constants;
import org.junit.Test;

/** A game as the player plays it. */
public class GameJobsTest extends AppTest {

    /**
     * Maps actors to board cells the same way tileAt does, by dividing each actor's x and y by the
     * converted tile size and rounding. For example, if that size is 220, an actor at (-220, 440)
     * gives cell (-1, 2). A set is returned so tests compare cells regardless of child order. The
     * cells are built without neighbors, since equality looks only at x and y.
     */
    private static Set<Position> positions(List<? extends Actor> actors) {
        Set<Position> found = new HashSet<>();
        float size = Assets.convert(110);
        for (Actor actor : actors) {
            found.add(new Position(Math.round(actor.getX() / size), Math.round(actor.getY() / size), false));
        }
        return found;
    }

    @Test
    public void aNewGameShowsTheFirstTileTheNextTileAndTheFreeCells() {
        start();
        GameScreen game = newGame();
        GameState state = game.gameState;
        GameTile first = state.lastPlacedTile;
        // A new game has already placed one random tile at the origin, and the head of the deck is
        // shown in the next-tile box.
        assertEquals(Set.of(new Position(0, 0)), state.gameTilesPlaced.keySet());
        assertTrue(shows(tileAt(game, GameTileActor.class, 0, 0), first.assetId));
        assertTrue(shows(find(GameScreenHeaderNextTileActor.class), state.gameTiles.get(0).assetId));
        // A first mouse already scores 1 and any other first tile scores 0. There are 39 tiles
        // left once the first one is taken from the deck.
        assertEquals(List.of(first.type == MOUSE ? "1" : "0", "39"), header());

        // Free cells are the eight cells around the last placed tile, diagonals included, minus
        // the occupied ones. Here that is the 3 by 3 block around the origin without the origin
        // itself.
        Set<Position> around = new HashSet<>();
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                around.add(new Position(x, y, false));
            }
        }
        // Removal works even though this Position carries neighbors, because equality ignores
        // them.
        around.remove(new Position(0, 0));
        assertEquals(around, positions(all(game.playAreaGroup, FreePositionTileActor.class)));
    }

    @Test
    public void placedTilesScoreEatAndWarnAsTheRulesSay() {
        start();
        GameScreen game = newGame();
        GameState state = game.gameState;
        int score = state.getScore();
        // Replaces the random deck so the next seven tiles are known. The header's tiles-left
        // count then follows this list, giving 6 after one placement.
        deck(game, MOUSE, CHEESE, MOUSE, CAT, TRAP, TRAP, MOUSE);

        place(game, 1, 1);
        assertEquals(List.of(score + 1 + "", "6"), header());
        assertTrue(shows(find(GameScreenHeaderNextTileActor.class), "cheese"));
        // Only cells around the newly placed tile at (1,1) stay free: its eight neighbors minus
        // the occupied origin. Cells that were only around the origin, such as (-1,0), are no
        // longer offered.
        assertEquals(Set.of(new Position(0, 1), new Position(0, 2), new Position(1, 2), new Position(2, 2),
                new Position(2, 1), new Position(2, 0), new Position(1, 0)),
                positions(all(game.playAreaGroup, FreePositionTileActor.class)));
        // Each placement must be a free cell around the previous one: (1,2) touches (1,1) and
        // (1,3) touches (1,2). Mouse, cheese and mouse together raise the score by 4.
        place(game, 1, 2);
        place(game, 1, 3);
        assertEquals(score + 4 + "", header().get(0));

        // The cat at (2,3) sits beside the mouse at (1,3), which is disabled and loses its points,
        // so the gain drops from 4 to 2. The mouse at (1,1) is not beside the cat and stays
        // enabled.
        place(game, 2, 3);
        assertEquals("the cat eats the mouse and its cheese point", score + 2 + "", header().get(0));
        assertTrue(shows(tileAt(game, GameTileActor.class, 1, 3), "status-disabled"));
        assertFalse(shows(tileAt(game, GameTileActor.class, 1, 1), "status-disabled"));
        assertTrue(shows(tileAt(game, GameTileActor.class, 2, 3), "tile-lastplayed"));

        // Whether one or two traps are active now depends on the random first tile. If that tile
        // was not a trap, this trap is the only active one and the header shows 1. In that case a
        // second trap goes to (2,1), a free cell around (2,2).
        place(game, 2, 2);
        if (state.activeTraps == 1) {
            assertTrue(display.texts().contains("1"));
            place(game, 2, 1);
        }
        assertEquals("two active traps while traps remain", Constants.COLOR_RED, display.label("2!").getStyle().fontColor);
    }

    @Test
    public void aGameIsWonWhenTheDeckIsEmpty() {
        start();
        GameScreen game = newGame();
        // A single mouse is the whole deck, so placing it empties the deck and wins with the start
        // score plus the mouse's point.
        int score = game.gameState.getScore() + 1;
        deck(game, MOUSE);
        place(game, 1, 1);
        // settle() lets the end dialog's fade finish before its texts and visibility are read.
        settle();

        assertEquals(GameEndType.WIN, game.gameState.gameEndType);
        assertTrue(game.gameEndActor.isVisible());
        assertTrue(display.texts().containsAll(List.of("New highest score!", "Score: " + score, "Highest score now: " + score)));
        // A win records its score as the only highscore and counts one won game. The statistics
        // are saved and the saved game state is removed.
        GameStatistics statistics = MyPrefs.getGameStatistics();
        assertEquals(List.of(score), statistics.getHighscores());
        assertEquals(1, statistics.getGamesPlayedWon());
        assertTrue(MyPrefs.getPreferences().contains(MyPrefs.GAME_STATISTIC));
        assertFalse(MyPrefs.getPreferences().contains(MyPrefs.GAME_STATE));

        // The header button hides the end dialog to show the board, and a second tap brings it
        // back.
        display.tap(find(GameScreenHeaderMenuButton.class));
        settle();
        assertFalse("the header button shows the board", game.gameEndActor.isVisible());
        display.tap(find(GameScreenHeaderMenuButton.class));
        settle();
        assertTrue(game.gameEndActor.isVisible());

        Label signIn = display.label("Tap to sign in to Play Games");
        // Converts the label's right end, its preferred width along its own x axis, into stage
        // coordinates. This checks that the text is not cut off at the screen edge.
        float textEnd = signIn.localToStageCoordinates(new Vector2(signIn.getPrefWidth(), 0)).x;
        assertTrue("the text ends within the screen", textEnd <= display.stage().getWidth());
        display.tap(signIn);
        assertTrue(display.activity.isSignedInGPGS());

        // Play again opens a fresh GameScreen rather than reusing this one.
        display.tap("Play again");
        assertNotSame(game, screen(GameScreen.class));
    }

    @Test
    public void threeActiveTrapsLoseEvenOnTheLastTile() {
        start();
        GameScreen game = newGame();
        // Places just enough traps to reach three active ones: 3 when the first tile was not a
        // trap, fewer when it already counts as active. The deck holds only these traps, so the
        // last of them is also the last tile. The game must still end as a trap loss rather than a
        // win.
        List<GameTileType> traps = new ArrayList<>(Collections.nCopies(3 - game.gameState.activeTraps, TRAP));
        deck(game, traps.toArray(new GameTileType[0]));
        // Each cell is free around the one before: (1,1) beside the origin, (2,2) beside (1,1),
        // and (1,3) beside (2,2).
        int[][] cells = {{1, 1}, {2, 2}, {1, 3}};
        for (int i = 0; i < traps.size(); i++) {
            place(game, cells[i][0], cells[i][1]);
        }
        settle();

        assertEquals(GameEndType.LOSE_TRAP, game.gameState.gameEndType);
        // A lost game shows a score of 0, stores 0 as its highscore and offers no Play Games
        // sign-in.
        assertTrue(display.texts().containsAll(List.of("You lost!", "Score: 0")));
        assertFalse(display.texts().contains("Tap to sign in to Play Games"));
        assertEquals(List.of(0), MyPrefs.getGameStatistics().getHighscores());

        display.tap("Stats");
        screen(StatsScreen.class);
    }

    @Test
    public void aGameIsLostWhenTheLastTileHasNoFreeCellAround() {
        start();
        GameScreen game = newGame();
        // Ten mice, so that one is still waiting after nine placements. That waiting tile is what
        // makes the blocked board a loss instead of a win.
        deck(game, MOUSE, MOUSE, MOUSE, MOUSE, MOUSE, MOUSE, MOUSE, MOUSE, MOUSE, MOUSE);
        // The nine cells fill the whole 3 by 3 block around (0,2), each next to the one before.
        // Once (0,2) itself is placed, all eight cells around it are taken and the waiting tile
        // has nowhere to go.
        int[][] ring = {{1, 1}, {0, 1}, {-1, 1}, {-1, 2}, {-1, 3}, {0, 3}, {1, 3}, {1, 2}, {0, 2}};
        for (int[] cell : ring) {
            place(game, cell[0], cell[1]);
        }
        settle();

        assertEquals(GameEndType.LOSE_BLOCKED, game.gameState.gameEndType);
        assertTrue(display.texts().containsAll(List.of("You lost!", "Score: 0")));
        assertEquals(1, MyPrefs.getGameStatistics().getGamesPlayed());

        display.tap("Main menu");
        screen(MainMenuScreen.class);
        // A finished game leaves no saved state, so the menu's Resume entry is not touchable.
        assertEquals("the finished game is not kept", Touchable.disabled, display.label("Resume game").getParent().getTouchable());
    }

    @Test
    public void theBoardPansZoomsAndResetsItsZoom() {
        start();
        GameScreen game = newGame();
        Group board = game.playAreaGroup;
        float x = board.getX();
        // The drag starts on the (1,1) free cell and moves 40 pixels right, and the board follows
        // by more than 10. Because the touch ended a drag, it places no tile.
        Vector2 plus = display.onScreen(tileAt(game, FreePositionTileActor.class, 1, 1));
        display.drag(plus.x, plus.y, 40, 0);
        assertTrue(board.getX() > x + 10);
        assertEquals("a tap that ends a drag places nothing", 1, game.gameState.gameTilesPlaced.size());

        // Two taps at the same point toggle the zoom: the first pair gives 0.35. After a 500 ms
        // pause, a second pair returns to the saved default zoom.
        display.tap(60, 740);
        display.tap(60, 740);
        assertEquals(0.35f, board.getScaleX(), 0.001f);
        display.run(500);
        display.tap(60, 740);
        display.tap(60, 740);
        assertEquals(MyPrefs.getDefaultZoomFloat(), board.getScaleX(), 0.001f);

        // The first pinch zooms in and is held at the 1.25 limit, and the second zooms out below
        // 1. Neither gesture places a tile.
        display.pinch(240, 500, 100, 400);
        assertEquals("zoomed in up to the limit", 1.25f, board.getScaleX(), 0.001f);
        display.pinch(240, 500, 400, 200);
        assertTrue("zoomed out", board.getScaleX() < 1f);
        assertEquals(1, game.gameState.gameTilesPlaced.size());
    }

    @Test
    public void theIngameMenuOpensClosesAndSavesBeforeEachSwitch() {
        start();
        GameScreen game = newGame();
        // The header button opens the in-game menu. Back then closes it, and another Back opens it
        // again.
        display.tap(find(GameScreenHeaderMenuButton.class));
        settle();
        assertTrue(game.ingameMenuActor.isVisible());
        display.back();
        settle();
        assertFalse(game.ingameMenuActor.isVisible());
        display.back();
        settle();
        assertTrue(game.ingameMenuActor.isVisible());

        // Leaving for Rules saves the game state first, and Back returns to the very same
        // GameScreen.
        display.tap("Rules");
        screen(RulesScreen.class);
        assertTrue(MyPrefs.getPreferences().contains(MyPrefs.GAME_STATE));
        display.back();
        assertSame(game, screen(GameScreen.class));

        // Back brings the menu up again for the next entry. Clearing the saved state before each
        // switch shows that the switch itself saves it anew.
        display.back();
        settle();
        MyPrefs.clearGameState();
        display.tap("Settings");
        screen(SettingsScreen.class);
        assertTrue(MyPrefs.getPreferences().contains(MyPrefs.GAME_STATE));
        display.back();
        GameScreen back = screen(GameScreen.class);
        // After Settings, the GameScreen shown holds the very same GameState object.
        assertSame(game.gameState, back.gameState);

        display.back();
        settle();
        MyPrefs.clearGameState();
        display.tap("Main menu");
        screen(MainMenuScreen.class);
        // Leaving for the main menu also saves, and that saved game makes Resume touchable.
        assertTrue(MyPrefs.getPreferences().contains(MyPrefs.GAME_STATE));
        assertEquals(Touchable.enabled, display.label("Resume game").getParent().getTouchable());
    }

    @Test
    public void theNextTileBoxShowsTheTilesLeft() {
        start();
        GameScreen game = newGame();
        // Start counts of the four tile types in ordinal order; the first placed tile's type loses
        // one. For example, a first tile of ordinal 1 gives counts of 20, 8, 7 and 4, which sum to
        // the 39 tiles left.
        int[] left = {20, 9, 7, 4};
        left[game.gameState.lastPlacedTile.type.ordinal()]--;
        display.tap(find(GameScreenHeaderNextTileActor.class));
        settle();
        assertTrue(game.tilesLeftActor.isVisible());
        List<String> texts = display.texts();
        int at = texts.indexOf("These tiles are still in the deck.");
        // The four counts follow the box's caption text in the same ordinal order, each written as
        // "x" and the number.
        assertEquals(List.of("x " + left[0], "x " + left[1], "x " + left[2], "x " + left[3]), texts.subList(at + 1, at + 5));

        display.tap(find(GameScreenHeaderNextTileActor.class));
        settle();
        assertFalse(game.tilesLeftActor.isVisible());
    }

    @Test
    public void aLeftGameResumesFromThePreferences() {
        start();
        GameScreen game = newGame();
        // One placed tile gives the game a board, a deck order and a score worth restoring. The
        // deck stays random here, so an equal order after resuming shows that it was saved.
        place(game, 1, 1);
        Map<Position, String> board = board(game.gameState);
        List<String> deck = deck(game.gameState);
        int score = game.gameState.getScore();
        display.back();
        settle();
        // Leaving through the in-game menu saves the state. start() then relaunches the app, which
        // must read the state back from the preferences.
        display.tap("Main menu");

        start();
        display.tap("Resume game");
        GameScreen resumed = screen(GameScreen.class);
        assertEquals(board, board(resumed.gameState));
        assertEquals(deck, deck(resumed.gameState));
        assertEquals(score, resumed.gameState.getScore());
        // Tiles left: 39 after the first tile and 38 after the one placed here. The 7 free cells
        // are those around (1,1) minus the origin.
        assertEquals(List.of(score + "", "38"), header());
        assertTrue(shows(tileAt(resumed, GameTileActor.class, 1, 1), resumed.gameState.lastPlacedTile.assetId));
        assertEquals(7, all(resumed.playAreaGroup, FreePositionTileActor.class).size());
    }

    /**
     * Keys each cell to its asset id, marked when the tile is disabled, so comparing two maps
     * checks placement and eaten state together. Map equality ignores insertion order.
     */
    private static Map<Position, String> board(GameState state) {
        Map<Position, String> board = new LinkedHashMap<>();
        for (Map.Entry<Position, GameTile> entry : state.gameTilesPlaced.entrySet()) {
            board.put(entry.getKey(), entry.getValue().assetId + (entry.getValue().isDisabled() ? " disabled" : ""));
        }
        return board;
    }

    /**
     * The deck's asset ids in order, so a restored deck must keep its order, not just its
     * contents.
     */
    private static List<String> deck(GameState state) {
        List<String> deck = new ArrayList<>();
        for (GameTile tile : state.gameTiles) {
            deck.add(tile.assetId);
        }
        return deck;
    }

    @Test
    public void theFirstGameOffersTheRules() {
        start();
        // No setFirstGame here, so the first-game box is shown.
        display.tap("New game");
        GameScreen game = screen(GameScreen.class);
        assertTrue(display.texts().contains("Your first game"));
        display.tap("Rules");
        screen(RulesScreen.class);
        // Opening Rules from the box clears the first-game flag, and the box stays hidden on
        // return.
        assertFalse(MyPrefs.isFirstGame());
        display.back();
        assertSame(game, screen(GameScreen.class));
        assertFalse(game.firstGameActor.isVisible());
    }

    @Test
    public void skippingTheFirstGameBoxKeepsItAway() {
        start();
        display.tap("New game");
        GameScreen game = screen(GameScreen.class);
        display.tap("Skip");
        settle();
        assertFalse(game.firstGameActor.isVisible());
        assertFalse(MyPrefs.isFirstGame());
        display.back();
        settle();
        display.tap("Main menu");
        display.tap("New game");
        // Once the box is skipped, the next game screen does not build it at all, so the field is
        // null.
        assertNull(screen(GameScreen.class).firstGameActor);
    }

    /** Games played, as the statistics keep them. */
    private static void played(int games) {
        // Each recorded score of 0 counts as one played game. The statistics are saved once, after
        // the loop.
        for (int i = 0; i < games; i++) {
            MyPrefs.getGameStatistics().addHighscore(0);
        }
        MyPrefs.saveGameStatistics();
    }

    @Test
    public void theRatePromptComesAfterTenGamesAndLaterAsksTenGamesLater() {
        start();
        played(9);
        // Nine games are not enough: the screen builds no rate prompt.
        assertNull(newGame().rateAppActor);
        // Back, a settle and Main menu leave the open game before the next newGame.
        display.back();
        settle();
        display.tap("Main menu");

        played(1);
        GameScreen game = newGame();
        assertTrue(display.texts().contains("Enjoying the game?"));
        display.back();
        settle();
        assertFalse("Back means later", game.rateAppActor.isVisible());
        // With 10 games on record, Back postpones the prompt to 20 games, ten later.
        assertEquals(20, MyPrefs.loadIntSettings(MyPrefs.PREFS_RATEAPP_AFTERGAME, 0));

        display.back();
        settle();
        display.tap("Main menu");
        played(10);
        newGame();
        display.tap("Later");
        // Twenty games are on record now, so Later moves the next prompt to 30.
        assertEquals(30, MyPrefs.loadIntSettings(MyPrefs.PREFS_RATEAPP_AFTERGAME, 0));
    }

    @Test
    public void rateOpensTheStoreAndNeverAsksAgain() {
        start();
        played(10);
        GameScreen game = newGame();
        display.tap("Rate");
        // Rate starts the store view for the app and turns the prompt off for good.
        Intent market = shadowOf(display.activity).getNextStartedActivity();
        assertEquals("market://details?id=org.fenbelia.studios.cheesechasers.android", market.getDataString());
        settle();
        assertFalse(game.rateAppActor.isVisible());
        assertFalse(MyPrefs.isShowRateAppInfo());
    }

    @Test
    public void dismissNeverAsksAgain() {
        start();
        played(10);
        GameScreen game = newGame();
        display.tap("No, thanks");
        settle();
        assertFalse(game.rateAppActor.isVisible());
        // Thirty more games, well past any ten-game step, still leave the prompt off.
        played(30);
        assertFalse(MyPrefs.isShowRateAppInfo());
    }
}

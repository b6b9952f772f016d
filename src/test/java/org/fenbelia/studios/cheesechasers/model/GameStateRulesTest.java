/*
 * Tests GameState's scoring, cave, cat and trap rules by replacing its deck, placing tiles one by
 * one and reading its public counters. Each test measures only the change from the values read
 * just after construction, so the random first tile does not affect the results. Each place() call
 * takes the next tile from the deck set by deck(), so the types listed in a test match its
 * placements in order.
 */
package org.fenbelia.studios.cheesechasers.model;

import static org.fenbelia.studios.cheesechasers.model.GameTileType.CAT;
import static org.fenbelia.studios.cheesechasers.model.GameTileType.CHEESE;
import static org.fenbelia.studios.cheesechasers.model.GameTileType.MOUSE;
import static org.fenbelia.studios.cheesechasers.model.GameTileType.TRAP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * GameState's rules, through its public surface: the deck is laid out in gameTiles and the tiles
 * are placed around (10, 10), away from the random first tile at (0, 0). Scores are counted from
 * what the first tile gave.
 */
public class GameStateRulesTest {

    private final GameState state = new GameState();
    /**
     * Read after the constructor has already placed and scored its first tile; gained() subtracts
     * this baseline.
     */
    private final int startScore = state.getScore();
    private final int startTraps = state.activeTraps;
    private final int startRemainingTraps = state.remainingTraps;

    /** Lays the deck out with the given tiles first, then a spare mouse so the deck never empties. */
    private void deck(GameTileType... types) {
        // A fresh list, so nothing the constructor dealt is drawn.
        state.gameTiles = new ArrayList<>();
        for (GameTileType type : types) {
            // Each tile's id is its type name in lower case, e.g. "cheese".
            state.gameTiles.add(new GameTile(type, type.name().toLowerCase()));
        }
        state.gameTiles.add(new GameTile(MOUSE, "mouse1"));
    }

    private GameTile place(int x, int y) {
        // Offsets are relative to (10, 10): place(-1, 0) lands on (9, 10), the key that the cat
        // test uses to look up the eaten mouse.
        state.placeGameTile(new Position(10 + x, 10 + y));
        return state.lastPlacedTile;
    }

    private int gained() {
        return state.getScore() - startScore;
    }

    /** A cheese at (0,0) and the four mice around it, the last one closing the cave. */
    private GameTile caveOfOne() {
        // The cheese comes first so that each mouse lands beside it; the fourth mouse closes the
        // cave.
        deck(CHEESE, MOUSE, MOUSE, MOUSE, MOUSE);
        GameTile cheese = place(0, 0);
        place(-1, 0);
        place(1, 0);
        place(0, 1);
        place(0, -1);
        return cheese;
    }

    @Test
    public void miceAndCheeseScoreAPointPerActiveNeighbor() {
        // Trace: mouse alone +1 → 1; cheese beside it +1 → 2; mouse at (2,0) scores itself and the
        // cheese, +2 → 4; cheese at (1,1) touches only the cheese at (1,0), +0.
        deck(MOUSE, CHEESE, MOUSE, CHEESE);
        place(0, 0);
        assertEquals("a mouse scores itself", 1, gained());
        place(1, 0);
        assertEquals("a cheese scores each active mouse beside it", 2, gained());
        place(2, 0);
        assertEquals("a mouse scores itself and each cheese beside it", 4, gained());
        place(1, 1);
        assertEquals("no mouse beside it: nothing", 4, gained());
    }

    @Test
    public void aSurroundedCheeseScoresTenAndALargerCaveDouble() {
        GameTile cheese = caveOfOne();
        // Each of the 4 mice scores itself and the cheese (4 × 2 = 8), and the closed cave adds
        // 10, giving 18.
        assertEquals(4 * 2 + 10, gained());
        assertTrue(cheese.surrounded);
        assertEquals(1, state.getLargestCheeseGroupSize());
    }

    @Test
    public void aCaveOfTwoScoresTwentyEach() {
        // Cheese at (0,0) and (1,0); six mice ring them, each mouse beside exactly one cheese.
        deck(CHEESE, CHEESE, MOUSE, MOUSE, MOUSE, MOUSE, MOUSE, MOUSE);
        place(0, 0);
        place(1, 0);
        place(-1, 0);
        place(2, 0);
        place(0, 1);
        place(1, 1);
        place(0, -1);
        assertEquals("one side still open", 5 * 2, gained());
        place(1, -1);
        // 6 mice × 2 = 12, plus 2 cheese × 10 × 2 = 40 for the cave of two, giving 52.
        assertEquals(6 * 2 + 2 * 10 * 2, gained());
        assertEquals(2, state.getLargestCheeseGroupSize());
    }

    @Test
    public void aBlockOfFourCheeseCountsEachCheeseOnce() {
        deck(CHEESE, CHEESE, CHEESE, CHEESE, MOUSE, MOUSE, MOUSE, MOUSE, MOUSE, MOUSE, MOUSE, MOUSE);
        place(0, 0);
        place(1, 0);
        place(0, 1);
        place(1, 1);
        place(-1, 0);
        place(-1, 1);
        place(2, 0);
        place(2, 1);
        place(0, 2);
        place(1, 2);
        place(0, -1);
        place(1, -1);
        // Each of the 8 ring mice touches one cheese, giving 16, plus 4 cheese × 10 × 2 = 80,
        // giving 96.
        assertEquals(8 * 2 + 4 * 10 * 2, gained());
        assertEquals(4, state.getLargestCheeseGroupSize());
    }

    @Test
    public void aCaveTouchingTheMouseOnTwoSidesScoresOnce() {
        // An L of three cheese closed by the mouse at (0,0), which touches it left and top; the
        // cheese on its right is no cave.
        deck(CHEESE, CHEESE, CHEESE, MOUSE, MOUSE, MOUSE, MOUSE, MOUSE, MOUSE, CHEESE, MOUSE);
        place(-1, 0);
        place(-1, 1);
        place(0, 1);
        place(-2, 0);
        place(-1, -1);
        place(-2, 1);
        place(-1, 2);
        place(0, 2);
        place(1, 1);
        place(1, 0);
        int before = gained();
        place(0, 0);
        // The mouse at (0,0) touches cheese to its left, top and right: 1 for itself, 3 for the
        // cheese, and 3 × 10 × 2 = 60 for the L cave, giving 64; the cheese at (1,0) still has
        // open sides.
        assertEquals(1 + 3 + 3 * 10 * 2, gained() - before);
    }

    @Test
    public void aCatEatsItsMiceAndTakesBackTheirPointsAndCaves() {
        GameTile cheese = caveOfOne();
        deck(CAT, MOUSE);
        // The cat at (8,10) is beside the cave's left mouse at (9,10).
        GameTile cat = place(-2, 0);
        GameTile eaten = state.gameTilesPlaced.get(new Position(9, 10));
        assertTrue(eaten.isDisabled());
        assertFalse(cheese.surrounded);
        // The cave's 18 loses 2 for the eaten mouse and 10 for the now open cave, leaving 6.
        assertEquals("the eaten mouse's own point, its cheese point and the cave are gone", 18 - 2 - 10, gained());
        assertFalse(cat.isDisabled());

        // The new mouse at (7,10) is next to the cat, so it adds nothing and the total stays 6.
        place(-3, 0);
        assertTrue("a mouse placed beside a cat is eaten at once", state.lastPlacedTile.isDisabled());
        assertEquals(6, gained());
    }

    @Test
    public void aTrapIsDisabledBySurroundingMiceAndEnabledWhenOneIsEaten() {
        // The cat comes last; placed at (-2,0), it eats the mouse at (-1,0) beside the trap.
        deck(TRAP, MOUSE, MOUSE, MOUSE, MOUSE, CAT);
        GameTile trap = place(0, 0);
        // Placing a trap both takes one from remainingTraps and, while it is not surrounded, adds
        // one to activeTraps.
        assertEquals(startTraps + 1, state.activeTraps);
        assertEquals(startRemainingTraps - 1, state.remainingTraps);
        place(-1, 0);
        place(1, 0);
        place(0, 1);
        assertFalse(trap.isDisabled());
        place(0, -1);
        assertTrue(trap.isDisabled());
        assertEquals(startTraps, state.activeTraps);

        place(-2, 0);
        assertFalse(trap.isDisabled());
        assertEquals(startTraps + 1, state.activeTraps);
    }

    @Test
    public void aTrapPlacedAmongFourActiveMiceNeverCounts() {
        deck(MOUSE, MOUSE, MOUSE, MOUSE, TRAP);
        place(-1, 0);
        place(1, 0);
        place(0, 1);
        place(0, -1);
        // The trap is placed into an already closed ring, so it is disabled at once, yet it still
        // uses up one of the remaining traps.
        GameTile trap = place(0, 0);
        assertTrue(trap.isDisabled());
        assertEquals(startTraps, state.activeTraps);
        assertEquals(startRemainingTraps - 1, state.remainingTraps);
    }

    @Test
    public void theFreePositionsAreTheEightFreeCellsAroundTheLastTile() {
        deck(MOUSE, MOUSE);
        place(0, 0);
        place(1, 0);
        Set<Position> expected = new HashSet<>();
        // The 3 × 3 block centred on the last tile at (11,10); the two placed cells are removed
        // below.
        for (int x = 0; x <= 2; x++) {
            for (int y = -1; y <= 1; y++) {
                expected.add(new Position(10 + x, 10 + y));
            }
        }
        expected.remove(new Position(10, 10));
        expected.remove(new Position(11, 10));
        assertEquals(expected, state.getFreePositions(state.lastPlacedTile.position));
    }

    @Test
    public void noDeckStartsWithThreeTraps() {
        // The deck is random, so many fresh games are sampled; in none may the first tile and the
        // next two tiles all be traps.
        for (int i = 0; i < 30000; i++) {
            GameState game = new GameState();
            assertFalse(game.lastPlacedTile.type == TRAP && game.gameTiles.get(0).type == TRAP
                    && game.gameTiles.get(1).type == TRAP);
        }
    }
}

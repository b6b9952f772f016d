package org.fenbelia.studios.cheesechasers.model;

import static org.fenbelia.studios.cheesechasers.model.GameTileType.CAT;
import static org.fenbelia.studios.cheesechasers.model.GameTileType.CHEESE;
import static org.fenbelia.studios.cheesechasers.model.GameTileType.MOUSE;
import static org.fenbelia.studios.cheesechasers.model.GameTileType.TRAP;
import static org.fenbelia.studios.cheesechasers.model.ObservableEvent.gameEnd;
import static org.fenbelia.studios.cheesechasers.model.ObservableEvent.tilePlaced;
import static org.fenbelia.studios.cheesechasers.model.ObservableEvent.updateIngameStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.util.GameStateChangeProducer;

/**
 * Board model. Observers receive tilePlaced, then updateIngameStats, and possibly gameEnd for each
 * placement.
 */
public class GameState extends GameStateChangeProducer {

	public List<GameTile> gameTiles;
	public int activeTraps = 0;
	public int remainingTraps = 4;
	private int score = 0;
	private int largestCheeseGroupSize = 0;

	public GameEndType gameEndType = null;
	public boolean isGameEnd = false;

	/** All placed game tiles plus their position. */
	public Map<Position, GameTile> gameTilesPlaced;
	/** All groups of placed cheese that are currently scored as surrounded. */
	private List<List<GameTile>> surroundedCheeseTileGroups;
	/** Cache of all free positions in the current state. */
	private Set<Position> freePositions;
	/** The most recently added tile. */
	public GameTile lastPlacedTile;	

	public GameState() {

		// The deck must exist before the first placeGameTile, which draws from its front.
		generateGameTiles();

		gameTilesPlaced = new LinkedHashMap<>();
		surroundedCheeseTileGroups = new ArrayList<>();		

		// Put first game tile at (0,0) to have something to start at.
		placeGameTile(new Position(0, 0));
	}

	/**
	 * Fill gameTiles with randomly sorted tiles.
	 * The deck is reshuffled up to a limited number of times while its order is rejected.
	 */
	private void generateGameTiles() {

		// 20 mice, 9 cheese, 7 cats and 4 traps make 40 tiles. The 4 traps match remainingTraps.
		gameTiles = new ArrayList<>(40);
		int trialCount = 10;

		for (int i = 0; i < 10; i++) {
			gameTiles.add(new GameTile(MOUSE, "mouse1"));
		}
		for (int i = 0; i < 10; i++) {
			gameTiles.add(new GameTile(MOUSE, "mouse2"));
		}
		for (int i = 0; i < 9; i++) {
			gameTiles.add(new GameTile(CHEESE, "cheese"));
		}
		for (int i = 0; i < 7; i++) {
			gameTiles.add(new GameTile(CAT, "cat"));
		}
		for (int i = 0; i < 4; i++) {
			gameTiles.add(new GameTile(TRAP, "trap"));
		}

		// Stops at the first accepted shuffle. If all 10 tries are rejected, the last rejected
		// order is kept.
		for (int i = 0; i < trialCount; i++) {
			if (!shuffleAndTest(gameTiles)) {
				break;
			}
		}
	}

	/**
	 * Shuffle given list and check for unwanted sequences of traps and cats.
	 * @return true if the shuffled order is rejected, else false
	 */
	private boolean shuffleAndTest(List<GameTile> gameTiles) {
		
		Collections.shuffle(gameTiles);
		
		// Stands in for tiles before the deck start, at indices below zero.
		GameTile beforeStart = new GameTile(MOUSE, "mouse1");
		int invalidCount = 0;
		
		for (int i = 1; i < gameTiles.size(); i++) {
			
			GameTile curr = gameTiles.get(i);
			GameTile currM1 = gameTiles.get(i-1);
			GameTile currM2 = i >= 2 ? gameTiles.get(i- 2) : beforeStart;
			GameTile currM3 = i >= 3 ? gameTiles.get(i- 3) : beforeStart;
			
			// Rejects three traps drawn in a row.
			if (curr.type == TRAP && currM1.type == TRAP 
					&& currM2.type == TRAP){
				return true;
			}
			// Rejects trap, cat, trap, trap in draw order.
			if (curr.type == TRAP && currM1.type == TRAP 
					&& currM2.type == CAT
					&& currM3.type == TRAP){
				return true;
			}
			// Counts a trap directly after a cat, and a cat directly after a trap unless a cat
			// came just before that trap.
			if ((curr.type == TRAP && currM1.type == CAT) 
					|| (curr.type == CAT && currM1.type == TRAP && currM2.type != CAT)) {
				invalidCount++;
			}
		}
		
		// Three or more such cat/trap pairs reject the order.
		return invalidCount >= 3;
	}

	/**
	 * Check if given position is free to place a tile on it.
	 */
	public boolean isPositionFree(Position position) {

		return !gameTilesPlaced.containsKey(position);

	}

	/**
	 * Place game tile on given position.
	 */
	public void placeGameTile(Position position) {

		// Placing changes which cells are free, so the cache is rebuilt on the next
		// getFreePositions call.
		freePositions = null;
		// Draws from the deck front. ArrayList.get(0) throws on an empty deck.
		GameTile tile = gameTiles.get(0);
		gameTiles.remove(0);
		
		// Generate surroundings.
		position.generateSurroundings();	

		// Stored before scoring so that the neighbor lookups below already see the new tile.
		gameTilesPlaced.put(position, tile);

		lastPlacedTile = tile;
		tile.position = position;
		
		setChanged();
		// Sent before any disable events the tile's effects may cause.
		notifyObservers(tilePlaced(tile));		
		
		// Take action depending on the type of the new placed tile.
		switch (tile.type) {
		
		case CAT:
			catPlaced(tile);
			break;

		case CHEESE:
			// Example: a cheese next to 2 active mice and 1 eaten mouse gains 2, before any cave
			// score.
			score += countEnabledNeighbors(tile, MOUSE);
			score += scoreCheese(tile, new HashSet<Position>());
			break;

		case MOUSE:
			// A mouse placed beside a cat is eaten at once and scores nothing.
			if (isNeighbor(tile, CAT)) {
				// Mouse is eaten by cat.
				tile.setDisabled(true);
			} else {
				// Count the mouse itself and neighboring cheese.
				score += 1 + countNeighbors(tile, CHEESE);
				scoreSurroundingCheese(tile);
			}
			// Runs for eaten mice too. A disabled mouse does not count toward surrounding a trap.
			updateNeighboringSurroundedTraps(tile);
			break;

		case TRAP:
			// Counts down for every trap placed, whether or not it ends up active.
			remainingTraps--;
			// A trap placed where all four neighbors are active mice never becomes active.
			if (isTrapSurrounded(tile)) {
				tile.setDisabled(true);
			} else {
				activeTraps++;
			}
			break;

		default:
			break;
		}

		setChanged();
		notifyObservers(updateIngameStats());
		
		// The trap loss is checked first, so it beats a win on the last tile. Losses zero the
		// score before it is recorded.
		if (activeTraps >= 3) {
			
			// Game over. Lose.
			score = 0;
			gameEndType = GameEndType.LOSE_TRAP;
			performGameEnd();
			
		} else if (gameTiles.isEmpty()) {
			
			// Game over. Won!
			gameEndType = GameEndType.WIN;
			performGameEnd();
			
		} else if (getFreePositions(tile.position).isEmpty()) {
			
			// Game over and no more valid move. Lose.
			score = 0;
			gameEndType = GameEndType.LOSE_BLOCKED;
			performGameEnd();
			
		}
	}
	
	private void performGameEnd() {
		
		// Statistics are recorded and saved before isGameEnd is set and observers are notified.
		boolean newHighscore = MyPrefs.getGameStatistics().addHighscore(score);
		MyPrefs.saveGameStatistics();
		isGameEnd = true;
		setChanged();
		notifyObservers(gameEnd(newHighscore));
		
	}
	
	/**
	 * Check if cheese tiles around the given mouse are surrounded and transform them to score.
	 */
	private void scoreSurroundingCheese(GameTile mouseTile) {

		if (mouseTile.type != MOUSE) {
			return;
		}
		
		// The set is shared across the four sides so that a cave touching the mouse on two sides
		// is not scored twice by these calls.
		Set<Position> cheeseChecked = new HashSet<>();

		scoreSurroundingCheeseInternal(mouseTile.position.left, cheeseChecked);
		scoreSurroundingCheeseInternal(mouseTile.position.right, cheeseChecked);
		scoreSurroundingCheeseInternal(mouseTile.position.top, cheeseChecked);
		scoreSurroundingCheeseInternal(mouseTile.position.bottom, cheeseChecked);
	}

	/**
	 * Transform surrounding cheese to score if any.
	 */
	private void scoreSurroundingCheeseInternal(Position p, Set<Position> cheeseChecked) {

		GameTile cheese = getCheese(p);
		if (cheese != null) {
			score += scoreCheese(cheese, cheeseChecked);
		}
	}

	/**
	 * Scores cheese at given position as active, if all four neighbors are also active.
	 * All connected cheese will be scored as well.
	 * Depth first search over the connected cheese tiles.
	 * 
	 * @return Score of the connected cheese group, or 0 if it is not surrounded.
	 */
	private int scoreCheese(GameTile cheeseRoot, Set<Position> cheeseChecked) {

		if (cheeseRoot.type != CHEESE) {
			return 0;
		}

		// Already checked.
		if (cheeseChecked.contains(cheeseRoot.position)) {
			return 0;
		}
		
		Stack<GameTile> cheeseWaiting = new Stack<>();
		List<GameTile> cave = new ArrayList<>();
		int cheeseScore = 0;

		cheeseWaiting.push(cheeseRoot);

		while (!cheeseWaiting.isEmpty()) {

			GameTile cheese = cheeseWaiting.pop();
			cheeseChecked.add(cheese.position);

			// Check if cheese is active and part of a cave.
			if (isCheeseSurrounded(cheese)) {
				cave.add(cheese);
				cheeseScore++;
			} else {
				// This is no cave.
				return 0;
			}

			addNeighborCheesesToWaiting(cheese.position.left, cheeseWaiting, cheeseChecked);
			addNeighborCheesesToWaiting(cheese.position.right, cheeseWaiting, cheeseChecked);
			addNeighborCheesesToWaiting(cheese.position.top, cheeseWaiting, cheeseChecked);
			addNeighborCheesesToWaiting(cheese.position.bottom, cheeseWaiting, cheeseChecked);
		}

		// We have found a cave, add it to our statistics to substract score if we catched a mouse later on.
		surroundedCheeseTileGroups.add(cave);
		
		// Mark all cheese in cave as surrounded.
		for (GameTile cheese : cave) {
			cheese.surrounded = true;
		}

		largestCheeseGroupSize = Math.max(largestCheeseGroupSize, cave.size());

		// Return transformed score of cave.
		// You get additional multiplier *2 for groups of more than 1 cheese.
		return 10 * cheeseScore * (cheeseScore > 1 ? 2 : 1);
	}

	private void addNeighborCheesesToWaiting(Position p, Stack<GameTile> cheeseWaiting, Set<Position> cheeseChecked) {

		GameTile cheese = getCheese(p);
		// Marked when pushed, so a cheese that is already waiting is not pushed and counted again.
		if (cheese != null && cheeseChecked.add(cheese.position)) {
			cheeseWaiting.push(cheese);
		}
	}

	private GameTile getCheese(Position p) {

		GameTile cheese = gameTilesPlaced.get(p);
		if (cheese != null && cheese.type == CHEESE) {
			return cheese;
		}

		return null;
	}

	/**
	 * Checks if a specific cheese tile is surrounded by mouse or cheese tiles in every direction.
	 */
	private boolean isCheeseSurrounded(GameTile cheese) {

		return isCheeseSurroundedInternal(cheese.position.left) &&
				isCheeseSurroundedInternal(cheese.position.right) &&
				isCheeseSurroundedInternal(cheese.position.top) &&
				isCheeseSurroundedInternal(cheese.position.bottom);
	}

	/**
	 * Check if there is a mouse or a cheese which is still active with a specific position.
	 * 
	 * @param p Position to be checked.
	 * @return True if there is an active mouse or cheese, else false.
	 */
	private boolean isCheeseSurroundedInternal(Position p) {

		GameTile cheese = gameTilesPlaced.get(p);
		// An empty cell, a cat, a trap or a disabled tile breaks the enclosure.
		if (cheese != null && (cheese.type == MOUSE || cheese.type == CHEESE) && !cheese.isDisabled()) {
			return true;
		}
		return false;
	}

	/** 
	 * Cat tile is placed at the given position and its effect (eat mouse) is executed.
	 */
	private void catPlaced(GameTile catTile) {

		catPlacedInternal(catTile.position.left);
		catPlacedInternal(catTile.position.right);
		catPlacedInternal(catTile.position.top);
		catPlacedInternal(catTile.position.bottom);
	}

	/** 
	 * Check if there is a mouse on given position and eat it if there is one.
	 */
	private void catPlacedInternal(Position p) {

		GameTile mouse = gameTilesPlaced.get(p);

		// If a mouse was found and it was not eaten before...
		if (mouse != null 
				&& mouse.type == MOUSE 
				&& !mouse.isDisabled()) {

			mouse.setDisabled(true);
			// Takes back the mouse's own point.
			score--;

			// Loose 1 score for every cheese surrounding the eaten mouse.
			if (countNeighbors(mouse, CHEESE) > 0) {
				// Takes back 1 per adjacent cheese, matching what the mouse or the cheese earned
				// at placement. Example: 2 cheese neighbors give -1 -2 = -3 in total.
				score -= countNeighbors(mouse, CHEESE);
				
				// Take score from surrounding surrounded cave groups.
				decreaseScoreForUnsurroundedCheese(mouse.position.left);
				decreaseScoreForUnsurroundedCheese(mouse.position.right);
				decreaseScoreForUnsurroundedCheese(mouse.position.top);
				decreaseScoreForUnsurroundedCheese(mouse.position.bottom);
			}

			// Update also all surrounding traps.
			updateNeighboringSurroundedTraps(mouse);
		}
	}

	/**
	 * Remove "cave group" if the given position still contains a cheese that was a surrounded cave before.
	 */
	private void decreaseScoreForUnsurroundedCheese(Position p) {
		
		GameTile cheese = getCheese(p);
		// The surrounded flag is cleared below, so a group bordering the eaten mouse on two sides
		// is subtracted once.
		if (cheese != null && cheese.surrounded) {
			// Find cave.
			Iterator<List<GameTile>> iter = surroundedCheeseTileGroups.iterator();
			while (iter.hasNext()) {

				List<GameTile> cheeseGroup = iter.next();
				for (GameTile cheeseTile : cheeseGroup) {
					if (cheeseTile.position.equals(cheese.position)) {
						// Decrease score by the amount we once put in it.
						score -= 10 * cheeseGroup.size()
								* (cheeseGroup.size() > 1 ? 2 : 1);
						// Mark the group as no longer surrounded.
						for (GameTile tile : cheeseGroup) {
							tile.surrounded = false;
						}

						iter.remove();
						// Leaves only the inner loop. The remaining groups are still scanned.
						break;
					}
				}
			}
		}
		
	}

	/** 
	 * Check if trap is surrounded by active mice in every direction.
	 */
	private boolean isTrapSurrounded(GameTile trap) {
		return isTrapSurroundedInternal(trap.position.left) &&
		isTrapSurroundedInternal(trap.position.right) &&
		isTrapSurroundedInternal(trap.position.top) &&
		isTrapSurroundedInternal(trap.position.bottom);
	}

	/**
	 * Check if there is a mouse which is still active with a specific position.
	 * @param p Position to be checked.
	 * @return True if there is an active mouse, else false.
	 */
	private boolean isTrapSurroundedInternal(Position p) {

		GameTile mouse = gameTilesPlaced.get(p);
		if (mouse != null && mouse.type == MOUSE && mouse.isDisabled() == false) {
			return true;
		}
		return false;
	}

	/**
	 * Update every trap surrounding to mouse tile and check if it is disabled.
	 */
	private void updateNeighboringSurroundedTraps(GameTile mouse) {

		updateNeighboringSurroundedTrapsInternal(mouse.position.left);
		updateNeighboringSurroundedTrapsInternal(mouse.position.right);
		updateNeighboringSurroundedTrapsInternal(mouse.position.top);
		updateNeighboringSurroundedTrapsInternal(mouse.position.bottom);
	}

	/**
	 * For the given position check if there is a trap in it and update its disabled state.
	 */
	private void updateNeighboringSurroundedTrapsInternal(Position p) {

		GameTile trap = gameTilesPlaced.get(p);
		if (trap != null && trap.type == TRAP) {
			if (isTrapSurrounded(trap)) {
				updateTrap(trap, true);
			} else {
				updateTrap(trap, false);
			}
		}
	}

	/**
	 * Updates this trap state from disabled <-> enabled.
	 * @param trap The trap tile to change its state.
	 * @param disabled Trap should be disabled.
	 */
	private void updateTrap(GameTile trap, boolean disabled) {
		
		// activeTraps changes only on a real state flip, so it keeps counting the enabled placed
		// traps.
		if (disabled) {
			// Disable trap.
			if (!trap.isDisabled()) {
				activeTraps--;
			}
			trap.setDisabled(true);
		} else {
			// Enable trap.
			if (trap.isDisabled()) {
				activeTraps++;
			}
			trap.setDisabled(false);
		}
	}

	/**
	 * Check if there is at least one neighbor of given type for given tile.
	 */
	private boolean isNeighbor(GameTile tile, GameTileType type) {

		return isNeighborInternal(tile.position.left, type) ||
		isNeighborInternal(tile.position.right, type) ||
		isNeighborInternal(tile.position.top, type) ||
		isNeighborInternal(tile.position.bottom, type);
	}

	/**
	 * Check if there is a specific type of tile at the given position.
	 */
	private boolean isNeighborInternal(Position p, GameTileType type) {

		GameTile neighbor = gameTilesPlaced.get(p);
		return (neighbor != null && neighbor.type == type);
	}

	/**
	 * Count the neighbors for given tile of given type.
	 */
	private int countNeighbors(GameTile tile, GameTileType type) {

		return countNeighborsInternal(tile.position.left, type) +
		countNeighborsInternal(tile.position.right, type) +
		countNeighborsInternal(tile.position.top, type) +
		countNeighborsInternal(tile.position.bottom, type);
	}

	/**
	 * Count if there is a neighbor at the given position.
	 */
	private int countNeighborsInternal(Position p, GameTileType type) {

		GameTile neighbor = gameTilesPlaced.get(p);
		return (neighbor != null && neighbor.type == type ? 1 : 0);
	}

	/**
	 * Count the enabled neighbors for given tile of given type.
	 */
	private int countEnabledNeighbors(GameTile tile, GameTileType type) {

		return countEnabledNeighborsInternal(tile.position.left, type) + 
		countEnabledNeighborsInternal(tile.position.right, type) + 
		countEnabledNeighborsInternal(tile.position.top, type) + 
		countEnabledNeighborsInternal(tile.position.bottom, type);
	}

	/**
	 * Count if there is an enabled neighbor at the given position.
	 */
	private int countEnabledNeighborsInternal(Position p, GameTileType type) {

		GameTile neighbor = gameTilesPlaced.get(p);
		return (neighbor != null && neighbor.type == type && !neighbor.isDisabled() ? 1 : 0);
	}

	/** 
	 * Get all positions around the given position that are not yet occupied.
	 */
	public Set<Position> getFreePositions(Position tilePosition) {

		// The argument is ignored while the cache is set. Callers get the set built for the tile
		// position used after the last placement.
		if (freePositions == null) {
			
			freePositions = new HashSet<>();	
			
			getFreePositionsInternal(tilePosition.left, freePositions);
			getFreePositionsInternal(tilePosition.right, freePositions);
			getFreePositionsInternal(tilePosition.top, freePositions);
			getFreePositionsInternal(tilePosition.bottom, freePositions);						

			// The four diagonal cells are also valid placement spots.
			getFreePositionsInternal(new Position(tilePosition.x + 1, tilePosition.y + 1, false), freePositions);
			getFreePositionsInternal(new Position(tilePosition.x + 1, tilePosition.y - 1, false), freePositions);

			getFreePositionsInternal(new Position(tilePosition.x - 1, tilePosition.y + 1, false), freePositions);
			getFreePositionsInternal(new Position(tilePosition.x - 1, tilePosition.y - 1, false), freePositions);
		}

		// Returns the cached set itself, so changes made by a caller alter the cache.
		return freePositions;
	}

	public void getFreePositionsInternal(Position position, Set<Position> set) {
		if (isPositionFree(position)) {
			set.add(position);
		}		
	}

	/** 
	 * Get the score of the current run.
	 */
	public int getScore() {

		return score;
	}			

	/**
	 * Check if a game is in progress.
	 * @return True if at least one tile is placed, else false.
	 */
	public boolean isGameInProgress() {
		return !gameTilesPlaced.isEmpty();
	}	

	/** 
	 * Count the remaining tiles in the deck.
	 */
	public int[] countTilesLeft() {

		// Counts only undrawn tiles. The indices are 0 mouse, 1 cheese, 2 cat and 3 trap.
		int[] counter = new int[] {0, 0, 0, 0};

		for (GameTile tile : gameTiles) {
			switch (tile.type) {
			case MOUSE:
				counter[0]++;
				break;
			case CHEESE:
				counter[1]++;
				break;
			case CAT:
				counter[2]++;
				break;
			case TRAP:
				counter[3]++;
				break;
			default:
				break;
			}
		}

		return counter;
	}	

	/**
	 * Checks if every trap is disabled.
	 */
	public boolean isAllTrapsDisabled() {

		// This is also true when no trap has been placed.
		boolean allTrapsDisabled = true;
		for (GameTile tile : gameTilesPlaced.values()) {
			if (tile.type == TRAP && !tile.isDisabled()) {
				allTrapsDisabled = false;
				break;
			}
		}

		return allTrapsDisabled;
	}

	/**
	 * Checks if every mouse is enabled.
	 */
	public boolean isAllMiceEnabled() {

		// This is also true when no mouse has been placed.
		boolean anyDisabledMouse = false;
		for (GameTile tile : gameTilesPlaced.values()) {
			if (tile.type == MOUSE && tile.isDisabled()) {
				anyDisabledMouse = true;
				break;
			}
		}

		return !anyDisabledMouse;
	}

	/**
	 * Size of the largest cheese group scored so far.
	 */
	public int getLargestCheeseGroupSize() {
		return largestCheeseGroupSize;
	}

	/** 
	 * Checks every placed active mouse to have a cheese as neighbor.
	 */
	public boolean isEveryActiveMouseTouchingCheese() {

		boolean everyTouching = true;
		for (GameTile tile : gameTilesPlaced.values()) {

			if (tile.type == MOUSE && !tile.isDisabled() && !isNeighbor(tile, CHEESE)) {
				everyTouching = false;
				break;
			}
		}

		return everyTouching;
	}

	/**
	 * Checks if no placed cat has any neighboring tile.
	 */
	public boolean isEveryCatAlone() {

		boolean everyAlone = true;

		for (GameTile tile : gameTilesPlaced.values()) {
			// A neighbor of any type, including disabled tiles, makes the cat not alone.
			if (tile.type == CAT
					&& (gameTilesPlaced.get(tile.position.left) != null
					|| gameTilesPlaced.get(tile.position.right) != null
					|| gameTilesPlaced.get(tile.position.top) != null
					|| gameTilesPlaced.get(tile.position.bottom) != null)) {
				everyAlone = false;
				break;
			}
		}		

		return everyAlone;
	}
}

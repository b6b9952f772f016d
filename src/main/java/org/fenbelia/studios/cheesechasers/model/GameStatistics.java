/*
 * Keeps a player's results across games: a descending list of at most ten scores, counts of games
 * played and of games with a positive score, score totals, and a set of achievement names.
 * addHighscore is the one method that updates the score list, the totals and the counts together.
 */
package org.fenbelia.studios.cheesechasers.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.fenbelia.studios.cheesechasers.asset.Assets;

public class GameStatistics {

	private List<Integer> highscores = new ArrayList<>();

	public Set<String> achievementHolder = new HashSet<>();

	private int gamesPlayed;
	private int gamesPlayedWon;

	private int scoreTotal;
	private int scoreTotalWon;
	
	public int scoreTotalUnsigned;
	public int highestScoreUnsigned;

	public List<Integer> getHighscores() {
		return highscores;
	}

	/**
	 * Adds highscore. Keep only the top 10 highscores.
	 * 
	 * @param newScore New score to add.
	 * @return True if a new bestscore was added. False if 1st place was not reached.
	 */
	public boolean addHighscore(int newScore) {

		boolean first = false;
		if (newScore > 0) {
			// The best-score flag needs a positive score that strictly beats the current top; on
			// an empty list any positive score qualifies, so ties and scores of zero or below
			// return false.
			first = highscores.size() == 0 || highscores.get(0) < newScore;
		}
		highscores.add(newScore);
		// Sorting descending before trimming means clearing from index 10 drops the lowest
		// entries; e.g. an eleventh score of 5 below ten higher ones is removed at once.
		Collections.sort(highscores, Collections.reverseOrder());
		if (highscores.size() > 10) {
			highscores.subList(10, highscores.size()).clear();
		}
		scoreTotal += newScore;
		gamesPlayed++;
		
		// Only a score above zero counts as a won game.
		if (newScore > 0) {
			gamesPlayedWon++;
			scoreTotalWon += newScore;
		}

		return first;
	}

	/**
	 * Get formatted highestscore.
	 */
	public String getHighestscore() {
		// Returns the top entry as text or, when the list is empty, a placeholder from the texts
		// bundle.
		return highscores.size() > 0 ? highscores.get(0) + "" : Assets.textsBundle.get("highscore.notAvailable");
	}

	public int getGamesPlayed() {
		return gamesPlayed;
	}

	public int getGamesPlayedWon() {
		return gamesPlayedWon;
	}

	public int getScoreTotal() {
		return scoreTotal;
	}

	public int getScoreTotalWon() {
		return scoreTotalWon;
	}

	public void addAchievement(String achievementName) {
		achievementHolder.add(achievementName);
	}
	
}

/*
 * Names the three ways a game can end: one win, two losses.
 */
package org.fenbelia.studios.cheesechasers.model;

public enum GameEndType {

	WIN,
	LOSE_TRAP,
	LOSE_BLOCKED
	
}

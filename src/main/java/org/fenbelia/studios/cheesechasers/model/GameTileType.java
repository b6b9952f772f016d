package org.fenbelia.studios.cheesechasers.model;

/**
 * GameState's deck holds 20 MOUSE, 9 CHEESE, 7 CAT and 4 TRAP.
 */
public enum GameTileType {

	MOUSE,
	CHEESE,
	CAT,
	TRAP
}

/*
 * Wraps a notification from the model to its observers: an event kind plus an optional payload.
 * Static factories build each kind with the payload it carries, a placed tile for TILE_PLACED and
 * the new-best-score flag for GAME_END. Matching predicates let observers test the kind before
 * casting the payload.
 */
package org.fenbelia.studios.cheesechasers.model;

public class ObservableEvent {
	
	private Type type;
	private Object payload;
	
	public ObservableEvent(Type type) {
		// Events without a payload keep it null.
		this(type, null);
	}
	
	public ObservableEvent(Type type, Object payload) {
		
		this.type = type;
		this.payload = payload;
	}

	public Type getType() {
		return type;
	}

	public Object getPayload() {
		return payload;
	}
	
	// Generators for specific event objects.
	
	public static ObservableEvent tilePlaced(GameTile gameTile) {
		return new ObservableEvent(Type.TILE_PLACED, gameTile);
	}
	
	public static boolean isTilePlaced(ObservableEvent event) {
		// Calling equals on the constant avoids a throw for a null event type; a null event still
		// throws.
		return Type.TILE_PLACED.equals(event.getType());
	}
	
	public static ObservableEvent tileDisabledChange() {
		return new ObservableEvent(Type.TILE_DISABLED_CHANGE);
	}
	
	public static boolean isTileDisabledChange(ObservableEvent event) {
		return Type.TILE_DISABLED_CHANGE.equals(event.getType());
	}
	
	public static ObservableEvent gameEnd(boolean firstScore) {
		// The boolean is autoboxed, so observers read the payload as a Boolean.
		return new ObservableEvent(Type.GAME_END, firstScore);
	}
	
	public static boolean isGameEnd(ObservableEvent event) {
		return Type.GAME_END.equals(event.getType());
	}
	
	public static ObservableEvent updateIngameStats() {
		return new ObservableEvent(Type.UPDATE_INGAME_STATS);
	}
	
	public static boolean isUpdateIngameStats(ObservableEvent event) {
		return Type.UPDATE_INGAME_STATS.equals(event.getType());
	}
	
	public enum Type {
		TILE_PLACED,
		TILE_DISABLED_CHANGE,
		GAME_END,
		UPDATE_INGAME_STATS
	}
}

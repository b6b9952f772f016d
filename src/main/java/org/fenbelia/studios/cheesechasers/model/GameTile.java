/*
 * Holds one tile: its kind, board position, asset id, and the surrounded and disabled flags read
 * by the scoring rules. Changing the disabled state notifies observers with a disabled-change
 * event. Equality and hash code depend on the asset id alone.
 */
package org.fenbelia.studios.cheesechasers.model;

import static org.fenbelia.studios.cheesechasers.model.ObservableEvent.tileDisabledChange;

import org.fenbelia.studios.cheesechasers.util.GameStateChangeProducer;

public class GameTile extends GameStateChangeProducer {

	public GameTileType type;
	public Position position;
	public String assetId;
	public boolean surrounded;
	private boolean disabled;

	public GameTile(GameTileType type, String assetId) {

		this.type = type;
		this.assetId = assetId;
	}

	/**
	 * Leaves type, position and asset id null.
	 */
	public GameTile() {

	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
		// Observers are notified on every call, even when the value stays the same.
		setChanged();
		notifyObservers(tileDisabledChange());
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + " [id=" + assetId + "]";
	}

	@Override
	public int hashCode() {
		// Many tiles share one asset id, e.g. the ten deck tiles created with "mouse1", so they
		// compare equal and hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((assetId == null) ? 0 : assetId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		GameTile other = (GameTile) obj;
		if (assetId == null) {
			if (other.assetId != null) {
				return false;
			}
		} else if (!assetId.equals(other.assetId)) {
			return false;
		}
		return true;
	}
}

package org.fenbelia.studios.cheesechasers.model;

/**
 * A cell of the board in model coordinates. Left and right change x, top and bottom change y.
 * Equality and hash use x and y only, so any two positions of one cell are equal.
 */
public class Position {

	public int x;
	public int y;

	/** The four neighbors, set by generateSurroundings. */
	public Position left;
	public Position right;
	public Position top;
	public Position bottom;

	public Position() {

	}

	public Position(int x, int y) {
		this(x, y, true);
	}

	public Position(int x, int y, boolean withSurroundings) {

		this.x = x;
		this.y = y;
		if (withSurroundings) {
			generateSurroundings();
		}
	}

	/**
	 * Creates the four neighbors. They get no neighbors of their own.
	 */
	public void generateSurroundings() {

		left = new Position(x - 1, y, false);
		right = new Position(x + 1, y, false);
		top = new Position(x, y + 1, false);
		bottom = new Position(x, y - 1, false);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + x;
		result = prime * result + y;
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
		Position other = (Position) obj;
		return x == other.x && y == other.y;
	}
}

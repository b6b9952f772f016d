package org.fenbelia.studios.cheesechasers.scene2d.actor;

import static org.fenbelia.studios.cheesechasers.asset.ImageAssets.convert;
import static org.fenbelia.studios.cheesechasers.util.Constants.TILE_HEIGHT;
import static org.fenbelia.studios.cheesechasers.util.Constants.TILE_WIDTH;

import com.badlogic.gdx.scenes.scene2d.Group;

public class AbstractTileActor extends Group {

	/**
	 * Position has to be set in model coordinates and will be internally calculated to draw coordinates
	 */
	@Override
	public void setPosition(final float x, final float y) {
		// One model cell spans 110 units before conversion, e.g. model (2, 1) becomes
		// (convert(220), convert(110)).
		super.setPosition(convert(x * TILE_WIDTH),
				convert(y * TILE_HEIGHT));
	}
}

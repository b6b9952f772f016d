/*
 * A tile-sized actor placed at a model position, showing an inset box with a plus icon centered on
 * it. Clicking it places a game tile at that position unless the click ends a pan or zoom gesture.
 * The pan/zoom flag on the game screen is cleared on every click either way.
 */
package org.fenbelia.studios.cheesechasers.scene2d.actor;

import static org.fenbelia.studios.cheesechasers.asset.ImageAssets.convert;
import static org.fenbelia.studios.cheesechasers.util.Constants.TILE_HEIGHT;
import static org.fenbelia.studios.cheesechasers.util.Constants.TILE_WIDTH;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.asset.SoundAssets;
import org.fenbelia.studios.cheesechasers.model.Position;
import org.fenbelia.studios.cheesechasers.screen.GameScreen;

public class FreePositionTileActor extends AbstractTileActor {

	public FreePositionTileActor(final Position position, final GameScreen gameScreen) {
		// Model coordinates; the overridden setPosition converts them to drawing coordinates.
		setPosition(position.x, position.y);
		setSize(convert(TILE_WIDTH), convert(TILE_HEIGHT));

		Image backgroundImage = new Image(ImageAssets.boxBackground);
		backgroundImage.setBounds(convert(20), convert(20), convert(70), convert(70));
		addActor(backgroundImage);

		TextureRegion plusTexture = ImageAssets.getTextureRegion("plus");
		Image myImage = new Image(plusTexture);
		// Centers the icon using the tile size minus the region's own size.
		myImage.setPosition((convert(TILE_WIDTH) - plusTexture.getRegionWidth()) / 2f, (convert(TILE_HEIGHT) - plusTexture.getRegionHeight()) / 2f);
		addActor(myImage);

		addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				if (!gameScreen.isPanZoom) {
					SoundAssets.click();
					gameScreen.gameState.placeGameTile(position);
				}
				// Reset after each click, so only the click right after a gesture is swallowed.
				gameScreen.isPanZoom = false;
			}
		});
	}
}

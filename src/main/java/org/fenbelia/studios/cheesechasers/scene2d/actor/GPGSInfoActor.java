/*
 * Builds a bar at the bottom of the parent with the Google Play Games controller icon and a
 * sign-in status text. When the player is not signed in, a click anywhere on the bar starts
 * sign-in. The bar is 60 high when signed in or when the language is English, otherwise 80.
 */
package org.fenbelia.studios.cheesechasers.scene2d.actor;

import static org.fenbelia.studios.cheesechasers.asset.ImageAssets.convert;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.asset.SoundAssets;
import org.fenbelia.studios.cheesechasers.screen.GameScreen;

public class GPGSInfoActor extends Table {

	public GPGSInfoActor(final GameScreen gameScreen, final Actor pParent) {
		final boolean signedIn = gameScreen.game.actionResolver.isSignedInGPGS();
		// Both values are read once here; the bar does not change later if the sign-in state
		// changes.
		final boolean smallSize = signedIn || "en".equals(MyPrefs.getLocale().getLanguage());
		// y 0 places the bar at the parent's bottom edge.
		setBounds(0, 0, pParent.getWidth(), convert(smallSize ? 60 : 80));
		setBackground(ImageAssets.boxBackgroundDrawable);
		align(Align.center).pad(convert(10));

		TextureRegion textureRegion = ImageAssets.getTextureRegion("gpgs-controller");
		Image image = new Image(textureRegion);
		// fillX scales the icon to the 50-wide cell while keeping its aspect ratio.
		image.setScaling(Scaling.fillX);
		add(image).width(convert(50));

		Label tmpLabel;
		if (signedIn) {
			tmpLabel = new Label(Assets.textsBundle.get("GPGSInfoActor.signedIn"), Assets.tableSkin, "hintSmall");
		} else {
			tmpLabel = new Label(Assets.textsBundle.get("GPGSInfoActor.notSignedIn"), Assets.tableSkin, "hintSmall");

			// Sign-in gpgs
			addListener(new ClickListener() {
				@Override
				public void clicked(final InputEvent event, final float x, final float y) {
					SoundAssets.click();
					gameScreen.game.actionResolver.signInGPGS(null);
				}
			});
		}
		// The cell width is fixed to the text's width.
		add(tmpLabel).width(tmpLabel.getPrefWidth()).padLeft(convert(20));
	}
}

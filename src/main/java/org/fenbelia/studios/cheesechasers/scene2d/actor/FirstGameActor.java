/*
 * Builds a full-width dialog centered vertically in the parent, with a title, a wrapped
 * explanation text and two half-width buttons at the bottom. The rules button hides the dialog,
 * saves the game state and switches to the rules screen, handing it the game screen. The skip
 * button records the first game in the preferences and hides the dialog without leaving the
 * screen.
 */
package org.fenbelia.studios.cheesechasers.scene2d.actor;

import static org.fenbelia.studios.cheesechasers.asset.ImageAssets.convert;
import static org.fenbelia.studios.cheesechasers.util.Constants.INGAME_DIALOG_HEIGHT;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.asset.SoundAssets;
import org.fenbelia.studios.cheesechasers.screen.GameScreen;
import org.fenbelia.studios.cheesechasers.screen.RulesScreen;
import org.fenbelia.studios.cheesechasers.util.Utils;

public class FirstGameActor extends Table {

	private final GameScreen gameScreen;

	public FirstGameActor(final GameScreen gameScreen, final Actor pParent) {
		this.gameScreen = gameScreen;

		float width = pParent.getWidth();

		// y = (parent height - dialog height) / 2 centers it vertically; x 0 and the parent width
		// make it span the parent fully.
		setBounds(0, (pParent.getHeight() - convert(INGAME_DIALOG_HEIGHT)) / 2f, width, convert(INGAME_DIALOG_HEIGHT));
		setBackground(ImageAssets.boxBackgroundDrawable);
		align(Align.center).pad(convert(10));

		// Colspan 2 lets the text rows span both button columns; the width leaves room for the 10
		// padding on each side.
		defaults().colspan(2).width(width - convert(20)).padLeft(convert(10)).padRight(convert(10));

		Label tmpLabel = new Label(Assets.textsBundle.get("FirstGameActor.title"), Assets.tableSkin, "title");
		tmpLabel.setAlignment(Align.center);
		tmpLabel.setWrap(true);
		// Wrapping relies on the fixed default cell width set above.
		add(tmpLabel).padTop(convert(20)).padBottom(convert(20));

		row();
		tmpLabel = new Label(Assets.textsBundle.get("FirstGameActor.text"), Assets.tableSkin, "hintSmall");
		tmpLabel.setAlignment(Align.center);
		tmpLabel.setWrap(true);
		add(tmpLabel);

		float halfSize = Utils.calculateIngameHalfButtonWidth(width);

		// expandY takes the spare height so the buttons settle at the bottom.
		row().align(Align.bottom).expandY().spaceTop(convert(20));
		Utils.configureIngameHalfButtonLeft(add(createRulesButton()), halfSize, true);
		Utils.configureIngameHalfButtonRight(add(createSkipButton()), halfSize, true);
	}

	private Actor createRulesButton() {
		final Button button = Utils.createDefaultIngameButton(Assets.textsBundle.get("FirstGameActor.button.rules"));
		button.addListener(new ClickListener() {

			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				SoundAssets.click();
				// Unlike skip, this path does not call MyPrefs.setFirstGame.
				gameScreen.setVisibilityFirstGameActor(false, false);
				gameScreen.saveState();
				gameScreen.changeScreen(new RulesScreen(gameScreen.game, gameScreen));
			}
		});
		return button;
	}

	private Actor createSkipButton() {
		final Button button = Utils.createDefaultIngameButton(Assets.textsBundle.get("FirstGameActor.button.skip"));
		button.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				SoundAssets.click();
				MyPrefs.setFirstGame();
				gameScreen.setVisibilityFirstGameActor(false);
			}
		});
		return button;
	}
}

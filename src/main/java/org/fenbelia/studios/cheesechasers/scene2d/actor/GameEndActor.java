/*
 * Builds the end-of-game dialog, centered vertically over the full parent width, with a title, the
 * score and the stored highest score, followed by three buttons. A highscore run uses its own
 * title and a previous-highest text; otherwise the title tells a lost game (score 0) from a won
 * one. Play again starts a fresh GameScreen, the stats button opens the stats screen with this
 * game screen, and the main menu button returns to the menu. All three switch screens through
 * game.setScreen.
 */
package org.fenbelia.studios.cheesechasers.scene2d.actor;

import static org.fenbelia.studios.cheesechasers.asset.ImageAssets.convert;
import static org.fenbelia.studios.cheesechasers.util.Constants.BUTTON_HEIGHT;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.asset.SoundAssets;
import org.fenbelia.studios.cheesechasers.screen.GameScreen;
import org.fenbelia.studios.cheesechasers.screen.MainMenuScreen;
import org.fenbelia.studios.cheesechasers.screen.StatsScreen;
import org.fenbelia.studios.cheesechasers.util.Utils;

public class GameEndActor extends Table {

	private final GameScreen gameScreen;
	/**
	 * Reused for both score rows, so it ends up holding the highest-score label.
	 */
	private Label scoreLabel;

	public GameEndActor(final GameScreen gameScreen, final Actor pParent, final boolean pHighscore, final int score) {
		this.gameScreen = gameScreen;

		float width = pParent.getWidth();

		// Highscore dialogs in German or French get 460 instead of 400; y = (parent height -
		// convert(height)) / 2 centers the dialog.
		float height = 400f;
		String language = MyPrefs.getLocale().getLanguage();
		if (pHighscore && ("de".equals(language) || "fr".equals(language))) {
			height = 460;
		}
		setBounds(0, (pParent.getHeight() - convert(height)) / 2f, width, convert(height));

		// Added with addActor rather than as a cell, so the table layout leaves it alone; added
		// first, it draws behind the cells.
		Image image = new Image(ImageAssets.boxBackground);
		image.setBounds(0, 0, getWidth(), getHeight());
		addActor(image);
		align(Align.center).pad(convert(10));

		// Colspan 2 makes the single-column rows span both halves of the last button row.
		defaults().colspan(2).width(width - convert(20)).padLeft(convert(10)).padRight(convert(10));

		Label tmpLabel;
		if (pHighscore) {
			tmpLabel = new Label(Assets.textsBundle.get("GameEndActor.title.highestScore"), Assets.tableSkin, "title");
			tmpLabel.setAlignment(Align.center);
			add(tmpLabel).padTop(convert(20)).padBottom(convert(20));

			row();
			scoreLabel = new Label(Assets.textsBundle.format("GameEndActor.score", score), Assets.tableSkin, "hintSmall");
			scoreLabel.setAlignment(Align.center);
			add(scoreLabel);

			row();
			// The highest score is read from the MyPrefs statistics when the dialog is built.
			scoreLabel = new Label(Assets.textsBundle.format("GameEndActor.highestscore.previous", MyPrefs.getGameStatistics().getHighestscore()),
					Assets.tableSkin, "hintSmall");
			scoreLabel.setAlignment(Align.center);
			add(scoreLabel);
		} else {
			// A score of 0 counts as lost; any other score counts as won.
			String text = Assets.textsBundle.get(score == 0 ? "GameEndActor.title.lost" : "GameEndActor.title.won");
			tmpLabel = new Label(text, Assets.tableSkin, "title");
			tmpLabel.setAlignment(Align.center);
			add(tmpLabel).padTop(convert(20)).padBottom(convert(20));

			row();
			scoreLabel = new Label(Assets.textsBundle.format("GameEndActor.score", score), Assets.tableSkin, "hintSmall");
			scoreLabel.setAlignment(Align.center);
			add(scoreLabel);

			row();
			scoreLabel = new Label(Assets.textsBundle.format("GameEndActor.highestscore", MyPrefs.getGameStatistics().getHighestscore()),
					Assets.tableSkin, "hintSmall");
			scoreLabel.setAlignment(Align.center);
			add(scoreLabel);
		}

		float halfSize = Utils.calculateIngameHalfButtonWidth(width);

		// expandY pushes the buttons to the bottom; play again takes the full row through the
		// colspan default.
		row().align(Align.bottom).expandY().spaceTop(convert(20));
		add(createPlayAgainButton()).height(convert(BUTTON_HEIGHT));
		// A second row, 10 below, splits into the two half-width buttons.
		row().spaceTop(convert(10)).align(Align.bottom);

		Utils.configureIngameHalfButtonLeft(add(createHighscoresButton()), halfSize, true);
		Utils.configureIngameHalfButtonRight(add(createMainMenuButton()), halfSize, true);
	}

	private Actor createPlayAgainButton() {
		final Button button = Utils.createDefaultIngameButton(Assets.textsBundle.get("GameEndActor.button.playAgain"));
		button.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				SoundAssets.click();
				// A new GameScreen is created rather than reusing this one.
				gameScreen.game.setScreen(new GameScreen(gameScreen.game));
			}
		});
		return button;
	}

	private Actor createHighscoresButton() {
		final Button button = Utils.createDefaultIngameButton(Assets.textsBundle.get("GameEndActor.button.stats"));
		button.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				SoundAssets.click();
				gameScreen.game.setScreen(new StatsScreen(gameScreen.game, gameScreen));
			}
		});
		return button;
	}

	private Actor createMainMenuButton() {
		final Button button = Utils.createDefaultIngameButton(Assets.textsBundle.get("GameEndActor.button.mainMenu"));
		button.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				SoundAssets.click();
				gameScreen.game.setScreen(new MainMenuScreen(gameScreen.game));
			}
		});
		return button;
	}
}

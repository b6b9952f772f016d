/*
 * Prompt asking the player to rate the app, shown as a panel centred over the root actor. It has a
 * title, a wrapped text, a full-width Rate button, and Dismiss and Later buttons side by side.
 * Rate and Dismiss mark the rating as done in MyPrefs, while Later records a postponement. Each
 * button then hides the panel through the game screen; Rate first opens the market and hides the
 * panel after a short timer.
 */
package org.fenbelia.studios.cheesechasers.scene2d.actor;

import static org.fenbelia.studios.cheesechasers.util.Constants.BUTTON_HEIGHT;
import static org.fenbelia.studios.cheesechasers.util.Constants.INGAME_DIALOG_HEIGHT;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.asset.SoundAssets;
import org.fenbelia.studios.cheesechasers.screen.GameScreen;
import org.fenbelia.studios.cheesechasers.util.Utils;

public class RateAppActor extends Table {

    private final GameScreen gameScreen;

    public RateAppActor(final GameScreen gameScreen, Actor rootActor) {
        this.gameScreen = gameScreen;

        float width = rootActor.getWidth();
        float height;

        // For French the raw height is the fixed 500 instead of INGAME_DIALOG_HEIGHT. The choice
        // is made before conversion, so both cases go through the same ImageAssets.convert call.
        if ("fr".equals(MyPrefs.getLocale().getLanguage())) {
            height = 500;
        } else {
            height = INGAME_DIALOG_HEIGHT;
        }

        // The panel is centred vertically: y = (rootHeight - convertedHeight) / 2, and the full
        // root width is used.
        setBounds(0, (rootActor.getHeight() - ImageAssets.convert(height)) / 2, width, ImageAssets.convert(height));

        // The background is a child image sized to the panel, not a table background. A later
        // change to the panel size would not resize it.
        Image tempImage = new Image(ImageAssets.boxBackground);
        tempImage.setBounds(0, 0, getWidth(), getHeight());
        addActor(tempImage);

        align(Align.center).pad(ImageAssets.convert(10));
        // Cells default to spanning two columns. The single-cell rows then stretch across the two
        // half-width buttons in the last row.
        defaults().colspan(2).width(width - ImageAssets.convert(20)).padLeft(ImageAssets.convert(10))
                .padRight(ImageAssets.convert(10));

        Label tempLabel = new Label(Assets.textsBundle.get("RateAppActor.title"), Assets.tableSkin, "title");
        tempLabel.setAlignment(Align.center);
        add(tempLabel).padTop(ImageAssets.convert(20)).padBottom(ImageAssets.convert(20));

        row();
        tempLabel = new Label(Assets.textsBundle.get("RateAppActor.text"), Assets.tableSkin, "hintSmall");
        tempLabel.setAlignment(Align.center);
        tempLabel.setWrap(true);
        add(tempLabel);
        float halfButtonWidth = Utils.calculateIngameHalfButtonWidth(width);

        // Expanding this row and aligning it to the bottom pushes the Rate button and the row
        // below it to the lower edge.
        row().align(Align.bottom).expandY().spaceTop(ImageAssets.convert(20));
        add(createRateButton()).height(ImageAssets.convert(BUTTON_HEIGHT));

        row().spaceTop(ImageAssets.convert(10)).align(Align.bottom);
        // Dismiss takes the left half and Later the right half, both sized from halfButtonWidth,
        // which is derived from the panel width.
        Utils.configureIngameHalfButtonLeft(add(createDismissButton()), halfButtonWidth, true);
        Utils.configureIngameHalfButtonRight(add(createLaterButton()), halfButtonWidth, true);
    }

    private Actor createRateButton() {
        Button button = Utils.createDefaultIngameButton(Assets.textsBundle.get("RateAppActor.button.rate"));
        button.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                MyPrefs.setRateAppDone();
                gameScreen.game.actionResolver.launchMarket();
                // The panel is hidden 0.1 seconds after launching the market, through a Timer
                // task, rather than in the same click handler.
                Timer.schedule(new Timer.Task() {

                    public void run() {
                        gameScreen.setVisibilityRateAppActor(false, false);
                    }
                }, 0.1f);
            }
        });

        return button;
    }

    private Actor createDismissButton() {
        Button button = Utils.createDefaultIngameButton(Assets.textsBundle.get("RateAppActor.button.dismiss"));
        button.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                // Dismiss records the same done flag as Rate but opens no market.
                MyPrefs.setRateAppDone();
                gameScreen.setVisibilityRateAppActor(false);
            }
        });

        return button;
    }

    private Actor createLaterButton() {
        Button button = Utils.createDefaultIngameButton(Assets.textsBundle.get("RateAppActor.button.later"));
        button.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                // Later records a different preference than Dismiss, then hides the panel the same
                // way.
                MyPrefs.setRateAppLater();
                gameScreen.setVisibilityRateAppActor(false);
            }
        });

        return button;
    }

}

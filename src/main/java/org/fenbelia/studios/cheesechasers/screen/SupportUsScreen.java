/*
 * Builds a screen with three hint texts, each followed by a button: rate the app, share it, and
 * open the Google+ page. Every button plays the click sound and then hands the action to
 * game.actionResolver. The rate button also records in MyPrefs that rating was done. The back
 * button returns to the screen instance that opened this one.
 */
package org.fenbelia.studios.cheesechasers.screen;

import static org.fenbelia.studios.cheesechasers.util.Constants.BUTTON_HEIGHT;
import static org.fenbelia.studios.cheesechasers.util.Constants.HEADER_HEIGHT;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.cheesechasers.CheeseChasersGame;
import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.asset.SoundAssets;
import org.fenbelia.studios.cheesechasers.scene2d.listener.BackButtonInputListener;
import org.fenbelia.studios.cheesechasers.util.Utils;

/**
 * Screen with recommendations for player how to support author of this game
 */
public class SupportUsScreen extends AbstractScreen {

    /**
     * Back returns the very fromScreen object passed in, so the caller's state is kept as it was.
     */
    public SupportUsScreen(CheeseChasersGame game, final Screen fromScreen) {
        super(game);
        stage.addListener(new BackButtonInputListener(game) {
            @Override
            public Screen getScreen() {
                return fromScreen;
            }
        });
        initDefaultScreen("SupportUsScreen.title");

        // Same box layout as the other screens: a 10-unit margin on the left, right and bottom,
        // with the box ending 20 units below the header.
        Table contentTable = new Table(Assets.tableSkin);
        contentTable.setBounds(
                ImageAssets.convert(10),
                ImageAssets.convert(10),
                getScreenWidth() - ImageAssets.convert(20),
                getScreenHeight() - ImageAssets.convert(HEADER_HEIGHT) - ImageAssets.convert(30));
        contentTable.setBackground(ImageAssets.boxBackgroundDrawable);
        contentTable.align(Align.top | Align.left).pad(ImageAssets.convert(10)).padTop(ImageAssets.convert(20));
        stage.addActor(contentTable);

        // set default cell values
        contentTable.defaults().align(Align.center).width(contentTable.getWidth() - ImageAssets.convert(10 * 2)).padBottom(ImageAssets.convert(30));

        // setWrap needs the fixed cell width set above; without it a long hint would run on a
        // single line. The padBottom of 10 keeps the hint close to its button.
        contentTable.
                add(Assets.textsBundle.get("SupportUsScreen.rate.label"), "hintSmall").padBottom(ImageAssets.convert(10)).getActor().
                setWrap(true);
        contentTable.row();
        contentTable.add(createRateButton()).height(ImageAssets.convert(BUTTON_HEIGHT));

        // Extra top space on top of the default bottom padding of 30 separates each hint/button
        // pair from the one above.
        contentTable.row().spaceTop(ImageAssets.convert(20));
        contentTable.
                add(Assets.textsBundle.get("SupportUsScreen.share.label"), "hintSmall").padBottom(ImageAssets.convert(10)).getActor().
                setWrap(true);
        contentTable.row();
        contentTable.add(createShareButton()).height(ImageAssets.convert(BUTTON_HEIGHT));

        contentTable.row().spaceTop(ImageAssets.convert(20));
        contentTable.
                add(Assets.textsBundle.get("SupportUsScreen.googlePlus.label"), "hintSmall").padBottom(ImageAssets.convert(10)).getActor().
                setWrap(true);
        contentTable.row();
        // The last pair follows the same pattern as the first two, with no trailing separator.
        contentTable.add(createGooglePlusButton()).height(ImageAssets.convert(BUTTON_HEIGHT));

    }

    private Actor createRateButton() {
        Button button = Utils.createDefaultIngameButton(
                Assets.textsBundle.get("SupportUsScreen.button.rate"));
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                // The app is marked as rated before the market opens, so it is recorded even if
                // the player leaves the store without rating.
                MyPrefs.setRateAppDone();
                game.actionResolver.launchMarket();
            }
        });

        return button;
    }

    private Actor createShareButton() {
        Button button = Utils.createDefaultIngameButton(
                Assets.textsBundle.get("SupportUsScreen.button.share"));
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                // Sharing is left entirely to actionResolver; this screen neither changes nor
                // records anything.
                game.actionResolver.shareApp();
            }
        });

        return button;
    }

    private Actor createGooglePlusButton() {
        Button button = Utils.createDefaultIngameButton(
                Assets.textsBundle.get("SupportUsScreen.button.googlePlus"));
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                // Opens the Google+ page through actionResolver, after the click sound like the
                // other buttons.
                game.actionResolver.openGooglePlus();
            }
        });

        return button;
    }

}

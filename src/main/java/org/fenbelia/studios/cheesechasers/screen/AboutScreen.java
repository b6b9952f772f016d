/*
 * Shows credits under the standard header. A bordered table stacks labelled link buttons for game
 * design, the Android app and music, split by separator lines. A support button sits at the
 * bottom. Each link plays the click sound and opens a URI read from the text bundle. Back or
 * Escape returns to a new main menu screen, and the support button opens a support screen that is
 * given this screen.
 */
package org.fenbelia.studios.cheesechasers.screen;

import static org.fenbelia.studios.cheesechasers.util.Constants.BUTTON_HEIGHT;
import static org.fenbelia.studios.cheesechasers.util.Constants.HEADER_HEIGHT;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.cheesechasers.CheeseChasersGame;
import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.asset.SoundAssets;
import org.fenbelia.studios.cheesechasers.scene2d.LinkButton;
import org.fenbelia.studios.cheesechasers.scene2d.listener.BackButtonInputListener;
import org.fenbelia.studios.cheesechasers.util.Utils;

public class AboutScreen extends AbstractScreen {

    public AboutScreen(final CheeseChasersGame game) {
        super(game);

        stage.addListener(new BackButtonInputListener(game) {
            @Override
            public Screen getScreen() {
                return new MainMenuScreen(game);
            }
        });

        initDefaultScreen("AboutScreen.title");

        // add a Table for all the info stuff
        Table table = new Table(Assets.tableSkin);
        // Fills the screen below the header with a 10-unit margin on the sides and bottom. It is
        // sized before any rows are added, because setSeparatorSize reads this table's width.
        table.setBounds(ImageAssets.convert(10f), ImageAssets.convert(10f), getScreenWidth()
                - ImageAssets.convert(20f), getScreenHeight() - ImageAssets.convert(HEADER_HEIGHT)
                - ImageAssets.convert(30f));
        table.setBackground(ImageAssets.boxBackgroundDrawable);
        table.align(Align.topLeft).pad(ImageAssets.convert(10f)).padTop(ImageAssets.convert(30f));
        stage.addActor(table);
        // Every cell gets a bottom gap of 20 unless it overrides it. Labels use 10 so they sit
        // close to their link, and links followed by a caption use 0.
        table.defaults().align(Align.center).padBottom(ImageAssets.convert(20f));

        table.add(Assets.textsBundle.get("AboutScreen.gameDesign.label"), "hintSmall")
                .padBottom(ImageAssets.convert(10f));
        table.row();
        table.add(createGameDesignLink());
        table.row();

        setSeparatorSize(table.add(new Image(ImageAssets.separator)));
        table.row();

        table.add(Assets.textsBundle.get("AboutScreen.androidApp.label"), "hintSmall")
                .padBottom(ImageAssets.convert(10f));
        table.row();
        table.add(createAndroidAppLink()).padBottom(0f);
        table.row();
        table.add(Assets.textsBundle.get("AboutScreen.androidApp.value2"), "hintTiny");
        table.row();

        setSeparatorSize(table.add(new Image(ImageAssets.separator)));
        table.row();

        table.add(Assets.textsBundle.get("AboutScreen.music.label"), "hintSmall").padBottom(ImageAssets.convert(10f));
        table.row();
        table.add(createMusicLink()).padBottom(0f);
        table.row();
        Label creditsLabel = new Label(Assets.textsBundle.get("AboutScreen.music.value2"), Assets.tableSkin,
                "hintTiny");
        creditsLabel.setAlignment(Align.center);
        table.add(creditsLabel);
        table.row();

        setSeparatorSize(table.add(new Image(ImageAssets.separator)));
        // The final row's bottom alignment overrides the centred table default for its cells.
        table.row().spaceTop(ImageAssets.convert(10f)).align(Align.bottom);

        // expand() lets this cell take all the remaining height, and the row alignment pins the
        // fixed-height button to the bottom edge. pad(0) cancels the default 20-unit bottom gap.
        table.add(createSupportUsButton()).fillX().expand().height(ImageAssets.convert(BUTTON_HEIGHT)).pad(0f);
    }

    /**
     * All three link builders follow the same pattern: the bundle's value key is the visible text
     * and its link key is the URI to open.
     */
    private Actor createGameDesignLink() {
        LinkButton linkButton = new LinkButton(Assets.textsBundle.get("AboutScreen.gameDesign.value"));
        linkButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                Gdx.net.openURI(Assets.textsBundle.get("AboutScreen.gameDesign.link"));
            }
        });
        return linkButton;
    }

    private Actor createAndroidAppLink() {
        LinkButton linkButton = new LinkButton(Assets.textsBundle.get("AboutScreen.androidApp.value"));
        linkButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                Gdx.net.openURI(Assets.textsBundle.get("AboutScreen.androidApp.link"));
            }
        });
        return linkButton;
    }

    private Actor createMusicLink() {
        LinkButton linkButton = new LinkButton(Assets.textsBundle.get("AboutScreen.music.value"));
        linkButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                Gdx.net.openURI(Assets.textsBundle.get("AboutScreen.music.link"));
            }
        });
        return linkButton;
    }

    private Actor createSupportUsButton() {
        Button donationButton = Utils.createDefaultIngameButton(Assets.textsBundle.get("AboutScreen.button.supportUs"));
        donationButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                // Passes this screen along with the game, so the support screen can reference the
                // About screen.
                game.setScreen(new SupportUsScreen(game, AboutScreen.this));
            }
        });
        return donationButton;
    }
}

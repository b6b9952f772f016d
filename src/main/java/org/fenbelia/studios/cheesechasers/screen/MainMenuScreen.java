/*
 * Builds the main menu: a full-screen background, two logo images and a table of buttons, all
 * added to the stage in the constructor. Each button plays the click sound and then replaces the
 * current screen through game.setScreen. The stats, rules and settings screens receive this menu
 * instance, while the about screen is given only the game. The resume button's look and
 * clickability depend on whether MyPrefs holds a saved game state. Showing the screen calls
 * game.actionResolver.startGPGS().
 */
package org.fenbelia.studios.cheesechasers.screen;

import static org.fenbelia.studios.cheesechasers.util.Constants.BUTTON_HEIGHT;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.cheesechasers.CheeseChasersGame;
import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.asset.SoundAssets;
import org.fenbelia.studios.cheesechasers.scene2d.CenteredBackgroundImage;
import org.fenbelia.studios.cheesechasers.util.Utils;

public class MainMenuScreen extends AbstractScreen {

    public MainMenuScreen(CheeseChasersGame game) {

        super(game);

        // Back or Escape exits the whole application from this screen instead of switching
        // screens. The event still goes to the base keyUp, whose result of false reports it as not
        // handled.
        stage.addListener(new InputListener() {

            @Override
            public boolean keyUp(InputEvent event, int keycode) {

                if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
                    Gdx.app.exit();
                }

                return super.keyUp(event, keycode);
            }

        });

        // Added first so it is drawn beneath the logos and the button table.
        stage.addActor(new CenteredBackgroundImage(ImageAssets.background, getScreenWidth(), getScreenHeight()));

        Image logoTop = new Image(ImageAssets.getTextureRegion("logo-top"));
        // Horizontal positions add getXPosAdjustment() to a converted design coordinate, while
        // vertical positions use the converted coordinate alone.
        logoTop.setPosition(getXPosAdjustment() + ImageAssets.convert(50), ImageAssets.convert(529.6f));
        stage.addActor(logoTop);

        Image logoBottom = new Image(ImageAssets.getTextureRegion("logo-bottom"));
        logoBottom.setPosition(getXPosAdjustment() + ImageAssets.convert(67.1f), ImageAssets.convert(44.1f));
        stage.addActor(logoBottom);

        // Buttons
        final Table table = new Table(Assets.tableSkin);
        table.setBounds(getXPosAdjustment() + ImageAssets.convert(50), ImageAssets.convert(160), ImageAssets.convert(380), ImageAssets.convert(280));
        table.align(Align.topLeft);
        stage.addActor(table);

        // These defaults make each cell span four columns at the full table width, so the two text
        // buttons stretch across the row of four icon buttons below.
        table.defaults().align(Align.center).colspan(4).width(table.getWidth());
        table.add(createNewGameButton()).height(ImageAssets.convert(BUTTON_HEIGHT));
        table.row().spaceTop(ImageAssets.convert(20));

        table.add(createResumeGameButton()).height(ImageAssets.convert(BUTTON_HEIGHT));
        table.row().spaceTop(ImageAssets.convert(20)).align(Align.bottom);

        // Each icon button overrides colspan to 1 and is 80 by 80 design units, with 20-unit gaps
        // after all but the last. That gives 4 × 80 + 3 × 20 = 380, the table width set above.
        table.add(createStatsButton()).colspan(1).align(Align.left).height(ImageAssets.convert(80)).width(ImageAssets.convert(80)).pad(0).spaceRight(ImageAssets.convert(20));
        table.add(createRulesButton()).colspan(1).align(Align.left).height(ImageAssets.convert(80)).width(ImageAssets.convert(80)).pad(0).spaceRight(ImageAssets.convert(20));
        table.add(createAboutButton()).colspan(1).align(Align.right).height(ImageAssets.convert(80)).width(ImageAssets.convert(80)).pad(0).spaceRight(ImageAssets.convert(20));
        table.add(createSettingsButton()).colspan(1).align(Align.right).height(ImageAssets.convert(80)).width(ImageAssets.convert(80)).pad(0);
    }

    private Actor createNewGameButton() {

        Button button = Utils.createDefaultIngameButton(Assets.textsBundle.get("MainMenuScreen.button.newGame"));
        button.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                SoundAssets.click();
                game.setScreen(new GameScreen(game));
            }
        });

        return button;
    }

    private Actor createResumeGameButton() {

        Button button;
        // Whether a saved game exists is read once, when the menu is built, and picks both the
        // button style and whether it accepts touches.
        boolean hasGameState = MyPrefs.getPreferences().contains(MyPrefs.GAME_STATE);
        if (hasGameState) {
            button = Utils.createDefaultIngameButton(Assets.textsBundle.get("MainMenuScreen.button.resumeGame"));
        } else {
            button = Utils.createDisabledIngameButton(Assets.textsBundle.get("MainMenuScreen.button.resumeGame"));
        }

        button.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                SoundAssets.click();
                // The preference is checked again at click time, so a game is loaded only if the
                // saved state is still present; otherwise the click only plays the sound.
                if (MyPrefs.getPreferences().contains(MyPrefs.GAME_STATE)) {
                    game.setScreen(new GameScreen(game, MyPrefs.loadGameState()));
                }
            }
        });
        // A disabled touchable state stops the button from receiving clicks at all when no saved
        // state existed at construction.
        button.setTouchable(hasGameState ? Touchable.enabled : Touchable.disabled);

        return button;
    }

    private Actor createStatsButton() {

        Button button = Utils.createDefaultImageButton(new TextureRegionDrawable(ImageAssets.getTextureRegion("icon-statistics")));
        button.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                SoundAssets.click();
                // Hands this menu instance to the stats screen, the same way the rules and
                // settings buttons do.
                game.setScreen(new StatsScreen(game, MainMenuScreen.this));
            }
        });

        return button;
    }

    private Actor createRulesButton() {

        Button button = Utils.createDefaultImageButton(new TextureRegionDrawable(ImageAssets.getTextureRegion("icon-rules")));
        button.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                SoundAssets.click();
                game.setScreen(new RulesScreen(game, MainMenuScreen.this));
            }
        });

        return button;
    }

    private Actor createAboutButton() {

        Button button = Utils.createDefaultImageButton(new TextureRegionDrawable(ImageAssets.getTextureRegion("icon-about")));
        button.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                SoundAssets.click();
                // Unlike the other icon buttons, the about screen gets only the game, not this
                // menu.
                game.setScreen(new AboutScreen(game));
            }
        });

        return button;
    }

    private Actor createSettingsButton() {

        Button button = Utils.createDefaultImageButton(new TextureRegionDrawable(ImageAssets.getTextureRegion("icon-settings")));
        button.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                SoundAssets.click();
                game.setScreen(new SettingsScreen(game, MainMenuScreen.this));
            }
        });

        return button;
    }

    @Override
    public void show() {

        // Runs the base show() first, then calls startGPGS() on the game's action resolver each
        // time this menu becomes the current screen.
        super.show();
        game.actionResolver.startGPGS();
    }

}

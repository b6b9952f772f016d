/*
 * Modal in-game menu panel, centred vertically over the root actor and as wide as it. It has a
 * title and three stacked buttons: Rules, Settings and Main menu. Each button plays a click, hides
 * the menu, saves the game through the screen and then changes to the chosen screen. That order
 * means the state is saved before the screen changes.
 */
package org.fenbelia.studios.cheesechasers.scene2d.actor;

import static org.fenbelia.studios.cheesechasers.util.Constants.BUTTON_HEIGHT;
import static org.fenbelia.studios.cheesechasers.util.Constants.INGAME_DIALOG_HEIGHT;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.asset.SoundAssets;
import org.fenbelia.studios.cheesechasers.screen.GameScreen;
import org.fenbelia.studios.cheesechasers.screen.MainMenuScreen;
import org.fenbelia.studios.cheesechasers.screen.RulesScreen;
import org.fenbelia.studios.cheesechasers.screen.SettingsScreen;
import org.fenbelia.studios.cheesechasers.util.Utils;

public class IngameMenuActor extends Table {

    private final GameScreen gameScreen;

    public IngameMenuActor(final GameScreen gameScreen, Actor rootActor) {
        this.gameScreen = gameScreen;

        final float width = rootActor.getWidth();

        // The y value centres the panel vertically. For example, a root 1280 high and a converted
        // dialog height of 400 give y = (1280 - 400) / 2 = 440.
        setBounds(0, (rootActor.getHeight() - ImageAssets.convert(INGAME_DIALOG_HEIGHT)) / 2, width, ImageAssets.convert(INGAME_DIALOG_HEIGHT));

        setBackground(ImageAssets.boxBackgroundDrawable);

        align(Align.center).pad(ImageAssets.convert(10));
        // The default cell width is the panel width minus 20, which matches the 10 of left and
        // right padding on each cell.
        defaults().width(width - ImageAssets.convert(20)).padBottom(ImageAssets.convert(15))
                .padLeft(ImageAssets.convert(10)).padRight(ImageAssets.convert(10));

        Label tempLabel = new Label(Assets.textsBundle.get("IngameMenuActor.title"), Assets.tableSkin, "hintTitle");
        tempLabel.setAlignment(Align.center);
        tempLabel.setWrap(true);
        // The title wraps and gets 20 of padding above and below, replacing the default bottom
        // padding of 15.
        add(tempLabel).width(width - ImageAssets.convert(20)).padTop(ImageAssets.convert(20)).padBottom(ImageAssets.convert(20));

        // Letting this row expand vertically and aligning it to the bottom pushes the button stack
        // to the lower edge. Any spare height stays between the title and the buttons.
        row().align(Align.bottom).expandY();
        add(createRulesButton()).height(ImageAssets.convert(BUTTON_HEIGHT));
        row();
        add(createSettingsButton()).height(ImageAssets.convert(BUTTON_HEIGHT));
        row();
        // The last button gets 10 of bottom padding instead of the default 15.
        add(createMainMenuButton()).height(ImageAssets.convert(BUTTON_HEIGHT)).padBottom(ImageAssets.convert(10));
    }

    private Actor createRulesButton() {
        Button button = Utils.createDefaultIngameButton(Assets.textsBundle.get("IngameMenuActor.button.rules"));
        button.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                gameScreen.setVisibilityIngameMenuActor(false, false);
                gameScreen.saveState();
                // The rules screen is given this game screen along with the game object.
                gameScreen.changeScreen(new RulesScreen(gameScreen.game, gameScreen));
            }
        });

        return button;
    }

    private Actor createSettingsButton() {
        Button button = Utils.createDefaultIngameButton(Assets.textsBundle.get("IngameMenuActor.button.settings"));
        button.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                gameScreen.setVisibilityIngameMenuActor(false, false);
                gameScreen.saveState();
                // As with the rules button, the settings screen also receives this game screen.
                gameScreen.changeScreen(new SettingsScreen(gameScreen.game, gameScreen));
            }
        });

        return button;
    }

    private Actor createMainMenuButton() {
        Button button = Utils.createDefaultIngameButton(Assets.textsBundle.get("IngameMenuActor.button.mainMenu"));
        button.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                gameScreen.setVisibilityIngameMenuActor(false, false);
                gameScreen.saveState();
                // Unlike the other two buttons, the main menu screen is built from the game object
                // alone.
                gameScreen.changeScreen(new MainMenuScreen(gameScreen.game));
            }
        });

        return button;
    }

}

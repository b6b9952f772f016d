/*
 * Square header button that opens or closes either the in-game menu or, once the game has ended,
 * the game-end panel. A touch is accepted only while no dialog is animating and the tiles-left,
 * first-game and rate-app panels are hidden. Accepted presses shrink the background to show a
 * pressed state, and release restores it before toggling. It also observes the game state and
 * swaps its icon on game end.
 */
package org.fenbelia.studios.cheesechasers.scene2d.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.asset.SoundAssets;
import org.fenbelia.studios.cheesechasers.model.GameState;
import org.fenbelia.studios.cheesechasers.model.ObservableEvent;
import org.fenbelia.studios.cheesechasers.screen.GameScreen;
import org.fenbelia.studios.cheesechasers.util.GameStateChangeProducer;
import org.fenbelia.studios.cheesechasers.util.ManagedObserver;

public class GameScreenHeaderMenuButton extends Group implements ManagedObserver {

    private final GameState gameState;

    private Image foreground;

    public GameScreenHeaderMenuButton(final GameScreen gameScreen, float x, float y, float width, float height) {
        this.gameState = gameScreen.gameState;

        // Registered before the icon image exists, so an event arriving this early would hit a
        // null foreground.
        registerObservers();

        setBounds(x, y, width, height);

        final Image background = new Image(ImageAssets.boxBackground);

        background.setBounds(0, 0, getWidth(), getHeight());

        addActor(background);

        foreground = new Image(ImageAssets.getTextureRegion("icon-menu"));
        // The icon keeps its own texture size and is only offset by 27.5 on each axis inside the
        // box.
        foreground.setPosition(ImageAssets.convert(27.5f), ImageAssets.convert(27.5f));
        addActor(foreground);

        addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning false here declines the touch, and libGDX then never sends the
                // matching touchUp. This is how the button stays inert while another panel is
                // showing.
                if (!gameScreen.isDialogAnimating() && !gameScreen.tilesLeftActor.isVisible()
                        && (gameScreen.firstGameActor == null || !gameScreen.firstGameActor.isVisible())
                        && (gameScreen.rateAppActor == null || !gameScreen.rateAppActor.isVisible())) {
                    // Insetting by 5 on every side shrinks the background, for example from 100 to
                    // 90, as press feedback.
                    background.setBounds(ImageAssets.convert(5), ImageAssets.convert(5),
                            getWidth() - ImageAssets.convert(10), getHeight() - ImageAssets.convert(10));
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                SoundAssets.click();
                // libGDX calls touchUp after an accepted touchDown even if the finger leaves the
                // button. So release always restores the full size and toggles the panel.
                background.setBounds(0, 0, getWidth(), getHeight());

                // Whether gameEndActor exists decides which panel is toggled. Before it exists the
                // in-game menu is toggled; afterwards the game-end panel is.
                if (gameScreen.gameEndActor == null) {
                    gameScreen.setVisibilityIngameMenuActor(!gameScreen.ingameMenuActor.isVisible());
                } else {
                    gameScreen.setVisibilityGameEndActor(!gameScreen.gameEndActor.isVisible());
                }

                super.touchUp(event, x, y, pointer, button);
            }

        });
    }

    public void update(GameStateChangeProducer producer, Object o) {
        ObservableEvent event = (ObservableEvent) o;

        // The icon change on game end matches the switch in touchUp from toggling the menu to
        // toggling the game-end panel.
        if (ObservableEvent.isGameEnd(event)) {
            foreground.setDrawable(new TextureRegionDrawable(ImageAssets.getTextureRegion("icon-viewboard")));
        }
    }

    public void registerObservers() {
        gameState.addObserver(this);
    }

    public void deleteObservers() {
        gameState.deleteObserver(this);
    }

}

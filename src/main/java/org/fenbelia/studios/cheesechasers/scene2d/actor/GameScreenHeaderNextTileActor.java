/*
 * Header box that previews the tile at the head of the game state's tile list. Pressing it toggles
 * the tiles-left panel. The touch is refused while a dialog animates, the in-game menu, first-game
 * or rate-app panel is visible, or the game has ended. As an observer of the game state, it
 * redraws the preview after each tile placement and removes it at game end.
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

public class GameScreenHeaderNextTileActor extends Group implements ManagedObserver {

    private final GameState gameState;

    private Image nextTile;

    public GameScreenHeaderNextTileActor(final GameScreen gameScreen, float x, float y, float width, float height) {
        gameState = gameScreen.gameState;

        // Registration comes before the preview image is created, so nextTile is still null if an
        // event arrives during construction.
        registerObservers();

        setBounds(x, y, width, height);

        final Image background = new Image(ImageAssets.boxBackground);

        background.setBounds(0, 0, getWidth(), getHeight());

        addActor(background);

        // The first entry of gameTiles is read directly, so the list must hold at least one tile
        // when this actor is built.
        nextTile = new Image(ImageAssets.getTextureRegion(gameState.gameTiles.get(0).assetId));
        addActor(nextTile);
        // An inset of 10 per side leaves the preview 20 smaller than the box, for example 80 in a
        // 100 box.
        nextTile.setSize(getWidth() - ImageAssets.convert(20), getHeight() - ImageAssets.convert(20));
        nextTile.setPosition(ImageAssets.convert(10), ImageAssets.convert(10));

        addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The condition checks the in-game menu rather than the tiles-left panel, because
                // that panel is what this button toggles and must stay closable. The game-end flag
                // blocks opening it after the game is over.
                if (!gameScreen.isDialogAnimating() && !gameScreen.ingameMenuActor.isVisible()
                        && (gameScreen.firstGameActor == null || !gameScreen.firstGameActor.isVisible())
                        && (gameScreen.rateAppActor == null || !gameScreen.rateAppActor.isVisible())
                        && !gameState.isGameEnd) {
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
                background.setBounds(0, 0, getWidth(), getHeight());

                // The same press opens a hidden panel or closes a visible one.
                gameScreen.setVisibilityTilesLeftActor(!gameScreen.tilesLeftActor.isVisible());

                super.touchUp(event, x, y, pointer, button);
            }

        });

    }

    public void update(GameStateChangeProducer producer, Object o) {
        ObservableEvent event = (ObservableEvent) o;

        // After a placement the new head of gameTiles becomes the preview. When the list is empty
        // the last image stays as it is.
        if (ObservableEvent.isTilePlaced(event)) {

            if (!gameState.gameTiles.isEmpty()) {
                nextTile.setDrawable(new TextureRegionDrawable(
                        ImageAssets.getTextureRegion(gameState.gameTiles.get(0).assetId)));
            }

        } else if (ObservableEvent.isGameEnd(event)) {
            // At game end the preview image is detached and the field cleared, so the box shows
            // only its background.
            nextTile.remove();
            nextTile = null;
        }
    }

    public void registerObservers() {
        gameState.addObserver(this);
    }

    public void deleteObservers() {
        gameState.deleteObserver(this);
    }

}

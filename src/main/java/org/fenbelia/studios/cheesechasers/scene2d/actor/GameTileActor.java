/*
 * Draws one placed tile at its model position, with optional overlays for the disabled state and
 * the last-placed marker. It observes its GameTile and adds or removes the disabled overlay when a
 * disabled-change event arrives. The overlay for the last-placed marker is switched from outside
 * through setLastPlacedInfo.
 */
package org.fenbelia.studios.cheesechasers.scene2d.actor;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.model.GameTile;
import org.fenbelia.studios.cheesechasers.model.ObservableEvent;
import org.fenbelia.studios.cheesechasers.util.GameStateChangeProducer;
import org.fenbelia.studios.cheesechasers.util.ManagedObserver;

public class GameTileActor extends AbstractTileActor implements ManagedObserver {

    private final GameTile gameTile;

    private Image disabledImage;

    private Image lastPlacedInfo;

    public GameTileActor(GameTile gameTile) {
        this.gameTile = gameTile;

        registerObservers();

        setPosition(gameTile.position.x, gameTile.position.y);
        // Touch input is switched off, so this tile never takes part in hit detection.
        setTouchable(Touchable.disabled);

        // The tile image is added first. Children draw in insertion order, so overlays added later
        // appear on top of it.
        addActor(new Image(ImageAssets.getTextureRegion(gameTile.assetId)));

        // A tile that is already disabled when the actor is created gets its overlay right away,
        // without waiting for an event.
        if (gameTile.isDisabled()) {
            createDisabledImage();
        }
    }

    public void update(GameStateChangeProducer producer, Object o) {
        ObservableEvent event = (ObservableEvent) o;

        // Only disabled-change events matter here, and the current flag is read from the tile
        // rather than from the event.
        if (ObservableEvent.isTileDisabledChange(event)) {
            if (gameTile.isDisabled()) {
                createDisabledImage();
            } else if (disabledImage != null) {
                disabledImage.remove();
                disabledImage = null;
            }
        }
    }

    /**
     * Each call creates and adds a new overlay image and keeps only the newest in disabledImage.
     */
    private void createDisabledImage() {
        disabledImage = new Image(ImageAssets.getTextureRegion("status-disabled"));
        addActor(disabledImage);
    }

    /**
     * Passing true adds a new marker image. Passing false removes the stored marker if there is
     * one and does nothing otherwise.
     */
    public void setLastPlacedInfo(boolean visible) {
        if (visible) {
            lastPlacedInfo = new Image(ImageAssets.getTextureRegion("tile-lastplayed"));
            addActor(lastPlacedInfo);
        } else if (lastPlacedInfo != null) {
            lastPlacedInfo.remove();
            lastPlacedInfo = null;
        }
    }

    public void registerObservers() {
        gameTile.addObserver(this);
    }

    /**
     * Undoes registerObservers so the tile stops notifying this actor.
     */
    public void deleteObservers() {
        gameTile.deleteObserver(this);
    }

}

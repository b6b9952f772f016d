/*
 * Shows the current score and the number of tiles left as a two-column table. It has a header row
 * of hint labels and a row of value labels. It registers itself with the game state as an
 * observer. It rewrites the two value labels from the state whenever a stats-update or game-end
 * event arrives.
 */
package org.fenbelia.studios.cheesechasers.scene2d.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.model.GameState;
import org.fenbelia.studios.cheesechasers.model.ObservableEvent;
import org.fenbelia.studios.cheesechasers.util.GameStateChangeProducer;
import org.fenbelia.studios.cheesechasers.util.ManagedObserver;

public class GameScreenHeaderInfoActor extends Table implements ManagedObserver {

    private final GameState gameState;

    private Label scoreValue, tileLeftValue;

    public GameScreenHeaderInfoActor(GameState gameState, float x, float y, float width, float height) {
        this.gameState = gameState;

        // Registration happens before the labels are created. An event delivered during
        // construction would reach update while the value labels are still null.
        registerObservers();

        setBounds(x, y, width, height);

        setBackground(ImageAssets.boxBackgroundDrawable);
        align(Align.center);

        // Halving the width gives each of the two columns an equal share of the panel.
        defaults().width(getWidth() / 2);

        Label tempLabel = new Label(Assets.textsBundle.get("IngameInfoActor.score"), Assets.tableSkin, "hintSmall");
        tempLabel.setAlignment(Align.center);
        add(tempLabel);
        tempLabel = new Label(Assets.textsBundle.get("IngameInfoActor.tilesLeft"), Assets.tableSkin, "hintSmall");
        tempLabel.setAlignment(Align.center);
        add(tempLabel);

        row();

        scoreValue = new Label(gameState.getScore() + "", Assets.tableSkin, "textNormal");
        scoreValue.setAlignment(Align.center);
        add(scoreValue);

        // The tiles-left count is the current size of the gameTiles list, read again at each
        // refresh rather than tracked separately.
        tileLeftValue = new Label(gameState.gameTiles.size() + "", Assets.tableSkin, "textNormal");
        tileLeftValue.setAlignment(Align.center);
        add(tileLeftValue);
    }

    /**
     * The argument is cast to ObservableEvent without a check, so producers must only send that
     * type. Other event kinds leave the labels unchanged.
     */
    public void update(GameStateChangeProducer producer, Object o) {
        ObservableEvent event = (ObservableEvent) o;

        if (ObservableEvent.isUpdateIngameStats(event) || ObservableEvent.isGameEnd(event)) {
            scoreValue.setText(gameState.getScore() + "");
            tileLeftValue.setText(gameState.gameTiles.size() + "");
        }
    }

    public void registerObservers() {
        gameState.addObserver(this);
    }

    /**
     * Undoes registerObservers. Whoever removes this actor has to call it, or the game state keeps
     * notifying it.
     */
    public void deleteObservers() {
        gameState.deleteObserver(this);
    }

}

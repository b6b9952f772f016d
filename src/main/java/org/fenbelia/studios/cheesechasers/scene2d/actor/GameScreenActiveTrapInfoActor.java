/*
 * Shows the number of active traps in a 48x48 badge and keeps it current by observing the game
 * state. Two labels overlap in the same bounds, a normal one and a red warning one, and update
 * switches which is visible. Only ingame-stats events trigger a refresh. The constructor registers
 * the observer and deleteObservers removes it.
 */
package org.fenbelia.studios.cheesechasers.scene2d.actor;

import static org.fenbelia.studios.cheesechasers.asset.ImageAssets.convert;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.model.GameState;
import org.fenbelia.studios.cheesechasers.model.ObservableEvent;
import org.fenbelia.studios.cheesechasers.screen.GameScreen;
import org.fenbelia.studios.cheesechasers.util.GameStateChangeProducer;
import org.fenbelia.studios.cheesechasers.util.ManagedObserver;

public class GameScreenActiveTrapInfoActor extends Group implements ManagedObserver {
	private final GameState gameState;
	private Label labelNormal;
	private Label labelWarning;

	public GameScreenActiveTrapInfoActor(final GameScreen screen, final float pX, final float pY) {
		gameState = screen.gameState;
		registerObservers();
		setBounds(pX, pY, convert(48), convert(48));
		Image imageTmp = new Image(ImageAssets.boxBackground);
		// Inset by 3 on the left and bottom only, so the box stays flush with the top and right
		// edges.
		imageTmp.setBounds(convert(3), convert(3), getWidth() - convert(3), getHeight() - convert(3));
		addActor(imageTmp);
		labelNormal = new Label(gameState.activeTraps + "", Assets.tableSkin, "textSmall");
		labelNormal.setAlignment(Align.center);
		labelNormal.setBounds(0, 0, getWidth(), getHeight());
		addActor(labelNormal);
		labelWarning = new Label(gameState.activeTraps + "", Assets.tableSkin, "textSmallRed");
		labelWarning.setAlignment(Align.center);
		labelWarning.setBounds(0, 0, getWidth(), getHeight());
		labelWarning.setVisible(false);
		addActor(labelWarning);
	}

	// ##############
	// ## Observer ##
	// ##############

	@Override
	public void update(final GameStateChangeProducer o, final Object arg) {
		if (ObservableEvent.isUpdateIngameStats((ObservableEvent) arg)) {
			// Warning at 3 active traps, or at 2 while traps remain: 2 active with 1 remaining
			// shows "2!", with 0 remaining it shows "2".
			if (gameState.activeTraps == 3 || (gameState.activeTraps == 2 && gameState.remainingTraps > 0)) {
				// Each label's text is set only right before it is shown.
				labelWarning.setText(gameState.activeTraps + "!");
				labelWarning.setVisible(true);
				labelNormal.setVisible(false);
			} else {
				labelNormal.setText(gameState.activeTraps + "");
				labelWarning.setVisible(false);
				labelNormal.setVisible(true);
			}
		}
	}

	@Override
	public void registerObservers() {
		gameState.addObserver(this);
	}

	@Override
	public void deleteObservers() {
		gameState.deleteObserver(this);
	}

}

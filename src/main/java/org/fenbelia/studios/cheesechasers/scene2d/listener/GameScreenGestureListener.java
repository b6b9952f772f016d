/*
 * Turns gestures on the game board into pan and pinch-zoom of a group, plus a double-tap zoom
 * toggle. Pan and zoom raise the screen's isPanZoom flag, and releasing a touch lowers it again.
 * Between zoom events, lastZoomLevel carries the previous pinch ratio, with -1 meaning no pinch is
 * under way.
 */
package org.fenbelia.studios.cheesechasers.scene2d.listener;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.screen.GameScreen;

public class GameScreenGestureListener extends ActorGestureListener {
    private static final float ZOOM_MIN = 0.2f;
    private static final float ZOOM_MAX = 1.25f;

    private float lastZoomLevel = -1f;
    private final Group zoomGroup;
    private final GameScreen gameScreen;

    public GameScreenGestureListener(Group zoomGroup, GameScreen gameScreen) {
        super();
        this.zoomGroup = zoomGroup;
        this.gameScreen = gameScreen;
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        zoomGroup.moveBy(deltaX, deltaY);
        gameScreen.isPanZoom = true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        gameScreen.isPanZoom = false;
        // Resets the sentinel so the next pinch starts from a zero step and does not jump by the
        // ratio left over from the last gesture.
        lastZoomLevel = -1f;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);
        // A double tap at the default zoom drops the scale by 0.4. Any other scale, including one
        // set by pinching, snaps back to the default.
        if (count == 2) {
            if (MyPrefs.getDefaultZoomFloat() == zoomGroup.getScaleX())
                zoomGroup.setScale(MyPrefs.getDefaultZoomFloat() - 0.4f);
            else
                zoomGroup.setScale(MyPrefs.getDefaultZoomFloat());
        }
    }

    @Override
    public void zoom(InputEvent event, float initialDistance, float distance) {
        // Applies only the change in pinch ratio since the last event. For example, fingers at 100
        // then 120 give a first step of 0. A next reading of 130 gives a step of 0.1, so a scale
        // of 1.0 becomes 1.1, clamped to the range 0.2 to 1.25.
        float zoomLevel = distance / initialDistance;
        if (lastZoomLevel == -1f) lastZoomLevel = zoomLevel;
        float zoomStep = zoomLevel - lastZoomLevel;
        zoomGroup.setScale(MathUtils.clamp(zoomGroup.getScaleX() + zoomStep, ZOOM_MIN, ZOOM_MAX));
        lastZoomLevel = zoomLevel;
        gameScreen.isPanZoom = true;
    }
}

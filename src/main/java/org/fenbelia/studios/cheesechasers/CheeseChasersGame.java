/*
 * Sets up the game once libGDX starts it: create picks the asset resolution that best fits the
 * device and copies it into the shared static virtual size, then builds a camera centred on that
 * area, one sprite batch, and the cached game statistics. On every resize the visible world keeps
 * the virtual height, and its width follows the screen's aspect ratio. While the asset manager is
 * missing or still loading, resize shows a splash screen instead of passing the size on. Pausing
 * records the current screen, and dispose frees the batch and the asset manager.
 */
package org.fenbelia.studios.cheesechasers;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.screen.SplashScreen;
import org.fenbelia.studios.cheesechasers.util.ActionResolver;
import org.fenbelia.studios.cheesechasers.util.NearestResolutionFileResolver;

public class CheeseChasersGame extends Game {

    public SpriteBatch batch;
    public OrthographicCamera camera;
    public Rectangle viewport;
    public float width;
    public float height;
    public static float VIRTUAL_HEIGHT = 800;
    public static float VIRTUAL_WIDTH = 480;
    public Screen screenBeforePause;

    public ActionResolver actionResolver;

    public CheeseChasersGame(ActionResolver actionResolver) {
        this.actionResolver = actionResolver;
    }

    @Override
    public void create() {
        // The static virtual size is overwritten here, before the camera is built, so the camera
        // and any other code reading these statics see the chosen resolution.
        NearestResolutionFileResolver.Resolution bestResolution = Assets.getBestResolution();
        VIRTUAL_WIDTH = bestResolution.portraitWidth;
        VIRTUAL_HEIGHT = bestResolution.portraitHeight;

        camera = new OrthographicCamera(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
        // Centring the camera on half the virtual size puts world point (0,0) at the bottom-left
        // corner of the view.
        camera.position.set(VIRTUAL_WIDTH / 2f, VIRTUAL_HEIGHT / 2f, 0);
        batch = new SpriteBatch();

        MyPrefs.getGameStatistics();
    }

    @Override
    public void dispose() {
        batch.dispose();
        Assets.manager.dispose();
        // Clearing the reference makes a later resize see a null manager and fall back to the
        // splash screen.
        Assets.manager = null;
    }

    @Override
    public void resize(int width, int height) {
        // keep the virtual height and scale the width to the screen's aspect ratio
        this.height = VIRTUAL_HEIGHT;
        // Example: a 720x1280 screen with a virtual height of 800 gives a scale of 1.6, so width
        // becomes 720 / 1.6 = 450.
        this.width = width / (height / VIRTUAL_HEIGHT);

        // AssetManager.update() returns true only once every queued asset has loaded, so a false
        // result here means loading is still under way.
        if ((Assets.manager == null) || (!Assets.manager.update())) {
            setScreen(new SplashScreen(this));
            return;
        }
        // Otherwise the shown screen follows the new size.
        super.resize(width, height);
    }

    @Override
    public void pause() {
        super.pause();
        screenBeforePause = getScreen();
    }
}

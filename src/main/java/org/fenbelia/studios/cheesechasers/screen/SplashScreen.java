package org.fenbelia.studios.cheesechasers.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Locale;

import org.fenbelia.studios.cheesechasers.CheeseChasersGame;
import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.scene2d.CenteredBackgroundImage;
import org.fenbelia.studios.cheesechasers.util.Constants;

/**
 * The screen displayed on application start. It loads the application assets.
 * Loading is checked in an action's act method, which is called on every frame by stage.act method.
 * When loading is done, the screen shown before pause (or the MainMenu screen) is set. This screen is shown
 * at least SPLASH_SCREEN_DURATION ms, even if loading was done before this time. If loading has not finished
 * before this time elapses, the screen is shown until it finishes.
 */
public class SplashScreen extends AbstractScreen {
    /**
     * This is the minimum time the splash is visible, even when loading finishes sooner.
     */
    private static final int SPLASH_SCREEN_DURATION = 1500; // in milliseconds
    private long startTime;

    public SplashScreen(CheeseChasersGame game) {
        super(game);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(
                Constants.COLOR_INGAME_MENU.r,
                Constants.COLOR_INGAME_MENU.g,
                Constants.COLOR_INGAME_MENU.b,
                1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void show() {
        // A manager that is still there reloads what a lost GL context took, and the update()
        // loop below waits for it; only a missing one loads everything.
        if (Assets.manager == null) {
            Assets.load();
        }
        // The minimum duration is counted from the moment loading was queued.
        startTime = System.currentTimeMillis();

        // Background image
        stage.addActor(new CenteredBackgroundImage(ImageAssets.background, getScreenWidth(), getScreenHeight()));

        // Splash screen image
        Image splashImage = new Image(ImageAssets.getSplashScreenTexture());
        splashImage.setPosition(
                (getScreenWidth() - ImageAssets.convert(380)) / 2,
                ImageAssets.convert(88.9f));
        // The near-instant fade-out sets alpha to 0 first, so the image then fades in from
        // invisible over half a second.
        splashImage.addAction(Actions.sequence(
                Actions.fadeOut(0.0001f),
                Actions.fadeIn(0.5f)
        ));
        stage.addActor(splashImage);

        stage.addAction(new Action() {
            private boolean assetsPopulated = false;

            @Override
            public boolean act(float delta) {
                // update() is evaluated before the time check, so loading keeps progressing every
                // frame during the minimum duration. Once assetsPopulated is true, the
                // short-circuit stops calling it.
                if (!assetsPopulated
                        && Assets.manager.update() // check if everything was loaded
                        &&  System.currentTimeMillis() - startTime > SPLASH_SCREEN_DURATION) {
                    Assets.populate();
                    // The device language is applied only when no language has been stored, that
                    // is on the first run.
                    if (MyPrefs.loadStringSettings(MyPrefs.PREFS_LANGUAGE, null) == null) {
                        MyPrefs.setLocale(Locale.getDefault().getLanguage());
                    }

                    // The screen shown before pause is restored unless there was none or it was
                    // the splash itself, which would load everything again.
                    if (game.screenBeforePause != null && !(game.screenBeforePause instanceof SplashScreen)) {
                        game.setScreen(game.screenBeforePause);
                    } else {
                        game.setScreen(new MainMenuScreen(game));
                    }
                    assetsPopulated = true;
                }
                // Returning true removes this action from the stage, so the switch happens once.
                return assetsPopulated;
            }
        });
    }

}

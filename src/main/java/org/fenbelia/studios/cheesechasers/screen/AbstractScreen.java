/*
 * Base for the game's screens. Each screen owns a scene2d Stage built on the game's shared camera
 * and batch, and renders by clearing to the background colour, then acting and drawing the stage.
 * show routes input to the stage and catches the Android back key, which the back-key listeners
 * depend on. Subclasses build their layout in the constructor, using initDefaultScreen for the
 * standard title header and setSeparatorSize for divider lines.
 */
package org.fenbelia.studios.cheesechasers.screen;

import static org.fenbelia.studios.cheesechasers.util.Constants.HEADER_HEIGHT;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import org.fenbelia.studios.cheesechasers.CheeseChasersGame;
import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.util.Constants;

public abstract class AbstractScreen implements Screen {
    public final CheeseChasersGame game;
    protected final Stage stage;

    public AbstractScreen(CheeseChasersGame game) {
        this.game = game;
        // The ExtendViewport starts at the game's logical width and height, and can extend one
        // axis to match the window's aspect ratio.
        this.stage = new Stage(new ExtendViewport(getScreenWidth(), getScreenHeight(), game.camera), game.batch);
    }

    @Override
    public void show() {
        // Without catching the back key, Android would handle BACK itself and the stage's key
        // listeners would never get it.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(stage);
    }


    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(Constants.COLOR_BACKGROUND.r, Constants.COLOR_BACKGROUND.g, Constants.COLOR_BACKGROUND.b,
                1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int w, int h) {
        // Passing true re-centres the camera on the resized viewport.
        stage.getViewport().update(w, h, true);
    }


    @Override
    public void pause() {
    }


    @Override
    public void resume() {
    }


    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    public float getScreenWidth() {
        return game.width;
    }

    public float getScreenHeight() {
        return game.height;
    }

    /**
     * Returns a X position adjustment that centers a portrait-width layout in the current game width.
     *
     * @return The x adjustment number to be used to center the portrait game in a wider screen.
     */
    public float getXPosAdjustment() {
        // Half the difference between the game width and the portrait layout width. For example,
        // 600 and 480 give 60, shifting portrait content to the middle.
        return (game.width - Assets.getBestResolution().portraitWidth) / 2f;
    }

    protected void initDefaultScreen(String titleBundleKey) {
        Image backgroundImage = new Image(ImageAssets.boxBackground);
        // The header box sits 110 scaled units below the top of the screen and spans the width
        // minus a 10-unit margin on each side.
        backgroundImage.setBounds(ImageAssets.convert(10f),
                getScreenHeight() - ImageAssets.convert(110f),
                getScreenWidth() - ImageAssets.convert(20f), ImageAssets.convert(HEADER_HEIGHT));
        stage.addActor(backgroundImage);

        Label label = new Label(Assets.textsBundle.get(titleBundleKey), Assets.tableSkin, "hintTitle");
        label.setAlignment(Align.center);
        label.setBounds(backgroundImage.getX(), backgroundImage.getY(), backgroundImage.getWidth(),
                backgroundImage.getHeight());
        // if the label is too large, scale it down
        float scale = backgroundImage.getWidth() / (label.getPrefWidth() + ImageAssets.convert(20f));
        if (scale < 1f) label.setFontScaleX(scale);
        stage.addActor(label);
    }

    protected Cell<Image> setSeparatorSize(Cell<Image> cell) {
        // Separators are 3 units tall and 20 units narrower than the table. This reads the table's
        // current width, so the table needs its bounds set first, or the width will be wrong.
        return cell.width(cell.getTable().getWidth() - ImageAssets.convert(20f)).height(ImageAssets.convert(3f));
    }
}

/*
 * Builds a centred panel that shows how many mouse, cheese, cat and trap tiles are left. The
 * constructor lays out a title, a hint text and two rows of icon/count pairs, each row holding two
 * pairs. The count labels start empty. They are filled from the game state only when the panel is
 * made visible, so the numbers are current each time it is shown.
 */
package org.fenbelia.studios.cheesechasers.scene2d.actor;

import static org.fenbelia.studios.cheesechasers.util.Constants.TILE_HEIGHT;
import static org.fenbelia.studios.cheesechasers.util.Constants.TILE_WIDTH;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.screen.GameScreen;

public class TilesLeftActor extends Table {
    /**
     * Panel height before ImageAssets.convert scales it to the current resolution.
     */
    private static final float HEIGHT = 520f;

    private final GameScreen gameScreen;

    private Label mouseCountLabel;
    private Label cheeseCountLabel;
    private Label catCountLabel;
    private Label trapCountLabel;

    public TilesLeftActor(GameScreen gameScreen, Actor parent) {
        this.gameScreen = gameScreen;
        Cell<Image> tempImageCell;

        float width = parent.getWidth();
        // Spans the parent's full width and is centred vertically: the y offset is half of what is
        // left of the parent's height after the scaled panel height.
        setBounds(0f, (parent.getHeight() - ImageAssets.convert(HEIGHT)) / 2, width, ImageAssets.convert(HEIGHT));
        setBackground(ImageAssets.boxBackgroundDrawable);
        align(Align.center).pad(ImageAssets.convert(10f));

        Label titleLabel = new Label(Assets.textsBundle.get("TilesLeftActor.title"), Assets.tableSkin, "title");
        titleLabel.setAlignment(Align.center);
        titleLabel.setWrap(true);
        // The width is the panel width minus the two 10-unit side paddings set above, so the
        // wrapped title fits inside the background. A colspan of 4 covers both icon/label pairs of
        // the rows below.
        add(titleLabel).colspan(4).width(width - ImageAssets.convert(20f)).padTop(ImageAssets.convert(20f))
                .padBottom(ImageAssets.convert(20f));
        row();

        Label textLabel = new Label(Assets.textsBundle.get("TilesLeftActor.text"),
                Assets.tableSkin, "hintSmall");
        textLabel.setAlignment(Align.center);
        textLabel.setWrap(true);
        add(textLabel).colspan(4).width(width - ImageAssets.convert(20f));
        row().spaceTop(ImageAssets.convert(20f));

        // Each tile row is an image cell followed by a left-aligned count label, repeated twice,
        // giving the 4 columns the text rows span.
        tempImageCell = add(new Image(ImageAssets.getTextureRegion("mouse1")));
        configureTileImage(tempImageCell);
        mouseCountLabel = new Label("", Assets.tableSkin, "textNormal");
        add(mouseCountLabel).align(Align.left);

        tempImageCell = add(new Image(ImageAssets.getTextureRegion("cheese")));
        configureTileImage(tempImageCell);
        cheeseCountLabel = new Label("", Assets.tableSkin, "textNormal");
        add(cheeseCountLabel).align(Align.left);
        // expandY on this last row, with top alignment, takes up the spare panel height, so the
        // tile rows stay packed under the text instead of spreading out.
        row().expandY().align(Align.top).spaceTop(ImageAssets.convert(10f));

        tempImageCell = add(new Image(ImageAssets.getTextureRegion("cat")));
        configureTileImage(tempImageCell);
        catCountLabel = new Label("", Assets.tableSkin, "textNormal");
        add(catCountLabel).align(Align.left);

        tempImageCell = add(new Image(ImageAssets.getTextureRegion("trap")));
        configureTileImage(tempImageCell);
        trapCountLabel = new Label("", Assets.tableSkin, "textNormal");
        add(trapCountLabel).align(Align.left);
    }

    /**
     * Forces every tile icon to the scaled tile size, whatever the size of its texture region.
     */
    private void configureTileImage(Cell<Image> cell) {
        cell.width(ImageAssets.convert(TILE_WIDTH)).height(ImageAssets.convert(TILE_HEIGHT));
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            // The array order is mouse, cheese, cat, trap, matching indices 0 to 3 below. Hiding
            // the panel leaves the last shown counts in place.
            int[] count = gameScreen.gameState.countTilesLeft();
            mouseCountLabel.setText("x " + count[0]);
            cheeseCountLabel.setText("x " + count[1]);
            catCountLabel.setText("x " + count[2]);
            trapCountLabel.setText("x " + count[3]);
        }
    }

}

/*
 * Builds a vertically scrolling rules page. One content table holds, in order, titled text
 * sections for basics, winning, losing and the interface, then a nested table pairing tile images
 * with descriptions, then a scoring section of six illustrated entries divided by separator
 * images. The table is wrapped in a ScrollPane sized to the area below the header. A
 * BackButtonInputListener is given the caller's fromScreen through its getScreen override.
 * Constructing the screen also calls MyPrefs.setFirstGame().
 */
package org.fenbelia.studios.cheesechasers.screen;

import static org.fenbelia.studios.cheesechasers.util.Constants.HEADER_HEIGHT;
import static org.fenbelia.studios.cheesechasers.util.Constants.TILE_HEIGHT;
import static org.fenbelia.studios.cheesechasers.util.Constants.TILE_WIDTH;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.cheesechasers.CheeseChasersGame;
import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.scene2d.listener.BackButtonInputListener;

/**
 * This class implements the rules screen.
 */
public class RulesScreen extends AbstractScreen {

    public RulesScreen(CheeseChasersGame game, final Screen fromScreen) {

        super(game);

        // Runs on every construction of this screen, whichever screen opened it.
        MyPrefs.setFirstGame();

        // getScreen() returns the screen given by the caller, so this page has no fixed parent;
        // the main menu passes itself here.
        stage.addListener(new BackButtonInputListener(game) {

            @Override
            public Screen getScreen() {

                return fromScreen;
            }
        });

        initDefaultScreen("RulesScreen.title");

        // Content
        Table table = new Table(Assets.tableSkin);
        // The table width matches the scroll pane's width of screen width minus 20. With 10 units
        // of padding on each side, cells get exactly screen width minus 40, and that fixed width
        // is what lets wrapped labels break into lines.
        table.setWidth(getScreenWidth() - ImageAssets.convert(20));
        table.align(Align.topLeft).pad(ImageAssets.convert(10)).padTop(ImageAssets.convert(20));
        table.defaults().align(Align.topLeft).width(getScreenWidth() - ImageAssets.convert(40)).padBottom(ImageAssets.convert(10));

        // Basics
        table.add(Assets.textsBundle.get("RulesScreen.basics.title"), "hintNormal").getActor().setAlignment(Align.center);
        table.row();
        // Each section follows the same pattern: a centered hintNormal title, a new row, then a
        // wrapped textSmall body with 20 units below it.
        table.add(Assets.textsBundle.get("RulesScreen.basics.text"), "textSmall").padBottom(ImageAssets.convert(20))
                .getActor().setWrap(true);
        table.row().spaceTop(ImageAssets.convert(20));

        // Winning
        table.add(Assets.textsBundle.get("RulesScreen.winning.title"), "hintNormal").getActor().setAlignment(Align.center);
        table.row();
        table.add(Assets.textsBundle.get("RulesScreen.winning.text"), "textSmall").padBottom(ImageAssets.convert(20))
                .getActor().setWrap(true);
        table.row().spaceTop(ImageAssets.convert(20));

        // Losing
        table.add(Assets.textsBundle.get("RulesScreen.losing.title"), "hintNormal").getActor().setAlignment(Align.center);
        table.row();
        table.add(Assets.textsBundle.get("RulesScreen.losing.text"), "textSmall").padBottom(ImageAssets.convert(20))
                .getActor().setWrap(true);
        table.row().spaceTop(ImageAssets.convert(20));

        // Interface
        table.add(Assets.textsBundle.get("RulesScreen.interface.title"), "hintNormal").getActor().setAlignment(Align.center);
        table.row();
        table.add(Assets.textsBundle.get("RulesScreen.interface.text1"), "textSmall").getActor().setWrap(true);
        table.row();
        // Interface images are added at their own width and height, not scaled through convert,
        // and centered in the wide cell.
        table.add(new Image(ImageAssets.interface1)).width(ImageAssets.interface1.getWidth()).height(ImageAssets.interface1.getHeight()).align(Align.center);
        table.row().spaceTop(ImageAssets.convert(10));
        table.add(Assets.textsBundle.get("RulesScreen.interface.text2"), "textSmall").getActor().setWrap(true);
        table.row();
        table.add(new Image(ImageAssets.interface2)).width(ImageAssets.interface2.getWidth()).height(ImageAssets.interface2.getHeight()).align(Align.center);
        table.row().spaceTop(ImageAssets.convert(20));

        // Tiles
        table.add(Assets.textsBundle.get("RulesScreen.tiles.title"), "hintNormal").getActor().setAlignment(Align.center);
        table.row();
        // A two-column table nested in this single full-width cell lets tile images and
        // descriptions sit side by side.
        table.add(createTileDescTable());
        table.row().spaceTop(ImageAssets.convert(20));

        // Scoring
        table.add(Assets.textsBundle.get("RulesScreen.scoring.title"), "hintNormal").getActor().setAlignment(Align.center);
        table.row();
        table.add(Assets.textsBundle.get("RulesScreen.scoring.text"), "textSmall").getActor().setWrap(true);
        table.row().spaceBottom(ImageAssets.convert(10));

        // Separator
        setSeparatorSize(table.add(new Image(ImageAssets.separator)));

        // The separator added just above serves as the divider before item 1, because
        // createScoringDescItem adds separators only before later items.
        createScoringDesc(table);

        // ScrollPane
        ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle(ImageAssets.boxBackgroundDrawable, null, null, null,
                new TextureRegionDrawable(ImageAssets.getTextureRegion("scrollbar")));

        ScrollPane scrollPane = new ScrollPane(table, scrollPaneStyle);
        // Horizontal scrolling is off and vertical is on, so the long table scrolls only up and
        // down.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setBounds(ImageAssets.convert(10), ImageAssets.convert(10), getScreenWidth() - ImageAssets.convert(20), getScreenHeight()
                - ImageAssets.convert(HEADER_HEIGHT) - ImageAssets.convert(30));
        stage.addActor(scrollPane);
    }

    /**
     * Column 0 holds a tile image at converted TILE_WIDTH by TILE_HEIGHT, and column 1 holds a
     * wrapped description. Column 1 is screen width minus 60 minus the tile width, plus 10 of left
     * padding. A row is therefore screen width minus 50, 10 units narrower than the outer cell.
     */
    private Actor createTileDescTable() {

        Table table = new Table(Assets.tableSkin);
        table.align(Align.topLeft);
        table.columnDefaults(0).align(Align.topLeft);
        table.columnDefaults(1).width(getScreenWidth() - ImageAssets.convert(60) - ImageAssets.convert(TILE_WIDTH))
                .padLeft(ImageAssets.convert(10));

        // Mouse
        table.add(new Image(ImageAssets.getTextureRegion("mouse1"))).width(ImageAssets.convert(TILE_WIDTH)).height(ImageAssets.convert(TILE_HEIGHT))
                .align(Align.topLeft);
        // Only the mouse image sets top-left alignment explicitly; the column 0 default already
        // aligns every image that way.
        configureTileDescLabel(table.add(Assets.textsBundle.get("RulesScreen.tiles.mouse"), "textSmall"));
        table.row().spaceTop(ImageAssets.convert(20));

        // Cheese
        table.add(new Image(ImageAssets.getTextureRegion("cheese"))).width(ImageAssets.convert(TILE_WIDTH)).height(ImageAssets.convert(TILE_HEIGHT));
        configureTileDescLabel(table.add(Assets.textsBundle.get("RulesScreen.tiles.cheese"), "textSmall"));
        table.row().spaceTop(ImageAssets.convert(20));

        // Cat
        table.add(new Image(ImageAssets.getTextureRegion("cat"))).width(ImageAssets.convert(TILE_WIDTH)).height(ImageAssets.convert(TILE_HEIGHT));
        configureTileDescLabel(table.add(Assets.textsBundle.get("RulesScreen.tiles.cat"), "textSmall"));
        table.row().spaceTop(ImageAssets.convert(20));

        // Trap
        table.add(new Image(ImageAssets.getTextureRegion("trap"))).width(ImageAssets.convert(TILE_WIDTH)).height(ImageAssets.convert(TILE_HEIGHT));
        configureTileDescLabel(table.add(Assets.textsBundle.get("RulesScreen.tiles.trap"), "textSmall"));

        return table;
    }

    /**
     * Wrapping lets long descriptions break within the fixed column 1 width.
     */
    private void configureTileDescLabel(Cell<Label> cell) {

        cell.getActor().setWrap(true);
    }

    /**
     * The count of 6 must match the scoring text keys and rules-scoring regions, since each index
     * names them directly.
     */
    private void createScoringDesc(Table table) {

        for (int i = 1; i <= 6; i++) {
            createScoringDescItem(table, i);
        }
    }

    /**
     * One scoring entry takes three rows: wrapped text, a centered image at its region's pixel
     * size, and a wrapped hintSmall score line. For i = 3 it reads RulesScreen.scoring.3.text,
     * region rules-scoring-3 and RulesScreen.scoring.3.score.
     */
    private void createScoringDescItem(Table table, int i) {

        // From the second entry on, a separator row comes first, so dividers sit only between
        // entries.
        if (i > 1) {
            table.row().spaceBottom(ImageAssets.convert(10));
            setSeparatorSize(table.add(new Image(ImageAssets.separator)));
        }

        table.row();
        table.add(Assets.textsBundle.get("RulesScreen.scoring." + i + ".text"), "textSmall").getActor().setWrap(true);

        TextureRegion textureRegion = ImageAssets.getTextureRegion("rules-scoring-" + i);
        table.row();
        table.add(new Image(textureRegion)).width(textureRegion.getRegionWidth()).height(textureRegion.getRegionHeight()).align(Align.center);

        table.row();
        table.add(Assets.textsBundle.get("RulesScreen.scoring." + i + ".score"), "hintSmall").getActor().setWrap(true);
    }

}

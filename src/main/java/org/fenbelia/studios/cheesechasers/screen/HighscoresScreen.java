/*
 * Shows the highscore list in a box filling the body below the screen title: the top score from
 * getHighestscore on its own row, a separator, then ranks 2 to 9 taken from getHighscores, padded
 * with a not-available text when there are fewer scores. The back key returns to the screen passed
 * in as fromScreen.
 */
package org.fenbelia.studios.cheesechasers.screen;

import static org.fenbelia.studios.cheesechasers.util.Constants.HEADER_HEIGHT;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.List;

import org.fenbelia.studios.cheesechasers.CheeseChasersGame;
import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.scene2d.listener.BackButtonInputListener;

public class HighscoresScreen extends AbstractScreen {
    public HighscoresScreen(final CheeseChasersGame game, final Screen fromScreen) {
        super(game);

        // Back-Button
        stage.addListener(new BackButtonInputListener(game) {
            @Override
            public Screen getScreen() {return fromScreen;}
        });

        initDefaultScreen("HighscoresScreen.title");

        Table highscoreBox = new Table(Assets.tableSkin);
        highscoreBox.setBounds(ImageAssets.convert(10),
                ImageAssets.convert(10), getScreenWidth() - ImageAssets.convert(20), getScreenHeight() - ImageAssets.convert(HEADER_HEIGHT) - ImageAssets.convert(30));
        highscoreBox.setBackground(ImageAssets.boxBackgroundDrawable);
        // Three-column table of rank, score and a 30-wide spacer; the top score and the separator
        // span all three columns.
        highscoreBox.align(Align.topLeft).pad(ImageAssets.convert(10)).padTop(ImageAssets.convert(30));
        stage.addActor(highscoreBox);

        highscoreBox.defaults().align(Align.center).padBottom(ImageAssets.convert(10));

        List<Integer> highscores = MyPrefs.getGameStatistics().getHighscores();

        highscoreBox.add(MyPrefs.getGameStatistics().getHighestscore(), "highScore").padBottom(ImageAssets.convert(30)).colspan(3);
        highscoreBox.row();

        setSeparatorSize(highscoreBox.add(new Image(ImageAssets.separator))).colspan(3);

        // Index 0 is not listed here; indexes 1 to at most 8 become ranks 2 to 9.
        if (highscores.size() > 1) {
            int limit = Math.min(9, highscores.size());
            for (int i = 1; i < limit; i++) {
                addScoreRow(highscoreBox, i + 1, String.valueOf(highscores.get(i)));
            }
        }

        // Fills the ranks left after the loop: with 4 scores, indexes 1 to 3 give ranks 2 to 4 and
        // i from 4 to 8 adds ranks 5 to 9 as not available; with none, start is 1 and ranks 2 to 9
        // are all not available; with 9 or more, nothing is added.
        int start = Math.max(1, highscores.size());
        for (int i = start; i < 9; i++) {
            addScoreRow(highscoreBox, i + 1, Assets.textsBundle.get("highscore.notAvailable"));
        }
    }

    /**
     * Starts a new row for each entry; the rank label is left-aligned in a 10-wide cell.
     */
    private void addScoreRow(Table highscoreBox, int rank, String score) {
        highscoreBox.row();

        highscoreBox.add(rank + ".", "hintSmall").width(ImageAssets.convert(10)).align(Align.left).padLeft(ImageAssets.convert(20));
        highscoreBox.add(score, "textNormal");
        highscoreBox.add().width(ImageAssets.convert(30));
    }
}

/*
 * Shows the player's statistics read once from MyPrefs.getGameStatistics when the screen is built:
 * games played and won, highest score, total score, and average score over all games and over won
 * games. Below these are buttons that open the local high-score screen and the Google Play Games
 * leaderboard and achievements views. The table uses two columns so the last row can hold two
 * half-width buttons, while every other row spans both columns. The back button returns to the
 * exact screen instance that opened this one.
 */
package org.fenbelia.studios.cheesechasers.screen;

import static org.fenbelia.studios.cheesechasers.util.Constants.BUTTON_HEIGHT;
import static org.fenbelia.studios.cheesechasers.util.Constants.HEADER_HEIGHT;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.cheesechasers.CheeseChasersGame;
import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.asset.SoundAssets;
import org.fenbelia.studios.cheesechasers.model.GameStatistics;
import org.fenbelia.studios.cheesechasers.scene2d.listener.BackButtonInputListener;
import org.fenbelia.studios.cheesechasers.util.Utils;

/**
 * Screen with player statistics - number of games played etc.
 */
public class StatsScreen extends AbstractScreen {

    /**
     * The statistics are read only here. Values that change while this screen is shown do not
     * appear until a new instance is built.
     */
    public StatsScreen(CheeseChasersGame game, final Screen fromScreen) {
        super(game);

        GameStatistics statistics = MyPrefs.getGameStatistics();

        stage.addListener(new BackButtonInputListener(game) {
            @Override
            public Screen getScreen() {
                // Unlike the settings screen, this returns the same fromScreen object instead of
                // building a new one.
                return fromScreen;
            }
        });
        initDefaultScreen("StatsScreen.title");

        // Uses the same box geometry as the settings screen: a 10-unit margin on the left, right
        // and bottom, with the top 20 units below the header.
        Table contentTable = new Table(Assets.tableSkin);
        contentTable.setBounds(
                ImageAssets.convert(10),
                ImageAssets.convert(10),
                getScreenWidth() - ImageAssets.convert(20),
                getScreenHeight() - ImageAssets.convert(HEADER_HEIGHT) - ImageAssets.convert(30));
        contentTable.setBackground(ImageAssets.boxBackgroundDrawable);
        contentTable.align(Align.top | Align.left).pad(ImageAssets.convert(10)).padTop(ImageAssets.convert(20));
        stage.addActor(contentTable);

        // set default cell values
        contentTable.defaults().align(Align.center).colspan(2);

        // number of games played + won games
        contentTable.add(Assets.textsBundle.get("StatsScreen.gamesPlayed.label"), "hintSmall");
        contentTable.row();
        // One formatted string holds both counts: games played first, then games won.
        contentTable.add(Assets.textsBundle.format("StatsScreen.gamesPlayed.value",
                statistics.getGamesPlayed(),
                statistics.getGamesPlayedWon()), "textNormal");

        contentTable.row();
        setSeparatorSize(contentTable.add(new Image(ImageAssets.separator))).
                padTop(ImageAssets.convert(20)).
                padBottom(ImageAssets.convert(20));

        // highest score
        contentTable.row();
        contentTable.add(Assets.textsBundle.get("StatsScreen.highestScore.label"), "hintSmall");
        contentTable.row();
        // Placed directly in the cell with the textNormal style.
        contentTable.add(statistics.getHighestscore(), "textNormal");

        contentTable.row();
        setSeparatorSize(contentTable.add(new Image(ImageAssets.separator))).
                padTop(ImageAssets.convert(20)).
                padBottom(ImageAssets.convert(20));

        // total score
        contentTable.row();
        contentTable.add(Assets.textsBundle.get("StatsScreen.scoreTotal.label"), "hintSmall");
        contentTable.row();
        // Concatenating with an empty string turns the numeric total into the text the label cell
        // needs.
        contentTable.add("" + statistics.getScoreTotal(), "textNormal");

        // average score
        float averageScore = statistics.getGamesPlayed() > 0 ? roundTo2DecimalPlaces((float) statistics.getScoreTotal() / statistics.getGamesPlayed()) : 0;
        // Each average is only computed when its game count is above zero; otherwise it shows 0
        // instead of the NaN a float 0/0 would give. For example, a total of 250 over 3 games
        // gives 83.333…, which is rounded to 83.33.
        float averageScoreWin = statistics.getGamesPlayedWon() > 0 ? roundTo2DecimalPlaces((float) statistics.getScoreTotalWon() / statistics.getGamesPlayedWon()) : 0;
        // spaceTop adds distance from the previous row without changing the default cell settings.
        contentTable.row().spaceTop(ImageAssets.convert(10));
        contentTable.add(Assets.textsBundle.get("StatsScreen.scoreAverage.label"), "hintSmall").
                getActor().setAlignment(Align.center);
        contentTable.row();
        // Displayed as "overall / won". With 3 games totalling 250 and 1 win scoring 120, it reads
        // "83.33 / 120.0".
        contentTable.add(averageScore + " / " + averageScoreWin, "textNormal");

        // Bottom alignment plus expandY on the high-scores cell gives that row the spare height,
        // which pushes it and the row below toward the bottom of the box.
        contentTable.row().spaceTop(ImageAssets.convert(20)).align(Align.bottom);
        contentTable.add(createHighscoresButton()).
                fillX().
                expandY().
                height(ImageAssets.convert(BUTTON_HEIGHT));

        // The table is 20 narrower than the screen and padded by 10 on each side, leaving width
        // minus 40 for content. Two buttons of (width − 50) / 2 use width minus 50, so about 10
        // converted units separate them.
        float buttonSize = (getScreenWidth() - ImageAssets.convert(50)) / 2;
        contentTable.row().spaceTop(ImageAssets.convert(10)).align(Align.bottom);
        // colspan(1) overrides the default span of 2, so this button and the next share the row.
        // Left and right alignment push them to opposite edges.
        contentTable.add(createLeaderboardsButton()).
                colspan(1).
                align(Align.left | Align.bottom).
                height(ImageAssets.convert(BUTTON_HEIGHT)).
                width(buttonSize).
                pad(0);
        contentTable.add(createAchievementsButton()).
                colspan(1).
                align(Align.right | Align.bottom).
                height(ImageAssets.convert(BUTTON_HEIGHT)).
                width(buttonSize).
                pad(0);
    }

    private Actor createHighscoresButton() {
        Button button = Utils.createDefaultIngameButton(
                Assets.textsBundle.get("StatsScreen.highscores.button"));
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                // Passing this instance lets the high-score screen's back action return to this
                // same StatsScreen.
                game.setScreen(new HighscoresScreen(game, StatsScreen.this));
            }
        });

        return button;
    }

    private Actor createLeaderboardsButton() {
        Button button = Utils.createDefaultIngameButton(
                Assets.textsBundle.get("StatsScreen.leaderboards.button"));
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                // The leaderboard view is opened by game.actionResolver; this screen stays
                // current.
                game.actionResolver.showLeaderboardGPGS();
            }
        });

        return button;
    }

    private Actor createAchievementsButton() {
        Button button = Utils.createDefaultIngameButton(
                Assets.textsBundle.get("StatsScreen.achievements.button"));
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                game.actionResolver.showAchievementsGPGS();
            }
        });

        return button;
    }

    /**
     * Math.round on a float returns an int. It is cast back to float before dividing by 100, so
     * the fraction is kept. For example, 83.333 becomes 8333 and then 83.33.
     */
    private float roundTo2DecimalPlaces(float num) {
        return (float) Math.round(num * 100) / 100;
    }

}

package org.fenbelia.studios.cheesechasers.jobs;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.asset.SoundAssets;
import org.fenbelia.studios.cheesechasers.host.Display;
import org.fenbelia.studios.cheesechasers.model.GameTile;
import org.fenbelia.studios.cheesechasers.model.GameTileType;
import org.fenbelia.studios.cheesechasers.scene2d.actor.AbstractTileActor;
import org.fenbelia.studios.cheesechasers.scene2d.actor.FreePositionTileActor;
import org.fenbelia.studios.cheesechasers.screen.GameScreen;
import org.fenbelia.studios.cheesechasers.screen.MainMenuScreen;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs run as the player runs them: from AndroidLauncher, through taps and the Back key. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Display display;

    /** Launches the app and lets the splash screen give way to the main menu. */
    protected void start() {
        display = Display.launch();
        assertTrue(display.runUntil(() -> display.screen() instanceof MainMenuScreen));
        display.frame();
    }

    protected <T> T screen(Class<T> type) {
        assertTrue("shown: " + display.screen(), type.isInstance(display.screen()));
        return type.cast(display.screen());
    }

    /** Starts a new game from the main menu, past the first-game box. */
    protected GameScreen newGame() {
        MyPrefs.setFirstGame();
        display.tap("New game");
        return screen(GameScreen.class);
    }

    /** Lays the deck out: these tiles come next. */
    protected static void deck(GameScreen game, GameTileType... types) {
        game.gameState.gameTiles = new ArrayList<>();
        for (GameTileType type : types) {
            game.gameState.gameTiles.add(new GameTile(type, type == GameTileType.MOUSE ? "mouse1" : type.name().toLowerCase()));
        }
    }

    /** Taps the "+" cell at the board position. */
    protected void place(GameScreen game, int x, int y) {
        display.tap(tileAt(game, FreePositionTileActor.class, x, y));
    }

    protected <T extends AbstractTileActor> T tileAt(GameScreen game, Class<T> type, int x, int y) {
        float size = Assets.convert(110);
        return find(game.playAreaGroup, type, a -> Math.round(a.getX() / size) == x && Math.round(a.getY() / size) == y);
    }

    /** The first actor of the type below the root that matches, depth first; fails if there is none. */
    protected static <T extends Actor> T find(Actor root, Class<T> type, Predicate<T> matches) {
        for (T actor : all(root, type)) {
            if (matches.test(actor)) {
                return actor;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected <T extends Actor> T find(Class<T> type) {
        return find(display.stage().getRoot(), type, a -> true);
    }

    protected static <T extends Actor> List<T> all(Actor root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends Actor> void collect(Actor actor, Class<T> type, List<T> found) {
        if (type.isInstance(actor)) {
            found.add(type.cast(actor));
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, type, found);
            }
        }
    }

    /** Whether the group shows an image of the atlas region. */
    protected static boolean shows(Group group, String region) {
        for (Actor child : group.getChildren()) {
            if (child instanceof Image && drawn((Image) child, region)) {
                return true;
            }
        }
        return false;
    }

    /** The score and tiles-left values shown in the header. */
    protected List<String> header() {
        List<String> texts = display.texts();
        int at = texts.indexOf(Assets.textsBundle.get("IngameInfoActor.score"));
        return texts.subList(at + 2, at + 4);
    }

    /** Taps the main menu's icon button that shows the atlas region. */
    protected void tapIcon(String region) {
        display.tap(find(display.stage().getRoot(), ImageButton.class, b -> drawn(b.getImage(), region)));
    }

    /** Whether the image draws the atlas region. */
    private static boolean drawn(Image image, String region) {
        return image.getDrawable() instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) image.getDrawable()).getRegion() == ImageAssets.getTextureRegion(region);
    }

    /** The game's music, as SoundAssets holds it. */
    protected static Music music() throws ReflectiveOperationException {
        Field field = SoundAssets.class.getDeclaredField("mainMusic");
        field.setAccessible(true);
        return (Music) field.get(null);
    }

    /** Lets a dialog's fade finish. */
    protected void settle() {
        display.run(300);
    }
}

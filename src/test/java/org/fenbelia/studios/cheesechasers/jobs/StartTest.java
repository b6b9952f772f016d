package org.fenbelia.studios.cheesechasers.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import java.util.List;
import java.util.Locale;

import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.host.Display;
import org.fenbelia.studios.cheesechasers.screen.MainMenuScreen;
import org.fenbelia.studios.cheesechasers.screen.SplashScreen;
import org.fenbelia.studios.cheesechasers.util.NearestResolutionFileResolver;
import org.fenbelia.studios.cheesechasers.util.NearestResolutionFileResolver.Resolution;
import org.junit.After;
import org.junit.Test;

/** The start: the splash screen loads everything, then the main menu shows and music plays. */
public class StartTest extends AppTest {

    /**
     * JUnit makes a new instance for each test, so this holds the default locale from before that
     * test changed it.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Without this, a German or Italian default would carry over into the tests that run later
        // in the same JVM.
        Locale.setDefault(deviceLocale);
    }

    @Test
    public void theSplashGivesWayToTheMainMenuWithMusicPlaying() throws Exception {
        // Taken before launch, so the elapsed time below covers the whole splash.
        long launched = System.currentTimeMillis();
        display = Display.launch();
        assertTrue(display.screen() instanceof SplashScreen);
        // runUntil gives up after 10 s and returns false, so a stuck splash fails here instead of
        // hanging.
        assertTrue(display.runUntil(() -> !(display.screen() instanceof SplashScreen)));
        assertTrue(System.currentTimeMillis() - launched >= 1500);
        screen(MainMenuScreen.class);

        assertTrue(display.texts().containsAll(List.of("New game", "Resume game")));
        // The cast assumes that the label sits directly inside its Button.
        Button resume = (Button) display.label("Resume game").getParent();
        assertEquals("no game is saved yet", Touchable.disabled, resume.getTouchable());

        assertTrue(music().isPlaying());
        assertTrue(music().isLooping());
        assertEquals("en", MyPrefs.loadStringSettings(MyPrefs.PREFS_LANGUAGE, null));
    }

    @Test
    public void aFileAtTheAssetRootIsFoundInItsResolutionFolder() {
        start();
        // images/ stands for a resolution folder, with background.png as the variant of the root's file.
        NearestResolutionFileResolver resolver = new NearestResolutionFileResolver(new InternalFileHandleResolver(),
                new Resolution(Display.WIDTH, Display.HEIGHT, "images"));
        assertEquals("images/background.png", resolver.resolve("background.png").path());
    }

    @Test
    public void theFirstStartTakesTheDeviceLanguageWhenTheGameHasIt() {
        // Set before start so that the first start sees German as the device language.
        Locale.setDefault(Locale.GERMAN);
        start();
        assertTrue(display.texts().contains("Neues Spiel"));
        assertEquals("de", MyPrefs.loadStringSettings(MyPrefs.PREFS_LANGUAGE, null));
    }

    @Test
    public void anotherDeviceLanguageGivesEnglish() {
        Locale.setDefault(Locale.ITALIAN);
        start();
        assertTrue(display.texts().contains("New game"));
        assertEquals("en", MyPrefs.loadStringSettings(MyPrefs.PREFS_LANGUAGE, null));
    }
}

/*
 * Gives static access to one named libGDX Preferences store, which is opened lazily on first use
 * and holds settings, the chosen language, rate-app counters and the zoom level. Every setter
 * writes a value and flushes it at once. Game state and game statistics are serialized with Kryo,
 * Base64-encoded and stored as strings. Statistics are kept in a static cache, so
 * getGameStatistics must fill that cache before saveGameStatistics writes it. A language is stored
 * only if it is in the allowed list; any other code is replaced by the first entry.
 */
package org.fenbelia.studios.cheesechasers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Locale;

import org.apache.commons.codec.binary.Base64;
import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.model.GameState;
import org.fenbelia.studios.cheesechasers.model.GameStatistics;

public class MyPrefs {
    private final static String PREFS_NAME = "cheeseChasersPrefs";
    public final static String PREFS_ISFIRSTGAME = "firstGame";
    public final static String PREFS_MUSIC = "music";
    public final static String PREFS_SOUND = "sound";
    public final static String PREFS_RATEAPP_ENABLED = "rateapp_enabled";
    public final static String PREFS_RATEAPP_AFTERGAME = "rateapp_aftergame";
    /**
     * Serves both as the first rate-app threshold and as the step added each time the player
     * chooses "later".
     */
    private final static int RATE_APP_AFTER_GAME = 10;
    public final static String PREFS_FOLLOW_PLACEMENT = "followPlacement";
    public final static String PREFS_LANGUAGE = "language";        // Used to save / read prefered language of player.
    public final static String PREFS_ZOOMLEVEL = "zoomLevel";
    public static boolean followPlacement = false;

    private static Preferences preferences;

    public final static String[] ALLOWED_LANGUAGES = { "en", "de", "sk", "fr" };

    /**
     * Gdx.app must already exist, so this may only run after the libGDX application has started.
     */
    public static Preferences getPreferences() {
        if (preferences == null) {
            preferences = Gdx.app.getPreferences(PREFS_NAME);
        }
        return preferences;
    }

    /**
     * Flushing after each put writes every call to storage on its own rather than in a batch.
     */
    public static void saveSettings(String key, String value) {
        Preferences prefs = getPreferences();
        prefs.putString(key, value);
        prefs.flush();
    }

    public static void saveSettings(String key, int value) {
        Preferences prefs = getPreferences();
        prefs.putInteger(key, value);
        prefs.flush();
    }

    public static void saveSettings(String key, boolean value) {
        Preferences prefs = getPreferences();
        prefs.putBoolean(key, value);
        prefs.flush();
    }

    public static String loadStringSettings(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static int loadIntSettings(String key, int defaultValue) {
        return getPreferences().getInteger(key, defaultValue);
    }

    // Get preferred language

    public static Locale getLocale() {
        // With no stored language this returns the first allowed entry, "en".
        String currentLanguageCode = getPreferences().getString(PREFS_LANGUAGE, ALLOWED_LANGUAGES[0]);
        return new Locale(currentLanguageCode);
    }

    /**
     * Only the first run stores the device language, so a choice the player made later is never
     * replaced; for example, a device set to "es" with nothing stored goes through setLocale and
     * ends up as "en".
     */
    public static void setDefaultLocale(Locale defaultLocale) {
        // save based on current locale
        if (getPreferences().contains(PREFS_LANGUAGE) == false) {
            setLocale(defaultLocale.getLanguage());
        }
    }

    public static void setLocale(String language) {
        // check if language is allowed
        boolean langIsAllowed = false;
        for (String allowedLanguage : ALLOWED_LANGUAGES) {
            if (allowedLanguage.equals(language)) {
                langIsAllowed = true;
                break;
            }
        }
        if (langIsAllowed == false) {
            language = ALLOWED_LANGUAGES[0];
        }
        saveSettings(PREFS_LANGUAGE, language);
        // The i18n bundle in Assets is reloaded, so the new language takes effect immediately as
        // well as being saved.
        Assets.changeI18NBundle(new Locale(language));
    }
    private static GameStatistics gameStatistics;
    public final static String GAME_STATE = "gamestate";
    public final static String GAME_STATISTIC = "gamestats";

    public static void saveGameState(GameState gameState) {
        Preferences prefs = getPreferences();
        Kryo kryo = new Kryo();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Output o = new Output(os);
        kryo.writeObject(o, gameState);
        // Closing the Kryo Output flushes its buffer into the byte stream; without this,
        // toByteArray could miss the last bytes written.
        o.close();

        prefs.putString(GAME_STATE, new String(Base64.encodeBase64(os.toByteArray())));
        prefs.flush();
    }

    public static GameState loadGameState() {
        // Performs the saving steps in reverse, Base64 decode and then a Kryo read, so it expects
        // a value written by saveGameState that clearGameState has not removed.
        byte[] plainbytes = Base64.decodeBase64(getPreferences().getString(GAME_STATE).getBytes());
        ByteArrayInputStream in = new ByteArrayInputStream(plainbytes);
        Input sIn = new Input(in);
        Kryo kryo = new Kryo();
        return kryo.readObject(sIn, GameState.class);
    }

    public static void clearGameState() {
        Preferences prefs = getPreferences();
        prefs.remove(GAME_STATE);
        prefs.flush();
    }

    public static void saveGameStatistics() {
        Preferences prefs = getPreferences();
        Kryo kryo = new Kryo();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Output o = new Output(os);
        // Writes the cached instance, so the changes callers made to the object returned by
        // getGameStatistics are what gets persisted.
        kryo.writeObject(o, gameStatistics);
        o.close();

        prefs.putString(GAME_STATISTIC, new String(Base64.encodeBase64(os.toByteArray())));
        prefs.flush();
    }

    /**
     * Decodes the stored statistics only once; later calls return the same instance, and a fresh
     * object is created when nothing has been saved yet.
     */
    public static GameStatistics getGameStatistics() {
        if (gameStatistics == null) {
            if (getPreferences().contains(GAME_STATISTIC)) {
                byte[] plainbytes = Base64.decodeBase64(getPreferences().getString(GAME_STATISTIC).getBytes());
                ByteArrayInputStream in = new ByteArrayInputStream(plainbytes);
                Input sIn = new Input(in);
                Kryo kryo = new Kryo();
                gameStatistics = kryo.readObject(sIn, GameStatistics.class);
            } else {
                gameStatistics = new GameStatistics();
            }
        }
        return gameStatistics;
    }

    public static boolean isFirstGame() {
        return getPreferences().getBoolean(PREFS_ISFIRSTGAME, true);
    }

    public static void setFirstGame() {
        saveSettings(PREFS_ISFIRSTGAME, false);
    }

    public static boolean isShowRateAppInfo() {
        boolean enabled = getPreferences().getBoolean(PREFS_RATEAPP_ENABLED, true);
        if (enabled == false) {
            return false;
        }

        int rateAfterGame = loadIntSettings(PREFS_RATEAPP_AFTERGAME, RATE_APP_AFTER_GAME);
        // With the default threshold of 10, a player with 9 games gets false and one with 10 gets
        // true.
        if (getGameStatistics().getGamesPlayed() >= rateAfterGame) {
            return true;
        }

        return false;
    }

    public static void setRateAppLater() {

        int rateAfterGame = loadIntSettings(PREFS_RATEAPP_AFTERGAME, RATE_APP_AFTER_GAME);
        // Moves the stored threshold, not the games count, forward by 10 each time: 10, then 20,
        // then 30.
        rateAfterGame += RATE_APP_AFTER_GAME;
        saveSettings(PREFS_RATEAPP_AFTERGAME, rateAfterGame);
    }

    public static void setRateAppDone() {
        saveSettings(PREFS_RATEAPP_ENABLED, false);
    }

    public static int getDefaultZoomLevel() {
        return loadIntSettings(PREFS_ZOOMLEVEL, 2);
    }

    public static float getDefaultZoomFloat() {
        int zoomlvl = getDefaultZoomLevel();
        float zoom = 0.75f;
        // Levels 1, 2 and 3 map to 0.55, 0.75 and 1.0; any other stored value keeps 0.75, the same
        // as the default level 2.
        switch (zoomlvl) {
        case 1:
            zoom = 0.55f;
            break;
        case 2:
            zoom = 0.75f;
            break;
        case 3:
            zoom = 1.0f;
            break;
        }
        return zoom;
    }

}

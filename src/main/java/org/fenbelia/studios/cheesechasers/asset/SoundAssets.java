/*
 * Holds the click sound, the looping music and their volumes, which are read from saved settings
 * when the class is first used.
 */
package org.fenbelia.studios.cheesechasers.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import org.fenbelia.studios.cheesechasers.MyPrefs;

public class SoundAssets {
	
	private static Sound click;
	private static Music mainMusic;
	
	private static final float ADJUSTING_MUSIC = 0.4f;
	private static final float ADJUSTING_SOUND = 2f;
	
	public static float musicVolume;
	public static float soundVolume;

	public static void setMusic(int intVal) {
		// The setting is divided by 5 and scaled. For example, 3 gives 0.6 * 0.4 = 0.24 for music
		// and 0.6 * 2 = 1.2 for sounds.
		SoundAssets.musicVolume = (intVal / 5f) * ADJUSTING_MUSIC;
		if (mainMusic != null){
			mainMusic.setVolume(musicVolume);
		}
	}

	public static void setSound(int intVal) {
		// Only stored; it takes effect at the next playSound.
		SoundAssets.soundVolume = (intVal / 5f) * ADJUSTING_SOUND;
	}
	
	public static void load(AssetManager manager) {
		manager.load("sounds/click2.mp3", Sound.class);
		manager.load("sounds/music.mp3", Music.class);
	}

	public static void populate(AssetManager manager) {
		click = manager.get("sounds/click2.mp3", Sound.class);
		mainMusic = manager.get("sounds/music.mp3", Music.class);
		mainMusic.setLooping(true);
		// The music starts as soon as loading completes, at the volume taken from preferences.
		mainMusic.setVolume(musicVolume);
		mainMusic.play();
	}

	public static void playSound(Sound sound) {
		sound.play(soundVolume);
	}
	
	public static void click() {
		playSound(click);
	}

	static {
		// Runs before load or populate, so both volumes hold the saved values, with 3 as the
		// default, before any sound plays.
		SoundAssets.setMusic(MyPrefs.loadIntSettings(MyPrefs.PREFS_MUSIC, 3));
		SoundAssets.setSound(MyPrefs.loadIntSettings(MyPrefs.PREFS_SOUND, 3));
	}
}

/*
 * Loads the game's shared assets and holds them in static fields. load picks files through a
 * resolver over three resolution folders, loads the splash and background images at once, and
 * queues the texts bundle, images and sounds. populate is then polled until the manager finishes,
 * and it moves the results into fields and builds the label skin and link style. ratio scales
 * 480x800 design sizes to the chosen resolution, and ImageAssets reads it when generating
 * textures, so it must be set before populate completes.
 */
package org.fenbelia.studios.cheesechasers.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.I18NBundleLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.util.Constants;
import org.fenbelia.studios.cheesechasers.util.NearestResolutionFileResolver;

public class Assets {
	
	public static AssetManager manager;
	private static NearestResolutionFileResolver.Resolution selectedResolution;
	
	public static I18NBundle textsBundle;
	public static ImageTextButton.ImageTextButtonStyle linkLabelStyle;
	public static Skin tableSkin;
	
	public static float ratio;
	
	public static final int ASSET_WIDTH = 480;
	public static final int ASSET_HEIGHT = 800;
	
	/**
	 * Each entry names the asset folder for one portrait size.
	 */
	private static NearestResolutionFileResolver.Resolution[] resolutions =
        {new NearestResolutionFileResolver.Resolution(480, 800, "480x800"),
         new NearestResolutionFileResolver.Resolution(768, 1280, "768x1280"), 
         new NearestResolutionFileResolver.Resolution(1152, 1920, "1152x1920")};
	
	public static void load() {
		NearestResolutionFileResolver resolver = new NearestResolutionFileResolver(new InternalFileHandleResolver(), resolutions);
		
		manager = new AssetManager();
		
		manager.setLoader(Texture.class, new TextureLoader(resolver));
		manager.setLoader(TextureAtlas.class, new TextureAtlasLoader(resolver));
		// Lets libGDX reload manager-loaded textures through the manager after the GL context is
		// lost.
		Texture.setAssetManager(Assets.manager);
		
		// Load splash screen and background images
		manager.load("images/splashScreen.png", Texture.class);
		manager.load("images/background.png", Texture.class);
		// Blocks until these two are ready, so the splash and background can be drawn while the
		// rest loads asynchronously.
		manager.finishLoading();
		
		// Load background image
		ImageAssets.background = manager.get("images/background.png", Texture.class);
		ImageAssets.setLinearFilter(ImageAssets.background);
		
		// Load other assets
		manager.load("i18n/texts", I18NBundle.class, new I18NBundleLoader.I18NBundleParameter(MyPrefs.getLocale()));
		
		ImageAssets.load(manager);
		SoundAssets.load(manager);
		FontAssets.load();
	}

	public static void populate() {
		// update advances loading by a step and returns true once every queued asset is done;
		// until then these fields stay unset. Every call after completion runs this whole block
		// again.
		if (manager.update()) {
			textsBundle = manager.get("i18n/texts", I18NBundle.class);
			
			ImageAssets.populate(manager);
			SoundAssets.populate(manager);
			
			tableSkin = new Skin();
			tableSkin.add("textSmall", new Label.LabelStyle(FontAssets.fontTextSmall, Constants.COLOR_INGAME_TEXT));
			tableSkin.add("textNormal", new Label.LabelStyle(FontAssets.fontTextNormal, Constants.COLOR_INGAME_TEXT));
			tableSkin.add("title", new Label.LabelStyle(FontAssets.fontTitle, Constants.COLOR_INGAME_TEXT));
			tableSkin.add("hintTiny", new Label.LabelStyle(FontAssets.fontTextTiny, Constants.COLOR_HINT));
			tableSkin.add("hintSmall", new Label.LabelStyle(FontAssets.fontTextSmall, Constants.COLOR_HINT));
			tableSkin.add("hintNormal", new Label.LabelStyle(FontAssets.fontTextNormal, Constants.COLOR_HINT));
			tableSkin.add("hintTitle", new Label.LabelStyle(FontAssets.fontTitle, Constants.COLOR_HINT));
			tableSkin.add("highScore", new Label.LabelStyle(FontAssets.fontHighScore, Constants.COLOR_INGAME_TEXT));
			tableSkin.add("textSmallRed", new Label.LabelStyle(FontAssets.fontTextSmall, Constants.COLOR_RED));
			
			linkLabelStyle = new ImageTextButton.ImageTextButtonStyle();
			linkLabelStyle.font = FontAssets.fontTextNormal;
			linkLabelStyle.fontColor = Color.WHITE;
			linkLabelStyle.imageUp = new TextureRegionDrawable(ImageAssets.getTextureRegion("icon-link"));
		}
	}

	public static NearestResolutionFileResolver.Resolution getBestResolution(){
		if (selectedResolution == null){
			// Chosen once and cached. With 768x1280 chosen, ratio is 768 / 480 = 1.6, so
			// convert(10) gives 16 and convertToInt(4) gives 6 after truncation.
			selectedResolution = NearestResolutionFileResolver.choose(resolutions);
			ratio = selectedResolution.portraitWidth / (float) ASSET_WIDTH;
		}
		return selectedResolution;
	}
	
	public static void setRatio(float stageWidth) {
		// Needs selectedResolution, so getBestResolution must have run first. A stage 600 wide
		// with the 1152x1920 set gives a ratio of 1152 / 600 = 1.92.
		ratio = selectedResolution.portraitWidth / stageWidth;
	}

	public static float convert(float dimension) {
		return ratio * dimension;
	}
	
	public static int convertToInt(float dimension){
		return (int) (ratio * dimension);
	}
	
	public static void changeI18NBundle(Locale locale){
		// The manager keys assets by file name, so loading the same name again without unloading
		// would keep the bundle in the old locale. The reload blocks until the new texts are
		// ready.
		if (manager.isLoaded("i18n/texts")) {
			manager.unload("i18n/texts");
		}
		manager.load("i18n/texts", I18NBundle.class, new I18NBundleLoader.I18NBundleParameter(locale));
		manager.finishLoading();
		textsBundle = manager.get("i18n/texts", I18NBundle.class);
	}
}

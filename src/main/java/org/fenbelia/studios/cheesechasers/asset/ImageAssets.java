/*
 * Holds the image assets. load queues the general atlas and two interface textures, and populate
 * takes them from the manager once loading is done and builds the rest in code. Solid colours
 * become 1x1 textures, and the three in-game button states become nine-patches drawn from pixmaps.
 * Their pixel sizes come from Assets.ratio, so the ratio has to be set before populate runs.
 */
package org.fenbelia.studios.cheesechasers.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.fenbelia.studios.cheesechasers.util.Constants;
import org.fenbelia.studios.cheesechasers.util.Utils;

public class ImageAssets {
	
	public static TextureAtlas generalAtlas;
	public static TextureAtlas ninepatchAtlas;
	
	public static Texture background;
	
	public static Texture separator;
	
	public static Texture boxBackground;
	public static TextureRegionDrawable boxBackgroundDrawable;
	
	public static Texture interface1;
	public static Texture interface2;
	
	public static NinePatchDrawable ingameButton;
	public static NinePatchDrawable ingameDisabledButton;
	public static NinePatchDrawable ingameButtonDown;
	
	public static Texture playAreaBackground;
	public static TextureRegionDrawable playAreaBackgroundDrawable;
	public static Texture playAreaOverlay;
	
	public static BitmapFont font;	
	
	public static void load(AssetManager manager) {
		manager.load("images/general.pack", TextureAtlas.class);
		manager.load("images/interface1.png", Texture.class);
		manager.load("images/interface2.png", Texture.class);
	}

	public static void populate(AssetManager manager) {
		
		generalAtlas = manager.get("images/general.pack", TextureAtlas.class);

		interface1 = manager.get("images/interface1.png", Texture.class);	
		setLinearFilter(interface1);
		interface2 = manager.get("images/interface2.png", Texture.class);	
		setLinearFilter(interface2);
		
		// Normal and disabled buttons have no outer ring. The pressed one leaves a 5-unit
		// unpainted ring outside its border, so its filled area sits further inside the same
		// bounds.
		ingameButton = generateNinePatch(Constants.COLOR_INGAME_MENU, Constants.COLOR_BACKGROUND, 4, 0);
		ingameButtonDown = generateNinePatch(Constants.COLOR_INGAME_MENU, Constants.COLOR_BACKGROUND, 4, 5);
		ingameDisabledButton = generateNinePatch(Utils.createColor("#bbbbbb"), Constants.COLOR_BACKGROUND, 4, 0);

		boxBackground = generateBackgroundTexture(Constants.COLOR_INGAME_MENU);
		boxBackgroundDrawable = new TextureRegionDrawable(new TextureRegion(boxBackground));
		playAreaBackground =generateBackgroundTexture(Constants.COLOR_PLAY_AREA);
		playAreaBackgroundDrawable = new TextureRegionDrawable(new TextureRegion(playAreaBackground));
		separator = generateBackgroundTexture(Constants.COLOR_HINT);
		
		playAreaOverlay = generateBackgroundTexture(new Color(0f, 0f, 0f, 0.2f));
	}

	private static Texture generateBackgroundTexture(Color backgroundColor) {
		// A single pixel of the colour, which stretches to any size when drawn as a region or
		// drawable.
		Pixmap map = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		map.setColor(backgroundColor);
		map.drawPixel(0, 0);
		
		Texture returnTexture = new Texture(map);
		map.dispose();
		
		return returnTexture;
	}
	
	private static NinePatchDrawable generateNinePatch(Color fillColor, Color backgroundColor, int boxSize, int buttonSize) {
		// Design units are scaled and truncated separately. At ratio 1.6 the pressed button gets
		// box 6, ring 8 and offset convertToInt(9) = 14. Its texture is (6 + 8) * 3 = 42 pixels
		// square, and the 14-pixel splits leave a 14-pixel fill square as the stretched middle.
		int intBoxSize = convertToInt(boxSize);
		int intButtonSize = convertToInt(buttonSize);
		int buttonOffset = convertToInt(boxSize + buttonSize);
		Texture temp = generateNinepatchTexture(fillColor, backgroundColor, intBoxSize, intButtonSize);
		
		return new NinePatchDrawable(new NinePatch(temp, buttonOffset, buttonOffset, buttonOffset, buttonOffset));
	}
	
	private static Texture generateNinepatchTexture(Color fillColor, Color backgroundColor, int boxSize, int buttonSize) {
		// Three equal bands per axis let the middle band stretch. An outer ring of buttonSize
		// pixels is left unpainted, the border colour fills inside it, and the fill colour covers
		// everything a further boxSize pixels in.
		int entireSize = (boxSize + buttonSize) * 3;
		
		Pixmap pixmap = new Pixmap(entireSize, entireSize, Pixmap.Format.RGBA8888);
		
		pixmap.setColor(backgroundColor);
		pixmap.fillRectangle(buttonSize, buttonSize, pixmap.getWidth() - 2 * buttonSize, pixmap.getHeight() - 2 * buttonSize);

		pixmap.setColor(fillColor);
		pixmap.fillRectangle((boxSize + buttonSize), (boxSize + buttonSize), pixmap.getWidth() - 2 * (boxSize + buttonSize), pixmap.getHeight() - 2 * (boxSize + buttonSize));
		
		Texture pixmaptex = new Texture(pixmap);

	     pixmap.dispose();

	     return pixmaptex;
	}
	
	public static TextureRegion getTextureRegion(String name){ 
		// Needs populate to have set generalAtlas; an unknown name yields null from findRegion.
		return generalAtlas.findRegion(name); 
	}
	
	public static float convert(float dimension) {
		// Same scaling as Assets.convert, reading the shared ratio at call time.
		return Assets.ratio * dimension;
	}
	
	public static int convertToInt(float dimension) {
		return (int) (Assets.ratio * dimension);
	}

	public static void setLinearFilter(Texture texture) {
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);		
	}
	
	public static Texture getSplashScreenTexture(){
		// Assets.load loaded this texture synchronously; after a lost GL context it waits here
		// until the manager has reloaded it.
		Texture texture = Assets.manager.finishLoadingAsset("images/splashScreen.png");
		// Linear filtering smooths the splash image when it is scaled to the screen.
		setLinearFilter(texture);
		return texture;
	}
}

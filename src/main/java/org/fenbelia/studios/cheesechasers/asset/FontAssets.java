package org.fenbelia.studios.cheesechasers.asset;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * The game's fonts in growing sizes. load() needs Assets.ratio, so Assets.getBestResolution must
 * have run first. Each font is libGDX's own built-in font, scaled.
 */
public class FontAssets {

	public static BitmapFont fontTextTiny;
	public static BitmapFont fontTextSmall;
	public static BitmapFont fontTextNormal;
	public static BitmapFont fontTitle;
	public static BitmapFont fontHighScore;

	public static void load() {
		fontTextTiny = createFont(1.1f);
		fontTextSmall = createFont(1.4f);
		fontTextNormal = createFont(1.8f);
		fontTitle = createFont(2.3f);
		fontHighScore = createFont(4f);
	}

	private static BitmapFont createFont(float scale) {
		BitmapFont font = new BitmapFont();
		font.getData().setScale(scale * Assets.ratio);
		return font;
	}
}

/*
 * Sizes an image to a target area, enlarging it proportionally to match one axis when the area
 * exceeds the texture, then centers it so any overflow falls equally on both sides.
 */
package org.fenbelia.studios.cheesechasers.scene2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class CenteredBackgroundImage extends Image {

	public CenteredBackgroundImage(final Texture texture, final float width, final float height) {
		super(texture);

		float imgWidth = texture.getWidth();
		float imgHeight = texture.getHeight();
		float diffWidth = width - imgWidth;
		float diffHeight = height - imgHeight;
		if (diffWidth > 0 || diffHeight > 0) { 
			// The larger shortfall picks the axis: a 100x200 texture in 300x250 becomes 300x600 at
			// y -175.
			if (diffWidth > diffHeight) {
				imgHeight = imgHeight * (width / imgWidth);
				imgWidth = width;
			} else {
				imgWidth = imgWidth * (height / imgHeight);
				imgHeight = height;
			}
		}
		setBounds((width - imgWidth) / 2f, (height - imgHeight) / 2f, imgWidth, imgHeight);
	}
}

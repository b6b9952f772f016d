/*
 * Button whose label sits left-aligned on the left, with its image to the right.
 */
package org.fenbelia.studios.cheesechasers.scene2d;

import static org.fenbelia.studios.cheesechasers.asset.ImageAssets.convert;

import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.cheesechasers.asset.Assets;

public class LinkButton extends ImageTextButton {

	public LinkButton(final String text) {
		super(text, Assets.linkLabelStyle);

		// Removes the default cells so label and image are re-added in that order.
		clearChildren();
		add(getLabel()).spaceRight(convert(10));
		add(getImage());
		getLabel().setAlignment(Align.left);
	}
}

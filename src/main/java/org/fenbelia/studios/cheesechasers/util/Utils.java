/*
 * Builds colors from hex codes and creates and lays out the game's scene2d buttons. Button styles
 * use ImageAssets drawables and FontAssets fonts, and sizes pass through ImageAssets.convert.
 */
package org.fenbelia.studios.cheesechasers.util;

import static org.fenbelia.studios.cheesechasers.util.Constants.BUTTON_HEIGHT;
import static org.fenbelia.studios.cheesechasers.util.Constants.PADDING;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.cheesechasers.asset.FontAssets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;

public class Utils {

    public static Color createColor(String code){
        return createColor(code, 1);
    }

    // code is in the form "#RRGGBB"
    public static Color createColor(String code, float alpha){
        // Reads characters 1 to 6 as three hex pairs and divides each by 255, so "#63caea" gives
        // 99/255, 202/255 and 234/255. A string shorter than seven characters throws
        // StringIndexOutOfBoundsException, a non-hex pair throws NumberFormatException, and the
        // first character is never checked.
        float r = Integer.valueOf( code.substring( 1, 3 ), 16 );
        float g = Integer.valueOf( code.substring( 3, 5 ), 16 );
        float b = Integer.valueOf( code.substring( 5, 7 ), 16 );
        return new Color( r/255, g/255, b/255, alpha);
    }

    public static Button createDefaultIngameButton(String text){
        // Up and checked use the same drawable, so only pressing changes the look; the text is
        // white in the small font.
        TextButtonStyle textButtonStyle = new TextButtonStyle(ImageAssets.ingameButton, ImageAssets.ingameButtonDown, ImageAssets.ingameButton, FontAssets.fontTextSmall);
        textButtonStyle.fontColor = Color.WHITE;
        return new TextButton(text, textButtonStyle);
    }

    public static Button createDisabledIngameButton(String text){
        // Every state uses one drawable, so pressing gives no visual feedback.
        TextButtonStyle textButtonStyle = new TextButtonStyle(ImageAssets.ingameDisabledButton, ImageAssets.ingameDisabledButton, ImageAssets.ingameDisabledButton, FontAssets.fontTextSmall);
        textButtonStyle.fontColor = Color.WHITE;
        return new TextButton(text, textButtonStyle);
    }

    public static Button createTextButton(String text){
        // There are no background drawables, so only white text in the normal font is drawn.
        TextButtonStyle textButtonStyle = new TextButtonStyle(null, null, null, FontAssets.fontTextNormal);
        textButtonStyle.fontColor = Color.WHITE;
        return new TextButton(text, textButtonStyle);
    }

    public static ImageButton createDefaultImageButton(Drawable drawable){
        // The same icon is shown in every state over the in-game button backgrounds.
        ImageButtonStyle imageButtonStyle = new ImageButtonStyle(ImageAssets.ingameButton, ImageAssets.ingameButtonDown, ImageAssets.ingameButton, drawable, drawable, drawable);
        return new ImageButton(imageButtonStyle);
    }

    public static float calculateIngameHalfButtonWidth(float width){
        // Splits the width into two buttons with three paddings around and between them. If
        // convert(30) were 30, a width of 500 would give 235 for each button.
        return (width - ImageAssets.convert(3 * PADDING))/2;
    }

    public static void configureIngameHalfButtonLeft(Cell<Actor> cell, float width, boolean addBottomPad){
        // pad(0) must come before padLeft because it resets all four sides. Of the three paddings
        // subtracted in calculateIngameHalfButtonWidth, this cell sets only the left one.
        cell.colspan(1).align(Align.bottomLeft).height(ImageAssets.convert(BUTTON_HEIGHT)).width(width).pad(0).padLeft(ImageAssets.convert(PADDING));
        if(addBottomPad){
            cell.padBottom(ImageAssets.convert(PADDING));
        }
    }

    public static void configureIngameHalfButtonRight(Cell<Actor> cell, float width, boolean addBottomPad){
        // Mirrors the left version but pads only the right side.
        cell.colspan(1).align(Align.bottomRight).height(ImageAssets.convert(BUTTON_HEIGHT)).width(width).pad(0).padRight(ImageAssets.convert(PADDING));
        if (addBottomPad){
            cell.padBottom(ImageAssets.convert(PADDING));
        }
    }

}

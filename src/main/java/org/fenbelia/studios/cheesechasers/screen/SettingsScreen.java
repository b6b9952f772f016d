/*
 * Builds the settings screen as one boxed table of labelled pickers for language, sound volume,
 * music volume and default zoom level, followed by a Google Play Games sign-in/sign-out button.
 * Each picker starts on the value stored in MyPrefs and writes the new value back from its
 * onChange hook. Sound and music changes are also pushed to SoundAssets at once. Choosing a
 * language rebuilds the whole screen. The button label follows the sign-in state: it is set when
 * the button is built, again in show and resume, and again when the sign-in callback reports
 * success.
 */
package org.fenbelia.studios.cheesechasers.screen;

import static org.fenbelia.studios.cheesechasers.util.Constants.BUTTON_HEIGHT;
import static org.fenbelia.studios.cheesechasers.util.Constants.HEADER_HEIGHT;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

import org.fenbelia.studios.cheesechasers.CheeseChasersGame;
import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.fenbelia.studios.cheesechasers.asset.FontAssets;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.asset.SoundAssets;
import org.fenbelia.studios.cheesechasers.scene2d.Picker;
import org.fenbelia.studios.cheesechasers.scene2d.PickerEntry;
import org.fenbelia.studios.cheesechasers.scene2d.listener.BackButtonInputListener;
import org.fenbelia.studios.cheesechasers.util.GPGSCallback;

/**
 * Screen with settings: language, sound and music volume, default zoom level and Google Play Games sign-in
 */
public class SettingsScreen extends AbstractScreen implements GPGSCallback {
    /**
     * The screen that opened the settings. The back button uses it to choose where to return, and
     * it is handed on when a language change rebuilds this screen, so the back target survives the
     * rebuild.
     */
    private final Screen fromScreen;
    /**
     * Width of one picker entry before ImageAssets.convert scales it. All four pickers share it,
     * so they line up.
     */
    private static final int PICKER_ENTRY_WIDTH = 300;
    /**
     * Assigned only in createGooglePlusButton, which the constructor calls. show, resume and
     * onSignInSucceeded dereference it, so they depend on that call having run first.
     */
    private ImageTextButton gpgsButton;

    /**
     * The layout alternates rows: a small hint label, then its control, then a separator. The
     * sign-in button comes last.
     */
    public SettingsScreen(final CheeseChasersGame game, final Screen fromScreen) {
        super(game);
        this.fromScreen = fromScreen;
        // Both branches build a fresh screen rather than returning fromScreen. A GameScreen is
        // rebuilt from its gameState, so play continues from the same state.
        stage.addListener(new BackButtonInputListener(game) {
            @Override
            public Screen getScreen() {
                if (fromScreen instanceof MainMenuScreen) {
                    return new MainMenuScreen(game);
                } else if (fromScreen instanceof GameScreen) {
                    // a new screen instance is created instead of returning the previous one
                    GameScreen origGameScreen = (GameScreen) fromScreen;
                    return new GameScreen(game, origGameScreen.gameState);
                }
                // Any other origin screen, such as a stats screen, yields null here.
                return null; // do nothing
            }
        });
        // Called before the content table is added, so the shared header set up by
        // initDefaultScreen sits underneath it in stage order.
        initDefaultScreen("SettingsScreen.title");

        Table contentTable = new Table(Assets.tableSkin);
        // The box has a 10-unit margin on the left, right and bottom, in converted units. The
        // height loses the header plus 30, so the box top ends 20 units below the header.
        contentTable.setBounds(
                ImageAssets.convert(10),
                ImageAssets.convert(10),
                getScreenWidth() - ImageAssets.convert(20),
                getScreenHeight() - ImageAssets.convert(HEADER_HEIGHT) - ImageAssets.convert(30));
        contentTable.setBackground(ImageAssets.boxBackgroundDrawable);
        // Top-left alignment stacks the rows from the top of the box. The larger top pad keeps the
        // first label clear of the box edge.
        contentTable.align(Align.top | Align.left).pad(ImageAssets.convert(10)).padTop(ImageAssets.convert(20));
        stage.addActor(contentTable);

        // set default cell values
        contentTable.defaults().align(Align.center).padBottom(ImageAssets.convert(20));

        // This padBottom of 10 overrides the default of 20, so each label sits closer to the
        // control below it than to the separator above.
        contentTable.add(Assets.textsBundle.get("SettingsScreen.language.label"), "hintSmall").
                padBottom(ImageAssets.convert(10));
        contentTable.row();
        contentTable.add(createLanguageActor());
        contentTable.row();
        setSeparatorSize(contentTable.add(new Image(ImageAssets.separator)));

        contentTable.row();
        contentTable.add(Assets.textsBundle.get("SettingsScreen.sound.label"), "hintSmall").
                padBottom(ImageAssets.convert(10));
        contentTable.row();
        contentTable.add(createSoundActor());
        contentTable.row();
        setSeparatorSize(contentTable.add(new Image(ImageAssets.separator)));

        contentTable.row();
        contentTable.add(Assets.textsBundle.get("SettingsScreen.music.label"), "hintSmall").
                padBottom(ImageAssets.convert(10));
        contentTable.row();
        contentTable.add(createMusicActor());
        contentTable.row();
        setSeparatorSize(contentTable.add(new Image(ImageAssets.separator)));

        contentTable.row();
        contentTable.add(Assets.textsBundle.get("SettingsScreen.defaultZoomLevel.label"), "hintSmall").
                padBottom(ImageAssets.convert(10));
        contentTable.row();
        contentTable.add(createDefaultZoomLevelActor());
        contentTable.row();
        setSeparatorSize(contentTable.add(new Image(ImageAssets.separator)));

        contentTable.row();
        // pad(0) cancels the default bottom padding. expand lets this last cell take the leftover
        // height, so the fixed-height button is centred in the empty space under the pickers.
        contentTable.add(createGooglePlusButton()).
                fillX().
                expand().
                height(ImageAssets.convert(BUTTON_HEIGHT)).
                pad(0);

    }

    /**
     * The stored language code selects the initial entry. If nothing is stored, the first code in
     * MyPrefs.ALLOWED_LANGUAGES is used.
     */
    private Actor createLanguageActor() {
        final String defLanguage = MyPrefs.loadStringSettings(MyPrefs.PREFS_LANGUAGE,
                MyPrefs.ALLOWED_LANGUAGES[0]);
        Picker<String> pickerLanguage = new Picker<String>(getLanguageEntries(), defLanguage) {
            @Override
            protected void onChange(PickerEntry<String> pickerEntry) {
                // Every text on this screen was read from Assets.textsBundle during construction.
                // Recreating the screen with the same fromScreen re-reads them, so the new
                // language shows at once.
                MyPrefs.setLocale(pickerEntry.value);
                game.setScreen(new SettingsScreen(game, fromScreen));

            }
        };
        pickerLanguage.setEntryWidth(ImageAssets.convert(PICKER_ENTRY_WIDTH));

        return pickerLanguage;
    }

    /**
     * Entry order here is the order the picker cycles through. Each value is a two-letter language
     * code, and each display text comes from the current bundle.
     */
    private List<PickerEntry<String>> getLanguageEntries() {
        List<PickerEntry<String>> lst = new ArrayList<PickerEntry<String>>();
        lst.add(new PickerEntry<String>("en",
                createPickerLabel(Assets.textsBundle.get("SettingsScreen.english"))));
        lst.add(new PickerEntry<String>("sk",
                createPickerLabel(Assets.textsBundle.get("SettingsScreen.slovak"))));
        lst.add(new PickerEntry<String>("de",
                createPickerLabel(Assets.textsBundle.get("SettingsScreen.german"))));
        lst.add(new PickerEntry<String>("fr",
                createPickerLabel(Assets.textsBundle.get("SettingsScreen.french"))));

        return lst;
    }

    /**
     * If no sound setting is stored, the picker starts at 3 on the 0–5 scale.
     */
    private Actor createSoundActor() {
        int defSound = MyPrefs.loadIntSettings(MyPrefs.PREFS_SOUND, 3);
        Picker<Integer> pickerSound = new Picker<Integer>(getVolumeEntries(), defSound) {
            @Override
            protected void onChange(PickerEntry<Integer> pickerEntry) {
                // The value is saved first and then applied to SoundAssets, so the change is heard
                // immediately and kept for the next launch.
                MyPrefs.saveSettings(MyPrefs.PREFS_SOUND, pickerEntry.value.intValue());
                SoundAssets.setSound(pickerEntry.value.intValue());
            }
        };
        pickerSound.setEntryWidth(ImageAssets.convert(PICKER_ENTRY_WIDTH));

        return pickerSound;
    }

    /**
     * Same as the sound picker, with its own preference key and SoundAssets.setMusic. Unset music
     * also defaults to 3.
     */
    private Actor createMusicActor() {
        int defMusic = MyPrefs.loadIntSettings(MyPrefs.PREFS_MUSIC, 3);
        Picker<Integer> pickerMusic = new Picker<Integer>(getVolumeEntries(), defMusic) {
            @Override
            protected void onChange(PickerEntry<Integer> pickerEntry) {
                MyPrefs.saveSettings(MyPrefs.PREFS_MUSIC, pickerEntry.value.intValue());
                SoundAssets.setMusic(pickerEntry.value.intValue());
            }
        };
        pickerMusic.setEntryWidth(ImageAssets.convert(PICKER_ENTRY_WIDTH));

        return pickerMusic;
    }

    /**
     * Builds six entries with values 0 to 5. Value 0 shows the "off" text, 5 shows the "max" text,
     * and 1 to 4 show their own digits. For example, value 2 is labelled "2".
     */
    private List<PickerEntry<Integer>> getVolumeEntries() {
        List<PickerEntry<Integer>> lst = new ArrayList<PickerEntry<Integer>>();
        lst.add(new PickerEntry<Integer>(0,
                createPickerLabel(Assets.textsBundle.get("SettingsScreen.volume.off"))));

        for (int i = 1; i < 5; i++) {
            lst.add(new PickerEntry<Integer>(i, createPickerLabel(String.valueOf(i))));
        }

        lst.add(new PickerEntry<Integer>(5,
                createPickerLabel(Assets.textsBundle.get("SettingsScreen.volume.max"))));

        return lst;
    }

    /**
     * Zoom levels are stored as 1 (small), 2 (normal) or 3 (big). The starting entry comes from
     * MyPrefs.getDefaultZoomLevel rather than a raw preference read with an inline default.
     */
    private Actor createDefaultZoomLevelActor() {
        int defaultLevel = MyPrefs.getDefaultZoomLevel();
        Picker<Integer> picker = new Picker<Integer>(getDefaultZoomLevelEntries(), defaultLevel) {
            @Override
            protected void onChange(PickerEntry<Integer> pickerEntry) {
                MyPrefs.saveSettings(MyPrefs.PREFS_ZOOMLEVEL, pickerEntry.value.intValue());
            }
        };
        picker.setEntryWidth(ImageAssets.convert(PICKER_ENTRY_WIDTH));

        return picker;
    }

    private List<PickerEntry<Integer>> getDefaultZoomLevelEntries() {
        List<PickerEntry<Integer>> lst = new ArrayList<PickerEntry<Integer>>();
        lst.add(new PickerEntry<Integer>(1, createPickerLabel(Assets.textsBundle.get("SettingsScreen.defaultZoomLevel.small"))));
        lst.add(new PickerEntry<Integer>(2, createPickerLabel(Assets.textsBundle.get("SettingsScreen.defaultZoomLevel.normal"))));
        lst.add(new PickerEntry<Integer>(3, createPickerLabel(Assets.textsBundle.get("SettingsScreen.defaultZoomLevel.big"))));
        return lst;
    }

    /**
     * Every picker entry uses the same centred "textNormal" label style, so entries of different
     * text length stay centred in the fixed entry width.
     */
    private Actor createPickerLabel(String txt) {
        Label lbl = new Label(txt, Assets.tableSkin, "textNormal");
        lbl.setAlignment(Align.center);
        return lbl;
    }

    /**
     * The up and checked states share one drawable, and the pressed state uses the down drawable.
     * The controller icon is placed left of the text, with 20 converted units of space between
     * them.
     */
    private Actor createGooglePlusButton() {
        ImageTextButton.ImageTextButtonStyle gpgsButtonStyle =
                new ImageTextButton.ImageTextButtonStyle(
                        ImageAssets.ingameButton,
                        ImageAssets.ingameButtonDown,
                        ImageAssets.ingameButton,
                        FontAssets.fontTextSmall);
        gpgsButtonStyle.fontColor = Color.WHITE;
        gpgsButtonStyle.imageUp =
                new TextureRegionDrawable(ImageAssets.getTextureRegion("gpgs-controller"));

        String buttonTxtName;
        // The initial text reflects the current sign-in state: "sign out" when already signed in,
        // otherwise "sign in".
        if (game.actionResolver.isSignedInGPGS()) {
            buttonTxtName = "SettingsScreen.googlePlus.signOut";
        } else {
            buttonTxtName = "SettingsScreen.googlePlus.signIn";
        }

        gpgsButton = new ImageTextButton(Assets.textsBundle.get(buttonTxtName), gpgsButtonStyle);
        gpgsButton.getImageCell().spaceRight(ImageAssets.convert(20));

        gpgsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                // Signing out updates the label straight away. Signing in passes this screen as
                // the GPGSCallback, so the label only changes when onSignInSucceeded is called
                // back.
                if (game.actionResolver.isSignedInGPGS()) {
                    game.actionResolver.signOutGPGS();
                    gpgsButton.setText(Assets.textsBundle.get("SettingsScreen.googlePlus.signIn"));
                } else {
                    game.actionResolver.signInGPGS(SettingsScreen.this);
                }
            }
        });

        return gpgsButton;
    }

    /**
     * Re-reads the sign-in state after the app comes back to the foreground, since it may have
     * changed while paused.
     */
    @Override
    public void resume() {
        super.resume();

        String buttonTxtName;
        if (game.actionResolver.isSignedInGPGS()) {
            buttonTxtName = "SettingsScreen.googlePlus.signOut";
        } else {
            buttonTxtName = "SettingsScreen.googlePlus.signIn";
        }
        gpgsButton.setText(Assets.textsBundle.get(buttonTxtName));
    }

    /**
     * Refreshes the label each time the screen becomes current, not only when it is constructed.
     */
    @Override
    public void show() {
        super.show();

        String buttonTxtName;
        if (game.actionResolver.isSignedInGPGS()) {
            buttonTxtName = "SettingsScreen.googlePlus.signOut";
        } else {
            buttonTxtName = "SettingsScreen.googlePlus.signIn";
        }
        gpgsButton.setText(Assets.textsBundle.get(buttonTxtName));
    }

    /**
     * Called through GPGSCallback after signInGPGS reports success. Once signed in, the button
     * offers sign-out.
     */
    @Override
    public void onSignInSucceeded() {
        gpgsButton.setText(Assets.textsBundle.get("SettingsScreen.googlePlus.signOut"));
    }

}

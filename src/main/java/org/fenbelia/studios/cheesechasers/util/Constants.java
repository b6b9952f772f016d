/*
 * Holds shared layout sizes, colors and Play Games IDs as static fields. The colors are built
 * once, during class initialization, by Utils.createColor from hex codes.
 */
package org.fenbelia.studios.cheesechasers.util;

import com.badlogic.gdx.graphics.Color;

public class Constants {

    /**
     * Spacing steps come in multiples of ten. Utils passes PADDING through ImageAssets.convert
     * before using it, so these are sizes before that conversion.
     */
    public static final int PADDING = 10;
    public static final int PADDING2 = 20;
    public static final int PADDING3 = 30;
    public static final int PADDING4 = 40;

    /**
     * Width and height are equal, so tiles are square.
     */
    public static final int TILE_WIDTH = 110;
    public static final int TILE_HEIGHT = 110;

    /**
     * Utils also converts this through ImageAssets.convert before setting it as a cell height.
     */
    public static final float BUTTON_HEIGHT = 80;

    public static final int HEADER_HEIGHT = 100;
    public static final int INGAME_DIALOG_HEIGHT = 460;

    /**
     * Each color field holds one shared Color instance with alpha 1. Changing its components in
     * place changes it for every reader.
     */
    public static Color COLOR_INGAME_MENU = Utils.createColor("#63caea");
    public static Color COLOR_PLAY_AREA = Utils.createColor("#F1F1F1");
    public static Color COLOR_INGAME_TEXT = Utils.createColor("#FFFFFF");
    public static Color COLOR_BACKGROUND = Utils.createColor("#FFFFFF");
    public static Color COLOR_HINT = Utils.createColor("#167f9e");
    public static Color COLOR_RED = Utils.createColor("#e63f46");

    /**
     * These are achievement ID strings of the kind that ActionResolver.unlockAchievementGPGS and
     * incrementAchievementGPGS take.
     */
    public static final String GPGS_ACHIEVEMENT_ID_MICE = "YOUR_GPGS_ACHIEVEMENT_ID_MICE";
    public static final String GPGS_ACHIEVEMENT_ID_BLOCKED = "YOUR_GPGS_ACHIEVEMENT_ID_BLOCKED";
    public static final String GPGS_ACHIEVEMENT_ID_POINTSGAME = "YOUR_GPGS_ACHIEVEMENT_ID_POINTSGAME";
    public static final String GPGS_ACHIEVEMENT_ID_TRAPS = "YOUR_GPGS_ACHIEVEMENT_ID_TRAPS";
    public static final String GPGS_ACHIEVEMENT_ID_CHEESEGROUP1 = "YOUR_GPGS_ACHIEVEMENT_ID_CHEESEGROUP1";
    public static final String GPGS_ACHIEVEMENT_ID_CHEESEGROUP2 = "YOUR_GPGS_ACHIEVEMENT_ID_CHEESEGROUP2";
    public static final String GPGS_ACHIEVEMENT_ID_CHEESEGROUP3 = "YOUR_GPGS_ACHIEVEMENT_ID_CHEESEGROUP3";
    public static final String GPGS_ACHIEVEMENT_ID_POINTSTOTAL1 = "YOUR_GPGS_ACHIEVEMENT_ID_POINTSTOTAL1";
    public static final String GPGS_ACHIEVEMENT_ID_POINTSTOTAL2 = "YOUR_GPGS_ACHIEVEMENT_ID_POINTSTOTAL2";
    public static final String GPGS_ACHIEVEMENT_ID_POINTSTOTAL3 = "YOUR_GPGS_ACHIEVEMENT_ID_POINTSTOTAL3";
    public static final String GPGS_ACHIEVEMENT_ID_BADLUCK = "YOUR_GPGS_ACHIEVEMENT_ID_BADLUCK";
    public static final String GPGS_ACHIEVEMENT_ID_BADKITTY = "YOUR_GPGS_ACHIEVEMENT_ID_BADKITTY";
    public static final String GPGS_ACHIEVEMENT_ID_CHEESEALL = "YOUR_GPGS_ACHIEVEMENT_ID_CHEESEALL";
    public static final String GPGS_ACHIEVEMENT_ID_POINTSGAME2 = "YOUR_GPGS_ACHIEVEMENT_ID_POINTSGAME2";
    public static final String GPGS_ACHIEVEMENT_ID_POINTSGAME3 = "YOUR_GPGS_ACHIEVEMENT_ID_POINTSGAME3";

    /**
     * There is a single leaderboard ID, because submitScoreGPGS and showLeaderboardGPGS take no ID
     * of their own.
     */
    public static final String GPGS_LEADERBOARD_ID = "YOUR_GPGS_LEADERBOARD_ID";

}

/*
 * Declares the platform actions that shared game code can request: sharing, store and social
 * links, and Play Games sign-in, sign-out, achievement, score and leaderboard calls.
 */
package org.fenbelia.studios.cheesechasers.util;

public interface ActionResolver {

    void shareApp();

    void launchMarket();

    void openGooglePlus();

    void startGPGS();

    boolean isSignedInGPGS();

    void signInGPGS(GPGSCallback callback);

    void signOutGPGS();

    void incrementAchievementGPGS(String achievementId, int incrementCount);

    void unlockAchievementGPGS(String achievementId);

    void showAchievementsGPGS();

    void submitScoreGPGS(int score);

    void showLeaderboardGPGS();

}

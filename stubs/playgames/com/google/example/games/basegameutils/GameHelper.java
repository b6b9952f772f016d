/*
 * Stand-in for Google's BaseGameUtils GameHelper (Play Games sign-in), which no package registry
 * serves. It does not reach Google: a sign-in that the player asks for succeeds at once and is
 * reported to the listener; signOut and disconnect end it. Only the members that AndroidLauncher
 * calls are here.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

    public static final int CLIENT_GAMES = 0x01;

    public interface GameHelperListener {
        void onSignInSucceeded();

        void onSignInFailed();
    }

    private final GoogleApiClient apiClient = new GoogleApiClient();
    private GameHelperListener listener;
    private boolean signedIn;
    /** Set by a sign-in the player asked for, cleared by signOut: onStart connects again only then. */
    private boolean connectOnStart;

    public GameHelper(Activity activity, int clientsToUse) {
    }

    public void enableDebugLog(boolean enabled) {
    }

    public void setMaxAutoSignInAttempts(int max) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public void onStart(Activity activity) {
        if (connectOnStart && !signedIn) {
            connect();
        }
    }

    public void onStop() {
        signedIn = false;
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    }

    public void beginUserInitiatedSignIn() {
        connectOnStart = true;
        connect();
    }

    public void signOut() {
        connectOnStart = false;
        signedIn = false;
    }

    public void disconnect() {
        signedIn = false;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    /** Sign-in completes at once here, so it is never pending. */
    public boolean isConnecting() {
        return false;
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    private void connect() {
        signedIn = true;
        listener.onSignInSucceeded();
    }
}

/*
 * Bridges the libGDX game to Android and Google Play Games Services. The activity starts
 * CheeseChasersGame with itself as the ActionResolver, so game code reaches the store, sharing,
 * sign-in, leaderboard and achievements through these methods. gameHelper holds the games
 * connection: it is set up in onCreate, connected only when startGPGS is called, and told of stops
 * and activity results. After a sign-in succeeds, statistics gathered while signed out are pushed
 * to the service and cleared from saved preferences.
 */
package org.fenbelia.studios.cheesechasers.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import org.fenbelia.studios.cheesechasers.CheeseChasersGame;
import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.model.GameStatistics;
import org.fenbelia.studios.cheesechasers.util.ActionResolver;
import org.fenbelia.studios.cheesechasers.util.Constants;
import org.fenbelia.studios.cheesechasers.util.GPGSCallback;

public class AndroidLauncher extends AndroidApplication implements GameHelper.GameHelperListener, ActionResolver {
	
	/**
	 * Shared by the leaderboard and achievements screens, so onActivityResult can tell their
	 * results apart from those gameHelper started itself.
	 */
	private static final int GPGS_ACTIVITY_REQUEST_CODE = 3004;
	private static final String LEADERBOARD_ID = "CgkI19PMybQFEAIQCA";
	private GPGSCallback callback;
	private GameHelper gameHelper;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new CheeseChasersGame(this), config);
		
		if (gameHelper == null) {
			gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
			gameHelper.enableDebugLog(true);
			gameHelper.setMaxAutoSignInAttempts(1);
		}
		
		// setup registers this activity as the listener, so sign-in results arrive at
		// onSignInSucceeded and onSignInFailed.
		gameHelper.setup(this);
	}

	@Override
	public void onStart() {
		// gameHelper.onStart is not called here; the connection begins only when the game calls
		// startGPGS, while onStop always forwards to the helper.
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		gameHelper.onStop();
	}
	
	@Override
	public void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		
		if (request == GPGS_ACTIVITY_REQUEST_CODE  && response == 10001) { // games screen asks for a reconnect, so drop the connection
			gameHelper.disconnect();
		} else {
			// Every other result goes to gameHelper, which uses it to finish sign-in steps it
			// launched for a result.
			gameHelper.onActivityResult(request, response, data);
		} 
	}

	//ActionResolver implementation
	
	@Override
	public void launchMarket() {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "Unable to find market app", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void shareApp() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Cheese Chasers by Example Games");
		sendIntent.putExtra(Intent.EXTRA_TEXT, "Play store: https://play.google.com/store/apps/details?id=" + getPackageName());
		startActivity(Intent.createChooser(sendIntent, "Share..."));
			
	}

	@Override
	public void openGooglePlus() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName("com.google.android.apps.plus","com.google.android.apps.plus.phone.UrlGatewayActivity");
            intent.putExtra("customAppUri", "100000000000000000001");
            startActivity(intent);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/100000000000000000001/posts")));
		}
		
	}

	@Override
	public void startGPGS() {
		gameHelper.onStart(this);
	}

	@Override
	public boolean isSignedInGPGS() {
		return gameHelper.isSignedIn();
	}

	@Override
	public void signInGPGS(GPGSCallback cb) {
		// The callback is replaced on every call. A null one, as the show methods pass, means the
		// next success notifies nobody.
		callback = cb;
		try {
			// Game code calls in from the libGDX render thread, but the sign-in flow must start on
			// the Android UI thread. The call is posted there, so this method returns before
			// sign-in begins.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					gameHelper.beginUserInitiatedSignIn();
				}
			});
		} catch (Exception e) {}
		
	}

	@Override
	public void signOutGPGS() {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					gameHelper.signOut();
				}
			});
		} catch (Exception e) {}
		
	}

	@Override
	public void submitScoreGPGS(int score) {
		// When signed out, this method neither sends nor queues the score.
		if (gameHelper.isSignedIn()) {
			Games.Leaderboards.submitScore(gameHelper.getApiClient(), LEADERBOARD_ID,
		        score);
		}
	}

	@Override
	public void unlockAchievementGPGS(String achievementId) {
		if (gameHelper.isSignedIn()) {
			Games.Achievements.unlock(gameHelper.getApiClient(), achievementId);
		}
	}

	@Override
	public void incrementAchievementGPGS(String achievementId, int amount) {
		if (gameHelper.isSignedIn()) {
			Games.Achievements.increment(gameHelper.getApiClient(), achievementId, amount);
		}
	}
	
	@Override
	public void showLeaderboardGPGS() {
		if (gameHelper.isSignedIn()) {
			// Opens the service screen under the shared request code. When signed out and not
			// already connecting, it starts a sign-in instead and does not open the screen
			// afterwards.
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),
					LEADERBOARD_ID), GPGS_ACTIVITY_REQUEST_CODE);
		} else if (!gameHelper.isConnecting()) {
			signInGPGS(null);
		}
	}

	@Override
	public void showAchievementsGPGS() {
		if (gameHelper.isSignedIn()) {
			startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()),
					GPGS_ACTIVITY_REQUEST_CODE);
		} else if (!gameHelper.isConnecting()) {
			signInGPGS(null);
		}
	}
	
	@Override
	public void onSignInSucceeded() {
		// The caller of signInGPGS is notified first. Then the statistics saved while signed out
		// are flushed: each held achievement is unlocked, the unsent point total advances all
		// three total-points achievements by the same amount, and the best unsent score goes to
		// the leaderboard. Each pending value is cleared once it is sent; for example, a
		// scoreTotalUnsigned of 250 adds 250 to each of the three achievements and then becomes 0.
		if (callback != null) {
			callback.onSignInSucceeded();
		}
		
		GameStatistics stats = MyPrefs.getGameStatistics();
		for (String holder: stats.achievementHolder) {
			unlockAchievementGPGS(holder);
		}
		stats.achievementHolder.clear();
		
		if (stats.scoreTotalUnsigned > 0) {
			incrementAchievementGPGS(Constants.GPGS_ACHIEVEMENT_ID_POINTSTOTAL1, stats.scoreTotalUnsigned);
			incrementAchievementGPGS(Constants.GPGS_ACHIEVEMENT_ID_POINTSTOTAL2, stats.scoreTotalUnsigned);
			incrementAchievementGPGS(Constants.GPGS_ACHIEVEMENT_ID_POINTSTOTAL3, stats.scoreTotalUnsigned);
			stats.scoreTotalUnsigned = 0;
		}
		
		if (stats.highestScoreUnsigned > 0) {
			submitScoreGPGS(stats.highestScoreUnsigned);
			stats.highestScoreUnsigned = 0;
		}

		// Saved at once, so that what was sent is not sent again after a restart.
		MyPrefs.saveGameStatistics();
	}

	@Override
	public void onSignInFailed() {}
}

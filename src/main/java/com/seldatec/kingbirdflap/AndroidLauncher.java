/*
 * Hosts the libGDX game inside a full-screen Android activity and implements ActionResolver so the
 * game can call back into the platform. onCreate builds the window and layout, reads the saved
 * high score and extra lives through DbHelper to seed FlappyBirdGame, and then prepares five
 * interstitial ads. None of the five is requested until showOrLoadInterstital picks it. Each
 * callback reads the saved row, whose list holds high score, extra lives and coins at indexes 0, 1
 * and 2, and writes it back through updateFlappy, while ad calls are posted to the UI thread.
 */
package com.seldatec.kingbirdflap;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Random;

/**
 * This class is the primary link from the Android application to the rest of the game
 */
public class AndroidLauncher extends AndroidApplication implements ActionResolver{

	//5 different interstitial ads

	private InterstitialAd interstitialAd;
	private InterstitialAd interstitialAd1;
	private InterstitialAd interstitialAd2;
	private InterstitialAd interstitialAd3;
	private InterstitialAd interstitialAd4;
	/**
	 * Opened once in onCreate and used by every callback to read and rewrite the saved row.
	 */
	private DbHelper dbHelper;

	protected View gameView;
	/**
	 * Lets updateHighScore write only once per activity instance: after the first call it is false
	 * and later calls do nothing.
	 */
	Boolean update = true;

	protected AdView adView;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Must exist before createGameView runs, because that method reads the saved data to seed
		// the game.
		dbHelper = new DbHelper(this);

		//Hide title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		RelativeLayout relativeLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);

		//RelativeLayout holds the game view
		relativeLayout.setLayoutParams(relativeLayoutParams);

		//Create game
		gameView = createGameView(config);

		relativeLayout.addView(gameView);
		setContentView(relativeLayout);

		//Interstitial ad 1
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.game_In_ad));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed() {
			}
		});

		//Interstitial ad 2
		interstitialAd1 = new InterstitialAd(this);
		interstitialAd1.setAdUnitId(getString(R.string.Rw_Ad_Game));
		interstitialAd1.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed() {
			}
		});

		//Interstitial ad 3
		interstitialAd2 = new InterstitialAd(this);
		interstitialAd2.setAdUnitId(getString(R.string.easy_2k9));
		interstitialAd2.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed() {
			}
		});

		//Interstitial ad 4
		interstitialAd3 = new InterstitialAd(this);
		interstitialAd3.setAdUnitId(getString(R.string.In_Ad_Game));
		interstitialAd3.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed() {
			}
		});


		//Interstitial ad 5
		interstitialAd4 = new InterstitialAd(this);
		interstitialAd4.setAdUnitId(getString(R.string.easy_game_ad));
		interstitialAd4.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed() {
			}
		});
	}

	/**
	 * Seeds the game with the saved values, or 0 and 0 when nothing is saved yet, then lays the
	 * view out at full width, pinned to the bottom centre of its parent.
	 */
	private View createGameView(AndroidApplicationConfiguration cfg) {

		//Retrieve data from database
		List<String> flappyData = dbHelper.getFlappyData();
		Integer high_score = 0;
		Integer extra_lives = 0;

		// An empty list means no saved row, so the defaults of 0 stay; a non-empty list must hold
		// at least two entries, and Integer.valueOf throws on text that is not a whole number.
		if(flappyData.isEmpty()){}
		else {
			high_score = Integer.valueOf(flappyData.get(0));
			extra_lives = Integer.valueOf(flappyData.get(1));
		}

		// The activity itself is passed as the game's ActionResolver, so the game's calls reach
		// the methods below.
		gameView = initializeForView(new FlappyBirdGame(this, extra_lives, high_score), cfg);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		gameView.setLayoutParams(params);
		return gameView;
	}

	//Show or load an interstitial ad inside the game
	@Override
	public void showOrLoadInterstital() {
		try {
			// Posted to the UI thread so the ad objects are always used from it, whatever thread
			// the game calls from.
			runOnUiThread(new Runnable() {
				public void run() {
					// Picks one of the five ads with equal chance; for example, 3 selects
					// interstitialAd3. A loaded ad is shown and GamePlayer.adTotal is reset to 5,
					// while an unloaded ad is only requested, so that call shows nothing and a
					// later call can show it if the same index comes up again.
					switch (new Random().nextInt(5)) {
						case 0:
							if (interstitialAd.isLoaded()) {
								interstitialAd.show();
								GamePlayer.adTotal = 5L;
							} else {
								AdRequest interstitialRequest = new AdRequest.Builder().build();
								interstitialAd.loadAd(interstitialRequest);
							}
							break;

						case 1:
							if (interstitialAd1.isLoaded()) {
								interstitialAd1.show();
								GamePlayer.adTotal = 5L;
							} else {
								AdRequest interstitialRequest = new AdRequest.Builder().build();
								interstitialAd1.loadAd(interstitialRequest);
							}
							break;

						case 2:
							if (interstitialAd2.isLoaded()) {
								interstitialAd2.show();
								GamePlayer.adTotal = 5L;
							} else {
								AdRequest interstitialRequest = new AdRequest.Builder().build();
								interstitialAd2.loadAd(interstitialRequest);
							}
							break;

						case 3:
							if (interstitialAd3.isLoaded()) {
								interstitialAd3.show();
								GamePlayer.adTotal = 5L;
							} else {
								AdRequest interstitialRequest = new AdRequest.Builder().build();
								interstitialAd3.loadAd(interstitialRequest);
							}
							break;

						case 4:
							if (interstitialAd4.isLoaded()) {
								interstitialAd4.show();
								GamePlayer.adTotal = 5L;
							} else {
								AdRequest interstitialRequest = new AdRequest.Builder().build();
								interstitialAd4.loadAd(interstitialRequest);
							}
							break;
					}
				}
			});
		} catch (Exception e) {
		}
	}

	//Reduce the Extra Life counter in the game
	@Override
	public void reduceExtralives() {
		// Writes the row back with one life fewer, keeping high score and coins; for example, 3
		// saved lives become 2. With 0 lives, or with no saved row, nothing is written, so the
		// stored count never drops below 0.
		List<String> flappyData = dbHelper.getFlappyData();
		Integer high_score = 0;
		Integer extra_lives = 0;
		Integer coin=0;

		if(flappyData.isEmpty()){}
		else {

			high_score = Integer.valueOf(flappyData.get(0));
			extra_lives = Integer.valueOf(flappyData.get(1));
			coin=Integer.valueOf(flappyData.get(2));
		}
		if(extra_lives>0) {
			dbHelper.updateFlappy(1, high_score, extra_lives-1,coin);
		}
	}

	//Update the new high score from the game app
	@Override
	public void updateHighScore(Integer highScore) {
		// Only the first call per activity instance writes. The argument replaces the saved high
		// score as given, without any comparison, and lives and coins are written back unchanged;
		// for example, a call with 12 stores 12 even if 20 was saved.
		if (update) {
			List<String> flappyData = dbHelper.getFlappyData();
			Log.d("Debug", "High Score"+highScore);
			Integer high_score = 0;
			Integer extra_lives = 0;
			Integer coin=0;

			if(flappyData.isEmpty()){}
			else {

				high_score = Integer.valueOf(flappyData.get(0));
				extra_lives = Integer.valueOf(flappyData.get(1));
				coin=Integer.valueOf(flappyData.get(2));
			}

			dbHelper.updateFlappy(1, highScore, extra_lives,coin);
			update = false;
		}
	}
}

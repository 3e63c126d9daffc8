/*
 * Lets the player earn extra lives by watching an interstitial ad, and shows the saved count.
 * onCreate loads a banner, reads the saved row (high score, lives and coins at indexes 0, 1 and
 * 2), and then creates and requests an interstitial with a randomly chosen ad unit. The button is
 * disabled while a request is pending, and the listener re-enables it when the load ends, whether
 * it succeeds or fails. Pressing the button shows a ready ad or starts a new request, and closing
 * a shown ad adds two saved lives and requests the next ad.
 */
package com.seldatec.kingbirdflap;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Random;

/**
 * This class shows or loads an interstitial ad when the extra life button is pressed
 */

public class ExtraLives_Activity extends AppCompatActivity {

    private Button earn_extra_lives;
    private InterstitialAd mInterstitialAd;

    /**
     * Set to 1 when an ad is closed; updateExtraLives grants lives only while it is 1, and nothing
     * in this class sets it back to 0.
     */
    private Integer openAD = 0;
    private Integer clickAd = 0;

    private TextView extraLives_text_view;
    /**
     * Cached copies of the saved row, re-read from the database before each write so the value
     * written builds on the stored one.
     */
    Integer extralives = 0;
    Integer high_score = 0;
    Integer coin = 0;

    private DbHelper dbHelper;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_activity);

        adView = findViewById(R.id.extra_lives_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Main_Banner));


        extraLives_text_view = findViewById(R.id.extra_activity_extraLives);

        dbHelper = new DbHelper(this);

        // Read stored data from database
        List<String> flappyData = dbHelper.getFlappyData();
        if (flappyData.isEmpty()) {
        } else {

            extralives = Integer.valueOf(flappyData.get(1));
            high_score = Integer.valueOf(flappyData.get(0));
            coin = Integer.valueOf(flappyData.get(2));

        }

        // Shows 0 when no row is saved yet.
        extraLives_text_view.setText(String.valueOf(extralives));

        earn_extra_lives = findViewById(R.id.earn_extra_lives_button);

        earn_extra_lives.setEnabled(true);

        // Show an interstitial when the button is clicked.
        earn_extra_lives.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showInterstitial();
            }
        });

        // Create the interstitial.

        mInterstitialAd = newInterstitialAd();
        // Disables the button until the listener reports the load result.
        loadInterstitial();

    }

    /**
     * Because the button is disabled while a request is pending, an unloaded ad here normally
     * means the last request failed; the toast is shown and a fresh ad with a newly drawn unit is
     * requested.
     */
    private void showInterstitial() {

        // Show the ad if it's ready. Otherwise toast and load a new ad.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();

            loadNewInterstitial();
        }
    }

    private void loadInterstitial() {

        earn_extra_lives.setEnabled(false);

        // Request a new ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Builds a new ad object with a newly drawn unit and requests it, dropping the previous
     * object.
     */
    private void loadNewInterstitial() {
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

    }

    private InterstitialAd newInterstitialAd() {

        InterstitialAd interstitialAd = new InterstitialAd(this);

        //Random number
        switch (new Random().nextInt(5)) {
            case 0:
                interstitialAd.setAdUnitId(getString(R.string.game_In_ad));
                break;

            case 1:
                interstitialAd.setAdUnitId(getString(R.string.Rw_Ad_Game));
                break;

            case 2:
                interstitialAd.setAdUnitId(getString(R.string.easy_game_ad));
                break;

            case 3:
                interstitialAd.setAdUnitId(getString(R.string.In_Ad_Game));
                break;

            case 4:
                interstitialAd.setAdUnitId(getString(R.string.easy_2k9));
                break;
        }

        interstitialAd.setAdListener(new AdListener() {
                                         @Override
                                         public void onAdLoaded() {
                                             earn_extra_lives.setEnabled(true);
                                         }

                                         @Override
                                         public void onAdFailedToLoad(int errorCode) {
                                             earn_extra_lives.setEnabled(true);

                                         }

                                         @Override
                                         public void onAdLeftApplication() {
                                             super.onAdLeftApplication();
                                             clickAd = 1;

                                         }

                                         @Override
                                         public void onAdClosed() {
                                             // Reward the extra lives and load the next ad.
                                             openAD = 1;
                                             updateExtraLives();
                                             loadNewInterstitial();
                                         }
                                     }
        );
        return interstitialAd;
    }

    /**
     * Re-reads the row so the reward builds on the stored count, writes lives + 2 with high score
     * and coins unchanged, then reads back what was stored and displays it; for example, 3 saved
     * lives are written as 5 and the label shows 5. With no saved row, the cached field values are
     * used instead.
     */
    private void updateExtraLives() {
        List<String> flappydata = dbHelper.getFlappyData();
        if (flappydata.isEmpty()) {
        } else {
            extralives = Integer.valueOf(flappydata.get(1));
            high_score = Integer.valueOf(flappydata.get(0));
            coin = Integer.valueOf(flappydata.get(2));

        }
        if (openAD == 1) {
            dbHelper.updateFlappy(1, high_score, extralives + 2, coin);

            List<String> updatedFlappydata = dbHelper.getFlappyData();
            if (updatedFlappydata.isEmpty()) {
            } else {
                extralives = Integer.valueOf(updatedFlappydata.get(1));
                high_score = Integer.valueOf(updatedFlappydata.get(0));
                coin = Integer.valueOf(updatedFlappydata.get(2));

            }
        }
        extraLives_text_view.setText(String.valueOf(extralives));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

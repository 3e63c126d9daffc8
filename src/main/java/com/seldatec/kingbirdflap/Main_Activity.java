/*
 * Home screen that shows the saved high score and extra lives under a banner ad, and opens either
 * the game or the extra-lives screen. createTables runs in onCreate and again in onResume, so the
 * labels are reloaded from the database each time this screen returns to the front. That picks up
 * lives or scores saved by the other activities, and on the first run a zeroed row is stored.
 */
package com.seldatec.kingbirdflap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * This class is the main activity of the whole game
 */
public class Main_Activity extends AppCompatActivity {

    private TextView textView_high_score, textView_extra_Lives;
    private Button map_Button, extra_lives_Button;
    private DbHelper dbHelper;
    /**
     * Cached copies of the saved row: index 0 is the high score, 1 the extra lives and 2 the
     * coins.
     */
    private Integer high_score, extra_lives, coins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        //Banner ad
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
                 //Button and textView
        map_Button = findViewById(R.id.map_button);
        extra_lives_Button = findViewById(R.id.extra_lives_button);

        textView_high_score = findViewById(R.id.highScore);
        textView_extra_Lives = findViewById(R.id.extraLives);

        // Create database
        dbHelper = new DbHelper(this);
        // Runs after the TextViews are found, because createTables writes into them.
        createTables();

        //Play button
        Button play_button = findViewById(R.id.playButton);
        play_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The game activity reads its starting values from the database itself; this
                // intent carries none.
                Intent intent = new Intent(Main_Activity.this, AndroidLauncher.class);
                startActivity(intent);
            }
        });

        //Extra Lives
        extra_lives_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Main_Activity.this, ExtraLives_Activity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the row so that counts changed while another activity was in front are shown
        // here.
        createTables();
     }

    private void createTables() {
        // Create database
        List<String> flappyData = dbHelper.getFlappyData();
        if (flappyData.isEmpty()) {
            // First launch with nothing saved: a zeroed row is inserted and the fields start at 0.
            dbHelper.insertFlappy(1, 0, 0, 0);
            high_score = 0;
            extra_lives = 0;
            coins = 0;

        } else {
            // Like the other screens, this expects a non-empty list to hold at least three entries
            // that are whole numbers.
            high_score = Integer.valueOf(flappyData.get(0));
            extra_lives = Integer.valueOf(flappyData.get(1));
            coins = Integer.valueOf(flappyData.get(2));
        }

        dbHelper.getMapData();
        textView_high_score.setText(Integer.toString(high_score));
        textView_extra_Lives.setText(Integer.toString(extra_lives));

    }
}

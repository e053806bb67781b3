/*
 * Shows the end-of-round screen. It reads the round's score from the launching intent and compares
 * it with the high score in the "GAME_DATA" preferences, writing the new value when it is higher.
 * If a Google account is signed in, it also submits the score to a leaderboard and unlocks score
 * achievements. A ScoreStore opened in onCreate is used by saveScore to record name, score and
 * date before moving to the local score list, and is closed in onDestroy. playAgain counts presses
 * in a static counter and on even counts routes through an interstitial ad before the game starts
 * again, while the back key is swallowed so the buttons are the only way out.
 */
package com.valderix.squarezoo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.valderix.squarezoo.db.ScoreStore;
import com.tapadoo.alerter.Alerter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

public class ResultActivity extends AppCompatActivity {

	/**
	 * Opened in onCreate and closed in onDestroy; saveScore writes through it in between.
	 */
	ScoreStore scoreStore;
	/**
	 * Round score from the "SCORE" extra, or 0 when the launching intent carries none.
	 */
	int score;
	TextView currentScoreText, highScoreText, pressToSaveText;
	ImageButton saveButton;
    EditText usernameInput;
    // Counts "play again" presses; every second one shows an interstitial ad
    public static long playCount = 0;

    //AdMob
    AdView adView;
    /**
     * Replaced by a fresh instance on every loadInterstitialAd call and null until the first
     * even-numbered playAgain press.
     */
    InterstitialAd interstitialAd;


    /**
     * The checks are independent ifs, not else-if, so a score passes every threshold below it: 750
     * unlocks the 100, 300, 500 and 700 achievements and shows four alerts. Thresholds above zero
     * use strict greater-than, so exactly 100 does not unlock the 100 one. Negative and zero
     * scores have their own achievements. onCreate calls this only after isSignedIn returned true,
     * which is the condition the requireNonNull calls expect.
     */
    private void checkScoreAchievements() {

        if (score < 0) {
            Games.getAchievementsClient(this, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(this)))
                    .unlock(getString(R.string.achievement_score__0));
            showAchievementToast();
        }
        if (score == 0) {
            Games.getAchievementsClient(this, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(this)))
                    .unlock(getString(R.string.achievement_score__0_2));
            showAchievementToast();
        }
        if (score > 100) {
            Games.getAchievementsClient(this, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(this)))
                    .unlock(getString(R.string.achievement_score__100));
            showAchievementToast();
        }
        if (score > 300) {
            Games.getAchievementsClient(this, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(this)))
                    .unlock(getString(R.string.achievement_score__300));
            showAchievementToast();
        }
        if (score > 500) {
            Games.getAchievementsClient(this, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(this)))
                    .unlock(getString(R.string.achievement_score__500));
            showAchievementToast();
        }
        if (score > 700) {
            Games.getAchievementsClient(this, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(this)))
                    .unlock(getString(R.string.achievement_score__700));
            showAchievementToast();
        }
        if (score > 1000) {
            Games.getAchievementsClient(this, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(this)))
                    .unlock(getString(R.string.achievement_score__1000));
            showAchievementToast();
        }
        if (score > 2000) {
            Games.getAchievementsClient(this, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(this)))
                    .unlock(getString(R.string.achievement_score__2000));
            showAchievementToast();
        }
        if (score > 3000) {
            Games.getAchievementsClient(this, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(this)))
                    .unlock(getString(R.string.achievement_score__3000));
            showAchievementToast();
        }
        if (score > 4000) {
            Games.getAchievementsClient(this, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(this)))
                    .unlock(getString(R.string.achievement_score__4000));
            showAchievementToast();
        }
        if (score > 5000) {
            Games.getAchievementsClient(this, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(this)))
                    .unlock(getString(R.string.achievement_score__5000));
            showAchievementToast();
        }
        if (score > 10000) {
            Games.getAchievementsClient(this, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(this)))
                    .unlock(getString(R.string.achievement_score__10000));
            showAchievementToast();
        }
        if (score > 20000) {
            Games.getAchievementsClient(this, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(this)))
                    .unlock(getString(R.string.achievement_score__20000));
            showAchievementToast();
        }
        if (score > 30000) {
            Games.getAchievementsClient(this, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(this)))
                    .unlock(getString(R.string.achievement_score__30000));
            showAchievementToast();
        }
    }

    /**
     * Any alert already on screen is hidden before the new one is built, so when several
     * achievements unlock in one pass the alerts replace one another and only the last stays for
     * its 2500 ms.
     */
    private void showAchievementToast() {
        if (Alerter.isShowing()) {
            Alerter.hide();
        }
        Alerter.create(this)
                .setTitle("New achievement unlocked")
                .setText("hooray")
                .setIcon(R.drawable.google_achievements)
                .setBackgroundColorRes(R.color.colorUnlockedAchievement)
                .setDuration(2500)
                .d()
                .show();
    }

    /**
     * A synchronous check of the account cached by Google Sign-In on the device.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		currentScoreText = findViewById(R.id.tvCurrentScore);
		highScoreText = findViewById(R.id.tvHighScore);
		pressToSaveText = findViewById(R.id.tvPressToSave);
		saveButton = findViewById(R.id.btnSave);
        usernameInput = findViewById(R.id.etUsername);

		// READ CURRENT SCORE FROM INTENT AND DISPLAY
		score = getIntent().getIntExtra("SCORE", 0);
		// Concatenating with an empty string turns the int into text; passing the bare int to
		// setText would be read as a string resource id.
		currentScoreText.setText(score + "");

		SharedPreferences prefs = getSharedPreferences("GAME_DATA",
				Context.MODE_PRIVATE);
		// TRY TO RETURN A HIGH SCORE IF ONE ALREADY EXISTS
		int highScore = prefs.getInt("HIGH_SCORE", 0);
		// Strict comparison, so a tie writes nothing. Example: stored 400 and score 520 shows and
		// stores 520, while score 400 shows the stored 400 without a write.
		if (score > highScore) {
			highScoreText.setText("High score: " + score);

			// Save high score

			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("HIGH_SCORE", score);
			// commit writes synchronously before returning, so the new high score is persisted
			// before the rest of onCreate runs; apply would write in the background.
			editor.commit();

		} else {
			highScoreText.setText("High score: " + highScore);
		}

        // Leaderboard submission and achievement checks both need an account; without one they are
        // skipped and only the local high score is kept.
        if (isSignedIn()) {
            Games.getLeaderboardsClient(this, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(this)))
                    .submitScore(getString(R.string.leaderboard_high_score), score);

            checkScoreAchievements();
        }

		// Anim
		Animation pulseAnim = AnimationUtils.loadAnimation(
				this.getBaseContext(), R.anim.pulse_save);
		pressToSaveText.startAnimation(pulseAnim);

		// Opened once here, used later by saveScore() and closed in onDestroy().
		scoreStore = new ScoreStore(this);
		scoreStore.open();

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				saveScore();
			}
		});


        // Initiate MOBILE ADS
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // Create an ad.
        adView = new AdView(this);
        adView.setAdSize(AdSize.a);
        adView.setAdUnitId("YOUR_RESULT_BANNER_AD_UNIT_ID");
        // Use the AdView from the layout.
        adView = findViewById(R.id.adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the open call in onCreate, so the store is held only for this screen's
        // lifetime.
        scoreStore.close();
    }

	/**
	 * The date uses day, abbreviated month and four-digit year in the device's default locale, and
	 * the score is stored as text.
	 */
	private void saveScore() {

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
        String formattedDate = df.format(c.getTime());

        String playerName = usernameInput.getText().toString();
        String playerScore = String.valueOf(score);

        // An empty name only sets an error on the field and saves nothing; a name of spaces
        // passes, since length counts every character.
        if (usernameInput.getText().length() == 0) {
            usernameInput.setError("Please insert name");
        } else {
            scoreStore.addScore(playerName, playerScore, formattedDate);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing score list forward and finishes the
            // activities above it, instead of stacking a second copy.
            Intent intent = new Intent(getApplicationContext(),
                    LocalScoreListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }
	}

    /**
     * Each call builds and loads a new interstitial; showing happens from the listener once
     * loading finishes, so the player waits on this screen until then.
     */
    private void loadInterstitialAd() {
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show(); }
                }
            });

            // The game starts from onAdClosed or from onAdFailedToLoad, so the player moves on
            // whether or not an ad appears.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }

                @Override
                public void b() {
                }

                @Override
                public void onAdClosed() {
                    startActivity(new Intent(getApplicationContext(),
                            GameActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }

                @Override
                public void d() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                    startActivity(new Intent(getApplicationContext(),
                            GameActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            });
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Disable back key
        if(event.getAction()==KeyEvent.ACTION_DOWN){
            switch(event.getKeyCode()){
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

	/**
	 * playCount is static and never reset here, so the alternation spans rounds within the
	 * process: first press makes it 1, odd, and starts the game directly; second makes it 2, even,
	 * and goes through the ad; third is direct again.
	 */
	public void playAgain(View view) {
        playCount++;

        if (playCount%2 == 0) {
            loadInterstitialAd();
        } else {
            startActivity(new Intent(getApplicationContext(),
                    GameActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

	/**
	 * CLEAR_TOP returns to an existing start screen, finishing what is stacked above it.
	 */
	public void mainMenu(View view) {
		startActivity(new Intent(getApplicationContext(),
				StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}




}

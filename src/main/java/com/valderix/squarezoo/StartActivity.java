/*
 * Runs the main menu. It restores the chosen hero index from "MY_SHARED_PREF" to pick a preview
 * image, plays looping background music, loads a banner ad and wires buttons to the hero picker,
 * local scores, info and game screens. It also manages Google Play Games sign-in, with an
 * interactive attempt launched from onCreate and a silent one on every onResume. Both end in
 * onSignedIn, which stores the achievement, leaderboard and player clients and shows the signed-in
 * controls, or onDisconnected, which nulls those clients and hides the controls. Back must be
 * pressed twice within two seconds to leave the app.
 */
package com.valderix.squarezoo;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.tapadoo.alerter.Alerter;

public class StartActivity extends AppCompatActivity {
    // SET HERO CHOOSER
    final String savedHeroIndexKey = "SAVED_RADIO_BUTTON_INDEX";
    /**
     * Defaults to 0 when nothing was saved, which shows the pig preview.
     */
    int selectedHero;
    MediaPlayer mediaPlayer;
    ImageButton heroButton, localScoresButton, leaderboardButton, achievementsButton, infoButton;
    /**
     * Set by a back press and cleared by a Runnable posted for 2000 ms later; a back press while
     * it is true exits.
     */
    boolean exitPending = false;

    //AdMob
    AdView adView;

    //Google APIs
    TextView signedOutText, signedInText, signInIdText;
    SignInButton signInButton;
    /**
     * Built once in onCreate and shared by the interactive sign-in, silent sign-in and sign-out
     * paths.
     */
    private GoogleSignInClient signInClient;
    private LeaderboardsClient leaderboardsClient;
    /**
     * Together with the two clients around it, set only in onSignedIn and nulled in
     * onDisconnected.
     */
    private AchievementsClient achievementsClient;
    private PlayersClient playersClient;
    Button signOutButton;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("MY_SHARED_PREF",MODE_PRIVATE);
        // Defaults to 0 when no hero has been saved under this key.
        selectedHero = prefs.getInt(savedHeroIndexKey, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Connect Google APIs
        signInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.g).build());
        // Starts the interactive sign-in on every creation. The outcome arrives in
        // onActivityResult under RC_SIGN_IN, after onCreate has bound the views that onSignedIn
        // and onDisconnected change.
        startSignIn();

        // Layout elements
        // Google Achievements Button
        achievementsButton = findViewById(R.id.btnAchievements);
        // Google Leaderboard Button
        leaderboardButton = findViewById(R.id.btnLeadreboard);
        // Sign In
        signInButton = findViewById(R.id.googleSignIn);
        // Sign out
        signOutButton = findViewById(R.id.googleSignOut);
        // Elements texts
        signedOutText = findViewById(R.id.tvSignedOut);
        signedInText = findViewById(R.id.tvSignedIn);
        signInIdText = findViewById(R.id.tvSignInID);
        // Info button
        infoButton = findViewById(R.id.btnInfo);

        // Sign In Button Listener
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });

        // Background music player
        mediaPlayer = MediaPlayer.create(getApplicationContext(),
                R.raw.game_sound);
        // Looping keeps the track repeating for as long as this screen lives; onDestroy releases
        // the player.
        mediaPlayer.setLooping(true);
        mediaPlayer.start();


        // HERO CHOOSER
        setupHeroButton();


        // LOCAL SCORE
        localScoresButton = findViewById(R.id.btnLocal);
        localScoresButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),
                        LocalScoreListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        // INFO BUTTON
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),
                        InfoActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        // Initiate MOBILE ADS
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        // Create an ad.
        adView = new AdView(this);
        adView.setAdSize(AdSize.a);
        adView.setAdUnitId("YOUR_START_BANNER_AD_UNIT_ID");

        // Use the AdView from the layout.
        adView = findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one right after onCreate, so the silent and
        // interactive attempts can both finish; whichever callback runs last decides which
        // controls are visible.
        super.onResume();
        Log.d("TanC", "onResume()");

        // Try to sign in silently whenever the activity resumes.
        signInSilently();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The music belongs to this menu, so a rotation or leaving releases it with the screen.
        mediaPlayer.release();
    }

    /**
     * Both outcomes update the UI. A failure runs onDisconnected, which clears the clients and
     * hides the Play Games buttons.
     */
    private void signInSilently() {
        Log.d("TanC", "signInSilently()");

        // Binding the listener to this activity ties the callback to its lifecycle, so the result
        // is not delivered to a stopped screen.
        signInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Log.d("TanC", "signInSilently(): success");
                            onSignedIn(task.getResult());
                        } else {
                            Log.d("TanC", "signInSilently(): failure", task.getException());
                            onDisconnected();
                        }
                    }
                });
    }

    private void startSignIn() {
        // RC_SIGN_IN tags the result so onActivityResult can tell it apart from the RC_UNUSED
        // screens.
        startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);

    }

    private void signOut() {
        Log.d("TanC", "signOut()");

        // The guard uses the cached account; with none, no sign-out request is made and the UI is
        // left as it is.
        if (!isSignedIn()) {
            Log.w("TanC", "signOut() called, but was not signed in!");
            return;
        }

        signInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        boolean successful = task.isSuccessful();
                        Log.d("TanC", "signOut(): " + (successful ? "success" : "failed"));

                        // Runs on success and on failure alike, so the screen shows the signed-out
                        // state after any sign-out attempt.
                        onDisconnected();
                    }
                });
    }


    /**
     * Entry point for the sign-in button's listener; it starts the same interactive flow that
     * onCreate starts.
     */
    public void signIn() {
        startSignIn();
    }

    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results under any other code, such as RC_UNUSED, pass through without handling.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult with ApiException.class throws on failure, including a cancelled
                // sign-in, which sends control to the catch branch.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onSignedIn(account);
            } catch (ApiException apiException) {
                String message = apiException.getMessage();
                // A null or empty exception message falls back to the signin_other_error string,
                // so the dialog always has text.
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }

                // The UI is reset to signed-out before the error dialog is shown.
                onDisconnected();

                new AlertDialog.Builder(this).setMessage(message)
                        .setNeutralButton(android.R.string.ok, null).show();
            }
        }
    }

    public void onSignOutButtonClicked(View view) {
        signOut();
    }

    /**
     * Keeps the clients that showAchievements and showLeaderboard use. Their buttons are made
     * visible only here and hidden again in onDisconnected, so those handlers run only while the
     * clients are set.
     */
    private void onSignedIn(GoogleSignInAccount account) {
        Log.d("TanC", "onConnected(): connected to Google APIs");
        // These clients are tied to the given account and are what the achievements and
        // leaderboard handlers call.
        achievementsClient = Games.getAchievementsClient(this, account);
        leaderboardsClient = Games.getLeaderboardsClient(this, account);
        playersClient = Games.getPlayersClient(this, account);

        signInButton.setVisibility(View.GONE);
        signedOutText.setVisibility(View.GONE);
        signOutButton.setVisibility(View.VISIBLE);
        signedInText.setVisibility(View.VISIBLE);
        signInIdText.setVisibility(View.VISIBLE);
        achievementsButton.setVisibility(View.VISIBLE);
        leaderboardButton.setVisibility(View.VISIBLE);


        // The player's name arrives asynchronously; on failure an error dialog appears and the
        // greeting reads "Hello: ???".
        playersClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
            @Override
            public void onComplete(Task<Player> task) {
                String displayName;
                if (task.isSuccessful()) {
                    Player currentPlayer = task.getResult();
                    displayName = currentPlayer.getDisplayName();
                } else {
                    Exception e = task.getException();
                    handleException(e, getString(R.string.players_exception));
                    displayName = "???";
                }
                signInIdText.setText("Hello: " + displayName);
            }
        });

        // Play Games popups, such as unlock banners, are drawn over this screen's content view,
        // anchored top and centered.
        GamesClient gamesClient = Games.getGamesClient(this, GoogleSignIn.getLastSignedInAccount(this.getApplicationContext()));
        gamesClient.setViewForPopups(findViewById(android.R.id.content));
        gamesClient.setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

    }

    private void onDisconnected() {
        Log.d("TanC", "onDisconnected()");

        // Nulling the clients together with hiding their buttons keeps the signed-out state
        // consistent with what is shown.
        achievementsClient = null;
        leaderboardsClient = null;
        playersClient = null;
        signInButton.setVisibility(View.VISIBLE);
        signedOutText.setVisibility(View.VISIBLE);
        signOutButton.setVisibility(View.GONE);
        signedInText.setVisibility(View.GONE);
        signInIdText.setVisibility(View.GONE);
        achievementsButton.setVisibility(View.GONE);
        leaderboardButton.setVisibility(View.GONE);

    }

    /**
     * The intent is fetched asynchronously and opened under RC_UNUSED, which onActivityResult
     * ignores; a failure goes to handleException with a fixed description.
     */
    public void showAchievements(View view) {
        achievementsClient.getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, RC_UNUSED);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                handleException(e, "There was an issue communicating with achievements.");
            }
        });
    }

    private void handleException(Exception e, String details) {
        // Stays 0 for any exception that is not an ApiException, so such errors report status 0.
        int status = 0;

        if (e instanceof ApiException) {
            ApiException apiException =
                    (ApiException) e;
            status = apiException.getStatusCode();
        }

        // The status_exception_error format receives the details text, the status code and the
        // exception, in that order.
        String message = getString(R.string.status_exception_error, details, status, e);

        new android.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Works like showAchievements, but opens the list of all leaderboards.
     */
    public void showLeaderboard(View view) {
        leaderboardsClient.getAllLeaderboardsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, RC_UNUSED);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                handleException(e, "There was an issue communicating with leaderboards.");
            }
        });
    }

    private void setupHeroButton() {
        heroButton = findViewById(R.id.btnChooseHero);
        // Independent checks, one per index; a value outside 0 to 5 sets no image and the button
        // keeps the image from its layout.
        if (selectedHero == 0) {
            heroButton.setImageResource(R.drawable.preview_pig);
        }
        if (selectedHero == 1) {
            heroButton.setImageResource(R.drawable.preview_elephant);
        }
        if (selectedHero == 2) {
            heroButton.setImageResource(R.drawable.preview_tiger);
        }
        if (selectedHero == 3) {
            heroButton.setImageResource(R.drawable.preview_bird);
        }
        if (selectedHero == 4) {
            heroButton.setImageResource(R.drawable.preview_dog);
        }
        if (selectedHero == 5) {
            heroButton.setImageResource(R.drawable.preview_cat);
        }

        // Animation
        Animation bounceAnim = AnimationUtils.loadAnimation(
                this.getBaseContext(), R.anim.bounce);
        // The bounce plays once per onCreate, as the menu appears.
        heroButton.startAnimation(bounceAnim);

        heroButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),
                        HeroPickActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
    }

    /**
     * CLEAR_TOP reuses a game screen already in the back stack, finishing the activities above it.
     */
    public void startGame(View view) {

        startActivity(new Intent(getApplicationContext(),
                GameActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Request codes for startActivityForResult; only RC_SIGN_IN is inspected in onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_UNUSED = 5001;

    @Override
    public void onBackPressed() {
        // On a second press inside the window the home screen is launched and System.exit ends the
        // process, so the lines after this block do not run.
        if (exitPending){
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            System.exit(0);
        }
        exitPending = true;
        if (Alerter.isShowing()) {
            Alerter.hide();
        }
        // The alert's 2000 ms duration matches the delay below, so the warning disappears when the
        // window closes.
        Alerter.create(this)
                .setTitle("click back again to exit")
                .setText("are you sure you wanna leave?")
                .setIcon(R.drawable.exit_warning)
                .setBackgroundColorRes(R.color.colorExitAlert)
                .setDuration(2000)
                .d()
                .show();
        // Example: presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms show the alert
        // again and start a new 2000 ms window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 2000);
    }

}

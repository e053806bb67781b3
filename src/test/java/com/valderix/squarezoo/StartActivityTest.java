package com.valderix.squarezoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.tapadoo.alerter.Alerter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    static StartActivity signedIn(String name) throws Exception {
        StartActivity activity = (StartActivity) Launch.launch();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, name));
        return activity;
    }

    /**
     * Pops the oldest unread started intent, so calls must match the clicks one for one; with
     * nothing queued, getComponent is called on null and throws.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both read as hidden.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void launcherOpensMenuWithSavedHeroAndItsButtonsOpenTheScreens() throws Exception {
        // commit writes synchronously, so the saved index is in place before launch; the assertion
        // below expects index 3 to show preview_bird.
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_SHARED_PREF", 0).edit()
                .putInt("SAVED_RADIO_BUTTON_INDEX", 3).commit();
        StartActivity activity = (StartActivity) Launch.launch();
        ImageButton hero = activity.findViewById(R.id.btnChooseHero);
        // getCreatedFromResId gives the resource the drawable was loaded from, which the
        // ImageButton itself does not expose.
        assertEquals(R.drawable.preview_bird, shadowOf(hero.getDrawable()).getCreatedFromResId());
        assertTrue(activity.mediaPlayer.isPlaying());
        // Signed out: the sign-in screen is asked for, and the silent sign-in on resume fails.
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(shown(activity, R.id.googleSignIn));
        assertFalse(shown(activity, R.id.btnAchievements));

        hero.performClick();
        assertEquals(HeroPickActivity.class.getName(), next(activity));
        activity.findViewById(R.id.btnLocal).performClick();
        assertEquals(LocalScoreListActivity.class.getName(), next(activity));
        activity.findViewById(R.id.btnInfo).performClick();
        assertEquals(InfoActivity.class.getName(), next(activity));
        Launch.withText(activity, "Play").performClick();
        assertEquals(GameActivity.class.getName(), next(activity));
    }

    @Test
    public void signInResultSignsInSignOutAndFailedSignInShowsDialog() throws Exception {
        StartActivity activity = signedIn("Ann");
        assertEquals("Hello: Ann", ((TextView) activity.findViewById(R.id.tvSignInID)).getText().toString());
        assertTrue(shown(activity, R.id.btnAchievements) && shown(activity, R.id.btnLeadreboard));
        assertFalse(shown(activity, R.id.googleSignIn));
        activity.onResume();
        assertTrue(shown(activity, R.id.googleSignOut));

        activity.findViewById(R.id.googleSignOut).performClick();
        assertTrue(shown(activity, R.id.googleSignIn) && shown(activity, R.id.tvSignedOut));
        assertFalse(shown(activity, R.id.btnAchievements));

        activity.findViewById(R.id.googleSignIn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.signin_other_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(shown(activity, R.id.googleSignIn));
    }

    @Test
    public void achievementsAndLeaderboardOpenWhileSignedInAndFailureShowsStatusDialog() throws Exception {
        StartActivity activity = signedIn("Ann");
        activity.findViewById(R.id.btnAchievements).performClick();
        assertEquals(AchievementsClient.ACTION_SHOW_ACHIEVEMENTS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        activity.findViewById(R.id.btnLeadreboard).performClick();
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARDS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // Signed out elsewhere: the service refuses with status 4.
        GoogleSignIn.getClient(activity, GoogleSignInOptions.g).signOut();
        // Ann's account is no longer the signed-in one, so a games client holding it refuses with
        // SIGN_IN_REQUIRED, whose code 4 the dialog quotes.
        activity.findViewById(R.id.btnLeadreboard).performClick();
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.startsWith("There was an issue communicating with leaderboards. (status 4)"));
    }

    @Test
    public void firstBackShowsExitBannerForTwoSeconds() throws Exception {
        StartActivity activity = (StartActivity) Launch.launch();
        activity.onBackPressed();
        assertTrue(Alerter.isShowing());
        assertTrue(Launch.shown(activity.getWindow().getDecorView()).contains("click back again to exit"));
        assertTrue(activity.exitPending);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(activity.exitPending);
        assertFalse(Alerter.isShowing());
        // The pending exit lapsed without a second press, so the activity stays open.
        assertFalse(activity.isFinishing());
    }
}

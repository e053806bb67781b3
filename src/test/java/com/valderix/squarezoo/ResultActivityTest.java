/*
 * Tests ResultActivity, built by result(score) with the score in the "SCORE" extra, as
 * GameActivity sends it. The tests cover what a signed-in result sends under the "Games" log tag,
 * how the stored high score is kept, and the play again, back and main menu controls.
 */
package com.valderix.squarezoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tapadoo.alerter.Alerter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    /**
     * Also used by LocalScoresTest to start from a result screen.
     */
    static ResultActivity result(int score) {
        return Robolectric.buildActivity(ResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("SCORE", score)).setup().get();
    }

    private static String text(ResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInResultSubmitsScoreAndUnlocksTheAchievementsItPasses() throws Exception {
        StartActivityTest.signedIn("Ann");
        // Clears earlier log lines so only those from this result are compared.
        ShadowLog.clear();
        result(1000);
        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Games")) {
            sent.add(item.msg);
        }
        List<String> expected = new ArrayList<>();
        expected.add("submitScore leaderboard_high_score 1000 for Ann");
        // A score of 1000 passes every listed threshold, so four unlocks, in rising order, follow
        // the score submission.
        for (int passed : new int[]{100, 300, 500, 700}) {
            expected.add("unlock achievement_score_over_" + passed + " for Ann");
        }
        assertEquals(expected, sent);
        // A signed-in result must also leave an Alerter banner showing.
        assertTrue(Alerter.isShowing());
    }

    @Test
    public void resultKeepsTheHigherOfScoreAndStoredHighScore() {
        ResultActivity first = result(800);
        assertEquals("800", text(first, R.id.tvCurrentScore));
        assertEquals("High score: 800", text(first, R.id.tvHighScore));
        // A later, lower result of 300 still shows 800: the higher of the two is kept.
        assertEquals("High score: 800", text(result(300), R.id.tvHighScore));
        // The kept high score is stored in "GAME_DATA" under "HIGH_SCORE".
        assertEquals(800, first.getSharedPreferences("GAME_DATA", 0).getInt("HIGH_SCORE", 0));
        // Signed out: nothing goes to Play Games.
        assertTrue(ShadowLog.getLogsForTag("Games").isEmpty());
    }

    @Test
    public void playAgainWaitsForTheAdEverySecondPressAndBackStays() {
        // playCount is static and outlives a single activity, so it is reset to make this first
        // press the first one counted.
        ResultActivity.playCount = 0;
        ResultActivity activity = result(5);
        Launch.withText(activity, "Play again").performClick();
        // The first press starts the game at once; getNextStartedActivity also consumes that
        // intent.
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Launch.withText(activity, "Play again").performClick();
        // The second press starts nothing yet; null here relies on the first intent having been
        // consumed above.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Running the main looper's pending work lets the waiting press go on to start the game.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A full back press, down and then up, must leave the activity open.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        Launch.withText(activity, "Main menu").performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

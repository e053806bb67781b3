/*
 * Drives GameActivity under Robolectric's paused main looper: idle() advances the clock so posted
 * ticks run, and touch() sends events to the field. The test checks the default pig hero, that
 * pausing freezes the hero, that holding lifts it, and that a released hero falls to the bottom
 * and ends the round with ResultActivity carrying the score.
 */
package com.valderix.squarezoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private static void idle(long milliseconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    private static void touch(GameActivity game, int action) {
        // Down time and event time are both now; the point (10, 10) does not matter, because the
        // field reacts only to the action.
        game.field.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    @Test
    public void heldAndReleasedRoundEndsAndOpensResultWithItsScore() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        // Lets layout happen and the first ticks place the hero.
        idle(100);
        ImageView hero = game.hero;
        assertEquals(R.drawable.preview_pig, shadowOf(hero.getDrawable()).getCreatedFromResId());
        controller.pause();
        float parked = hero.getTranslationY();
        idle(1000);
        // Paused for 1000 ms, 50 ticks' worth, the hero must not have moved at all.
        assertEquals(parked, hero.getTranslationY(), 0);
        controller.resume();

        touch(game, MotionEvent.ACTION_DOWN);
        // 200 ms is 10 ticks of rising.
        idle(200);
        assertTrue(hero.getTranslationY() < parked);
        touch(game, MotionEvent.ACTION_UP);
        // 10 s gives the falling hero enough ticks to reach the bottom and end the round.
        idle(10000);

        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        // Integer.MIN_VALUE as the default makes a missing extra fail the check.
        assertEquals(game.score, next.getIntExtra("SCORE", Integer.MIN_VALUE));
        assertTrue(game.isFinishing());
    }
}

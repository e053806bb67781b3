/*
 * Tests HeroPickActivity against saved preferences: a hero index saved beforehand must be
 * preselected with its preview, and picking another radio button must save its index, swap the
 * preview and play its sound. "Play now" must start GameActivity.
 */
package com.valderix.squarezoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.widget.RadioButton;

import com.valderix.squarezoo.sound.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HeroPickActivityTest {
    @Test
    public void choosingAHeroSavesItShowsItsPreviewAndPlaysItsSound() throws Exception {
        // commit() writes synchronously, so the activity reads index 2 when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_SHARED_PREF", 0).edit()
                .putInt("SAVED_RADIO_BUTTON_INDEX", 2).commit();
        HeroPickActivity activity = Robolectric.buildActivity(HeroPickActivity.class).setup().get();
        assertTrue(((RadioButton) activity.radioGroup.getChildAt(2)).isChecked());
        assertEquals(R.drawable.preview_tiger, shadowOf(activity.heroPreview.getDrawable()).getCreatedFromResId());

        // The sixth button is index 5, the cat.
        activity.radioGroup.getChildAt(5).performClick();
        assertEquals(5, activity.getSharedPreferences("MY_SHARED_PREF", 0).getInt("SAVED_RADIO_BUTTON_INDEX", -1));
        assertEquals(R.drawable.preview_cat, shadowOf(activity.heroPreview.getDrawable()).getCreatedFromResId());
        // Reflection reads SoundPlayer's private pool so that the pool's shadow can report which
        // resources were played.
        Field pool = SoundPlayer.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        SoundPool sounds = (SoundPool) pool.get(activity.soundPlayer);
        // Both the tiger's and the cat's sounds must have been played by this point.
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.sound_tiger));
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.sound_cat));

        Launch.withText(activity, "Play now").performClick();
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

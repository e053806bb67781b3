/*
 * Tests InfoActivity: its hold and release images must carry animations once the activity is
 * created, and "Back" must start StartActivity.
 */
package com.valderix.squarezoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    @Test
    public void holdAndReleaseImagesSlideInAndBackReturnsToStart() {
        // Only create() runs, so the animations must already be set during onCreate.
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).create().get();
        assertNotNull(activity.holdImage.getAnimation());
        assertNotNull(activity.releaseImage.getAnimation());
        Launch.withText(activity, "Back").performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

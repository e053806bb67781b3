/*
 * Builds the app's launcher screen under Robolectric and prints what is visible. launch() finds
 * the activity class through the launcher intent, shown() walks the view tree into lines of text,
 * and withText() finds a view by its words for other tests.
 */
package com.valderix.squarezoo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a launcher does, from the manifest's launcher entry, and prints what the
 * screen shows. The host's part (the media that MediaPlayer opens) is done first.
 * Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    static Activity launch() throws Exception {
        // Gives every data source an empty MediaInfo, so any MediaPlayer that the launched screen
        // prepares has media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher entry; with none, the intent is null and the next line
        // throws a NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws a ClassCastException if the launcher entry is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume until it is visible, as a
        // real launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The shown views' words: texts as they read, images by their id. */
    static List<String> shown(View view) {
        List<String> lines = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return lines;
        }
        // A TextView with empty text adds no line, and since it is not an ImageView it is not
        // listed by id either.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && view.getId() != View.NO_ID) {
            lines.add("[" + view.getResources().getResourceEntryName(view.getId()) + "]");
        }
        // Children follow their parent in child order, so the lines read depth-first, from top to
        // bottom.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lines.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return lines;
    }

    /** The first view whose text contains the given words, as a person would look for it. */
    static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the words, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when no view matches, which fails the calling test.
        return found.get(0);
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        for (String line : shown(activity.getWindow().getDecorView())) {
            System.out.println(line);
        }
    }
}

/*
 * Follows one score through the local list: ResultActivity's save button, the list screen, the
 * long-press detail screen and its delete button. Each screen is opened from the intent the
 * previous one started, so the test checks both the navigation and the row data carried between
 * the screens.
 */
package com.valderix.squarezoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalScoresTest {
    /**
     * Reads the text of the TextView with the given id, found inside a row or a window.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Builds the activity from the given intent and takes it through setup(), as the previous
     * screen's start would.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void namedScoreIsListedAndItsDetailScreenDeletesIt() {
        ResultActivity result = ResultActivityTest.result(420);
        EditText name = result.findViewById(R.id.etUsername);
        // Saving with an empty name must set an error on the field and start no screen.
        result.findViewById(R.id.btnSave).performClick();
        assertEquals("Please insert name", name.getError().toString());
        assertNull(shadowOf(result).getNextStartedActivity());
        name.setText("Ann");
        // With a name given, saving must start the list screen, whose intent is opened next.
        result.findViewById(R.id.btnSave).performClick();

        LocalScoreListActivity list = open(LocalScoreListActivity.class, shadowOf(result).getNextStartedActivity());
        ListView rows = list.findViewById(R.id.listViewLocal);
        // populateItems makes the ListView build its rows, so that getChildAt(0) has a row to
        // return.
        shadowOf(rows).populateItems();
        assertEquals(1, rows.getCount());
        View row = rows.getChildAt(0);
        assertEquals("Ann", text(row, R.id.tvUsername));
        assertEquals("420", text(row, R.id.tvScore));
        // Calls the long-click listener directly with the row's position and id, as a long press
        // would.
        rows.getOnItemLongClickListener().onItemLongClick(rows, row, 0, rows.getItemIdAtPosition(0));

        LocalScoreLongClickActivity detail = open(LocalScoreLongClickActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("Ann", text(detail.getWindow().getDecorView(), R.id.tvLongUsername));
        assertEquals("420", detail.scoreText.getText().toString());
        // The detail screen must show the date stored with the row, the same one the list shows.
        assertEquals(text(row, R.id.tvDate), detail.dateText.getText().toString());
        detail.findViewById(R.id.imgBtnDelete).performClick();

        // Deleting reopens the list; the row must be gone and the empty view shown instead.
        LocalScoreListActivity after = open(LocalScoreListActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals(0, ((ListView) after.findViewById(R.id.listViewLocal)).getCount());
        assertEquals(View.VISIBLE, after.findViewById(R.id.emptyListView).getVisibility());
    }
}

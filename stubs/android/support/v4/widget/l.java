// Stand-in for the support library's simple cursor adapter, under its shortened name; hands on to the framework's.
package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

public class l extends SimpleCursorAdapter {
    public l(Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
        super(context, layout, cursor, from, to, flags);
    }
}

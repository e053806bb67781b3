// Stand-in for the support library's font helper, under its shortened name: the framework loads the font resource.
package android.support.v4.a.a;

import android.content.Context;
import android.graphics.Typeface;

public final class f {
    private f() {
    }

    public static Typeface a(Context context, int fontId) {
        return context.getResources().getFont(fontId);
    }
}

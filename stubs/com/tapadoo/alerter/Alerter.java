// Stand-in for the Alerter banner library: show() lays a banner with the icon, title and text on the
// given colour over the top of the activity and takes it away after the duration.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Alerter {
    private static LinearLayout showing;
    private final Activity activity;
    private final LinearLayout banner;
    private final ImageView icon;
    private final TextView title;
    private final TextView text;
    private long duration = 3000;

    private Alerter(Activity activity) {
        this.activity = activity;
        banner = new LinearLayout(activity);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(activity);
        title = new TextView(activity);
        text = new TextView(activity);
        title.setTextColor(Color.WHITE);
        text.setTextColor(Color.WHITE);
        LinearLayout words = new LinearLayout(activity);
        words.setOrientation(LinearLayout.VERTICAL);
        words.addView(title);
        words.addView(text);
        banner.addView(icon);
        banner.addView(words);
    }

    /**
     * Unlike the library, creating a banner does not clear one already up. A second show leaves
     * the first in place until its own delay ends, and isShowing and hide then follow only the
     * newest.
     */
    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(CharSequence title) {
        this.title.setText(title);
        return this;
    }

    public Alerter setText(CharSequence text) {
        this.text.setText(text);
        return this;
    }

    public Alerter setIcon(int drawableId) {
        icon.setImageResource(drawableId);
        return this;
    }

    public Alerter setBackgroundColorRes(int colorId) {
        banner.setBackgroundColor(activity.getColor(colorId));
        return this;
    }

    public Alerter setDuration(long milliseconds) {
        duration = milliseconds;
        return this;
    }

    /** A display option of the library that this banner has no use for. */
    public Alerter d() {
        return this;
    }

    public Alerter show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(banner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        synchronized (Alerter.class) {
            showing = banner;
        }
        // Removed with no exit animation, unlike the library.
        banner.postDelayed(() -> remove(banner), duration);
        return this;
    }

    public static synchronized boolean isShowing() {
        return showing != null && showing.getParent() != null;
    }

    public static synchronized void hide() {
        if (showing != null) {
            remove(showing);
        }
    }

    private static synchronized void remove(LinearLayout banner) {
        if (banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        if (showing == banner) {
            showing = null;
        }
    }
}

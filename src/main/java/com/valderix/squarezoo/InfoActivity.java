/*
 * Shows the instructions screen, where the release image slides down and the hold image slides up
 * as the screen is created; goBackToStart returns to an existing StartActivity, closing activities
 * above it.
 */
package com.valderix.squarezoo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.c;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class InfoActivity extends c {
    ImageView holdImage;
    ImageView releaseImage;

    public void goBackToStart(View view) {
        startActivity(new Intent(getApplicationContext(), StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        this.releaseImage = findViewById(R.id.imgRelease);
        this.holdImage = findViewById(R.id.imgHold);
        // Both animations start together in onCreate, loaded from the application context.
        this.releaseImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
        this.holdImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
    }
}

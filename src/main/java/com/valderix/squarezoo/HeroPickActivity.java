/*
 * Lets the player pick one of six heroes from a radio group, showing a preview image and playing a
 * matching sound on each change. The chosen button's position is stored in private shared
 * preferences and checked again the next time this screen is created. onCreate binds views, which
 * installs the change listener, before restoring the selection, so restoring may also update the
 * preview, play the sound and rewrite the same value.
 */
package com.valderix.squarezoo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.a.a.f;
import android.support.v7.app.c;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valderix.squarezoo.sound.SoundPlayer;

public class HeroPickActivity extends c {
    TextView chooseHeroText;
    TextView heroText;
    ImageView heroPreview;
    Button playButton;
    SoundPlayer soundPlayer;
    final String savedIndexKey = "SAVED_RADIO_BUTTON_INDEX";
    RadioGroup radioGroup;
    RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The stored value is the checked button's position among the group's children, so it
            // follows the layout's child order; for example, checking the third child stores 2 and
            // shows the tiger.
            int savedIndex = HeroPickActivity.this.radioGroup.indexOfChild(HeroPickActivity.this.radioGroup.findViewById(checkedId));
            HeroPickActivity.this.saveSelection(savedIndexKey, savedIndex);
            // Indices outside 0 to 5 are still saved but change neither the preview nor the sound.
            if (savedIndex == 0) {
                HeroPickActivity.this.heroPreview.setImageResource(R.drawable.preview_pig);
                HeroPickActivity.this.soundPlayer.playPig();
            }
            if (savedIndex == 1) {
                HeroPickActivity.this.heroPreview.setImageResource(R.drawable.preview_elephant);
                HeroPickActivity.this.soundPlayer.playElephant();
            }
            if (savedIndex == 2) {
                HeroPickActivity.this.heroPreview.setImageResource(R.drawable.preview_tiger);
                HeroPickActivity.this.soundPlayer.playTiger();
            }
            if (savedIndex == 3) {
                HeroPickActivity.this.heroPreview.setImageResource(R.drawable.preview_bird);
                HeroPickActivity.this.soundPlayer.playBird();
            }
            if (savedIndex == 4) {
                HeroPickActivity.this.heroPreview.setImageResource(R.drawable.preview_dog);
                HeroPickActivity.this.soundPlayer.playDog();
            }
            if (savedIndex == 5) {
                HeroPickActivity.this.heroPreview.setImageResource(R.drawable.preview_cat);
                HeroPickActivity.this.soundPlayer.playCat();
            }
        }
    };

    private void saveSelection(String key, int value) {
        // commit() writes synchronously on the calling thread, and its boolean result is not
        // checked.
        SharedPreferences.Editor editor = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Falls back to position 0 when nothing has been saved yet; the child at the stored position
     * must be a RadioButton.
     */
    private void restoreSelection() {
        ((RadioButton) this.radioGroup.getChildAt(getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE).getInt(savedIndexKey, 0))).setChecked(true);
    }

    private void startBounceAnimation() {
        this.heroPreview.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.bounce));
    }

    private void bindViews() {
        this.radioGroup = findViewById(R.id.radioGroup);
        this.radioGroup.setOnCheckedChangeListener(this.checkedListener);
        this.chooseHeroText = findViewById(R.id.textChooseHero);
        this.heroText = findViewById(R.id.textHero);
        this.heroPreview = findViewById(R.id.heroPreview);
        this.playButton = findViewById(R.id.btnPlayNow);
    }

    public void goBack(View view) {
        // Activities above an existing StartActivity are closed, not stacked.
        startActivity(new Intent(getApplicationContext(), StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Sends the same intent as goBack.
     */
    public void goBackMainMenu(View view) {
        startActivity(new Intent(getApplicationContext(), StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hero_pick);
        this.soundPlayer = new SoundPlayer(getApplicationContext());
        bindViews();
        restoreSelection();
        // The bounce runs once each time this screen is created, not on each selection change.
        startBounceAnimation();
        // One Typeface, returned by f.a for R.font.font_text, is shared by the heading, the hero
        // label and the play button.
        Typeface chooseHeroTypeface = f.a(getApplicationContext(), R.font.font_text);
        this.chooseHeroText.setTypeface(chooseHeroTypeface);
        this.heroText.setTypeface(chooseHeroTypeface);
        this.playButton.setTypeface(chooseHeroTypeface);
    }

    /**
     * CLEAR_TOP closes any activities above an existing GameActivity rather than stacking a new
     * one on them.
     */
    public void playNow(View view) {
        startActivity(new Intent(getApplicationContext(), GameActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}

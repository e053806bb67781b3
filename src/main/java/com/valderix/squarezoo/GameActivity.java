/*
 * Runs one round on a FrameLayout built in code. A Handler on the main looper calls step() every
 * TICK_MS while the activity is resumed. step() moves the hero up or down according to the holding
 * flag that the touch listener sets, spawns squares and slides them left, adds each caught
 * square's tag to the score, and calls endRound() once the hero reaches an edge. endRound() sets
 * over, so neither the tick nor onResume schedules again, then opens ResultActivity and finishes.
 */
package com.valderix.squarezoo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.c;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * One round. The saved hero is a square that rises while the screen is held and falls when it is
 * released. Squares come in from the right: touching a green one adds points, a red one takes
 * points away. The round ends when the hero touches the top or bottom edge, and its score goes to
 * ResultActivity as the int extra "SCORE".
 */
public class GameActivity extends c {
    /**
     * Indexed by the saved "SAVED_RADIO_BUTTON_INDEX": 0 pig, 1 elephant, 2 tiger, 3 bird, 4 dog,
     * 5 cat, so the saved index must be 0 to 5.
     */
    static final int[] heroPreviews = new int[]{R.drawable.preview_pig, R.drawable.preview_elephant,
            R.drawable.preview_tiger, R.drawable.preview_bird, R.drawable.preview_dog, R.drawable.preview_cat};
    /**
     * 20 ms ticks give 50 steps a second; with a spawn every 40 ticks, a new square appears every
     * 800 ms.
     */
    static final long TICK_MS = 20;
    static final int SPAWN_EVERY_TICKS = 40;
    static final int GOOD_POINTS = 100;
    /**
     * Each square carries its points as its tag; red squares can take the score below zero.
     */
    static final int BAD_POINTS = -150;

    final Handler handler = new Handler(Looper.getMainLooper());
    final Random random = new Random();
    final List<View> squares = new ArrayList<>();
    FrameLayout field;
    ImageView hero;
    TextView scoreText;
    /**
     * Side length in pixels of the hero and of every square; box() relies on all of them sharing
     * it.
     */
    int size;
    /**
     * Counts only the steps taken after the field has a size, because step() returns before
     * incrementing it until then.
     */
    int ticks;
    int score;
    boolean holding;
    /**
     * Set only by endRound(); it stops the tick from reposting and onResume from restarting the
     * loop.
     */
    boolean over;

    final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step();
            // Checked after step(), so the step that ends the round is the last one and nothing is
            // reposted.
            if (!over) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 48 dp converted to pixels, e.g. 96 px at density 2.
        size = (int) (48 * getResources().getDisplayMetrics().density);
        field = new FrameLayout(this);
        hero = new ImageView(this);
        // With nothing saved, the index defaults to 0, so the pig preview is shown.
        hero.setImageResource(heroPreviews[getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE)
                .getInt("SAVED_RADIO_BUTTON_INDEX", 0)]);
        hero.setScaleType(ImageView.ScaleType.FIT_XY);
        // Hidden until step() places it, because the field has no size yet at this point.
        hero.setVisibility(View.INVISIBLE);
        field.addView(hero, new FrameLayout.LayoutParams(size, size));
        scoreText = new TextView(this);
        scoreText.setText("Score: 0");
        field.addView(scoreText);
        field.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getActionMasked();
                // Returning true on ACTION_DOWN is what sends the rest of the gesture here,
                // including the UP that clears holding; CANCEL clears it too, so a gesture taken
                // away elsewhere doesn't leave the hero rising.
                if (action == MotionEvent.ACTION_DOWN) {
                    holding = true;
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    holding = false;
                }
                return true;
            }
        });
        setContentView(field);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A round that already ended does not restart if the activity resumes before it has
        // finished.
        if (!over) {
            handler.post(tick);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the loop while paused, so the hero and the squares freeze in place.
        handler.removeCallbacks(tick);
    }

    /**
     * Moves the hero and the squares by one tick. Nothing moves until the field has its size; the
     * hero then starts halfway up.
     */
    void step() {
        int width = field.getWidth();
        int height = field.getHeight();
        // Before layout the field measures 0, and the positions below would all be computed from
        // zero.
        if (height == 0) {
            return;
        }
        if (hero.getVisibility() != View.VISIBLE) {
            // The hero's x stays at a fifth of the width; y starts centred, e.g. (1000 - 96) / 2 =
            // 452 for a 1000 px field.
            hero.setTranslationX(width / 5f);
            hero.setTranslationY((height - size) / 2f);
            hero.setVisibility(View.VISIBLE);
        }
        // The hero moves a hundredth of the height per tick, up while held and down otherwise;
        // from 452 in a 1000 px field it reaches 0 after about 46 ticks, just under a second.
        float heroY = hero.getTranslationY() + (holding ? -1 : 1) * height / 100f;
        hero.setTranslationY(heroY);
        // Post-increment: the laid-out ticks 0, 40, 80 and so on each spawn one square, the first
        // one at once.
        if (ticks++ % SPAWN_EVERY_TICKS == 0) {
            View square = new View(this);
            // nextInt(3) gives 0, 1 or 2, so two squares in three are green.
            boolean good = random.nextInt(3) > 0;
            square.setTag(good ? GOOD_POINTS : BAD_POINTS);
            square.setBackgroundColor(good ? Color.rgb(46, 160, 67) : Color.rgb(200, 40, 40));
            // Starts at x = width, just past the right edge.
            square.setTranslationX(width);
            // Math.max(1, ...) keeps the bound positive when the field is no taller than a square,
            // since nextInt rejects bounds of 0 or less.
            square.setTranslationY(random.nextInt(Math.max(1, height - size)));
            field.addView(square, new FrameLayout.LayoutParams(size, size));
            squares.add(square);
        }
        // Computed once, after the hero has moved, and used against every square in this tick.
        Rect heroBox = box(hero);
        for (Iterator<View> it = squares.iterator(); it.hasNext(); ) {
            View square = it.next();
            // Slides width/150 per tick, so a square crosses the field in 150 ticks, i.e. 3 s.
            square.setTranslationX(square.getTranslationX() - width / 150f);
            // Rect.intersects needs a real overlap; squares whose edges only touch the hero are
            // not caught.
            boolean caught = Rect.intersects(heroBox, box(square));
            if (caught) {
                score += (Integer) square.getTag();
                scoreText.setText("Score: " + score);
            }
            // A square is dropped when caught or when it is fully past the left edge;
            // iterator.remove keeps the list consistent during the loop.
            if (caught || square.getTranslationX() + size < 0) {
                field.removeView(square);
                it.remove();
            }
        }
        // Checked after the squares, so a square caught in the final tick still counts toward the
        // score.
        if (heroY <= 0 || heroY + size >= height) {
            endRound();
        }
    }

    /**
     * The translation is taken as the position because each child sits at the field's top-left
     * corner, offset only by its translation.
     */
    private Rect box(View view) {
        int x = (int) view.getTranslationX();
        int y = (int) view.getTranslationY();
        return new Rect(x, y, x + size, y + size);
    }

    private void endRound() {
        // endRound() runs inside step(), so setting over here makes the running tick skip its
        // repost, while removeCallbacks drops any tick already queued.
        over = true;
        handler.removeCallbacks(tick);
        // Finishing after the start means back does not return to the ended round.
        startActivity(new Intent(getApplicationContext(), ResultActivity.class).putExtra("SCORE", score));
        finish();
    }
}

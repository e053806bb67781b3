/*
 * Shows one score's name, value and date passed in as string extras and lets the player delete
 * that score by id. The store is opened in onCreate and closed in onDestroy; deleting returns to
 * the score list with CLEAR_TOP, so the list screen rather than this one ends up on top.
 */
package com.valderix.squarezoo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.a.a.f;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valderix.squarezoo.db.ScoreStore;

public class LocalScoreLongClickActivity extends Activity {
    String date;
    TextView dateText;
    ImageButton deleteButton;
    ScoreStore database;
    private long scoreId;
    String score;
    TextView scoreText;
    String username;
    TextView usernameText;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_score_long_click);
        // Only the three text views get this typeface; the delete button is an image button.
        Typeface font = f.a(getApplicationContext(), R.font.font_text);
        this.database = new ScoreStore(this);
        this.database.open();
        setTitle("");
        this.usernameText = findViewById(R.id.tvLongUsername);
        this.scoreText = findViewById(R.id.tvLongScore);
        this.dateText = findViewById(R.id.tvLongDate);
        this.deleteButton = findViewById(R.id.imgBtnDelete);
        this.usernameText.setTypeface(font);
        this.scoreText.setTypeface(font);
        this.dateText.setTypeface(font);
        this.username = getIntent().getStringExtra("username");
        this.score = getIntent().getStringExtra("score");
        this.date = getIntent().getStringExtra("date");
        // The id extra must be a decimal long; a missing or non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        this.scoreId = Long.parseLong(getIntent().getStringExtra("id"));
        this.usernameText.setText(this.username);
        this.scoreText.setText(this.score);
        this.dateText.setText(this.date);
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LocalScoreLongClickActivity.this.database.deleteScore(LocalScoreLongClickActivity.this.scoreId);
                // setFlags replaces any flags on the intent rather than adding to them; here
                // CLEAR_TOP is the only one.
                Intent intent = new Intent(LocalScoreLongClickActivity.this.getApplicationContext(), LocalScoreListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                LocalScoreLongClickActivity.this.startActivity(intent);
            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
        this.database.close();
    }
}

/*
 * Lists locally stored scores from a ScoreStore cursor, showing a placeholder view when there are
 * none. A long press on a row copies the row's four displayed texts into extras and opens the
 * detail screen for that score. The store and the cursor stay open for the life of the activity
 * and are closed in onDestroy.
 */
package com.valderix.squarezoo;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.l;
import android.support.v7.app.c;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valderix.squarezoo.db.ScoreStore;

public class LocalScoreListActivity extends c {
    /**
     * Kept in the same order as viewIds: _id goes with tvID, name with tvUsername, score with
     * tvScore and date with tvDate.
     */
    final String[] columnNames = new String[]{"_id", "name", "score", "date"};
    Cursor cursor;
    ScoreStore database;
    ListView localScoreList;
    final int[] viewIds = new int[]{R.id.tvID, R.id.tvUsername, R.id.tvScore, R.id.tvDate};

    public void goBack(View view) {
        startActivity(new Intent(getApplicationContext(), StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_score_list);
        database = new ScoreStore(this);
        database.open();
        cursor = database.getScores();
        l adapter = new l(this, R.layout.activity_local_score_list_layout, cursor, this.columnNames, this.viewIds, 0);
        adapter.notifyDataSetChanged();
        this.localScoreList = findViewById(R.id.listViewLocal);
        this.localScoreList.setEmptyView(findViewById(R.id.emptyListView));
        this.localScoreList.setAdapter(adapter);
        this.localScoreList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                TextView localID = view.findViewById(R.id.tvID);
                TextView localUsername = view.findViewById(R.id.tvUsername);
                TextView localScore = view.findViewById(R.id.tvScore);
                TextView localDate = view.findViewById(R.id.tvDate);
                // The id is taken from the displayed tvID text, so that view must show the plain
                // numeric row id that the detail screen parses.
                String outPutScoreID = localID.getText().toString();
                String outPutUsername = localUsername.getText().toString();
                String outPutScore = localScore.getText().toString();
                String outPutDate = localDate.getText().toString();
                Intent itemLongClicked = new Intent(LocalScoreListActivity.this.getApplicationContext(), LocalScoreLongClickActivity.class);
                itemLongClicked.putExtra("username", outPutUsername);
                itemLongClicked.putExtra("score", outPutScore);
                itemLongClicked.putExtra("date", outPutDate);
                itemLongClicked.putExtra("id", outPutScoreID);
                LocalScoreListActivity.this.startActivity(itemLongClicked);
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
        // The cursor is closed before the store it came from.
        this.cursor.close();
        this.database.close();
    }
}

/*
 * Keeps saved scores in one SQLite table through SQLiteOpenHelper: onCreate makes the table when
 * the database file is first created. open() must be called before the query, insert and delete
 * methods, since all three use the database it stores. Each row is keyed by the autoincrement _id
 * that deleteScore takes.
 */
package com.valderix.squarezoo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local score list on the device: one row per saved score with the player's name, the score
 * and the date, all as text.
 */
public class ScoreStore extends SQLiteOpenHelper {
    private static final String TABLE = "scores";
    private SQLiteDatabase database;

    public ScoreStore(Context context) {
        // Database file "scores.db" at schema version 1, with the default cursor factory.
        super(context, "scores.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, score TEXT, date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        database = getWritableDatabase();
    }

    /**
     * Every row, oldest first, with the columns _id, name, score and date.
     */
    public Cursor getScores() {
        // The _id column is what CursorAdapter needs; ordering by it lists rows in insertion
        // order, since AUTOINCREMENT never reuses ids.
        return database.query(TABLE, new String[]{"_id", "name", "score", "date"},
                null, null, null, null, "_id");
    }

    public void addScore(String name, String score, String date) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("score", score);
        values.put("date", date);
        database.insert(TABLE, null, values);
    }

    public void deleteScore(long id) {
        // The id is bound as an argument; an id with no row deletes nothing.
        database.delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
    }
}

/*
 * Keeps saved progress in an SQLite file, where only the row with id 1 is ever read. The getters
 * turn that row into strings in column order. insertFlappy must run once before updateFlappy can
 * change anything, because an UPDATE that matches no id changes no row. A second insert with id 1
 * breaks the primary key, so Android's insert writes nothing and returns -1.
 */
package com.seldatec.kingbirdflap;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the game's row (high score, extra lives, coins) and the map table
 */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        super(context, "flappy.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables key on id, so there is one row per id; every read here asks only for id 1.
        db.execSQL("CREATE TABLE flappy (id INTEGER PRIMARY KEY, high_score INTEGER, extra_lives INTEGER, coins INTEGER)");
        db.execSQL("CREATE TABLE map (id INTEGER PRIMARY KEY, level INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Returns the values of row 1 after its id, in column order, or an empty list when there is none.
    private List<String> getRow(String table) {
        List<String> data = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(table, null, "id = ?", new String[]{"1"}, null, null, null);
        if (cursor.moveToFirst()) {
            // Starts at 1 to skip id, so flappy gives [high_score, extra_lives, coins], e.g. 4, 0,
            // 6 read back as "4", "0", "6".
            for (int i = 1; i < cursor.getColumnCount(); i++) {
                data.add(cursor.getString(i));
            }
        }
        cursor.close();
        return data;
    }

    public List<String> getFlappyData() {
        return getRow("flappy");
    }

    public List<String> getMapData() {
        return getRow("map");
    }

    /**
     * Shared by insert and update so both always write all three columns; a null argument is
     * stored as SQL NULL.
     */
    private ContentValues flappyValues(Integer highScore, Integer extraLives, Integer coins) {
        ContentValues values = new ContentValues();
        values.put("high_score", highScore);
        values.put("extra_lives", extraLives);
        values.put("coins", coins);
        return values;
    }

    public void insertFlappy(Integer id, Integer highScore, Integer extraLives, Integer coins) {
        ContentValues values = flappyValues(highScore, extraLives, coins);
        values.put("id", id);
        getWritableDatabase().insert("flappy", null, values);
    }

    public void updateFlappy(Integer id, Integer highScore, Integer extraLives, Integer coins) {
        // With no row for this id the UPDATE matches nothing and the call leaves the table as it
        // was.
        getWritableDatabase().update("flappy", flappyValues(highScore, extraLives, coins), "id = ?", new String[]{String.valueOf(id)});
    }
}

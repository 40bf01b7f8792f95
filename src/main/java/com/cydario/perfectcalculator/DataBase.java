/*
 * Stores each calculation as a row of the history table, tagged with its calculator's name, and
 * reads them back per name in the order they were written.
 */
package com.cydario.perfectcalculator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * History of the calculators: one row an entry, under the name of the calculator that stored it.
 */
public class DataBase extends SQLiteOpenHelper {

    public DataBase(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when history.db does not yet exist; AUTOINCREMENT keeps _id rising,
        // which the read order in getEntries relies on.
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, calcName TEXT, entry TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String calcName, String entry) {
        ContentValues values = new ContentValues();
        values.put("calcName", calcName);
        values.put("entry", entry);
        getWritableDatabase().insert("history", null, values);
    }

    /**
     * The entries stored under calcName, oldest first.
     */
    public List<String> getEntries(String calcName) {
        List<String> entries = new ArrayList<>();
        // The ? placeholder binds calcName as a value; sorting on _id gives insertion order, and a
        // name with no rows yields an empty list.
        Cursor cursor = getReadableDatabase().query("history", new String[]{"entry"}, "calcName = ?",
                new String[]{calcName}, null, null, "_id");
        while (cursor.moveToNext()) {
            entries.add(cursor.getString(0));
        }
        cursor.close();
        return entries;
    }
}

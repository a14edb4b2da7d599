/*
 * Gives SQLiteOpenHelper the file name and version; the table, with an integer primary key and
 * three text columns, is created the first time the database is opened. onUpgrade does nothing, so
 * raising DATABASE_VERSION alone leaves an existing table unchanged.
 */
package com.zenranor.cjtask.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the task database and creates its table TasksManagerDBController.TABLE_NAME.
 */
public class TasksManagerDBOpenHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "tasksmanager.db";
    public static final int DATABASE_VERSION = 1;

    public TasksManagerDBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TasksManagerDBController.TABLE_NAME
                + " (id INTEGER PRIMARY KEY, name VARCHAR, url VARCHAR, path VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

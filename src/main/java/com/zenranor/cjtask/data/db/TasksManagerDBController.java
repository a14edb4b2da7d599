/*
 * Opens a writable SQLite database through TasksManagerDBOpenHelper, using the application
 * instance as context, and exposes it as a public final field.
 */
package com.zenranor.cjtask.data.db;

import android.database.sqlite.SQLiteDatabase;

import com.zenranor.cjtask.MyApplication;

/**
 * 任务数据库操作控制类
 */
public class TasksManagerDBController {
    public static final String TABLE_NAME = "freebook";
    public final SQLiteDatabase db;

    public TasksManagerDBController() {
        db = new TasksManagerDBOpenHelper(MyApplication.getInstance())
                .getWritableDatabase();
    }

}

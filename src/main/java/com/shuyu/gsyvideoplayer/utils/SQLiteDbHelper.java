/*
 * Plain SQLiteOpenHelper for database.db. It creates a Caption table with text content, colour
 * columns and an integer during column when the file is first created. Each time a writable
 * connection opens, it turns on foreign key enforcement.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "database.db"; //数据库名称
    public static final int DB_VERSION = 1; //数据库版本

    //表student
    public static final String TABLE_STUDENT = "students"; //表名称

    /**
     * Column order and types here define the schema; onUpgrade is empty, so changing this needs
     * DB_VERSION and onUpgrade updated together.
     */
    private static final String CAPTION_CREATE_TABLE_SQL =
            "create table Caption (" //表名称
                    + "id integer primary key autoincrement, " //自增长ID
                    + "content text,"
                    + "fontColor text, "
                    + "bgColor text, "
                    + "during integer"
                    + ")";

    public SQLiteDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }


    /**
     * Runs only when database.db does not exist yet.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //调用创建相关表的操作
        sqLiteDatabase.execSQL(CAPTION_CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * 重写onOpen方法打开外键约束
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys = 1;");
            // Issues the same foreign key setting a second time, spelled as ON.
            String enableFK = String.format("PRAGMA foreign_keys = %s", "ON");
            db.execSQL(enableFK);
        }
    }
}

/*
 * Offers SQL helpers over the helper's SQLite connection for tasks run by OSDBManager. query turns
 * a cursor into a list of column-name-to-string rows; execute, insert, delete and update go
 * straight to the writable database. The transaction methods pass through only while isInTran is
 * false.
 */
package com.os.soft.rad.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

public class OSDataBase {

    /**
     * While true, the transaction methods do nothing.
     */
    boolean isInTran;

    private OSSQLiteOpenHelper helper;

    OSDataBase(OSSQLiteOpenHelper helper) {
        this.isInTran = false;
        this.helper = helper;
    }

    /**
     * 获取最后插入的自增列ID的Sql语句
     */
    private static final String SELECT_LAST_INSERT_ID = "SELECT LAST_INSERT_ROWID() AS id";

    /**
     * 执行Sql查询语句
     * 
     * @param sql 需要执行的Sql语句
     */
    public ArrayList<HashMap<String, String>> query(String sql, String... params) {
        // Every value is read with getString, so numbers come back as text and SQL NULL as null.
        Cursor cursor = helper.getReadableDatabase().rawQuery(sql, params);
        ArrayList<HashMap<String, String>> lstResult = new ArrayList<HashMap<String, String>>();
        try {
            // No rows gives null, not an empty list, so callers must check for null before
            // reading.
            if (cursor != null && cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    HashMap<String, String> mapRow = new HashMap<String, String>();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        mapRow.put(cursor.getColumnName(i), cursor.getString(i));
                    }
                    lstResult.add(mapRow);
                }
            }
            else {
                lstResult = null;
            }
            return lstResult;
        }
        finally {
            // The cursor is closed even when reading a row throws.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * 执行Sql语句
     * 
     * @param strSql 需要执行的Sql语句
     */
    public void execute(String strSql, Object... params) {
        // With no parameters the single-argument execSQL is used; otherwise the values are bound
        // to the statement's placeholders.
        if (params == null || params.length == 0) {
            helper.getWritableDatabase().execSQL(strSql);
        }
        else {
            helper.getWritableDatabase().execSQL(strSql, params);
        }

    }

    public long insert(String tbName, String nullColumnHack, ContentValues values) {
        // Returns the new row id, or -1 when the row could not be inserted.
        return helper.getWritableDatabase().insert(tbName, nullColumnHack, values);
    }

    public long delete(String table, String whereClause, String... whereArgs) {
        return helper.getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    public long update(String table, ContentValues values, String whereClause, String... whereArgs) {
        return helper.getWritableDatabase().update(table, values, whereClause, whereArgs);
    }

    /**
     * 获取最后插入的自增列ID
     * 
     * @return 最后插入的自增列ID
     */
    public String getLastInsertId() {
        // Reads the row id SQLite last inserted on this connection, through the "id" alias in the
        // query.
        ArrayList<HashMap<String, String>> sqlResult = query(SELECT_LAST_INSERT_ID);
        String id = sqlResult.get(0).get("id");
        return id;
    }

    /**
     * 开始内部数据库事务
     */
    public void beginTransaction() {
        // The three transaction calls share one condition, so begin, mark and end are either all
        // sent to SQLite or all skipped.
        if (!isInTran) {
            helper.getWritableDatabase().beginTransaction();
        }
    }

    /**
     * 标记内部数据库事务成功
     */
    public void setTransactionSuccessful() {
        if (!isInTran) {
            helper.getWritableDatabase().setTransactionSuccessful();
        }
    }

    public void endTransaction() {
        if (!isInTran) {
            helper.getWritableDatabase().endTransaction();
        }
    }
}

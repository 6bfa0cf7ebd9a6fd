/*
 * Creates and upgrades one database from scripts in the app's assets. On create, initializeDB runs
 * a .sql script split on semicolons. On each open, onOpen checks inside a transaction that an
 * optional validation table exists and runs the same script again if it does not. On upgrade, each
 * version step executes the sql elements of an XML script. Script failures are rethrown, so the
 * enclosing transaction rolls back.
 */
package com.os.soft.rad.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.os.soft.rad.context.AppContext;
import com.os.soft.rad.utils.AlgorithmicUtils;
import com.os.soft.rad.utils.AndroidUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;

class OSSQLiteOpenHelper extends SQLiteOpenHelper {

    private String dbName;

    private String tableName;

    /**
     * tableName may be null or empty, which turns validation off in validateDb.
     */
    OSSQLiteOpenHelper(String name, String tableName, SQLiteDatabase.CursorFactory factory, int version) {
        // name 表示数据库名 name，根据此进行创建数据库路径，而不是指数据库的表名。
        super(AppContext.appContext, name, factory, version);
        this.dbName = name;
        this.tableName = tableName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        initializeDB(db);
    }

    private void initializeDB(SQLiteDatabase db) {
        Context context = AppContext.appContext;
        if (context == null) {
            Log.e(getClass().getSimpleName(),
                            "创建数据库失败，没有可用的context。dbName: "
                                            + this.dbName);
        }
        else {
            String sql = null;
            try {
                // The script name comes from application meta-data keyed by the database name;
                // without it the database name is used, so database "main" with no meta-data reads
                // assets file "main.sql".
                String fileName = AndroidUtils.getApplicationMetaDataByKey(context, dbName);
                if (fileName == null || fileName.length() == 0) {
                    fileName = this.dbName;
                }

                InputStream in = context.getResources().getAssets().open(fileName + ".sql");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    while (true) {
                        int nextByte = in.read();
                        // Reading stops at end of stream (-1) or at a zero byte, so a script ends
                        // at its first zero byte.
                        if (nextByte > 0) {
                            out.write(nextByte);
                        }
                        else {
                            break;
                        }
                    }
                }
                finally {
                    in.close();
                }
                // Bytes become text with the platform default charset.
                sql = out.toString();
            }
            catch (IOException e) {
                Log.e(
                                getClass().getSimpleName(),
                                "创建数据库失败，建表sql打开失败。", e);
            }

            // A failed or empty read leaves sql empty, so nothing runs and only the log shows the
            // failure.
            if (!TextUtils.isEmpty(sql)) {
                // Every semicolon splits the text, and each non-empty piece runs as its own
                // statement in file order.
                String[] sqls = sql.split(";");
                try {
                    for (String singleSql : sqls) {
                        if (!AlgorithmicUtils.isEmpty(singleSql)) {
                            db.execSQL(singleSql); // 执行单条SQL语句
                        }
                    }
                }
                catch (SQLException e) {
                    // A failing statement stops the rest of the script and is rethrown, so the
                    // surrounding transaction rolls back and the next open tries again.
                    Log.e(getClass().getSimpleName(),
                                    "创建数据库失败，建表sql执行失败。", e);
                    throw e;
                }
            }
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        try {
            // The check and any re-creation share one transaction, so a failed script leaves no
            // half-built tables.
            db.beginTransaction();

            // A missing validation table makes the creation script run again on an existing file.
            // A statement that fails, for example because its object already exists, fails the open.
            if (!validateDb(db)) {
                initializeDB(db);
            }
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    private boolean validateDb(SQLiteDatabase db) {
        boolean result = true;
        // With no validation table set, the database is always taken as valid.
        if (!TextUtils.isEmpty(this.tableName)) { // 如果没有指定用于验证的表名，则不进行验证
            Cursor cursor = null;
            String strSql = "select * from sqlite_master where tbl_name=?";
            try {
                cursor = db.rawQuery(strSql, new String[] {
                    this.tableName
                });
                int count = cursor.getCount();

                // sqlite_master lists tables, indexes and triggers by tbl_name, so any object tied
                // to that table counts as present.
                if (count == 0) {
                    result = false;
                }
            }
            catch (Exception e) {
                // A failing lookup counts as invalid, which makes onOpen run the creation script.
                return false;
            }
            finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        return result;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each intermediate version runs in order; old 2 and new 4 run the scripts for 3, then 4.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            upgradeToVersion(db, i);
        }
    }

    private void upgradeToVersion(SQLiteDatabase db, int version) {
        // For version 3 and database "main", DBUpgradeScripts_3_main.xml is preferred over
        // DBUpgradeScripts_3.xml.
        String commonFileName = String.format("DBUpgradeScripts_%1$s.xml", version);
        String fileNameForSpecificDb = String.format("DBUpgradeScripts_%1$s.xml",
                        version + "_" + dbName);
        try {
            String[] assets = AppContext.appContext.getResources().getAssets().list("");
            String fileName = null;

            if (Arrays.asList(assets).contains(fileNameForSpecificDb)) {
                // 有文件名带库名的文件，用这个文件
                fileName = fileNameForSpecificDb;
            }
            else if (Arrays.asList(assets).contains(commonFileName)) {
                // 考虑文件名不带库名的文件
                fileName = commonFileName;
            }

            // 如果没有这个升级文件，则不进行升级处理。
            if (TextUtils.isEmpty(fileName)) {
                // A version with neither file is skipped and the loop goes on to the next version.
                return;
            }
            InputStream in = AppContext.appContext.getResources().getAssets().open(fileName);
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                int event;
                String currentTag = "";
                while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                    switch (event) {
                        case XmlPullParser.START_TAG:
                            // Text counts only while the latest open tag is sql; END_TAG clears
                            // it, so text after </sql> is not run.
                            currentTag = parser.getName();
                            break;
                        case XmlPullParser.END_TAG:
                            currentTag = "";
                            break;
                        case XmlPullParser.TEXT:
                            if (currentTag.equals("sql")) {
                                String strSql = parser.getText();
                                // Each sql element's text runs as one statement after trimming,
                                // without splitting on semicolons.
                                db.execSQL(strSql.trim());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            finally {
                in.close();
            }
        }
        catch (Exception e) {
            // An error stops the upgrade and fails onUpgrade, so the upgrade transaction rolls
            // back and the database keeps its old version, to be upgraded again on the next open.
            Log.e(getClass().getSimpleName(), "数据库升级脚本执行出现异常", e);
            throw new SQLException("数据库升级脚本执行出现异常", e);
        }
    }
}

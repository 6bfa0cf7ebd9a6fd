/*
 * Callback handed the OSDataBase to perform one action that returns no result.
 */
package com.os.soft.rad.db;

/**
 * 在数据库线程中执行、不回调界面的数据库操作
 */
public interface IDBAdapter {

    void execute(OSDataBase db);
}

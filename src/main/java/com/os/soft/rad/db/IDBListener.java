/*
 * doLoadData returns a T read from the database; onLoadDataCompleted receives a T.
 */
package com.os.soft.rad.db;

/**
 * 在数据库线程中加载数据，并在主线程中回调结果
 */
public interface IDBListener<T> {

    T doLoadData(OSDataBase db);

    void onLoadDataCompleted(T result);
}

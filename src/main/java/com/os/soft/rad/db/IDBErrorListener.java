/*
 * Single-method callback that receives the Exception from a failed database operation.
 */
package com.os.soft.rad.db;

/**
 * 数据库操作出错的回调
 */
public interface IDBErrorListener {

    void error(Exception e);
}

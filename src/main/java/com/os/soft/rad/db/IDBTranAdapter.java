package com.os.soft.rad.db;

/**
 * 在事务中执行的数据库操作
 */
public interface IDBTranAdapter {
}

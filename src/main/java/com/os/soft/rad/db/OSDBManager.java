/*
 * Runs all database work for one named database on a single background thread, keeping one manager
 * per database name. Callers hand in an IDBAdapter or IDBListener; executeInDataBase wraps it in
 * an OSDBTask, enqueue numbers it and adds it to a priority queue, and starts an ExecutorTask when
 * none is running. The ExecutorTask drains the queue one task at a time against the shared
 * OSDataBase and stops when the queue is empty. Listener results are posted back to the main
 * thread. Failures go to the task's error listener and the log.
 */
package com.os.soft.rad.db;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.os.soft.rad.context.AppContext;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 数据库访问类,单例，每个database对应一个实例
 */
public class OSDBManager {

    /**
     * One manager per database name; a ConcurrentHashMap lets getInstance check it without taking
     * the lock.
     */
    private static Map<String, OSDBManager> map;

    /**
     * Validation table per database name, read only in the constructor, so
     * setTableNameForValidation must run before the first getInstance for that name to have any
     * effect.
     */
    private static HashMap<String, String> tableNameMap;

    static {
        map = new ConcurrentHashMap<String, OSDBManager>();
        tableNameMap = new HashMap<String, String>();
    }

    private ExecutorService executorService;

    /**
     * Tasks come out by OSDBTask.compareTo: higher priority first, and within a priority the lower
     * enqueue number first.
     */
    private PriorityBlockingQueue<OSDBTask<?>> queue;

    private Handler handler;

    /**
     * True while an ExecutorTask is queued or running; enqueue and the worker change it only under
     * the manager's lock, so at most one worker drains the queue.
     */
    private volatile boolean executorRunning;

    private String currentName;

    private OSDataBase db = null;

    private OSDBManager(String dbName) {
        this.executorService = Executors.newSingleThreadExecutor();
        this.queue = new PriorityBlockingQueue<OSDBTask<?>>();
        this.handler = new Handler(Looper.getMainLooper());
        this.executorRunning = false;
        this.currentName = dbName;
        // Opening the writable database here lets SQLiteOpenHelper create or upgrade the file and
        // run onOpen, so a broken creation or upgrade script fails the first getInstance for that
        // name.
        OSSQLiteOpenHelper helper = new OSSQLiteOpenHelper(dbName, tableNameMap.get(dbName), null,
                AppContext.getAppVersionCode());
        // Foreign key enforcement is a per-connection SQLite setting, so it is switched on right
        // after the connection opens.
        helper.getWritableDatabase().execSQL("PRAGMA foreign_keys = ON");
        this.db = new OSDataBase(helper);
    }

    /**
     * 获取指定名称的数据库访问对象实例
     * 
     * @param dbName 数据库名称（库名）
     * @return 指定的数据库访问实例对象
     */
    public static OSDBManager getInstance(String dbName) {
        OSDBManager executor;
        // The check is repeated inside the lock so that two threads asking for a new name at once
        // build only one manager.
        if (!map.containsKey(dbName)) {
            synchronized (map) {
                if (!map.containsKey(dbName)) {
                    executor = new OSDBManager(dbName);
                    map.put(dbName, executor);
                }
                else {
                    executor = map.get(dbName);
                }
            }
        }
        else {
            executor = map.get(dbName);
        }
        return executor;
    }

    /**
     * Enqueue counter, guarded by the manager's lock; with equal priorities the order of these
     * numbers gives first-in, first-out.
     */
    private long number = 0;

    /**
     * 数据库任务队列入队
     * 
     * @param operation 数据库任务对象
     */
    private void enqueue(OSDBTask<?> operation) {
        synchronized (this) {
            number++;
            operation.setNumber(number);
            queue.add(operation);
            // A worker is started only when none is active; otherwise the running one will poll
            // this task.
            if (!executorRunning) {
                executorRunning = true;
                executorService.execute(new ExecutorTask());
            }
        }
    }

    /**
     * 执行数据库任务
     * 
     * @param operation 数据库任务对象
     */
    private <T> void executeOperation(OSDBTask<T> operation) {
        // Listener tasks load on the worker thread and deliver on the main thread; an exception
        // from doLoadData skips delivery and reaches the error listener on the worker thread.
        if (operation.isCallBackUI) {
            final T result = operation.listener.doLoadData(this.db);
            handler.post(new Runnable() {

                @Override
                public void run() {
                    operation.listener.onLoadDataCompleted(result);
                }
            });
        }
        else {
            operation.adapter.execute(this.db);
        }
    }

    /**
     * 在数据库中执行一个数据库操作
     * 
     * @param asyncOperationListener 需要执行的数据库操作
     */
    public void executeInDataBase(IDBAdapter asyncOperationListener,
            IDBErrorListener... errorListeners) {
        OSDBTask<Object> operation = new OSDBTask<Object>(currentName, false);
        // Only the first error listener passed is kept; any further ones are ignored.
        if (errorListeners != null && errorListeners.length > 0) {
            operation.errorListener = errorListeners[0];
        }
        operation.adapter = asyncOperationListener;
        enqueue(operation);
    }

    public <T> void executeInDataBase(IDBListener<T> listener,
            IDBErrorListener... errorListeners) {
        OSDBTask<T> operation = new OSDBTask<T>(currentName, true);
        if (errorListeners != null && errorListeners.length > 0) {
            operation.errorListener = errorListeners[0];
        }
        operation.listener = listener;
        enqueue(operation);
    }

    /**
     * 数据库队列任务执行器
     */
    private class ExecutorTask implements Runnable {

        @Override
        public void run() {
            try {
                OSDBTask<?> operation;
                while (true) {
                    // 与enqueue使用同一把锁，保证队列为空与executorRunning的判断一致
                    synchronized (OSDBManager.this)
                    {
                        // Polling and clearing the flag under the same lock as enqueue means a
                        // task added right now either is polled here or starts a new worker.
                        operation = queue.poll();
                        if (operation == null) {
                            executorRunning = false;
                            return;
                        }
                    }

                    // Each task has its own catch, so one failing task does not stop the ones
                    // queued after it.
                    try {
                        executeOperation(operation);
                    }
                    catch (Exception e) {
                        if (operation.errorListener != null) {
                            operation.errorListener.error(e);
                        }
                        Log.e(Thread.currentThread().getName(), "执行数据库操作时报错，数据库名："
                                        + currentName, e);
                    }
                }
            }
            finally {
                // Also clears the flag when an Error escapes the loop, so the next enqueue starts
                // a new worker.
                executorRunning = false;
            }
        }
    }

    /**
     * 设置每个数据库的用于验证的特定表名，可选。一般指定为最核心的一张表
     * 
     * @param dbName 数据库名称
     * @param tableName 指定的用于验证数据库是否已创建的表名
     */
    public synchronized static void setTableNameForValidation(String dbName, String tableName) {
        // An empty name is ignored; a null or empty table name is stored as is and turns
        // validation off for that database.
        if (!TextUtils.isEmpty(dbName)) {
            tableNameMap.put(dbName, tableName);
        }
    }
}

/*
 * Holds one queued unit of database work: either an adapter run for its side effects or a listener
 * whose result goes to the main thread, chosen by isCallBackUI, plus an optional error listener.
 * The manager sets the enqueue number, and compareTo orders tasks by priority, then by that
 * number.
 */
package com.os.soft.rad.db;

class OSDBTask<T> implements Comparable<OSDBTask> {

    IDBAdapter adapter;

    IDBListener<T> listener;

    IDBErrorListener errorListener;

    IDBTranAdapter tranAdapter;

    private Priority priority;

    boolean isCallBackUI;

    public OSDBTask(String dbName, boolean isCallBackUI) {
        // A new task starts at Low.
        priority = Priority.Low;
        this.isCallBackUI = isCallBackUI;
    }

    private long number = 0;

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public Priority getPriority() {
        return priority;
    }

    public enum Priority {
        Low(0), Middle(1), High(2);

        private int code;

        private Priority(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    @Override
    public int compareTo(OSDBTask another) {
        // Returns negative when this task should run first. Example: this High (2), another Low
        // (0) gives -1. With equal priorities, this number 3 and another 5 gives -1, so the
        // earlier task runs first.
        int result = 0;
        if (another.getPriority().getCode() > this.getPriority().getCode()) {
            result = 1;
        }
        else if (another.getPriority().getCode() < this.getPriority().getCode()) {
            result = -1;
        }

        if (result == 0) { // 优先级相等时，比较编号
            if (another.getNumber() < this.getNumber()) {
                result = 1;
            }
            else if (another.getNumber() > this.getNumber()) {
                result = -1;
            }
        }
        return result;
    }
}

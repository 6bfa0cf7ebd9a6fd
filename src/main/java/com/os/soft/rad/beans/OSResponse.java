/*
 * Holds one API result: code, message, systime, and a payload given either as a single obj or as a
 * list. Plain getters and setters expose each field, and toString prints all five.
 */
package com.os.soft.rad.beans;

import java.util.List;

/**
 * 接口返回的结果：code、message、systime，以及单个对象obj或列表list
 */
public class OSResponse<T> {

    private int code;
    private String message;
    private long systime;
    private T obj;
    /**
     * list uses the same T as obj, so a list response is typed by its element class, not by List.
     */
    private List<T> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getSystime() {
        return systime;
    }

    public void setSystime(long systime) {
        this.systime = systime;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "OSResponse{code=" + code + ", message=" + message + ", systime=" + systime
                + ", obj=" + obj + ", list=" + list + "}";
    }
}

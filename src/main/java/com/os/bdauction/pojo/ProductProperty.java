/*
 * Holds one property row as a name string and a value string, with getters and setters and no
 * other logic.
 */
package com.os.bdauction.pojo;

/**
 * One name/value row of a product's properties.
 */
public class ProductProperty {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * An immutable pair of an int id and a name, both set only by the constructor.
 */
package com.dalvitor.common.bean;

public class ImgListBean {
    private int id;
    private String name;

    public ImgListBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * A title and a code with a selected flag; only selected can change after construction.
 */
package com.dalvitor.common.bean;

public class LeftListBean {
    private String title;
    private String code;
    private boolean selected;

    public LeftListBean(String title, String code, boolean selected) {
        this.title = title;
        this.code = code;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * The only mutator, so title and code stay fixed for the object's life.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package com.dalvitor.common.bean;

public class LeftListBean {
    private String title;
    private String code;
    private boolean selceted;

    public LeftListBean(String title, String code, boolean selceted) {
        this.title = title;
        this.code = code;
        this.selceted = selceted;
    }

    public String getTitle() {
        return title;
    }

    public boolean getSelceted() {
        return selceted;
    }

    public void setSelceted(boolean selceted) {
        this.selceted = selceted;
    }
}

/*
 * Gson target with a data list whose entries carry an id, a subject, an image path and an update
 * time.
 */
package com.dalvitor.app.view;

import java.util.List;

/**
 * One page of qualifier news.
 */
public class ShiYuSaiInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String subject;
        private String img_source_path;
        /**
         * Held as a long in whatever unit the JSON supplies; a missing key leaves 0.
         */
        private long update_time;

        public int getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getImg_source_path() {
            return img_source_path;
        }

        public long getUpdate_time() {
            return update_time;
        }
    }
}

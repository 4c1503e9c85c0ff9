/*
 * Gson target for the bundled course files: data holds datalist, and each entry carries an sid, a
 * title and a cover.
 */
package com.dalvitor.app.data;

import java.util.List;

/**
 * A course list of the bundled JSON assets.
 */
public class ZuQiuInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DatalistBean> datalist;

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        public static class DatalistBean {
            /**
             * Kept as an int; VideoDetailsActivity3 matches it by turning it into text and
             * comparing that with the sid extra.
             */
            private int sid;
            private String title;
            private String cover;

            public int getSid() {
                return sid;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}

/*
 * Gson target for the match list; each entry's four fields are strings, and BfFragment shows them
 * as given.
 */
package com.dalvitor.app.view;

import java.util.List;

/**
 * The match scores.
 */
public class ZqTop {
    /**
     * A response without data leaves this null, which BfFragment checks before it builds the
     * adapter.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String home;
        private String away;
        private String score;
        private String time;

        public String getHome() {
            return home;
        }

        public String getAway() {
            return away;
        }

        public String getScore() {
            return score;
        }

        public String getTime() {
            return time;
        }
    }
}

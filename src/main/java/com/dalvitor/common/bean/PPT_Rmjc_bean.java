/*
 * Only nested, empty class declarations, with no fields or methods at any level.
 */
package com.dalvitor.common.bean;

public class PPT_Rmjc_bean {
    public static class DataBean {
        public static class SearchListsBean {
        }
    }
}

/*
 * Gson target for a goods search page: result_list wraps map_data, a list of goods whose fields
 * are all kept as strings.
 */
package com.dalvitor.common.bean;

import java.util.List;

/**
 * One page of a goods search.
 */
public class JieZhiInfo {
    private ResultListBean result_list;

    public ResultListBean getResult_list() {
        return result_list;
    }

    public static class ResultListBean {
        private List<MapDataBean> map_data;

        public List<MapDataBean> getMap_data() {
            return map_data;
        }

        public static class MapDataBean {
            /**
             * As strings, these values go straight into text and intent extras; a key missing from
             * the JSON leaves its field null.
             */
            private String item_id;
            private String title;
            private String pict_url;
            private String zk_final_price;
            /**
             * Shown after the label 销量： with no formatting, so "120" reads 销量：120.
             */
            private String volume;
            private String coupon_amount;

            public String getItem_id() {
                return item_id;
            }

            public String getTitle() {
                return title;
            }

            public String getPict_url() {
                return pict_url;
            }

            public String getZk_final_price() {
                return zk_final_price;
            }

            public String getVolume() {
                return volume;
            }

            public String getCoupon_amount() {
                return coupon_amount;
            }
        }
    }
}

/*
 * Gson target for training institutions: data holds jigou_data, and each institution has five
 * string fields plus a list of labels and a list of modules. Gson fills the private fields by
 * reflection, so the class has getters only. A key missing from the JSON leaves its field null,
 * and that includes the lists.
 */
package com.dalvitor.common.bean;

import java.util.List;

/**
 * The training institutions, each with its labels and modules.
 */
public class PxInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<JigouDataBean> jigou_data;

        public List<JigouDataBean> getJigou_data() {
            return jigou_data;
        }

        public static class JigouDataBean {
            private String uid;
            private String jg_short;
            private String user_role_type;
            private String touxiang;
            private String poiname;
            /**
             * Each label entry holds only a label_name.
             */
            private List<LabelDataBean> label_data;
            /**
             * Each module carries title, time, money, label_name and label_pic, all as strings;
             * its label_name is separate from the institution's label_data.
             */
            private List<ModuleDataBean> module_data;

            public String getUid() {
                return uid;
            }

            public String getJg_short() {
                return jg_short;
            }

            public String getUser_role_type() {
                return user_role_type;
            }

            public String getTouxiang() {
                return touxiang;
            }

            public String getPoiname() {
                return poiname;
            }

            public List<LabelDataBean> getLabel_data() {
                return label_data;
            }

            public List<ModuleDataBean> getModule_data() {
                return module_data;
            }

            /**
             * Static nesting lets Gson create it without a PxInfo instance.
             */
            public static class LabelDataBean {
                private String label_name;

                public String getLabel_name() {
                    return label_name;
                }
            }

            public static class ModuleDataBean {
                private String title;
                private String time;
                /**
                 * Kept as the string the JSON gives; no number parsing happens here.
                 */
                private String money;
                private String label_name;
                private String label_pic;

                public String getTitle() {
                    return title;
                }

                public String getTime() {
                    return time;
                }

                public String getMoney() {
                    return money;
                }

                public String getLabel_name() {
                    return label_name;
                }

                public String getLabel_pic() {
                    return label_pic;
                }
            }
        }
    }
}

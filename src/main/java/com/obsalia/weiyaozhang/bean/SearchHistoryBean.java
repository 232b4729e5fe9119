/*
 * Holds the search screen's data under one object: history keywords, findings keywords and nested
 * lists of banner entries. Findings entries reuse the history type, so both are read through
 * getKeyword(). Each banner entry carries a banner string plus the activity, goods, merchant and
 * sku ids it points at.
 */
package com.obsalia.weiyaozhang.bean;

import java.util.List;

/**
 * Answer of GET /search: the user's history, the 发现 tags and the ad banners (one list per banner).
 */
public class SearchHistoryBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * History and findings are filled independently; either may be null or empty.
         */
        private List<HistoryBean> history;
        private List<FindingsBean> findings;
        /**
         * Two levels of list: reading the first banner entry needs getAdvertise().get(0).get(0),
         * and both the outer and the inner list must be checked for null or emptiness first to
         * avoid an exception.
         */
        private List<List<AdvertiseBean>> advertise;

        public List<HistoryBean> getHistory() {
            return history;
        }

        public void setHistory(List<HistoryBean> history) {
            this.history = history;
        }

        public List<FindingsBean> getFindings() {
            return findings;
        }

        public void setFindings(List<FindingsBean> findings) {
            this.findings = findings;
        }

        public List<List<AdvertiseBean>> getAdvertise() {
            return advertise;
        }

        public void setAdvertise(List<List<AdvertiseBean>> advertise) {
            this.advertise = advertise;
        }

        public static class HistoryBean {

            private String keyword;

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }
        }

        /**
         * Adds nothing to HistoryBean, so a findings entry carries only a keyword and can be
         * passed wherever a HistoryBean is expected.
         */
        public static class FindingsBean extends HistoryBean {
        }

        public static class AdvertiseBean {

            private String banner;
            /**
             * All ids here are ints defaulting to 0 when not set, so a banner without, say, a
             * goods_id reads 0 rather than null.
             */
            private int activity_type;
            private int activity_id;
            private int goods_id;
            private int merchant_id;
            private int sku_id;

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public int getActivity_type() {
                return activity_type;
            }

            public void setActivity_type(int activity_type) {
                this.activity_type = activity_type;
            }

            public int getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(int activity_id) {
                this.activity_id = activity_id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public int getMerchant_id() {
                return merchant_id;
            }

            public void setMerchant_id(int merchant_id) {
                this.merchant_id = merchant_id;
            }

            public int getSku_id() {
                return sku_id;
            }

            public void setSku_id(int sku_id) {
                this.sku_id = sku_id;
            }
        }
    }
}

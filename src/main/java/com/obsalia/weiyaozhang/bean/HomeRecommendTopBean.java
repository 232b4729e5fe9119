/*
 * Holds the goods of the home screen's top list as plain getter/setter pairs with no checks; each
 * entry carries a display name and three ids that point at one goods item, its merchant and one
 * sku.
 */
package com.obsalia.weiyaozhang.bean;

import java.util.List;

/**
 * The recommended goods of the home screen's top list.
 */
public class HomeRecommendTopBean {

    /**
     * Null until setData runs, so callers must tell a missing list apart from an empty one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private int goods_id;
        private int merchant_id;
        private int sku_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

/*
 * Holds the recommended goods as a top-level list. Each entry is a goods item with its merchant,
 * display name and cover, lowest current and original prices, sold and stock counts, and a list of
 * sku ids with their specs. Unlike SKUBean's entries, each sku here carries only an id and a spec,
 * so per-sku prices are not available from this type.
 */
package com.obsalia.weiyaozhang.bean;

import java.util.List;

/**
 * Answer of GET /goods/recommend.
 */
public class RecommendGoodsBean {

    /**
     * A list directly under data, not wrapped in a further object; null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int goods_id;
        private int merchant_id;
        private String name;
        private String cover_url;
        private String merchant_name;
        /**
         * The minimum prices are text; comparing them as strings orders by characters, so "9.00"
         * sorts after "10.00", and they must be parsed to compare as numbers.
         */
        private String min_price;
        private String min_original_price;
        /**
         * Sold and stock counts default to 0 when not set, so 0 can mean either none or absent.
         */
        private int sold_num;
        private int stock_num;
        private List<SkuBean> sku;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getMin_original_price() {
            return min_original_price;
        }

        public void setMin_original_price(String min_original_price) {
            this.min_original_price = min_original_price;
        }

        public int getSold_num() {
            return sold_num;
        }

        public void setSold_num(int sold_num) {
            this.sold_num = sold_num;
        }

        public int getStock_num() {
            return stock_num;
        }

        public void setStock_num(int stock_num) {
            this.stock_num = stock_num;
        }

        public List<SkuBean> getSku() {
            return sku;
        }

        public void setSku(List<SkuBean> sku) {
            this.sku = sku;
        }

        /**
         * A separate type from SKUBean's nested SkuBean despite the same name; the two are not
         * interchangeable.
         */
        public static class SkuBean {

            private int sku_id;
            private String spec;

            public int getSku_id() {
                return sku_id;
            }

            public void setSku_id(int sku_id) {
                this.sku_id = sku_id;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }
        }
    }
}

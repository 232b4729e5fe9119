/*
 * Holds one page of flash sales as data, then list, then entries. Each entry carries the sale and
 * sku ids, display text, prices, stock and limit, an end time, the merchant's name and a list of
 * sku options. The sku options reuse SKUBean's nested SkuBean type, so a change to that class also
 * changes what a flash-sale entry can hold.
 */
package com.obsalia.weiyaozhang.bean;

import java.util.List;

/**
 * Answer of GET /spike: one page of flash sales.
 */
public class MSBean {

    /**
     * Null until set; callers must check it and then getList() before reading entries.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One flash-sale item; all numeric fields default to 0 and all text or object fields to
         * null when not set.
         */
        public static class ListBean {

            /**
             * Kept apart from sku_id; the two ids are stored independently and nothing here ties
             * one to the other.
             */
            private int spike_id;
            private int sku_id;
            private String name;
            private String cover_url;
            private String spec;
            private String manufacturer;
            /**
             * Both prices are text, so comparing or subtracting them needs parsing first, and
             * either may be null.
             */
            private String price;
            private String original_price;
            /**
             * Stock and purchase limit are plain ints with no check that either is positive or
             * that one stays within the other.
             */
            private int stock_num;
            private int purchase_limit;
            /**
             * The end time is kept as an unparsed string; any countdown must parse it itself.
             */
            private String end_at;
            /**
             * Only the merchant's name is kept, wrapped in MerchantBean, so reading it needs a
             * null check on getMerchant() first.
             */
            private MerchantBean merchant;
            /**
             * Its elements hold sku id, price, original price, stock, spec, is_jxq and
             * starting_sale.
             */
            private List<SKUBean.DataBean.ListBean.SkuBean> sku;

            public int getSpike_id() {
                return spike_id;
            }

            public void setSpike_id(int spike_id) {
                this.spike_id = spike_id;
            }

            public int getSku_id() {
                return sku_id;
            }

            public void setSku_id(int sku_id) {
                this.sku_id = sku_id;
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

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public String getManufacturer() {
                return manufacturer;
            }

            public void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public int getStock_num() {
                return stock_num;
            }

            public void setStock_num(int stock_num) {
                this.stock_num = stock_num;
            }

            public int getPurchase_limit() {
                return purchase_limit;
            }

            public void setPurchase_limit(int purchase_limit) {
                this.purchase_limit = purchase_limit;
            }

            public String getEnd_at() {
                return end_at;
            }

            public void setEnd_at(String end_at) {
                this.end_at = end_at;
            }

            public MerchantBean getMerchant() {
                return merchant;
            }

            public void setMerchant(MerchantBean merchant) {
                this.merchant = merchant;
            }

            public List<SKUBean.DataBean.ListBean.SkuBean> getSku() {
                return sku;
            }

            public void setSku(List<SKUBean.DataBean.ListBean.SkuBean> sku) {
                this.sku = sku;
            }

            public static class MerchantBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}

/*
 * Holds the banner reply as parsed: data is a list of entries, each pairing an image string with
 * the goods, company and SKU ids needed to open one goods.
 */
package com.obsalia.weiyaozhang.bean;

import java.util.List;

/**
 * Answer of GET APP.BANNER: the banner images and the goods each one opens.
 */
public class BannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String image;
        /**
         * The three ids are ints, so an id that was never set reads 0 rather than null, and a
         * caller cannot tell it apart from a real 0.
         */
        private int goods_id;
        private int company_id;
        private int sku_id;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public int getSku_id() {
            return sku_id;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }
    }
}

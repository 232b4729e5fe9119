/*
 * Holds a shop's coupon list as parsed: data is a plain list of DataBean entries, one per coupon,
 * with no wrapper object between them.
 */
package com.obsalia.weiyaozhang.bean;

import java.util.List;

/**
 * Answer of GET /cart/{company_id}/coupon: a shop's coupons; coupon_type 0 = not yet claimed.
 */
public class CouponListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each entry reads 0 for its ints and null for its strings until set.
     */
    public static class DataBean {

        private int id;
        private String name;
        private String validity;
        /**
         * coupon_type and type are separate ints; the claim state lives in coupon_type, and type
         * is not interpreted here.
         */
        private int coupon_type;
        private int type;
        /**
         * discount is held as a string, so any arithmetic on it needs parsing first.
         */
        private String discount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValidity() {
            return validity;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        public int getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(int coupon_type) {
            this.coupon_type = coupon_type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }
    }
}

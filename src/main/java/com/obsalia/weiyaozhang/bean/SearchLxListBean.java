/*
 * Holds a response made of an Integer err code, a msg text and a list of DataBean groups; each
 * group has a type, a name, a sku_count and a list of SkuBean rows. All three classes implement
 * Serializable, so a whole response, lists included, can be written with Java object
 * serialization. That only succeeds if the List implementations used and every value stored in the
 * Object-typed SkuBean fields are serializable as well. The classes do no work of their own:
 * setters store the given references and getters return them unchanged.
 */
package com.obsalia.weiyaozhang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the default one is computed from the class structure;
 * adding, removing or retyping a field makes earlier serialized data fail to read back with
 * InvalidClassException.
 */
public class SearchLxListBean implements Serializable {

    /**
     * err is an Integer, unlike the int err in ControlSalesBea, so an unset code reads as null,
     * and unboxing it, as in int e = getErr(), throws NullPointerException.
     */
    private Integer err;
    private String msg;
    /**
     * data is a list of groups rather than a single object, and it stays null until set.
     */
    private List<DataBean> data;

    public Integer getErr() {
        return err;
    }

    public void setErr(Integer err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each nested class declares Serializable itself because nesting does not pass the interface
     * on; without it, serializing the outer list would fail on its first element.
     */
    public static class DataBean implements Serializable{

        private int id;
        private String type;
        private String name;
        /**
         * sku_count is a separate field; nothing keeps it equal to sku.size(), so a group can
         * report 3 while holding an empty or null list.
         */
        private int sku_count;
        private List<SkuBean> sku;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSku_count() {
            return sku_count;
        }

        public void setSku_count(int sku_count) {
            this.sku_count = sku_count;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this group.
         */
        public List<SkuBean> getSku() {
            return sku;
        }

        public void setSku(List<SkuBean> sku) {
            this.sku = sku;
        }

        public static class SkuBean implements Serializable{

            private int id;
            private String name;
            private int goods_id;
            /**
             * Prices and commission are Strings, so sums or comparisons need explicit parsing;
             * compared as text, "10.00" orders before "9.00".
             */
            private String price;
            private String original_price;
            private int merchant_id;
            private String merchant_type;
            private int stock_num;
            private int sold_num;
            private String spec;
            private int sku_type;
            private int is_recommend;
            private int is_selected;
            /**
             * Object-typed fields here and below (validity_date, online_at, top, kxzc, banner)
             * accept any value, so readers must check the type with instanceof before casting, and
             * a non-serializable value in any of them makes serializing the response throw
             * NotSerializableException.
             */
            private Object validity_date;
            private int status;
            private Object online_at;
            private String created_at;
            private Object top;
            /**
             * scrq, yxq and scph are raw Strings with no format check.
             */
            private String scrq;
            private String yxq;
            /**
             * is_kx and is_jxq are ints here but Strings in ControlSalesBea's SkuX; as ints they
             * default to 0 when unset, so a missing value and an explicit 0 look the same.
             */
            private int is_kx;
            private Object kxzc;
            private String scph;
            private String h_id;
            private String cover_url;
            private Object banner;
            /**
             * starting_sale is a String here, while ControlSalesBea's SkuX stores it as an int.
             */
            private String starting_sale;
            private String commission;
            /**
             * is_sold and kx_style also default to 0 when never set, so 0 cannot be told apart
             * from an absent value.
             */
            private int is_sold;
            private int is_jxq;
            private int kx_style;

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

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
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

            public int getMerchant_id() {
                return merchant_id;
            }

            public void setMerchant_id(int merchant_id) {
                this.merchant_id = merchant_id;
            }

            public String getMerchant_type() {
                return merchant_type;
            }

            public void setMerchant_type(String merchant_type) {
                this.merchant_type = merchant_type;
            }

            public int getStock_num() {
                return stock_num;
            }

            public void setStock_num(int stock_num) {
                this.stock_num = stock_num;
            }

            public int getSold_num() {
                return sold_num;
            }

            public void setSold_num(int sold_num) {
                this.sold_num = sold_num;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public int getSku_type() {
                return sku_type;
            }

            public void setSku_type(int sku_type) {
                this.sku_type = sku_type;
            }

            public int getIs_recommend() {
                return is_recommend;
            }

            public void setIs_recommend(int is_recommend) {
                this.is_recommend = is_recommend;
            }

            public int getIs_selected() {
                return is_selected;
            }

            public void setIs_selected(int is_selected) {
                this.is_selected = is_selected;
            }

            public Object getValidity_date() {
                return validity_date;
            }

            public void setValidity_date(Object validity_date) {
                this.validity_date = validity_date;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Object getOnline_at() {
                return online_at;
            }

            public void setOnline_at(Object online_at) {
                this.online_at = online_at;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public Object getTop() {
                return top;
            }

            public void setTop(Object top) {
                this.top = top;
            }

            public String getScrq() {
                return scrq;
            }

            public void setScrq(String scrq) {
                this.scrq = scrq;
            }

            public String getYxq() {
                return yxq;
            }

            public void setYxq(String yxq) {
                this.yxq = yxq;
            }

            public int getIs_kx() {
                return is_kx;
            }

            public void setIs_kx(int is_kx) {
                this.is_kx = is_kx;
            }

            public Object getKxzc() {
                return kxzc;
            }

            public void setKxzc(Object kxzc) {
                this.kxzc = kxzc;
            }

            public String getScph() {
                return scph;
            }

            public void setScph(String scph) {
                this.scph = scph;
            }

            public String getH_id() {
                return h_id;
            }

            public void setH_id(String h_id) {
                this.h_id = h_id;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public Object getBanner() {
                return banner;
            }

            public void setBanner(Object banner) {
                this.banner = banner;
            }

            public String getStarting_sale() {
                return starting_sale;
            }

            public void setStarting_sale(String starting_sale) {
                this.starting_sale = starting_sale;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public int getIs_sold() {
                return is_sold;
            }

            public void setIs_sold(int is_sold) {
                this.is_sold = is_sold;
            }

            public int getIs_jxq() {
                return is_jxq;
            }

            public void setIs_jxq(int is_jxq) {
                this.is_jxq = is_jxq;
            }

            public int getKx_style() {
                return kx_style;
            }

            public void setKx_style(int kx_style) {
                this.kx_style = kx_style;
            }
        }
    }
}

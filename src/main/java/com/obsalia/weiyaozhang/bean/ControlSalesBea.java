/*
 * Holds a three-level response shape: an outer record with an integer err code, a msg text and one
 * DataX page; the page holds paging numbers and a list of ListX goods entries; each entry holds
 * one SkuX and a list of GoodsCityX rows. Every class is a plain mutable holder with no logic of
 * its own. Values go in through setters and come out through getters that return the stored
 * references unchanged, so a list read out is the same object held inside. Nothing checks or links
 * the levels, and no defaults are assigned, so a fresh object has 0 in every int and null in every
 * String, object and list.
 */
package com.obsalia.weiyaozhang.bean;

import java.util.List;

/**
 * Unlike SearchLxListBean, this class does not implement Serializable, so Java object
 * serialization cannot write it as it stands.
 */
public class ControlSalesBea {

    /**
     * err is a primitive int, so an unset code reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int err;
    private String msg;
    /**
     * Stays null until setData is called, so callers must check it before reaching into the page.
     */
    private DataX data;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataX getData() {
        return data;
    }

    public void setData(DataX data) {
        this.data = data;
    }

    /**
     * Declared static, so it can be created on its own without an enclosing ControlSalesBea
     * instance.
     */
    public static class DataX {

        /**
         * has_more is an int rather than a boolean, and the class puts no range on it, so any
         * value is stored exactly as given.
         */
        private int has_more;
        /**
         * page and limit are stored as received; nothing derives one from the other or from the
         * size of list, so list.size() can be smaller than limit.
         */
        private int page;
        private int limit;
        /**
         * Null, not an empty list, when never set.
         */
        private List<ListX> list;

        public int getHas_more() {
            return has_more;
        }

        public void setHas_more(int has_more) {
            this.has_more = has_more;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        /**
         * Returns the live list, so adding or removing through it changes this page's contents.
         */
        public List<ListX> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list show
         * up here.
         */
        public void setList(List<ListX> list) {
            this.list = list;
        }

        public static class ListX {

            /**
             * goods_id is repeated inside SkuX and in every GoodsCityX; nothing here keeps those
             * copies equal to this one.
             */
            private int goods_id;
            private String cover_url;
            private int category;
            private int classify_id;
            private String name;
            private String share_desc;
            private int like;
            private String zhuzhi;
            private String manufacturer;
            /**
             * stock_num and sold_num also exist on SkuX as separate fields; the entry-level values
             * are not derived from the sku.
             */
            private int stock_num;
            private int sold_num;
            /**
             * Prices are Strings, so arithmetic or comparison needs parsing by the caller;
             * compared as text, "10.00" sorts before "9.00".
             */
            private String min_price;
            private String min_original_price;
            /**
             * The four scores are ints, so a fractional score cannot be held, and 0 also stands
             * for a score that was never set.
             */
            private int logistics_score;
            private int goods_score;
            private int service_score;
            private int score;
            private int merchant_id;
            private String merchant_type;
            private String merchant_name;
            private int company_count;
            /**
             * A single sku object rather than a list, and null when never set.
             */
            private SkuX sku;
            /**
             * Declared with a wildcard element type, so elements read back only as Object and the
             * setter accepts a list of any element type; callers must cast each element
             * themselves.
             */
            private List<?> banner;
            private List<GoodsCityX> goodsCity;

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public int getClassify_id() {
                return classify_id;
            }

            public void setClassify_id(int classify_id) {
                this.classify_id = classify_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getShare_desc() {
                return share_desc;
            }

            public void setShare_desc(String share_desc) {
                this.share_desc = share_desc;
            }

            public int getLike() {
                return like;
            }

            public void setLike(int like) {
                this.like = like;
            }

            public String getZhuzhi() {
                return zhuzhi;
            }

            public void setZhuzhi(String zhuzhi) {
                this.zhuzhi = zhuzhi;
            }

            public String getManufacturer() {
                return manufacturer;
            }

            public void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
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

            public int getLogistics_score() {
                return logistics_score;
            }

            public void setLogistics_score(int logistics_score) {
                this.logistics_score = logistics_score;
            }

            public int getGoods_score() {
                return goods_score;
            }

            public void setGoods_score(int goods_score) {
                this.goods_score = goods_score;
            }

            public int getService_score() {
                return service_score;
            }

            public void setService_score(int service_score) {
                this.service_score = service_score;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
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

            public String getMerchant_name() {
                return merchant_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            public int getCompany_count() {
                return company_count;
            }

            public void setCompany_count(int company_count) {
                this.company_count = company_count;
            }

            public SkuX getSku() {
                return sku;
            }

            public void setSku(SkuX sku) {
                this.sku = sku;
            }

            public List<?> getBanner() {
                return banner;
            }

            public void setBanner(List<?> banner) {
                this.banner = banner;
            }

            public List<GoodsCityX> getGoodsCity() {
                return goodsCity;
            }

            public void setGoodsCity(List<GoodsCityX> goodsCity) {
                this.goodsCity = goodsCity;
            }

            /**
             * Fields of one sku; it repeats the goods_id, merchant_id, merchant_type, stock_num
             * and sold_num names from ListX but stores its own independent values.
             */
            public static class SkuX {

                private int sku_id;
                /**
                 * price and original_price are Strings like min_price on ListX, so the same
                 * parsing and text-ordering caveat applies.
                 */
                private String price;
                private String original_price;
                private String spec;
                private int goods_id;
                private int merchant_id;
                private String merchant_type;
                private int stock_num;
                private int sold_num;
                /**
                 * validity_date is a raw String with no format check; any date parsing is left to
                 * the caller.
                 */
                private String validity_date;
                private String top;
                /**
                 * is_jxq and is_kx are Strings here, whereas SearchLxListBean's SkuBean holds the
                 * same names as ints, so values cannot be copied between the two without
                 * conversion.
                 */
                private String is_jxq;
                private String is_kx;
                private String kxzc;
                /**
                 * starting_sale is an int here but a String in SearchLxListBean's SkuBean.
                 */
                private int starting_sale;

                public int getStarting_sale() {
                    return starting_sale;
                }

                public void setStarting_sale(int starting_sale) {
                    this.starting_sale = starting_sale;
                }

                public String getIs_jxq() {
                    return is_jxq;
                }

                public void setIs_jxq(String is_jxq) {
                    this.is_jxq = is_jxq;
                }

                public String getIs_kx() {
                    return is_kx;
                }

                public void setIs_kx(String is_kx) {
                    this.is_kx = is_kx;
                }

                public String getKxzc() {
                    return kxzc;
                }

                public void setKxzc(String kxzc) {
                    this.kxzc = kxzc;
                }

                public int getSku_id() {
                    return sku_id;
                }

                public void setSku_id(int sku_id) {
                    this.sku_id = sku_id;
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

                public String getSpec() {
                    return spec;
                }

                public void setSpec(String spec) {
                    this.spec = spec;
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

                public String getValidity_date() {
                    return validity_date;
                }

                public void setValidity_date(String validity_date) {
                    this.validity_date = validity_date;
                }

                public String getTop() {
                    return top;
                }

                public void setTop(String top) {
                    this.top = top;
                }
            }

            /**
             * One region row for a goods entry; its goods_id repeats the parent ListX's id but is
             * never checked against it.
             */
            public static class GoodsCityX {

                private int goods_id;
                private int city_id;
                private int province_id;
                /**
                 * created_at is kept as a raw String; no parsing or time zone is applied.
                 */
                private String created_at;

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public int getCity_id() {
                    return city_id;
                }

                public void setCity_id(int city_id) {
                    this.city_id = city_id;
                }

                public int getProvince_id() {
                    return province_id;
                }

                public void setProvince_id(int province_id) {
                    this.province_id = province_id;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }
            }
        }
    }
}

/*
 * Holds the category icons and one page of goods under one data object. Each goods entry has ids,
 * display text, lowest prices, stock and a list of sku options with their own price, stock, spec,
 * is_jxq and starting_sale. Its nested types are shared: MedicalListBean's entries extend
 * ListBean, and flash-sale entries in MSBean use the nested SkuBean for their sku list. Changing a
 * field or accessor here therefore changes what those answers hold as well.
 */
package com.obsalia.weiyaozhang.bean;

import java.util.List;

/**
 * Answer of GET /goods/getRecommend: the category icons and one page of goods.
 */
public class SKUBean {

    /**
     * Null until set; both lists under it are also null until their setters run.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The icons and the goods are two independent lists; one may be empty while the other has
         * entries.
         */
        private List<SaleIconBean> sale_icon;
        private List<ListBean> list;

        public List<SaleIconBean> getSale_icon() {
            return sale_icon;
        }

        public void setSale_icon(List<SaleIconBean> sale_icon) {
            this.sale_icon = sale_icon;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class SaleIconBean {

            private String icon;
            private String name;
            /**
             * Category is kept as text, not a number or enum, so callers compare it as a string.
             */
            private String category;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }
        }

        /**
         * Extended by MedicalListBean's entry type; making this class final or renaming an
         * accessor would break that subclass.
         */
        public static class ListBean {

            private int goods_id;
            private int merchant_id;
            /**
             * An entry holds its own sku_id beside the sku list; nothing here checks that this id
             * matches any id in that list.
             */
            private int sku_id;
            private String name;
            private String cover_url;
            private String spec;
            private String manufacturer;
            private String merchant_name;
            /**
             * The lowest prices are stored as given, not computed from the sku list, so nothing
             * here keeps them equal to the smallest SkuBean price.
             */
            private String min_price;
            private String min_original_price;
            /**
             * Goods-level stock is likewise stored, not summed from the sku stocks.
             */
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
             * Also used as the sku type of MSBean's flash-sale entries, so a field change here
             * reaches both.
             */
            public static class SkuBean {

                private int sku_id;
                /**
                 * Prices are text; parse them before arithmetic, for example with new
                 * BigDecimal("12.50"), rather than comparing strings.
                 */
                private String price;
                private String original_price;
                private int stock_num;
                private String spec;
                /**
                 * is_jxq is a string, not a boolean or int, so any check against it is a string
                 * comparison.
                 */
                private String is_jxq;
                /**
                 * starting_sale is an int that defaults to 0 when not set; nothing here enforces a
                 * quantity at or above it.
                 */
                private int starting_sale;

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

                public int getStock_num() {
                    return stock_num;
                }

                public void setStock_num(int stock_num) {
                    this.stock_num = stock_num;
                }

                public String getSpec() {
                    return spec;
                }

                public void setSpec(String spec) {
                    this.spec = spec;
                }

                public String getIs_jxq() {
                    return is_jxq;
                }

                public void setIs_jxq(String is_jxq) {
                    this.is_jxq = is_jxq;
                }

                public int getStarting_sale() {
                    return starting_sale;
                }

                public void setStarting_sale(int starting_sale) {
                    this.starting_sale = starting_sale;
                }
            }
        }
    }
}

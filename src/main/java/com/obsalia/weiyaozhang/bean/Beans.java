package com.obsalia.weiyaozhang.bean;

import com.obsalia.weiyaozhang.activity.details.firm.CompanyDetailsActivity;
import java.util.List;

/**
 * Answers shared by several screens.
 */
public class Beans {

    /**
     * Answer of GET APP.GOODS: one page of goods.
     */
    public static class Goods {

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

            public static class ListBean {

                private int goods_id;
                private int merchant_id;
                private int sku_id;
                private String name;
                private String cover_url;
                private String spec;
                private String manufacturer;
                private String merchant_name;
                private String min_price;
                private String min_original_price;
                private int stock_num;
                private int sold_num;
                private int company_count;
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

                public int getSold_num() {
                    return sold_num;
                }

                public void setSold_num(int sold_num) {
                    this.sold_num = sold_num;
                }

                public int getCompany_count() {
                    return company_count;
                }

                public void setCompany_count(int company_count) {
                    this.company_count = company_count;
                }

                public List<SkuBean> getSku() {
                    return sku;
                }

                public void setSku(List<SkuBean> sku) {
                    this.sku = sku;
                }

                public static class SkuBean extends SKUBean.DataBean.ListBean.SkuBean {

                    private int sku_id;
                    private String price;
                    private String original_price;
                    private int stock_num;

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
                }
            }
        }
    }

    /**
     * Answer of GET APP.CLASSIFY: the categories, in the shape the shop page reads.
     */
    public static class Classify extends CompanyDetailsActivity.Classify {
    }

    /**
     * Answer of POST APP.UPLOAD: where the uploaded image is kept.
     */
    public static class Photo {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            private String path;
            private String full_path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getFull_path() {
                return full_path;
            }

            public void setFull_path(String full_path) {
                this.full_path = full_path;
            }
        }
    }
}

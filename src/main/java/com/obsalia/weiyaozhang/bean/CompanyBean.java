/*
 * Holds one page of the shop list as parsed: data wraps a list, each entry describes one shop and
 * carries its own short list of goods. Shop entries and their goods both hold company_id, so a
 * goods item can be traced back to its shop without its parent.
 */
package com.obsalia.weiyaozhang.bean;

import java.util.List;

/**
 * Answer of GET /company: one page of shops, each with a few of its goods.
 */
public class CompanyBean {

    /**
     * data is one object, not the list itself; the page's shops sit one level down, so callers go
     * getData().getList().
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
         * Nothing here sorts, filters or deduplicates the shops; list order is whatever was set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One shop. Its counts and flags are ints that read 0 until set, while name, cover_url and
         * distance read null.
         */
        public static class ListBean {

            private int company_id;
            private String name;
            private String cover_url;
            /**
             * is_star is an int, not a boolean, so any test on it compares numbers.
             */
            private int is_star;
            private int classify_count;
            private int goods_count;
            /**
             * like and score are ints, so fractional scores cannot be held here.
             */
            private int like;
            private int score;
            /**
             * distance is text rather than a number and is kept apart from lng and lat; nothing
             * here computes it from those coordinates, so the two can disagree.
             */
            private String distance;
            /**
             * lng and lat are doubles that default to 0.0 when unset, a value that looks the same
             * as a real coordinate at that point.
             */
            private double lng;
            private double lat;
            /**
             * recommendGoods is stored independently of goods_count, which is not its size; the
             * list may be null or shorter than that count.
             */
            private List<RecommendGoodsBean> recommendGoods;

            public int getCompany_id() {
                return company_id;
            }

            public void setCompany_id(int company_id) {
                this.company_id = company_id;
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

            public int getIs_star() {
                return is_star;
            }

            public void setIs_star(int is_star) {
                this.is_star = is_star;
            }

            public int getClassify_count() {
                return classify_count;
            }

            public void setClassify_count(int classify_count) {
                this.classify_count = classify_count;
            }

            public int getGoods_count() {
                return goods_count;
            }

            public void setGoods_count(int goods_count) {
                this.goods_count = goods_count;
            }

            public int getLike() {
                return like;
            }

            public void setLike(int like) {
                this.like = like;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public List<RecommendGoodsBean> getRecommendGoods() {
                return recommendGoods;
            }

            public void setRecommendGoods(List<RecommendGoodsBean> recommendGoods) {
                this.recommendGoods = recommendGoods;
            }

            /**
             * One goods shown under the shop; it carries its own company_id and sku_id, so it can
             * be opened without looking at its parent ListBean.
             */
            public static class RecommendGoodsBean {

                private int goods_id;
                private int company_id;
                private int sku_id;
                private String name;
                private String cover_url;
                /**
                 * price and original_price are strings; working out a saving means parsing both
                 * first, and either may be null.
                 */
                private String price;
                private String original_price;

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
            }
        }
    }
}

/*
 * Carries the full goods-detail reply: one DataBean whose plain fields describe the goods and
 * whose nested beans hold its SKUs, shop, tags, coupons, the 团购 and 单品 cards, the group-buy
 * participants and a spike. Several nested types reuse other beans by inheritance: SkuBean extends
 * SKUBean's SKU type, MerchantBean and the company field use the cart's CompanyBean, and
 * DiscountBean extends RecommendBean. A field changed in one of those parents therefore changes
 * this reply too. RecommendPeopleBean's entries implement the marquee item interface, so they can
 * be handed straight to MarqueeView.
 */
package com.obsalia.weiyaozhang.bean;

import com.obsalia.weiyaozhang.widget.MarqueeView;
import java.util.List;

/**
 * Answer of GET /goods/{goods_id}/company/{company_id}/sku_id/{sku_id} and of GET /spike/{spike_id}.
 */
public class GoodsInfoBean {

    /**
     * A single object, not a list, since the reply describes one goods; it stays null until
     * setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nothing here checks that sku, merchant, company or spike are present, so each object or list
     * getter returns null when that part was never set, and each int reads 0.
     */
    public static class DataBean {

        private String name;
        private String cover_url;
        /**
         * banner is a list of image strings kept apart from cover_url; a goods can have a cover
         * and a null or empty banner list.
         */
        private List<String> banner;
        private int like;
        private int category;
        private int sold_num;
        private String zhuzhi;
        private String approval_no;
        private String manufacturer;
        /**
         * Dates, warranty time and the other descriptive texts are unparsed strings; any
         * formatting or date arithmetic is left to the reader.
         */
        private String prodDate;
        private String warranty_time;
        private String tips;
        private String share_desc;
        private String spec;
        private String parameter;
        private String detail;
        /**
         * Each entry is this class's SkuBean, which adds scph, scrq and yxq to the fields
         * inherited from SKUBean.DataBean.ListBean.SkuBean.
         */
        private List<SkuBean> sku;
        /**
         * merchant and company both carry the cart's CompanyBean fields; merchant is the subclass
         * and also holds j_user_name and the postage values, while company has only the base
         * fields.
         */
        private MerchantBean merchant;
        private ShopCartBean.DataBean.CompanyBean company;
        private List<TagsBean> tags;
        /**
         * Entries are CouponBean, which has a boolean isHas where CouponListBean.DataBean has an
         * int coupon_type.
         */
        private List<CouponBean> coupon;
        /**
         * discount is a DiscountBean, so it has every RecommendBean field plus sold_num; recommend
         * lacks sold_num.
         */
        private DiscountBean discount;
        private RecommendBean recommend;
        private RecommendPeopleBean recommend_people;
        private SpikeBean spike;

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

        public List<String> getBanner() {
            return banner;
        }

        public void setBanner(List<String> banner) {
            this.banner = banner;
        }

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getSold_num() {
            return sold_num;
        }

        public void setSold_num(int sold_num) {
            this.sold_num = sold_num;
        }

        public String getZhuzhi() {
            return zhuzhi;
        }

        public void setZhuzhi(String zhuzhi) {
            this.zhuzhi = zhuzhi;
        }

        public String getApproval_no() {
            return approval_no;
        }

        public void setApproval_no(String approval_no) {
            this.approval_no = approval_no;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getProdDate() {
            return prodDate;
        }

        public void setProdDate(String prodDate) {
            this.prodDate = prodDate;
        }

        public String getWarranty_time() {
            return warranty_time;
        }

        public void setWarranty_time(String warranty_time) {
            this.warranty_time = warranty_time;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public List<SkuBean> getSku() {
            return sku;
        }

        public void setSku(List<SkuBean> sku) {
            this.sku = sku;
        }

        public MerchantBean getMerchant() {
            return merchant;
        }

        public void setMerchant(MerchantBean merchant) {
            this.merchant = merchant;
        }

        public ShopCartBean.DataBean.CompanyBean getCompany() {
            return company;
        }

        public void setCompany(ShopCartBean.DataBean.CompanyBean company) {
            this.company = company;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public void setCoupon(List<CouponBean> coupon) {
            this.coupon = coupon;
        }

        public DiscountBean getDiscount() {
            return discount;
        }

        public void setDiscount(DiscountBean discount) {
            this.discount = discount;
        }

        public RecommendBean getRecommend() {
            return recommend;
        }

        public void setRecommend(RecommendBean recommend) {
            this.recommend = recommend;
        }

        public RecommendPeopleBean getRecommend_people() {
            return recommend_people;
        }

        public void setRecommend_people(RecommendPeopleBean recommend_people) {
            this.recommend_people = recommend_people;
        }

        public SpikeBean getSpike() {
            return spike;
        }

        public void setSpike(SpikeBean spike) {
            this.spike = spike;
        }

        /** A SKU of the goods, with its batch, production date and expiry. */
        public static class SkuBean extends SKUBean.DataBean.ListBean.SkuBean {

            /**
             * Adds three string fields to the inherited SKU fields; because it extends SKUBean's
             * SKU type, code expecting that type also accepts these entries.
             */
            private String scph;
            private String scrq;
            private String yxq;

            public String getScph() {
                return scph;
            }

            public void setScph(String scph) {
                this.scph = scph;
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
        }

        /**
         * The shop: the cart's company fields, its chat user and its postage.
         */
        public static class MerchantBean extends ShopCartBean.DataBean.CompanyBean {

            private String j_user_name;
            /**
             * postage and postage_province are ints, unlike the string prices elsewhere in this
             * reply, so they read 0 rather than null when unset.
             */
            private int postage;
            private int postage_province;

            public String getJ_user_name() {
                return j_user_name;
            }

            public void setJ_user_name(String j_user_name) {
                this.j_user_name = j_user_name;
            }

            public int getPostage() {
                return postage;
            }

            public void setPostage(int postage) {
                this.postage = postage;
            }

            public int getPostage_province() {
                return postage_province;
            }

            public void setPostage_province(int postage_province) {
                this.postage_province = postage_province;
            }
        }

        /**
         * A label and its description, both plain strings; nothing ties a tag to a SKU or coupon.
         */
        public static class TagsBean {

            private String label;
            private String desc;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        /**
         * Shares id, name, validity, type and discount with CouponListBean.DataBean but is a
         * separate class, so the two cannot be passed for one another.
         */
        public static class CouponBean {

            private int id;
            private String name;
            private String validity;
            private boolean isHas;
            private int type;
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

            public boolean getIsHas() {
                return isHas;
            }

            public void setIsHas(boolean isHas) {
                this.isHas = isHas;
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

        /**
         * A goods offered beside this one (团购 card).
         */
        public static class RecommendBean {

            /**
             * Uses merchant_id where the other beans in this reply use company_id; code reading
             * the shop id must pick the right name.
             */
            private int goods_id;
            private int merchant_id;
            private int sku_id;
            private String cover_url;
            private String name;
            private String spec;
            /**
             * price and original_price are strings, so comparing them or computing a saving needs
             * parsing first.
             */
            private String price;
            private String original_price;
            /**
             * yxq is also held per SKU in SkuBean; this card keeps its own copy, and nothing keeps
             * the two in step.
             */
            private String yxq;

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

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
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

            public String getYxq() {
                return yxq;
            }

            public void setYxq(String yxq) {
                this.yxq = yxq;
            }
        }

        /**
         * The 单品 card.
         */
        public static class DiscountBean extends RecommendBean {

            /**
             * sold_num is the only field DiscountBean adds, and every DiscountBean is also a
             * RecommendBean.
             */
            private int sold_num;

            public int getSold_num() {
                return sold_num;
            }

            public void setSold_num(int sold_num) {
                this.sold_num = sold_num;
            }
        }

        public static class RecommendPeopleBean {

            /**
             * peopleCount is stored separately and is not derived from data.size(), so the count
             * shown and the participants listed can differ.
             */
            private int peopleCount;
            private List<DataBeanX> data;

            public int getPeopleCount() {
                return peopleCount;
            }

            public void setPeopleCount(int peopleCount) {
                this.peopleCount = peopleCount;
            }

            public List<DataBeanX> getData() {
                return data;
            }

            public void setData(List<DataBeanX> data) {
                this.data = data;
            }

            /**
             * One group-buy participant, shown in the marquee.
             */
            public static class DataBeanX extends MarqueeBean implements MarqueeView.IMarqueeItem {

                /**
                 * Fields and getters come from MarqueeBean; this class only adds the text
                 * MarqueeView shows.
                 */
                @Override
                public CharSequence marqueeMessage() {
                    // Joins name, phone and time with single spaces, then appends 参团, the count
                    // and 件; for name N, phone P, time T and num 3 the text is "N P T 参团3件".
                    return getName() + " " + getPhone() + " " + getTime() + " 参团" + getNum() + "件";
                }
            }
        }

        /**
         * Spike figures are kept apart from the goods' own price and sold_num; stock_num, sold_num
         * and purchase_limit are ints with no relation enforced between them here.
         */
        public static class SpikeBean {

            private int spike_id;
            private String name;
            private String price;
            private int stock_num;
            private int sold_num;
            private int purchase_limit;
            /**
             * end_at is an unparsed string, so any countdown built on it has to parse it first.
             */
            private String end_at;

            public int getSpike_id() {
                return spike_id;
            }

            public void setSpike_id(int spike_id) {
                this.spike_id = spike_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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
        }
    }
}

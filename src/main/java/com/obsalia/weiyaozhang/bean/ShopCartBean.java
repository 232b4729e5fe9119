/*
 * Models the cart answer as a list of shop groups: each DataBean pairs the shop's CompanyBean with
 * its cart lines, and each line (ListBean) carries a goods record and the chosen SKU. A group also
 * holds a coupon id and title. Ids are mostly ints, but cart_id, num and price are Strings, so any
 * sum or comparison on them has to parse them first. Unset objects and lists read as null, ints as
 * 0 and flags as false.
 */
package com.obsalia.weiyaozhang.bean;

import java.util.List;

/**
 * Answer of GET APP.CARTLIST: the cart lines grouped by shop. The check flags are the screen's own.
 */
public class ShopCartBean {

    /**
     * Null until set; each entry is one shop together with its cart lines.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A shop group. Its check flag and the check flags of its lines are separate fields and
     * nothing in the bean keeps them in step, so ticking a shop ticks none of its lines unless
     * each line's flag is set as well.
     */
    public static class DataBean {

        private CompanyBean company;
        private List<ListBean> list;
        private boolean check;
        /**
         * coupon_id reads 0 and coupon_title null until they are set, so a group with no stored
         * coupon shows as that pair.
         */
        private int coupon_id;
        private String coupon_title;

        public CompanyBean getCompany() {
            return company;
        }

        public void setCompany(CompanyBean company) {
            this.company = company;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public boolean getCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_title() {
            return coupon_title;
        }

        public void setCoupon_title(String coupon_title) {
            this.coupon_title = coupon_title;
        }

        /**
         * The seller of a group; payment_method and both postage amounts are plain ints, while its
         * bank details sit in a nested record.
         */
        public static class CompanyBean {

            private int company_id;
            private String name;
            private int payment_method;
            /**
             * Both postage values are whole-number ints, unlike the line price further down, which
             * is held as a String.
             */
            private int postage_amount;
            private int postage_province_amount;
            /**
             * Null until set; all seven of its fields are Strings.
             */
            private BankBean bank;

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

            public int getPayment_method() {
                return payment_method;
            }

            public void setPayment_method(int payment_method) {
                this.payment_method = payment_method;
            }

            public int getPostage_amount() {
                return postage_amount;
            }

            public void setPostage_amount(int postage_amount) {
                this.postage_amount = postage_amount;
            }

            public int getPostage_province_amount() {
                return postage_province_amount;
            }

            public void setPostage_province_amount(int postage_province_amount) {
                this.postage_province_amount = postage_province_amount;
            }

            public BankBean getBank() {
                return bank;
            }

            public void setBank(BankBean bank) {
                this.bank = bank;
            }

            /**
             * The seller's bank and tax details, all held as text, so card_number and tax_number
             * keep leading zeros and long digit runs exactly as given instead of being turned into
             * numbers.
             */
            public static class BankBean {

                private String name;
                private String address;
                private String bank_name;
                private String bank_type_name;
                private String card_number;
                private String contact_person;
                private String tax_number;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getBank_name() {
                    return bank_name;
                }

                public void setBank_name(String bank_name) {
                    this.bank_name = bank_name;
                }

                public String getBank_type_name() {
                    return bank_type_name;
                }

                public void setBank_type_name(String bank_type_name) {
                    this.bank_type_name = bank_type_name;
                }

                public String getCard_number() {
                    return card_number;
                }

                public void setCard_number(String card_number) {
                    this.card_number = card_number;
                }

                public String getContact_person() {
                    return contact_person;
                }

                public void setContact_person(String contact_person) {
                    this.contact_person = contact_person;
                }

                public String getTax_number() {
                    return tax_number;
                }

                public void setTax_number(String tax_number) {
                    this.tax_number = tax_number;
                }
            }
        }

        /**
         * One cart line. It holds two goods records: goods (GoodsBeanX) gives the id, cover_url,
         * approval_no and manufacturer, while the goods name sits one level down in sku.goods.
         */
        public static class ListBean {

            /**
             * cart_id is a String while the other ids are ints, so it has to be compared as text,
             * with equals rather than ==.
             */
            private String cart_id;
            /**
             * num is text: a quantity of 3 is stored as "3" and must go through Integer.parseInt
             * before any arithmetic, which throws on null or non-digit text.
             */
            private String num;
            /**
             * The line's own tick, false until set and independent of the group's check above.
             */
            private boolean check;
            /**
             * activity_type and activity_id are ints that read 0 until set.
             */
            private int activity_type;
            private int activity_id;
            private GoodsBeanX goods;
            private SkuBean sku;

            public String getCart_id() {
                return cart_id;
            }

            public void setCart_id(String cart_id) {
                this.cart_id = cart_id;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public boolean getCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public int getActivity_type() {
                return activity_type;
            }

            public void setActivity_type(int activity_type) {
                this.activity_type = activity_type;
            }

            public int getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(int activity_id) {
                this.activity_id = activity_id;
            }

            public GoodsBeanX getGoods() {
                return goods;
            }

            public void setGoods(GoodsBeanX goods) {
                this.goods = goods;
            }

            public SkuBean getSku() {
                return sku;
            }

            public void setSku(SkuBean sku) {
                this.sku = sku;
            }

            /**
             * Named GoodsBeanX to keep it apart from SkuBean.GoodsBean, which holds only the name.
             */
            public static class GoodsBeanX {

                /**
                 * goods_id is an int and reads 0 until set; cover_url, approval_no and
                 * manufacturer are Strings that stay null.
                 */
                private int goods_id;
                private String cover_url;
                private String approval_no;
                private String manufacturer;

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
            }

            /**
             * The SKU chosen on a line. Its price is a String, e.g. "12.50", so a line total such
             * as 12.50 × 3 = 37.50 needs both this price and the line's num parsed first.
             */
            public static class SkuBean {

                private int sku_id;
                private String price;
                private String spec;
                /**
                 * starting_sale and stock_num are ints, both 0 until set, while price and spec
                 * stay text.
                 */
                private int starting_sale;
                private int stock_num;
                /**
                 * scph, scrq and yxq are plain Strings; the bean neither parses nor checks their
                 * content.
                 */
                private String scph;
                private String scrq;
                private String yxq;
                /**
                 * Null until set; it is the path to the name, as sku.getGoods().getName(), and
                 * both sku and goods can be null along the way.
                 */
                private GoodsBean goods;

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

                public String getSpec() {
                    return spec;
                }

                public void setSpec(String spec) {
                    this.spec = spec;
                }

                public int getStarting_sale() {
                    return starting_sale;
                }

                public void setStarting_sale(int starting_sale) {
                    this.starting_sale = starting_sale;
                }

                public int getStock_num() {
                    return stock_num;
                }

                public void setStock_num(int stock_num) {
                    this.stock_num = stock_num;
                }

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

                public GoodsBean getGoods() {
                    return goods;
                }

                public void setGoods(GoodsBean goods) {
                    this.goods = goods;
                }

                /**
                 * Holds only the goods name and nothing else about the goods.
                 */
                public static class GoodsBean {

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
}

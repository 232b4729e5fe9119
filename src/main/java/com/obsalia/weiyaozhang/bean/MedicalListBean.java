/*
 * Holds one page of medical goods as data, then list; each entry is a SKUBean goods entry with one
 * extra price field.
 */
package com.obsalia.weiyaozhang.bean;

import java.util.List;

/**
 * Answer of GET /goods/getMedicalInstruments: one page of medical goods.
 */
public class MedicalListBean {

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
         * Inherits every field of SKUBean.DataBean.ListBean, including min_price and the sku list,
         * so changes there change these entries too; price sits beside min_price and neither is
         * derived from the other.
         */
        public static class ListBean extends SKUBean.DataBean.ListBean {

            private String price;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}

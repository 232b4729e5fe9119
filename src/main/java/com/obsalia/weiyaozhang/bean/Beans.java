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

            /** A goods of the page, with its sales and the number of shops that sell it. */
            public static class ListBean extends SKUBean.DataBean.ListBean {

                private int sold_num;
                private int company_count;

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

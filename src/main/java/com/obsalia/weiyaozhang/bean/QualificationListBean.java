/*
 * Holds a shop's certificates as name and url pairs and its phone numbers as a second list, both
 * under one data object. The phone entries reuse ServicePhoneBean.DataBean through an empty
 * subclass.
 */
package com.obsalia.weiyaozhang.bean;

import java.util.List;

/**
 * Answer of GET /company/getQualification: a shop's certificates and phone numbers.
 */
public class QualificationListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The two lists are set independently, so either may be null or empty while the other has
         * entries.
         */
        private List<QualificationBean> qualification;
        private List<PhoneBean> phone;

        public List<QualificationBean> getQualification() {
            return qualification;
        }

        public void setQualification(List<QualificationBean> qualification) {
            this.qualification = qualification;
        }

        public List<PhoneBean> getPhone() {
            return phone;
        }

        public void setPhone(List<PhoneBean> phone) {
            this.phone = phone;
        }

        public static class QualificationBean {

            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Adds no members; every field and accessor comes from ServicePhoneBean.DataBean, and a
         * PhoneBean can be passed wherever that type is expected.
         */
        public static class PhoneBean extends ServicePhoneBean.DataBean {
        }
    }
}

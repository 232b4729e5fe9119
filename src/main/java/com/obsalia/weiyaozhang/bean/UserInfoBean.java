/*
 * Holds the answer for the user's own profile: data is a single object, not a list, with
 * twenty-one String fields. Nickname to avatar are the profile fields, and business_license
 * through mechanism_license are the sixteen certificate image fields. Nothing here checks a value,
 * so any field the answer leaves out reads as null, and a screen showing a profile line or an
 * image has to handle that null.
 */
package com.obsalia.weiyaozhang.bean;

/**
 * Answer of GET /user/me: the profile and the certificate images.
 */
public class UserInfoBean {

    /**
     * Null until set; every field below is reached through getData(), so a missing data object
     * makes a call such as getData().getPhone() throw NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String nickname;
        private String phone;
        /**
         * sales_code and phone are kept as text, so leading zeros or a plus sign survive
         * unchanged.
         */
        private String sales_code;
        private String merchant_name;
        /**
         * avatar is a String like the rest; the bean stores whatever text the answer gives and
         * neither loads nor checks the image.
         */
        private String avatar;
        /**
         * First of the sixteen certificate fields that run to mechanism_license; each holds a
         * single String, so one field stands for one image.
         */
        private String business_license;
        private String business_announcement;
        private String pharmaceutical_license;
        private String pharmaceutical_certificate;
        private String quality_agreement;
        /**
         * buyer_front and buyer_back form a pair, as do receiver_front and receiver_back below;
         * each side is its own field, so one side can be set while the other is still null.
         */
        private String buyer_front;
        private String buyer_back;
        private String graduation_certificate;
        private String legal_commission;
        private String receiver_front;
        private String receiver_back;
        private String wholesaler_permit;
        private String wholesaler_seal;
        private String taxpayer_seal;
        private String quality_system;
        /**
         * Last of the certificate fields; adding another certificate means a new field with its
         * own getter and setter, since the bean has no list of them.
         */
        private String mechanism_license;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSales_code() {
            return sales_code;
        }

        public void setSales_code(String sales_code) {
            this.sales_code = sales_code;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBusiness_license() {
            return business_license;
        }

        public void setBusiness_license(String business_license) {
            this.business_license = business_license;
        }

        public String getBusiness_announcement() {
            return business_announcement;
        }

        public void setBusiness_announcement(String business_announcement) {
            this.business_announcement = business_announcement;
        }

        public String getPharmaceutical_license() {
            return pharmaceutical_license;
        }

        public void setPharmaceutical_license(String pharmaceutical_license) {
            this.pharmaceutical_license = pharmaceutical_license;
        }

        public String getPharmaceutical_certificate() {
            return pharmaceutical_certificate;
        }

        public void setPharmaceutical_certificate(String pharmaceutical_certificate) {
            this.pharmaceutical_certificate = pharmaceutical_certificate;
        }

        public String getQuality_agreement() {
            return quality_agreement;
        }

        public void setQuality_agreement(String quality_agreement) {
            this.quality_agreement = quality_agreement;
        }

        public String getBuyer_front() {
            return buyer_front;
        }

        public void setBuyer_front(String buyer_front) {
            this.buyer_front = buyer_front;
        }

        public String getBuyer_back() {
            return buyer_back;
        }

        public void setBuyer_back(String buyer_back) {
            this.buyer_back = buyer_back;
        }

        public String getGraduation_certificate() {
            return graduation_certificate;
        }

        public void setGraduation_certificate(String graduation_certificate) {
            this.graduation_certificate = graduation_certificate;
        }

        public String getLegal_commission() {
            return legal_commission;
        }

        public void setLegal_commission(String legal_commission) {
            this.legal_commission = legal_commission;
        }

        public String getReceiver_front() {
            return receiver_front;
        }

        public void setReceiver_front(String receiver_front) {
            this.receiver_front = receiver_front;
        }

        public String getReceiver_back() {
            return receiver_back;
        }

        public void setReceiver_back(String receiver_back) {
            this.receiver_back = receiver_back;
        }

        public String getWholesaler_permit() {
            return wholesaler_permit;
        }

        public void setWholesaler_permit(String wholesaler_permit) {
            this.wholesaler_permit = wholesaler_permit;
        }

        public String getWholesaler_seal() {
            return wholesaler_seal;
        }

        public void setWholesaler_seal(String wholesaler_seal) {
            this.wholesaler_seal = wholesaler_seal;
        }

        public String getTaxpayer_seal() {
            return taxpayer_seal;
        }

        public void setTaxpayer_seal(String taxpayer_seal) {
            this.taxpayer_seal = taxpayer_seal;
        }

        public String getQuality_system() {
            return quality_system;
        }

        public void setQuality_system(String quality_system) {
            this.quality_system = quality_system;
        }

        public String getMechanism_license() {
            return mechanism_license;
        }

        public void setMechanism_license(String mechanism_license) {
            this.mechanism_license = mechanism_license;
        }
    }
}

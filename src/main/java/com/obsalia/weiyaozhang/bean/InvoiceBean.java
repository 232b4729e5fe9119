/*
 * Holds the saved invoice titles as a list of entries, each with an id and six text fields for
 * title, number, address, phone, bank and bank account. Only the entry type is Serializable, so
 * single entries can go through Java serialization while the outer wrapper cannot.
 */
package com.obsalia.weiyaozhang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of GET /invoice/list: the user's saved invoice titles.
 */
public class InvoiceBean {

    /**
     * Stays null until setData runs; check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serialization works because every field is an int or a String; adding a field of a
     * non-serializable type would make writing an entry throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * An int, so an absent id reads as 0 and cannot be told apart from an id of 0.
         */
        private int id;
        private String invoice_title;
        private String invoice_no;
        private String invoice_address;
        private String invoice_phone;
        private String invoice_bank;
        private String invoice_bank_no;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public void setInvoice_title(String invoice_title) {
            this.invoice_title = invoice_title;
        }

        public String getInvoice_no() {
            return invoice_no;
        }

        public void setInvoice_no(String invoice_no) {
            this.invoice_no = invoice_no;
        }

        public String getInvoice_address() {
            return invoice_address;
        }

        public void setInvoice_address(String invoice_address) {
            this.invoice_address = invoice_address;
        }

        public String getInvoice_phone() {
            return invoice_phone;
        }

        public void setInvoice_phone(String invoice_phone) {
            this.invoice_phone = invoice_phone;
        }

        public String getInvoice_bank() {
            return invoice_bank;
        }

        public void setInvoice_bank(String invoice_bank) {
            this.invoice_bank = invoice_bank;
        }

        public String getInvoice_bank_no() {
            return invoice_bank_no;
        }

        public void setInvoice_bank_no(String invoice_bank_no) {
            this.invoice_bank_no = invoice_bank_no;
        }
    }
}

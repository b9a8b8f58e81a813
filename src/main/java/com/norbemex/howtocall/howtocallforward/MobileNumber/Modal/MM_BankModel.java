/*
 * A plain holder for rows shaped like DatabaseHelper.getBanks, whose five columns all come back as
 * text, so the id is a String as well. The getters cover every field except the id.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.Modal;

/**
 * One bank row: id, name, balance-enquiry number, customer-care number and logo drawable name.
 */
public class MM_BankModel {
    String bank_id;
    String bank_name;
    String bank_inquiry;
    String bank_care;
    String bank_img;

    public MM_BankModel(String bank_id, String bank_name, String bank_inquiry, String bank_care, String bank_img) {
        this.bank_id = bank_id;
        this.bank_name = bank_name;
        this.bank_inquiry = bank_inquiry;
        this.bank_care = bank_care;
        this.bank_img = bank_img;
    }

    public String getBank_name() {
        return this.bank_name;
    }

    public String getBank_inquiry() {
        return this.bank_inquiry;
    }

    public String getBank_care() {
        return this.bank_care;
    }

    public String getBank_img() {
        return this.bank_img;
    }
}

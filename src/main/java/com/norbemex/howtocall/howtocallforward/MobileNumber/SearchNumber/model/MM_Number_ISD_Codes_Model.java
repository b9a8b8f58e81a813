/*
 * Holds one country and its dialing code, with an optional img string. Country and code are fixed
 * at construction; only img has a setter, and it stays null when the two-argument constructor is
 * used.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.model;

public class MM_Number_ISD_Codes_Model {
    String country;
    String img;
    int isdCode;

    public MM_Number_ISD_Codes_Model(String country, int isdCode) {
        this.country = country;
        this.isdCode = isdCode;
    }

    public String getCountry() {
        return this.country;
    }

    public String getImg() {
        return this.img;
    }

    public int getIsdCode() {
        return this.isdCode;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public MM_Number_ISD_Codes_Model(String country, int isdCode, String img) {
        this.country = country;
        this.isdCode = isdCode;
        this.img = img;
    }
}

/*
 * Holds a single phone number string, set at construction and replaceable through its setter.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.model;

public class MM_Number_Block_Model {
    String number;

    public MM_Number_Block_Model(String number){
        this.number = number;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}

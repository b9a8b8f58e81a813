/*
 * A three-field holder with getters only. The fields are package-private, so classes in the same
 * package can still assign them directly.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.model;

/**
 * One phone contact: display name, number as stored, and photo uri as text or null.
 */
public class MM_Number_ContactModel {
    String displayName;
    String displayNumber;
    String photo;

    public MM_Number_ContactModel(String displayName, String displayNumber, String photo) {
        this.displayName = displayName;
        this.displayNumber = displayNumber;
        this.photo = photo;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getDisplayNumber() {
        return this.displayNumber;
    }

    public String getPhoto() {
        return this.photo;
    }
}

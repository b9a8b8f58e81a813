/*
 * Bean for one number-finder record: the number, operator, state, an icon value and coordinates.
 * It is filled through either the full constructor or the empty one plus setters. Getter and
 * setter names use underscore forms that differ from the field names, so callers must use those
 * forms.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.model;

public class MM_Number_Finder_Model {
    int iconVal;
    String lat;
    String lng;
    int mobileNumber;
    String operatorName;
    String stateName;

    public MM_Number_Finder_Model() {
    }

    /**
     * Arguments come in a different order from the field declarations: number, operator, state,
     * icon, then latitude and longitude.
     */
    public MM_Number_Finder_Model(int mobileNumber, String operatorName, String stateName, int iconVal, String lat, String lng) {
        this.mobileNumber = mobileNumber;
        this.operatorName = operatorName;
        this.stateName = stateName;
        this.iconVal = iconVal;
        this.lat = lat;
        this.lng = lng;
    }

    public int getIcon_val() {
        return this.iconVal;
    }

    public String getLat() {
        return this.lat;
    }

    /**
     * The longitude, as stored.
     */
    public String getLng() {
        return this.lng;
    }

    public int getMobile_number() {
        return this.mobileNumber;
    }

    public String getOpertor_name() {
        return this.operatorName;
    }

    public String getState_name() {
        return this.stateName;
    }

    public void setIcon_val(int iconVal) {
        this.iconVal = iconVal;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setMobile_number(int mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOpertor_name(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setState_name(String stateName) {
        this.stateName = stateName;
    }

    @Override
    public String toString() {
        // Prints, for example, Number_Finder_Model{mobile_number=5, opertor_name='A',
        // state_name='B', icon_val=2, lat='1.0', lng='2.0'}; a null string shows as 'null' inside
        // the quotes.
        return "Number_Finder_Model{mobile_number=" + this.mobileNumber + ", opertor_name='" + this.operatorName + '\'' + ", state_name='" + this.stateName + '\'' + ", icon_val=" + this.iconVal + ", lat='" + this.lat + '\'' + ", lng='" + this.lng + '\'' + '}';
    }
}

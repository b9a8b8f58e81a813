/*
 * Shared table and column names for the bundled numbers database; as interface fields they are
 * implicitly public, static and final, so each is a compile-time constant. Four tables are named:
 * area, isdcodes, mobileNumberfinder and stdcodes.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.model;

public interface MM_Number_Column_Name {
    String COL_CITY = "city";
    String COL_Codes_ISD = "isdcode";
    String COL_Country = "country";
    String COL_Country_Locale = "countrylocale";
    String COL_ID = "_id";
    String COL_Icon_Val = "iconval";
    String COL_Lang = "lang";
    String COL_Lat = "lat";
    String COL_Name = "name";
    String COL_Number = "mobilenumber";
    String COL_Operator_Name = "operatorname";
    String COL_Phone_Code = "phonecode";
    String COL_STD_Code = "stdcode";
    String COL_State_Name = "statename";
    String TABLE_Area = "area";
    String TABLE_ISD_Codes = "isdcodes";
    String TABLE_Number_Finder = "mobileNumberfinder";
    String TABLE_STD_Codes = "stdcodes";
}

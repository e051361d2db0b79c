package com.lanretor.baselibrary.selectcountry;

public class Constants {
    /** The calling code of the country picked for the mobile number. */
    public static String COUNTRYNUMBER = "+86";
}

/*
 * Country data for CountryActivity. COUNTRYNUMBER is a mutable static shared by the whole app, and
 * it returns to its initial value when the process restarts.
 */
package com.lanretor.baselibrary.selectcountry;

public class Constants {
    /** The calling code of the country picked for the mobile number. */
    public static String COUNTRYNUMBER = "+86";

    /** The countries that CountryActivity offers: name and calling code. */
    public static final String[][] COUNTRIES = {
            {"中国", "+86"}, {"中国香港", "+852"}, {"中国澳门", "+853"}, {"中国台湾", "+886"},
            {"日本", "+81"}, {"韩国", "+82"}, {"新加坡", "+65"}, {"美国", "+1"}, {"英国", "+44"}};
}

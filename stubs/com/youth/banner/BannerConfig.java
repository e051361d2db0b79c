// A replacement of youth Banner 1.4's BannerConfig (com.youth.banner), which is not served here.
package com.youth.banner;

public class BannerConfig {
    /** The banner style without an indicator, the one the app uses. */
    public static final int NOT_INDICATOR = 0;
}

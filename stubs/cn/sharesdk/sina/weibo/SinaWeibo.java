/* A stand-in of Mob ShareSDK (not served here): the platform's name. */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}

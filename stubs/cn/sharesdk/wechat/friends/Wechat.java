/* A stand-in of Mob ShareSDK (not served here): the platform's name. */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}

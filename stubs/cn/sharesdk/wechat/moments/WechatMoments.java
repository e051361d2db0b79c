/* A stand-in of Mob ShareSDK (not served here): the platform's name. */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}

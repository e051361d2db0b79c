/* A stand-in of Mob ShareSDK (not served here): the platform's name. */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}

/* A stand-in of Mob ShareSDK (not served here): only the members that the app calls. */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}

/* A stand-in of Mob ShareSDK (not served here): a platform's stored account, empty here. */
package cn.sharesdk.framework;

public class PlatformDb {

    /**
     * Every getter returns null here, where ShareSDK returns the stored account's values.
     */
    public String getToken() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserGender() {
        return null;
    }

    public String getUserId() {
        return null;
    }
}

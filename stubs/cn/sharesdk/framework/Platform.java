/*
 * A stand-in of Mob ShareSDK (not served here): only the members that the app calls. No platform
 * is authorised here, so a share, and a sign-in (showUser), end in the listener's onError.
 */
package cn.sharesdk.framework;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing here; ShareSDK's removeAccount clears the platform's stored authorisation.
     */
    public void removeAccount(boolean removeCookie) {
    }

    /**
     * Always false here, unlike ShareSDK, which reports whether the stored authorisation is still
     * valid.
     */
    public boolean isAuthValid() {
        return false;
    }

    /**
     * Does nothing here; in ShareSDK, true turns off sign-in through the platform's own app.
     */
    public void SSOSetting(boolean disable) {
    }

    /** Asks for the user's profile, which needs an authorised account: there is none. */
    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " 未授权"));
        }
    }

    /** The stored account: empty, as nothing is authorised. */
    public PlatformDb getDb() {
        return new PlatformDb();
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException(name + " 未授权"));
        }
    }

    public static class ShareParams {
        private String title, text, url, titleUrl, imageUrl, site, siteUrl;
        private int shareType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}

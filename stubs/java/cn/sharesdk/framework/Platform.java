// Plain stand-in for a ShareSDK platform (WeChat, QQ, Weibo ... clients and servers that cannot be had):
// a share completes through the PlatformActionListener; a sign-in authorizes an account for this device
// (id from the platform name and the device id) and leaves it in the PlatformDb. Answers come on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;
import com.mob.tools.utils.DeviceHelper;

import java.util.HashMap;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final int id;
    private final PlatformDb db = new PlatformDb();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    Platform(String name, int id) {
        this.name = name;
        this.id = id;
        db.put("platform", name);
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /** Whether a client app's single sign-on is tried first; there is no client app here, so nothing changes. */
    public void SSOSetting(boolean disable) {
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /**
     * Completes at once with a null result and shows no sign-in page, whereas ShareSDK authorizes
     * through the platform's app or web page.
     */
    public void authorize() {
        signIn();
        complete(ACTION_AUTHORIZING, null);
    }

    public void showUser(String account) {
        signIn();
        HashMap<String, Object> user = new HashMap<>();
        user.put("id", db.getUserId());
        user.put("nickname", db.getUserName());
        user.put("icon", db.getUserIcon());
        complete(ACTION_USER_INFOR, user);
    }

    /**
     * Sends nothing anywhere. It only reports ACTION_SHARE with the title and url (titleUrl when
     * url is null), whereas ShareSDK delivers the content to the platform.
     */
    public void share(ShareParams params) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("title", params.title);
        result.put("url", params.url != null ? params.url : params.titleUrl);
        complete(ACTION_SHARE, result);
    }

    private void signIn() {
        if (db.isValid()) {
            return;
        }
        String deviceId = DeviceHelper.getInstance(MobSDK.getContext()).getDeviceId();
        db.put("userID", name.toLowerCase() + "_" + deviceId);
        db.put("nickname", name + "用户");
        db.put("icon", "");
        db.put("token", Long.toHexString(System.currentTimeMillis()) + deviceId);
    }

    private void complete(final int action, final HashMap<String, Object> result) {
        final PlatformActionListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onComplete(Platform.this, action, result);
                }
            }
        });
    }

    public static class ShareParams {
        String title;
        String titleUrl;
        String text;
        String url;
        String imageUrl;
        String site;
        String siteUrl;
        int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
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

// Stands in for ShareSDK's PlatformDb: the account data a platform sign-in leaves.
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps account data only in memory; ShareSDK's PlatformDb saves it in shared preferences.
 */
public class PlatformDb {

    private final JSONObject data = new JSONObject();

    void put(String key, String value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    void removeAccount() {
        data.remove("userID");
        data.remove("nickname");
        data.remove("icon");
        data.remove("token");
    }

    boolean isValid() {
        return data.has("token");
    }

    public String getUserId() {
        return data.optString("userID", null);
    }

    public String getUserName() {
        return data.optString("nickname", null);
    }

    public String getUserIcon() {
        return data.optString("icon", null);
    }

    public String exportData() {
        return data.toString();
    }
}

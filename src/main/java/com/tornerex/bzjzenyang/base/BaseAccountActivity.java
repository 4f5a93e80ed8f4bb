/*
 * Follows or unfollows an account for the logged-in user. Both methods build the same request map
 * and send the user to login when there is none. Otherwise they call the net adapter, tag the
 * request with getOwnerName and toast the outcome.
 */
package com.tornerex.bzjzenyang.base;

import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 号(订阅号)相关页面的基类: 关注、取消关注
 */
public class BaseAccountActivity extends BaseCanPlayActivity {

    /**
     * 关注
     *
     * @param followedId 号的id
     */
    public void toAttentionAccount(String followedId, final OnAttentionListener listener) {
        Map<String, Object> map = getAttentionParams(followedId);
        // Null means not logged in: the request is dropped and toLogin starts the login screen,
        // and the follow is not retried on its own.
        if (map == null) {
            toLogin();
            return;
        }
        NetUtils.getNetAdapter().addAttentionAccount(getOwnerName(), map, new AbsNetCallBack<String>(String.class) {
            @Override
            public void onSuc(String result) {
                toast("关注成功");
                if (listener != null) {
                    // The listener hears only success, with isSuc true and followedId fixed at 0;
                    // failures just toast and leave the listener silent.
                    listener.OnAttention(true, 0);
                }
            }

            @Override
            public void onError(Throwable throwable, String errorInfo) {
                super.onError(throwable, errorInfo);
                toast("关注失败");
            }
        });
    }

    /**
     * 取消关注
     */
    public void toUnAttentionAccount(String followedId, final OnAttentionListener listener) {
        Map<String, Object> map = getAttentionParams(followedId);
        if (map == null) {
            toLogin();
            return;
        }
        NetUtils.getNetAdapter().deleteAttentionAccount(getOwnerName(), map, new AbsNetCallBack<String>(String.class) {
            @Override
            public void onSuc(String result) {
                toast("取消关注成功");
                if (listener != null) {
                    listener.OnUnAttention(true, 0);
                }
            }

            @Override
            public void onError(Throwable throwable, String errorInfo) {
                super.onError(throwable, errorInfo);
                toast("取消关注失败");
            }
        });
    }

    /**
     * Returns null unless UserManager reports a login and has a user. The map holds the fixed site
     * number, the user's token and userId, and the target id.
     */
    private Map<String, Object> getAttentionParams(String followedId) {
        FUsers user = UserManager.getInstance().getUser();
        if (!UserManager.isLoginS() || user == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("siteNumber", "405");
        map.put("token", user.getToken());
        map.put("userId", user.getUserId());
        map.put("followedId", followedId);
        return map;
    }

    /**
     * 关注/取消关注结果
     */
    public interface OnAttentionListener {
        void OnAttention(boolean isSuc, long followedId);

        void OnUnAttention(boolean isSuc, long followedId);
    }
}

/*
 * The logged-in user record, made Serializable. It holds user id, phone number, token, nickname,
 * avatar and user type. It also holds the third-party type used to log in and the list of bound
 * third-party accounts.
 */
package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户
 */
public class FUsers implements Serializable {
    private static final long serialVersionUID = 1L;
    private String userId;
    private String phoneNumber;
    private String token;
    private String nickName;
    private String avatar;
    private int userType;
    private int bindType;//登录所用的第三方类型
    private List<ThirdUser> openList;//已绑定的第三方账号

    public String getUserId() {
        return userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * BaseFragment.addInvitation sends this token together with the phone number when adding
     * integral points.
     */
    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserType() {
        return userType;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public List<ThirdUser> getOpenList() {
        return openList;
    }

    public void setOpenList(List<ThirdUser> openList) {
        this.openList = openList;
    }

    /**
     * getUName and getUIcon simply return the nickname and avatar.
     */
    public String getUName() {
        return nickName;
    }

    public String getUIcon() {
        return avatar;
    }
}

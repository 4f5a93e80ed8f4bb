/*
 * Serializable snapshot of a third-party account: avatar, id, display name and an int account
 * type, copied out of a ShareSDK PlatformDb by the static factory.
 */
package com.tornerex.bzjzenyang.beans;

import cn.sharesdk.framework.PlatformDb;

import java.io.Serializable;

public class SerialThirdInfo implements Serializable {
    private static final long serialVersionUID = -8058605451055400267L;

    private String openAvatar;
    private String openId;
    private String openName;
    private int openType;

    /**
     * Returns null when db is null; otherwise copies the user icon, id and name. openType is
     * stored only when it is positive, so 0 or a negative argument leaves the field at its default
     * 0.
     */
    public static SerialThirdInfo from(PlatformDb db, int openType) {
        if (db != null) {
            SerialThirdInfo serialThirdInfo = new SerialThirdInfo();
            serialThirdInfo.setOpenAvatar(db.getUserIcon());
            serialThirdInfo.setOpenId(db.getUserId());
            serialThirdInfo.setOpenName(db.getUserName());
            if (openType > 0) {
                serialThirdInfo.setOpenType(openType);
            }
            return serialThirdInfo;
        }
        return null;
    }

    public String getOpenAvatar() {
        return openAvatar;
    }

    public void setOpenAvatar(String openAvatar) {
        this.openAvatar = openAvatar;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenName() {
        return openName;
    }

    public void setOpenName(String openName) {
        this.openName = openName;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }
}

/*
 * Describes an available app update with its change log, force flag, version code, version name
 * and download address, each with a plain getter and setter.
 */
package com.tornerex.bzjzenyang.beans;

public class FVersionInfo {

    //更新日志
    private String Description;
    //是否强制更新
    private boolean Isforce;
    private boolean updateType;
    //版本号
    private int versionCode;
    //版本名称
    private String versionName;
    //下载地址
    private String Address;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public boolean isforce() {
        return Isforce;
    }

    public void setIsforce(boolean Isforce) {
        this.Isforce = Isforce;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Both update-type accessors work on the Isforce flag: setUpdateType(true) also makes
     * isforce() return true, and isUpdateType always returns the same value as isforce().
     */
    public boolean isUpdateType() {
        return isforce();
    }

    public void setUpdateType(boolean updateType) {
        this.Isforce = updateType;
    }
}

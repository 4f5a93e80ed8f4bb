/*
 * Holds a single specialInfo string with a getter and setter and nothing else.
 */
package com.tornerex.bzjzenyang.beans;

public class SpecialInfo {
    private String specialInfo;

    public String getSpecialInfo() {
        return specialInfo;
    }

    public void setSpecialInfo(String specialInfo) {
        this.specialInfo = specialInfo;
    }
}

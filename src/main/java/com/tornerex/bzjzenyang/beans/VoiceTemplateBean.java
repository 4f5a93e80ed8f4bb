/*
 * Immutable pair of a Chinese name and an English name, both set once in the constructor.
 */
package com.tornerex.bzjzenyang.beans;

/**
 * 发音人
 */
public class VoiceTemplateBean {
    private String chName;
    private String enName;

    public VoiceTemplateBean(String chName, String enName) {
        this.chName = chName;
        this.enName = enName;
    }

    public String getChName() {
        return chName;
    }

    public String getEnName() {
        return enName;
    }
}

/*
 * Plain data holder for one rule entry with six string fields (icon, name, note, id, type and
 * share URL), each read and written through its own getter and setter with no checks or
 * conversion.
 */
package com.tornerex.bzjzenyang.beans;

public class EarnIntegralRule {

    private String ruleIcon;
    private String ruleName;
    private String ruleNote;
    private String ruleId;
    /**
     * The rule type is kept as a String, so any code that branches on it has to compare strings,
     * not ints.
     */
    private String ruleType;
    private String shareUrl;

    public String getRuleIcon() {
        return ruleIcon;
    }

    public void setRuleIcon(String ruleIcon) {
        this.ruleIcon = ruleIcon;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getRuleNote() {
        return ruleNote;
    }

    public void setRuleNote(String ruleNote) {
        this.ruleNote = ruleNote;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}

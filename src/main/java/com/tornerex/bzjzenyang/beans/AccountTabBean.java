/*
 * Holds one account tab: a numeric type, the account id it refers to and the tab's label, each
 * with a getter and setter.
 */
package com.tornerex.bzjzenyang.beans;

public class AccountTabBean {
    private int type;
    private String accountId;
    private String tabName;

    public int getType() {
        return type;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}

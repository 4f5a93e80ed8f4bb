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
}

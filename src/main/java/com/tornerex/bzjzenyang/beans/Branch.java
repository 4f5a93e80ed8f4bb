package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;

/**
 * 部门
 */
public class Branch implements Serializable {
    private static final long serialVersionUID = 1L;
    public String branchName;
    private boolean isChoose;

    public String getBranchName() {
        return branchName;
    }

    public boolean isChoose() {
        return isChoose;
    }
}

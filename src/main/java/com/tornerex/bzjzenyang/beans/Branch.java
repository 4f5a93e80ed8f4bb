/*
 * A department with a name, a numeric id and a choose flag that setChoose toggles.
 */
package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;

/**
 * 部门
 */
public class Branch implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * branchName is public, so it can be read directly as well as through getBranchName.
     */
    public String branchName;
    private int branchId;
    private boolean isChoose;

    public int getBranchId() {
        return branchId;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getBranchName() {
        return branchName;
    }

    public boolean isChoose() {
        return isChoose;
    }
}

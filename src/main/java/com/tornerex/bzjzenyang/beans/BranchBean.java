/*
 * Wraps a list of Branch departments under the field name list.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class BranchBean {
    private List<Branch> list;

    public List<Branch> getList() {
        return list;
    }
}

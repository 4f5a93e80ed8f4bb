/*
 * Sign-in data: a list of integers plus a description string, both read-only.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class SignInfo {
    private List<Integer> signInInfo;
    private String describe;

    public List<Integer> getSignInInfo() {
        return signInInfo;
    }

    public String getDescribe() {
        return describe;
    }
}

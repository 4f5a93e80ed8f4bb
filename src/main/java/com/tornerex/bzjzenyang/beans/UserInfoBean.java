/*
 * Mutable holder of a user's integral count, which is zero until set.
 */
package com.tornerex.bzjzenyang.beans;

public class UserInfoBean {
    private int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}

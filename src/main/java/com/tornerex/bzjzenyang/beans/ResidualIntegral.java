/*
 * Adds one int integral field to whatever SingleResult already carries.
 */
package com.tornerex.bzjzenyang.beans;

public class ResidualIntegral extends SingleResult {
    protected int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}

/*
 * Wraps a single success flag; setSuccess returns this, so the flag can be set inside the
 * expression that creates the object.
 */
package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;

public class FScribeState implements Serializable {
    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }

    public FScribeState setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    @Override
    public String toString() {
        return "FScribeState{" +
                "isSuccess=" + isSuccess +
                '}';
    }
}

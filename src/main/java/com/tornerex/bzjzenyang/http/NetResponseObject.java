/*
 * Adds a typed data payload to the base envelope; toString appends the payload after the base
 * fields.
 */
package com.tornerex.bzjzenyang.http;

import java.io.Serializable;

public class NetResponseObject<T> extends NetResponseBase implements Serializable {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * This is an overload, not an override, and takes the typed response; it only delegates to the
     * base version, which does nothing.
     */
    public void whenSucdoOthers(NetResponseObject<T> object) {
        super.whenSucdoOthers(object);
    }

    private static final long serialVersionUID = -3310554226270419702L;

    @Override
    public String toString() {
        return "NetResponseObject{" +
                super.toString() +
                ", data=" + data +
                "} ";
    }
}

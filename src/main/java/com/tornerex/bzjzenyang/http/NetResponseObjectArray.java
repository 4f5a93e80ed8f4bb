/*
 * Response envelope whose data payload is a ListObj page; the shared response fields come from
 * NetResponseBase.
 */
package com.tornerex.bzjzenyang.http;

import java.io.Serializable;

public class NetResponseObjectArray<T> extends NetResponseBase implements Serializable {

    private ListObj<T> data;

    public ListObj<T> getData() {
        return data;
    }

    public void setData(ListObj<T> data) {
        this.data = data;
    }

    /**
     * Adds nothing of its own and hands the object straight to the base class's handler.
     */
    public void whenSucdoOthers(NetResponseObjectArray<T> object){
        super.whenSucdoOthers(object);
    }

    /**
     * False both for missing data and for a page whose list is null or empty, since ListObj.size()
     * returns 0 in both cases.
     */
    public boolean isDataValued(){
        return data != null && data.size() > 0;
    }

    private static final long serialVersionUID = -8350123456433855153L;

    @Override
    public String toString() {
        return "NetResponseJsonArray{" +
                super.toString()+
                ", data=" + data +
                "} ";
    }
}

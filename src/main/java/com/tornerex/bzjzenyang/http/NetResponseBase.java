/*
 * Common response envelope: rs holds the status code and error holds the message; isNetOk compares
 * rs with RS_OK.
 */
package com.tornerex.bzjzenyang.http;

import java.io.Serializable;

/**
 * 接口返回的公共外层 {rs, error, data}
 */
public class NetResponseBase implements Serializable {
    /** 成功时的返回码 */
    public static final int RS_OK = 200;

    private int rs;
    private String error;

    public int getRs() {
        return rs;
    }

    public String getError() {
        return error;
    }

    /**
     * 服务器是否返回成功
     */
    public boolean isNetOk() {
        // rs is 0 when it was never filled, so such an envelope reads as not OK.
        return rs == RS_OK;
    }

    /**
     * 请求成功后(后台线程)的其他处理, 子类按需重写
     */
    public void whenSucdoOthers(NetResponseBase object) {
    }

    private static final long serialVersionUID = 2935718390471623551L;

    @Override
    public String toString() {
        return "NetResponseBase{" +
                "rs=" + rs +
                ", error='" + error + '\'' +
                '}';
    }
}

/*
 * Package-private default implementation of INetCallback. The hooks do nothing, background
 * processing passes the value through unchanged, and errors are logged together with the request
 * URL once one is set. The three-argument onError drops the int and forwards to the two-argument
 * form, so a subclass that overrides only the shorter form handles both.
 */
package com.tornerex.bzjzenyang.http;

import com.jiongbull.jlog.JLog;

import java.lang.reflect.Type;

/**
 * {@link AbsNetCallBack} 与 {@link AbsListNetCallback} 共用的部分: 解析类型、附带数据、请求地址与默认回调
 */
abstract class BaseNetCallback<R> implements INetCallback<R> {
    protected Type parseType;
    /** 调用者附带的数据, 回调中取回 */
    protected Object obj;
    protected String requestUrl;
    protected boolean isTest;

    @Override
    public void onPrepare() {
    }

    @Override
    public R doInBackground(R value) {
        return value;
    }

    @Override
    public void onError(Throwable throwable, String errorCode) {
        // requestUrl stays null until setRequestUrl is called; until then the log line leaves out
        // the url part.
        JLog.e("net error: " + errorCode + (requestUrl == null ? "" : "  url=" + requestUrl));
    }

    @Override
    public void onError(Throwable throwable, String errorCode, int what) {
        onError(throwable, errorCode);
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void setRequestUrl(String _url) {
        requestUrl = _url;
    }

    @Override
    public boolean whenLoginExpiredBackGround() {
        return false;
    }

    @Override
    public void setSome(Object some) {
        obj = some;
    }

    @Override
    public void setIsTest(boolean _is) {
        isTest = _is;
    }

    @Override
    public Type getParseType() {
        return parseType;
    }
}

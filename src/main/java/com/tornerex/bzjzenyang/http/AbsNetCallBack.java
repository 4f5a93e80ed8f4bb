package com.tornerex.bzjzenyang.http;

import com.jiongbull.jlog.JLog;

import java.lang.reflect.Type;

/**
 * 网络请求回调的基类: 只需实现 {@link #onSuc(Object)}, 其余按需重写
 */
public abstract class AbsNetCallBack<T> implements INetCallback<T> {
    protected Class<T> parseClass;
    protected Type parseType;
    /** 调用者附带的数据, 回调中取回 */
    protected Object obj;
    /** 调用者附带的整型标记 */
    private int int1;
    protected String requestUrl;
    protected boolean isTest;

    public AbsNetCallBack(Type type) {
        this.parseType = type;
    }

    public AbsNetCallBack(Class<T> clazz) {
        this.parseClass = clazz;
        this.parseType = clazz;
    }

    public AbsNetCallBack(Class<T> clazz, int int1) {
        this(clazz);
        this.int1 = int1;
    }

    public AbsNetCallBack(Class<T> clazz, Object obj) {
        this(clazz);
        this.obj = obj;
    }

    public AbsNetCallBack(Class<T> clazz, Object obj, int int1) {
        this(clazz);
        this.obj = obj;
        this.int1 = int1;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public T doInBackground(T value) {
        return value;
    }

    @Override
    public void onError(Throwable throwable, String errorCode) {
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
    public Class<T> getParseClass() {
        return parseClass;
    }

    @Override
    public Type getParseType() {
        return parseType;
    }

    public int getInt1() {
        return int1;
    }

    public void setInt1(int int1) {
        this.int1 = int1;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}

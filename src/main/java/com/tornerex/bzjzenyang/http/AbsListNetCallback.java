package com.tornerex.bzjzenyang.http;

import com.jiongbull.jlog.JLog;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 列表请求回调的基类: 可取回本页的完整返回({@link #getPageResponse()}, 含总页数等)
 */
public abstract class AbsListNetCallback<T> implements INetCallback<List<T>>, IPage<NetResponseObjectArray<T>> {
    protected Class<T> parseClass;
    protected Type parseType;
    /** 本次请求的页码/序号 */
    protected int calledIndex;
    /** 调用者附带的数据(如上一层回调) */
    protected Object obj;
    private int int1;
    protected String requestUrl;
    protected boolean isTest;
    private NetResponseObjectArray<T> pageResponse;

    public AbsListNetCallback(Type type) {
        this.parseType = type;
    }

    public AbsListNetCallback(Class<T> clazz) {
        this.parseClass = clazz;
        this.parseType = clazz;
    }

    public AbsListNetCallback(Type type, int calledIndex) {
        this(type);
        this.calledIndex = calledIndex;
    }

    public AbsListNetCallback(Type type, Object obj, int calledIndex) {
        this(type);
        this.obj = obj;
        this.calledIndex = calledIndex;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public List<T> doInBackground(List<T> value) {
        return value;
    }

    @Override
    public void onError(Throwable throwable, String errorCode) {
        JLog.e("net list error: " + errorCode + (requestUrl == null ? "" : "  url=" + requestUrl));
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
    public Class getParseClass() {
        return parseClass;
    }

    @Override
    public Type getParseType() {
        return parseType;
    }

    @Override
    public NetResponseObjectArray<T> getPageResponse() {
        return pageResponse;
    }

    @Override
    public void setPageResponse(NetResponseObjectArray<T> _response) {
        pageResponse = _response;
    }

    public int getInt1() {
        return int1;
    }

    public AbsListNetCallback<T> setInt1(int int1) {
        this.int1 = int1;
        return this;
    }
}

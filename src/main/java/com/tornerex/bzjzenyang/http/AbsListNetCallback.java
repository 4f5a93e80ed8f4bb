/*
 * Base for callbacks on list requests. It inherits the default hooks from BaseNetCallback with a
 * list result type. It also stores the full page response passed to setPageResponse, so callers
 * can read paging data from it. Constructors record the parse type and, depending on which one is
 * used, the element class, caller data and the requested index. setInt1 returns this, so it can be
 * chained after construction.
 */
package com.tornerex.bzjzenyang.http;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 列表请求回调的基类: 可取回本页的完整返回({@link #getPageResponse()}, 含总页数等)
 */
public abstract class AbsListNetCallback<T> extends BaseNetCallback<List<T>> implements IPage<NetResponseObjectArray<T>> {
    protected Class<T> parseClass;
    /** 本次请求的页码/序号 */
    protected int calledIndex;
    private int int1;
    private NetResponseObjectArray<T> pageResponse;

    /**
     * This constructor leaves parseClass null, so getParseClass returns null for callbacks built
     * from a Type.
     */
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
    public Class getParseClass() {
        return parseClass;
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

/*
 * Callback for single-object requests. It stores the parse type and class, plus caller data in obj
 * and an int tag in int1, which the callback body can read back. Each constructor that takes a
 * Class chains to the Class-only constructor, so parseType and parseClass match for those.
 */
package com.tornerex.bzjzenyang.http;

import java.lang.reflect.Type;

/**
 * 网络请求回调的基类: 只需实现 {@link #onSuc(Object)}, 其余按需重写
 */
public abstract class AbsNetCallBack<T> extends BaseNetCallback<T> {
    protected Class<T> parseClass;
    /** 调用者附带的整型标记 */
    private int int1;

    /**
     * This constructor leaves parseClass null, so getParseClass returns null when only a Type is
     * given.
     */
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
    public Class<T> getParseClass() {
        return parseClass;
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

/*
 * Callback contract passed to every INetAdapter method: hooks before the request, for background
 * work on the value, on success, two error forms and at the end, plus setters and the Class or
 * Type used to parse the payload, with int codes for failure cases.
 */
package com.tornerex.bzjzenyang.http;

import java.lang.reflect.Type;

public  interface INetCallback<T> {

    /**
     * Description:判断登录失效
     */
    int NET_CODE_USER_ERROR = 401;

    /**
     * Description:无网络
     */
    int NET_CODE_UNCONNECT = 32;

    /**
     * Description:连接超时
     */
    int NET_CODE_TIMEOUT = 31;


    /**
     * Description:返回数据为空(1.请求失败，不管是什么原因，代码是要知道请求失败)
     */
    int NET_CODE_NULLDATA = 30;

    /**
     * 请求前才操作
     */
    void onPrepare();

    /**
     * 后台处理数据
     */
    T doInBackground(T value);

    /**
     * 请求失败代码
     */
    void onError(Throwable throwable, String errorCode);

    /**
     * 请求成功代码
     */
    void onSuc(T value);


    /**
     * 请求失败代码
     */
    void  onError(Throwable throwable, String errorCode, int what);
    /**
     * 请求结束
     */
    void onEnd();
    void setRequestUrl(String _url);
    /**
     * 用户登录过期时是否在后台处理
     */
    boolean whenLoginExpiredBackGround();
    void setSome(Object some);
    void setIsTest(boolean _is);
    /**
     * getParseClass gives a raw Class, while getParseType gives a Type, which can carry generic
     * arguments such as a List element type that a Class cannot.
     */
    Class<T>  getParseClass();
    Type getParseType();
}

/*
 * Carries one call made of a method name, a MallJsonBean payload and a page id, with a toAllString
 * that prints the payload and the page id.
 */
package com.tornerex.bzjzenyang.beans;

public class MallJsonVo {
    private String Method;//接口方法名
    private MallJsonBean Data;//调用参数,接口接收参数
    private String ActId;//当前页面id

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public MallJsonBean getData() {
        return Data;
    }

    public void setData(MallJsonBean data) {
        Data = data;
    }

    public String getActId() {
        return ActId;
    }

    public void setActId(String actId) {
        ActId = actId;
    }

    /**
     * Calls Data.toAllString directly, so Data must be set first or a NullPointerException is
     * thrown.
     */
    public String toAllString() {
        return "MallJsonVo@" + Integer.toHexString(hashCode()) + "{" +

                "Data='" + Data.toAllString() + '\'' +
                ", ActId='" + ActId + '\'' +
                '}';
    }
}

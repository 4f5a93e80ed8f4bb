/*
 * Carries one call made of a method name, a nested Data payload holding a JSON string and a URL,
 * and a page id, all set and read through plain accessors; toAllString renders the three top-level
 * fields as one line.
 */
package com.tornerex.bzjzenyang.beans;

public class JSBeans {
    private String Method;//接口方法名
    private Data Data;//调用参数,接口接收参数
    private String ActId;//当前页面id

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public JSBeans.Data getData() {
        return Data;
    }

    public void setData(JSBeans.Data data) {
        Data = data;
    }

    public String getActId() {
        return ActId;
    }

    public void setActId(String actId) {
        ActId = actId;
    }

    /**
     * Data has no toString override, so it prints as its class name and hash code, or as null when
     * it is unset.
     */
    public String toAllString() {
        return "JSBeans@" + Integer.toHexString(hashCode()) + "{" +
                "Method='" + Method + '\'' +
                ", Data='" + Data + '\'' +
                ", ActId='" + ActId + '\'' +
                '}';
    }

    /**
     * Non-static inner class: each instance needs an enclosing JSBeans and is created as outer.new
     * Data().
     */
    public class Data {
        private String json;
        private String url;

        public String getJson() {
            return json;
        }

        public void setJson(String json) {
            this.json = json;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

/*
 * Mutable wrapper around a request-parameter map; each add method returns this so parameters can
 * be chained.
 */
package com.tornerex.bzjzenyang.http;

import android.util.ArrayMap;

import java.util.Map;

public class Params {
    protected ArrayMap<String,Object> params;

    public Params(){
        params = new ArrayMap<String,Object>();
    }

    /**
     * A null map is replaced by an empty one, so the add methods never hit null. A non-null map is
     * kept by reference, so later adds also change the caller's map.
     */
    public Params(ArrayMap args){
        params = args;
        if (params == null){
            params = new ArrayMap<String,Object>();
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public ArrayMap<String,Object> getParams(){
        return params;
    }

    public Params addParams(String key,Object value){
        params.put(key,value);
        return this;
    }

    public Params addParamsAll(ArrayMap<String,Object> value){
        params.putAll(value);
        return this;
    }

    public Params addParamsAll(Map<String,Object> value){
        params.putAll(value);
        return this;
    }
}

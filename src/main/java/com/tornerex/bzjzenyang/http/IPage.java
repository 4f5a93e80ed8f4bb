/*
 * Lets an object store and return a page response of type T.
 */
package com.tornerex.bzjzenyang.http;

public interface IPage<T> {
     T getPageResponse();
     void setPageResponse(T _response);
}

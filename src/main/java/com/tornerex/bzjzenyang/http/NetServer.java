/*
 * Contract for issuing GET and POST requests whose results are delivered to an INetCallback, plus
 * Context setup.
 */
package com.tornerex.bzjzenyang.http;

import android.content.Context;

public interface NetServer {
     <T> void get(String url,INetCallback<T> callback);

     <T> void post(String url, Params params, INetCallback<T> callback);

     void setContext(Context context);

     boolean hasSetContext();
}

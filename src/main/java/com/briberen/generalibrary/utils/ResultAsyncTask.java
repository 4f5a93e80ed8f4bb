/*
 * Base AsyncTask with no parameters or progress that carries an optional object and a log tag for
 * subclasses. ex() runs it on the shared thread pool instead of the default serial executor.
 */
package com.briberen.generalibrary.utils;

import android.os.AsyncTask;

public abstract class ResultAsyncTask<Result> extends AsyncTask<Void,Void,Result> {
    protected Object obj;
    protected String logTag = "";
    public ResultAsyncTask(Object res)
    {
        obj = res;
    }

    public ResultAsyncTask(Object res,String tag)
    {
        obj = res;
        if(tag != null) logTag = tag;
    }

    public ResultAsyncTask(String tag)
    {
        if(tag != null) logTag = tag;
    }

    public ResultAsyncTask() {}

    public void ex()
    {
        executeOnExecutor(THREAD_POOL_EXECUTOR,new Void[0]);
    }
}

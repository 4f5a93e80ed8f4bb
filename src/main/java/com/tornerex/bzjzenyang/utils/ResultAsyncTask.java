/*
 * Base for background tasks that take no parameters or progress and return one Result; the
 * constructors only store up to two arguments and a log tag for subclasses.
 */
package com.tornerex.bzjzenyang.utils;

import android.os.AsyncTask;

public abstract class ResultAsyncTask<Result> extends AsyncTask<Void, Void, Result> {
	protected String logTag = "";//日志TAG，传null时保持为空串

	protected Object obj;
	protected Object obj2;
	public ResultAsyncTask(){}

	public ResultAsyncTask(Object obj){
		this.obj = obj;
	}

	public ResultAsyncTask(Object obj1, Object obj2){
		this.obj = obj1;
		this.obj2 = obj2;
	}
	
	public ResultAsyncTask(Object obj,String logTag){
		this.obj = obj;
		if (logTag != null)
			this.logTag = logTag;
	}

    public ResultAsyncTask(String logTag){
    	if (logTag != null)
			this.logTag = logTag;
    }
    
    /**
     * Uses the shared thread pool, so tasks can run in parallel; calling it twice on one task
     * throws IllegalStateException.
     */
    public void ex() {
    	this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    } 
}

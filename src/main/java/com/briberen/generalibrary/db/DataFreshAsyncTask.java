/*
 * Background task built around one held value: doInBackground calls the subclass's dataFresh,
 * which works on data in place, then returns that same data as the task result.
 */
package com.briberen.generalibrary.db;

import com.briberen.generalibrary.utils.ResultAsyncTask;

/**
 * 数据刷新异步类
 */

public abstract class DataFreshAsyncTask<D> extends ResultAsyncTask<D> {

    protected D data;

    public DataFreshAsyncTask(D data){
        this.data = data;
    }

    @Override
    protected D doInBackground(Void... params) {
        dataFresh();
        return data;
    }

    protected abstract void dataFresh();
}

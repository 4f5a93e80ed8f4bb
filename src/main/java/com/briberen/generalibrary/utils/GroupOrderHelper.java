/*
 * Counts outstanding steps of a group: addOne raises the count, and removeOne returns true once it
 * reaches zero, showing the last step has finished.
 */
package com.briberen.generalibrary.utils;

/**
 *通过Count来 判断 是前面的步骤 还是后面的步骤通过
 */
public class GroupOrderHelper  {
    private int count ;
    private Object syncObj = new Object();

    public void addOne(){
        synchronized (syncObj){
            count++;
        }
    }

    /**
     * 根据当前count情况，判断 是否能结束此步骤
     * @return
     */
    public boolean removeOne(){
        synchronized (syncObj){
            // The count never drops below zero, so extra removeOne calls keep returning true.
            if(count>0) count--;
            return count<=0;
        }
    }

    public int getCount() {
        return count;
    }
}

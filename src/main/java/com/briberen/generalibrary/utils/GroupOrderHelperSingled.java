/*
 * Tracks outstanding steps by integer key, so repeated addOne calls for one key count once, and
 * removeOne returns true when no keys remain.
 */
package com.briberen.generalibrary.utils;

import android.util.SparseBooleanArray;

public class GroupOrderHelperSingled {
    private Object syncObj = new Object();
    private SparseBooleanArray count = new SparseBooleanArray();

    /**
     * 添加一项，返回是否新添加
     * @return
     */
    public boolean addOne(int key){
        synchronized (syncObj){
            int index = count.indexOfKey(key);
            count.put(key,true);
            // indexOfKey is read before put, so the result is true only for a key that was not
            // already present.
            return index<0;
        }
    }

    /**
     * 根据当前count情况，判断 是否能结束此步骤
     * @return
     */
    public boolean removeOne(int key){
        synchronized (syncObj){
            count.delete(key);
            return count.size()<=0;
        }
    }

    public int getCount() {
        return count.size();
    }
}

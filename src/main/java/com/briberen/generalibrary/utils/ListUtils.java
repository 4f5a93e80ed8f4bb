/*
 * Size helpers that accept null lists: isListValued is true only for a non-null, non-empty list,
 * and getTotalSize counts a null list as zero.
 */
package com.briberen.generalibrary.utils;

import java.util.List;

public class ListUtils {
    public static <T> boolean isListValued(List<T> list){
        return list!=null&&list.size()>0;
    }

    /**对list返回总量
     * @return
     */
    public static int getTotalSize(List<?> l1, List<?> l2){
        int size = 0;
        if(l1!=null){
            size +=l1.size();
        }
        if(l2!=null){
            size +=l2.size();
        }
        return size;
    }

    /**对list返回总量,加上附加数
     * @param c 附加总量
     * @return
     */
    public static int getTotalSize(List<?>l1, List<?> l2 ,int c){
        // For example, lists of sizes 2 and null with c = 1 give 3.
        return getTotalSize(l1,l2)+c;
    }

}

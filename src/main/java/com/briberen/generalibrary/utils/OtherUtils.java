/*
 * Static helpers that read a weak reference without a null check, build a view-and-position tag
 * string, close Closeable streams while swallowing IOException, and read a file's size. The
 * varargs and list overloads of close each loop into the single-stream close. getFileSize uses
 * that same close in its finally block, so the stream it opens is released on every path.
 */
package com.briberen.generalibrary.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

public class OtherUtils {

    /**
     * Returns null both when the reference is null and when its referent has been cleared, so
     * callers need only one null check.
     */
    public static <T> T getReferenceObj(WeakReference<T> weakReference)
    {
        if(weakReference != null)
        {
            return weakReference.get();
        }
        return null;
    }

    /**
     * Example: viewId 5 and position 2 give android:switcher:5:2.
     */
    public static String makeFragmentName(int viewId, long position) {
        return "android:switcher:" + viewId + ":" + position;
    }
    /**
     * 关闭IO，不处理异常
     * @param io
     */
    public static void close(Closeable io) {
        try {
            if(io != null){
                io.close();
                io = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭多个IO流
     * @param ios
     */
    public static void close(Closeable... ios){
        if(ios == null || ios.length <= 0) return;
        for (int i = 0; i < ios.length; i++){
            close(ios[i]);
        }
    }

    /**
     * 关闭IO集合
     * @param ls
     */
    public static void close(List<Closeable> ls){
        if(ls == null || ls.size() <= 0) return;
        for (int i = 0; i < ls.size(); i++){
            close(ls.get(i));
        }
    }

    /**
     * Returns 0 for null, missing or non-file input and also when opening or reading fails, so 0
     * cannot tell an empty file from an error; otherwise the stream's available() count is
     * returned.
     */
    public static long getFileSize(File file)
    {
        if(file == null || !file.exists() || !file.isFile()) return 0;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            return inputStream.available();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally {
            close(inputStream);
        }
        return 0;
    }
}

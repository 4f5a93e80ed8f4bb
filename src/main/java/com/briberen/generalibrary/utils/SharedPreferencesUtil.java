/*
 * Reads and writes values in one fixed SharedPreferences file, choosing the typed getter or putter
 * from the runtime type of the value passed in. setParam and getParam dispatch on the class's
 * simple name, while setParams uses instanceof and also handles removal and string sets. Each
 * write is committed synchronously. The nested classes and interfaces only hold key names and
 * font-size constants for use with these methods.
 */
package com.briberen.generalibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Set;

/**
 * 该类用来处理SharedPreferences
 */
public class SharedPreferencesUtil {
    private final static String FILE_NAME = "PandaWoTV3_CONFIG_V2";

    /**
     * 通用保存值
     * @param cxt
     * @param key
     * @param value
     */
    public static void setParam(Context cxt, String key, Object value) {
        // Only String, Integer, Boolean, Float and Long are stored; any other type leaves the
        // editor empty, so the commit writes nothing. A null value throws here because getClass is
        // called on it.
        String type = value.getClass().getSimpleName();
        SharedPreferences sp = getSharedPreferenceInstance(cxt);
        SharedPreferences.Editor editor = sp.edit();

        if("String".equals(type)) {
            editor.putString(key, (String) value);
        }
        else if("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        }
        else if("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        }
        else if("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        }
        else if("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }
        // commit writes to disk on the calling thread and returns a success flag that is not
        // checked here.
        editor.commit();
    }

    /**
     * 泛型保存值
     * @param cxt 上下文
     * @param key key
     * @param value 值，为null时删除该值
     * @param <T> 类型支持String\boolean\float\int ,怕类型安全问题其他类型未进行限制
     */
    public static <T> void setParams(Context cxt, String key, T value) {
        // A null or empty key returns before the preferences file is opened.
        if(TextUtils.isEmpty(key)) return;
        SharedPreferences sp = getSharedPreferenceInstance(cxt);
        SharedPreferences.Editor editor = sp.edit();

        if(value == null){
            editor.remove(key);
        }
        else
        {
            if(value instanceof String) {
                editor.putString(key, (String) value);
            }
            else if(value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            }
            else if(value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            }
            else if(value instanceof Float) {
                editor.putFloat(key, (Float) value);
            }
            else if(value instanceof Long) {
                editor.putLong(key, (Long) value);
            }
            else if(value instanceof Set){
                // The cast is unchecked, so the set is assumed to hold Strings. An empty set is
                // skipped, which leaves any set already stored under the key unchanged rather than
                // clearing it.
                Set<String> set = (Set<String>)value;
                if(set.size() > 0)
                {
                    editor.putStringSet(key,set);
                }
            }
        }
        editor.commit();
    }

    /**
     * Gives callers an editor on the same file so several values can be written in one batch; the
     * caller must commit or apply it for anything to be saved.
     */
    public static SharedPreferences.Editor getNewEditor(Context cxt){
        SharedPreferences sp = getSharedPreferenceInstance(cxt);
        return sp.edit();
    }

    /**
     * The default value's type picks the getter and must not be null. A type outside the five
     * supported ones returns null, not the default. Example: passing 0 reads an int and returns
     * the stored int, or 0 if the key is absent.
     */
    public static Object getParam(Context cxt, String key, Object defaultValue) {
        Object value = null;
        String type = defaultValue.getClass().getSimpleName();
        SharedPreferences sp = getSharedPreferenceInstance(cxt);

        if("String".equals(type)) {
            value = sp.getString(key, (String) defaultValue);
        }
        else if("Integer".equals(type)) {
            value = sp.getInt(key, (Integer) defaultValue);
        }
        else if("Boolean".equals(type)) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        }
        else if("Float".equals(type)) {
            value = sp.getFloat(key, (Float) defaultValue);
        }
        else if("Long".equals(type)) {
            value = sp.getLong(key, (Long) defaultValue);
        }

        return value;
    }

    public static SharedPreferences getSharedPreferenceInstance(Context cxt) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        return cxt.getSharedPreferences(FILE_NAME, 0);
    }

    /**
     * 字体大小
     */
    public static final class FontSize {
        public static final float MIN = 1f;// 极小号
        public static final float SMALL = 2f;// 小号
        public static final float STAND = 3f;// 标准
        public static final float BIG = 4f;// 大号
        public static final float MAX = 5f;// 极大
    }

    /**
     * 设置值
     */
    public final static class Setting {
        /**
         * 视频缓存到硬盘的路径
         */
        public static final String VIDEO_CACHE_DIR = "VIDEO_CACHE_DIR";
        /**
         * 是否允许移动网络播放
         */
        public static final String MOBILE_PLAY_ABLE = "MOBILE_PLAY_ABLE";
        /**
         * 是否允许开启学习任务
         */
        public static final String STUDY_TASK_LISTENER_ABLE = "STUDY_TASK_LISTENER_ABLE";
        /**
         * 是否允许开启观看任务
         */
        public static final String WATCH_LISTENER_ABLE = "WATCH_LISTENER_ABLE";
        /**
         * 不允许推送消息
         */
        public static final String DISABLE_PUSH_MSG = "DISABLE_PUSH_MSG";
    }

    /**
     * Key names for shared cached values, used as the key argument of the methods above.
     */
    public final static class Common {
        /**
         * 启动页图片
         */
        public static final String SPLASH_IMAGE_URL = "SPLASH_IMAGE_URL";

        public static final String CATEGORY_LIST = "CATEGORY_LIST";

        public static final String MY_CATEGORY_LIST = "MY_CATEGORY_LIST";

    }

    public final static class Account {
        /**
         * 当前登录账户，如果为null则未登录
         */
        public static final String ACCOUNT_INFO = "ACCOUNT_INFO";
        /**
         * 登录缓存用户名
         */
        public final static String ACCOUNT_USERNAME_CACHE = "ACCOUNT_USERNAME_CACHE";
        /**
         * 是否登录标识
         */
        public static final String IS_LOGIN = "IS_LOGIN";

    }

    /**
     * Fields declared in an interface are implicitly public static final, so these act as constant
     * keys like those in the classes above.
     */
    public static interface Guide {
        String guidedHomeVersion = "guided_version_home";
        String guidedMineVersion = "guided_version_mine";
    }

    public static interface Appointment{
        String Appointment_Livint = "appointment_living";
    }

}

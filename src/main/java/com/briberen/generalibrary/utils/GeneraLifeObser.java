/*
 * Records lifecycle states of activities and fragments in one process-wide map, keyed by each
 * object's string form, and answers whether a key is in a live state. The static helpers all go
 * through the singleton that getInstance creates on first use. Fragment states are stored 100
 * higher, so the same constants serve both kinds of owner, and isOwnerLife removes that offset to
 * choose the live range. Entries leave the map only through the removal calls.
 */
package com.briberen.generalibrary.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

/**
 * The state constants run upward by one, from STATE_ATTACH = 1 to STATE_DETACH = 10, and
 * isOwnerLife compares against that order, so inserting or reordering values changes which states
 * count as live.
 */
public class GeneraLifeObser {
    //生命周期状态常量，Activity onAttach()------parentActivity为空时的状态
    public static final int STATE_ATTACH = 1;
    //Activity的Create()-----parentActivity为空时的状态
    public static final int STATE_CREATED = STATE_ATTACH + 1;

    //Activity parent 不为空时的状态
    //一种状态时onCreateView()
    public static final int STATE_CREATED_V = STATE_CREATED + 1;
    //一种状态时onStart()
    public static final int STATE_START = STATE_CREATED_V + 1;
    //一种状态时onResume()
    public static final int STATE_RESUME = STATE_START + 1;
    //一种状态时onPause()
    public static final int STATE_PAUSE = STATE_RESUME + 1;
    //一种状态时onStop()
    public static final int STATE_STOP = STATE_PAUSE + 1;

    //离开了当前Activity Fragment, 且vp parent不为空
    public static final int STATE_DESTORY_V = STATE_STOP + 1;

    //Activity Fragment onDestory()
    public static final int STATE_DESTORY = STATE_DESTORY_V + 1;
    //从上一级或UI上移除本身
    public static final int STATE_DETACH = STATE_DESTORY + 1;

    //key当前Activity Fragment的字符串表示,value 当前状态的常量标识
    private ArrayMap<String, Integer> lifeStates = new ArrayMap<>();
    /**
     * Once created it lasts for the process, so every static helper reads and writes the same
     * lifeStates map.
     */
    private static GeneraLifeObser instance = null;

    private GeneraLifeObser() {
    }

    //保存生命周期
    public void changeLifeState(String key,int lifeState) {
        lifeStates.put(key, lifeState);
    }

    //查询生命周期
    public Integer getLifeStates(String key){
        return lifeStates.get(key);
    }

    public void removeLifes(String key) {
        lifeStates.remove(key);
    }

    public static GeneraLifeObser getInstance() {
        if (instance == null) {
            instance = new GeneraLifeObser();
        }
        return instance;
    }

    private static String getStrKey(Object lifeTarget) {
        // String concatenation uses the object's toString, or "null" for a null target, so two
        // targets share an entry only when their strings match.
        return "" + lifeTarget;
    }

    public static void changeLifeState(Activity lifeTarget, int lifeState) {
        getInstance().changeLifeState(getStrKey(lifeTarget), lifeState);
    }

    public static void changeLifeState(Fragment lifeTarget, int lifeState) {
        // A fragment's state is stored plus 100; for example STATE_RESUME (5) becomes 105, which
        // is how isOwnerLife tells fragment entries from activity entries.
        getInstance().changeLifeState(getStrKey(lifeTarget), lifeState + 100);
    }

    /**
     * The key must be built the way the change methods build it, as "" + target, and for fragments
     * the returned value still carries the +100 offset.
     */
    public static Integer getLifeState(String key) {
        return getInstance().getLifeStates(key);
    }

    public static void removeLife(Fragment removeTarget) {
        getInstance().removeLifes(getStrKey(removeTarget));
    }

    public static void removeLife(AppCompatActivity removeTarget) {
        getInstance().removeLifes(getStrKey(removeTarget));
    }
    public static void removeLife(FragmentActivity removeTarget) {
        getInstance().removeLifes(getStrKey(removeTarget));
    }

    /**
     * Returns false for an empty key and for a key that has never been recorded or has been
     * removed.
     */
    public static boolean isOwnerLife(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        Integer lifeState = getLifeState(key);
        if (lifeState == null) {
            return false;
        }

        // For a fragment, 1 through 7 (ATTACH to STOP) is live; stored 108 gives 8,
        // STATE_DESTORY_V, so false. For an activity, 2 through 8 (CREATED to DESTORY_V) is live,
        // so STATE_ATTACH and STATE_DESTORY both give false.
        if (lifeState > 100) {
            Integer state = lifeState - 100;
            return state >= GeneraLifeObser.STATE_ATTACH
                    && state < GeneraLifeObser.STATE_DESTORY_V;
        } else {
            return lifeState >= GeneraLifeObser.STATE_CREATED
                    && lifeState < GeneraLifeObser.STATE_DESTORY;
        }
    }
}

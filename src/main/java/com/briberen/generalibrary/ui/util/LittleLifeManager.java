/*
 * Keeps weakly held lifecycle listeners keyed by class name plus hex hash code, and forwards the
 * owner's resume, pause and destroy calls to every listener whose reference is still alive.
 * Callers register through addLifeInf and unregister through removeLifeInf, and both paths run
 * under the same lock object. onDestory is meant as the final call: it notifies the listeners and
 * then empties the map, so nothing registered earlier hears later events.
 */
package com.briberen.generalibrary.ui.util;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import java.lang.ref.WeakReference;

/**
 * 简单版本的声明生命周期方式管理。
 */
public class LittleLifeManager {


    /**
     * Keys come from getStringName; weak values let a listener be collected without being removed
     * first, so a stored reference may later return null from get().
     */
    private ArrayMap<String, WeakReference<IAndroidLittleLife>> members;
    private Object syncObj;

    public LittleLifeManager() {
        members = new ArrayMap<>();
        syncObj = new Object();
    }

    public void onResume() {
        for (int i = 0; i < members.size(); i++) {
            IAndroidLittleLife life = getLifeInf(i);
            if (life != null) {
                life.onIResume();
            }
        }

    }

    public void onPause() {
        for (int i = 0; i < members.size(); i++) {
            IAndroidLittleLife life = getLifeInf(i);
            if (life != null) {
                life.onIPause();
            }
        }
    }

    public void onDestory() {
        for (int i = 0; i < members.size(); i++) {
            IAndroidLittleLife life = getLifeInf(i);
            if (life != null) {
                life.onIDestory();
            }
        }
        // Cleared after notifying, so a later onResume reaches no one until listeners are added
        // again.
        members.clear();
    }

    /**
     * Defaults callOnCreated to true, so a newly inserted listener gets onIResume at once.
     */
    public <T extends IAndroidLittleLife> void addLifeInf(T lifeInf) {
        add(lifeInf, true);
    }

    public <T extends IAndroidLittleLife> void addLifeInf(T lifeInf, boolean callOnCreated) {
        add(lifeInf, callOnCreated);

    }

    public <T extends IAndroidLittleLife> void removeLifeInf(T lifeInf, boolean callOnDestoryed) {
        remove(lifeInf, callOnDestoryed);
    }

    public <T extends IAndroidLittleLife> void removeLifeInf(T lifeInf) {
        remove(lifeInf, true);
    }

    /**
     * Null input is ignored. Adding an object that is already registered and still alive changes
     * nothing and calls nothing, so callOnCreated only matters for a first insert.
     */
    private <T extends IAndroidLittleLife> void add(T lifeInf, boolean callOnCreated) {
        synchronized (syncObj) {
            if (lifeInf != null) {
                String tag = getStringName(lifeInf);
                // 已存在时只替换已失效的引用
                int index = members.indexOfKey(tag);
                if (index >= 0) {
                    WeakReference<IAndroidLittleLife> life = members.valueAt(index);
                    if (life == null) {
                        members.setValueAt(index, new WeakReference<IAndroidLittleLife>(lifeInf));
                    } else if (life.get() == null) {
                        members.setValueAt(index, new WeakReference<IAndroidLittleLife>(lifeInf));
                    }

                } else {
                    add(tag, lifeInf, callOnCreated);
                }
            }
        }
    }

    private <T extends IAndroidLittleLife> void add(String tag, T lifeInf, boolean callOnCreated) {
        if (callOnCreated) {
            // callOnCreated triggers onIResume, not a separate create call, before the listener is
            // stored.
            lifeInf.onIResume();
        }
        members.put(tag, new WeakReference<IAndroidLittleLife>(lifeInf));
    }

    /**
     * Only a registered key triggers onIDestory, so removing an unknown or null object does
     * nothing.
     */
    private <T extends IAndroidLittleLife> void remove(T lifeInf, boolean callOnDestroy) {
        synchronized (syncObj) {
            if (lifeInf != null) {
                String tag = getStringName(lifeInf);
                if (members.containsKey(tag)) {
                    if (callOnDestroy) {
                        lifeInf.onIDestory();
                    }
                    members.remove(tag);
                }
            }
        }

    }

    private void remove(String tag) {
        synchronized (syncObj) {
            members.remove(tag);
        }
    }

    private String getStringName(@NonNull Object obj) {

        // Example: an instance of class a.B with hashCode 255 gets the key "a.B-ff"; two objects
        // with the same class and hashCode map to the same key.
        return obj.getClass().getName() + "-" + Integer.toHexString(obj.hashCode());
    }


    private IAndroidLittleLife getLifeInf(int index) {
        WeakReference<IAndroidLittleLife> life = members.valueAt(index);
        if (life != null) {
            return life.get();
        } else {
            // A null WeakReference slot is dropped here; a reference whose target was collected
            // stays in the map and just yields null.
            members.removeAt(index);
            return null;
        }
    }


}

/*
 * Runnable base that stores a constructor-supplied object in obj for run to use.
 */
package com.briberen.generalibrary.ui.util;

/**
 * 携带一个对象的 Runnable
 */
public abstract class AbsRunnable implements Runnable {
    protected Object obj;

    public AbsRunnable(Object obj) {
        this.obj = obj;
    }
}

/*
 * Shows, checks and closes progress hints at a scope level, given by the four negative LEVEL
 * constants for self, parent, fragment or activity, plus a message type.
 */
package com.briberen.generalibrary.ui.util;

/**
 * 显示进度提示的接口，方便接口约束方法等
 */
public interface IProgressShowing {
    public static final int LEVEL_SELF = -10;
    public static final int LEVEL_PARENT = -11;
    public static final int LEVEL_FRAGMENT = -12;
    public static final int LEVEL_ACTIVITY = -13;

    boolean showProgress(int level, int msgType);
    boolean isProgressShowing(int level, int msgType);
    boolean closeProgress(int level, int msgType);
}

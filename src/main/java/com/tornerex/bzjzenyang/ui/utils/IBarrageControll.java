/*
 * Declares one call to open or close the barrage, plus two state constants.
 */
package com.tornerex.bzjzenyang.ui.utils;

public interface IBarrageControll
{
    public static final int STATE_OPENED = 101;
    public static final int STATE_CLOSED = 102;
    public void openOrCloseBarrage(boolean isOpen);
}

/*
 * Top-bar controller contract adding barrage toggling and a clarity-change notification to the
 * base callbacks.
 */
package com.briberen.ijkplaylib.widget;

import com.briberen.ijkplaylib.bean.IPlayClarity;

public interface IGPlayerTopControll extends IGPlayBaseController {
    public void setHasBarrage(boolean hasBarrage);

    void onClarityChange(IPlayClarity clarity);
}

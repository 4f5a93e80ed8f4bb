/*
 * Callback that receives an FProgram when a program item is chosen.
 */
package com.tornerex.bzjzenyang.ui.datainf;

import com.tornerex.bzjzenyang.beans.FProgram;

public interface OnItemClickProgram {
    void getProgram(FProgram program);
}

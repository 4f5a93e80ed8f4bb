/*
 * Item contract adding a subscription flag and a time string to list data.
 */
package com.tornerex.bzjzenyang.ui.datainf;

import com.briberen.generalibrary.ui.util.IListData;

public interface IAdvanceData extends IListData {

    boolean isSubscribe();



    String getTime();

}

/*
 * Sorts LookBackNewsDate items newest first, comparing the second argument's DateUtils.getDataDate
 * value with the first's, which reverses the natural order.
 */
package com.tornerex.bzjzenyang.ui.util;

import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.beans.LookBackNewsDate;

import java.util.Comparator;

public class LookBackNewsDateComparator implements Comparator<LookBackNewsDate> {

    @Override
    public int compare(LookBackNewsDate o1, LookBackNewsDate o2) {
        return DateUtils.getDataDate(o2).compareTo(DateUtils.getDataDate(o1));
    }
}

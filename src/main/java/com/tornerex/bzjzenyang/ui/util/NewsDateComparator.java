/*
 * Sorts NewsDate items newest first by comparing o2's DateUtils.getDataDate value against o1's,
 * the reverse of the natural order.
 */
package com.tornerex.bzjzenyang.ui.util;

import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.beans.NewsDate;

import java.util.Comparator;

public class NewsDateComparator implements Comparator<NewsDate> {

    @Override
    public int compare(NewsDate o1, NewsDate o2) {
        return DateUtils.getDataDate(o2).compareTo(DateUtils.getDataDate(o1));
    }
}

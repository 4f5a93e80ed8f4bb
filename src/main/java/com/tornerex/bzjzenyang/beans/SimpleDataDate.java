/*
 * IDataDate holder for a date pattern, a date string and a cached Date. The cache is set through
 * setDataDate. setPattern and setDateStr clear it when the new value differs, so a stale Date is
 * not kept after its source text changes.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.utils.IDataDate;

import java.sql.Date;

public class SimpleDataDate implements IDataDate {
    private Date temp;
    private String pattern;
    private String dateStr;

    /**
     * Leaves dateStr and the cached Date null until set.
     */
    public SimpleDataDate(String pattern) {
        this.pattern = pattern;
    }

    public SimpleDataDate(String pattern, String dateStr) {
        this.pattern = pattern;
        this.dateStr = dateStr;
    }

    @Override
    public Date getDataDate() {
        return temp;
    }

    @Override
    public void setDataDate(Date date) {
        temp = date;
    }

    @NonNull
    @Override
    public String getDatePattern() {
        return pattern;
    }

    @Override
    public String getDateString() {
        return dateStr;
    }

    public void setPattern(String pattern) {
        // Compared before assigning so the old value is still available; equal values, null
        // included, keep the cache.
        boolean changed = !TextUtils.equals(pattern, this.pattern);
        this.pattern = pattern;
        if (changed) {
            this.temp = null;
        }
    }

    public void setDateStr(String dateStr) {
        boolean changed = !TextUtils.equals(dateStr, this.dateStr);
        this.dateStr = dateStr;
        if (changed) {
            this.temp = null;
        }
    }
}

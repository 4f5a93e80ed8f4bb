/*
 * Contract for objects holding a java.sql.Date, a non-null date pattern and a string form.
 */
package com.briberen.generalibrary.utils;

import android.support.annotation.NonNull;

import java.sql.Date;

public interface IDataDate {
    @NonNull
    String getDatePattern();

    String getDateString();

    Date getDataDate();

    void setDataDate(Date date);
}

/*
 * Contract that returns an IDataDate for a given integer index.
 */
package com.briberen.generalibrary.utils;

public interface IDataMultiDate {
    public IDataDate getDataDateInterface(int index);
}

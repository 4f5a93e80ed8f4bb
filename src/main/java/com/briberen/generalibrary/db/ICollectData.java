/*
 * Getter and setter for an object's collect data, of type T.
 */
package com.briberen.generalibrary.db;

public interface ICollectData<T> {
    T getCollectData();

    void setCollectData(T t);
}

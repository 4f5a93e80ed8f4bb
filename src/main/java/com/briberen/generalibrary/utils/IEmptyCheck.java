/*
 * Contract for objects that report whether they are empty.
 */
package com.briberen.generalibrary.utils;

public interface IEmptyCheck {
    boolean isEmpty();
}

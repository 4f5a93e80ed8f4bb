/*
 * Declares a public class with no fields or methods.
 */
package com.briberen.generalibrary.utils;

public class HtmlUtils {
}

/*
 * Declares a class with no fields or methods.
 */
package com.tornerex.bzjzenyang.ui.utils;

public class TopicDetailDataAddHelper {
}

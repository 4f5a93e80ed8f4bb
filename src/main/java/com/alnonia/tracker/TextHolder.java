/*
 * Holds one mutable text value that starts out as an empty string.
 */
package com.alnonia.tracker;

final class TextHolder {
    String text = "";
}

/*
 * Empty marker event, posted by AccountDetailActivity after a follow change.
 */
package com.tornerex.bzjzenyang.beans;

public class UpEvent {
}

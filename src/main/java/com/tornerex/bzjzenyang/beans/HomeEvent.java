/*
 * Event that carries one int position, set when it is built and read back through getPosition.
 */
package com.tornerex.bzjzenyang.beans;

public class HomeEvent {
    private int position;

    public HomeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

/*
 * Carries one update for a list item: its position, whether it is in the digg state, and its digg
 * count, all set together by the constructor and changeable afterwards through plain setters.
 */
package com.tornerex.bzjzenyang.beans;

public class DoUpEvent {
    private int position;
    private boolean isDigg;
    private int countDigg;

    public int getCountDigg() {
        return countDigg;
    }

    public void setCountDigg(int countDigg) {
        this.countDigg = countDigg;
    }

    public boolean isDigg() {
        return isDigg;
    }

    public void setDigg(boolean digg) {
        isDigg = digg;
    }

    public DoUpEvent(int position, boolean isDigg,int countDigg) {
        this.position = position;
        this.isDigg = isDigg;
        this.countDigg = countDigg;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}

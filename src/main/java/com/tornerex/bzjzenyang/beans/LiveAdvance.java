/*
 * Wraps an ArrayList of LiveAdvanceInfo; toString prints the list through ArrayList's own
 * formatting, which calls each element's toString.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.ArrayList;

public class LiveAdvance {
    private ArrayList<LiveAdvanceInfo> list;
    public void setList(ArrayList<LiveAdvanceInfo> list){
        this.list=list;
    }

    public ArrayList<LiveAdvanceInfo> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "LiveAdvance{" +
                "list=" + list +
                '}';
    }
}

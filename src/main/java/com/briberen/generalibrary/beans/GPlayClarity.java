/*
 * Holds one playback clarity option for the IPlayClarity interface: a stream label, its URL and a
 * selection flag. Stream and URL are set by the setters here, and the selection flag can be
 * toggled through the interface.
 */
package com.briberen.generalibrary.beans;

import com.briberen.ijkplaylib.bean.IPlayClarity;

public class GPlayClarity implements IPlayClarity {

    private String stream;
    private String url;
    private boolean isSelect;

    @Override
    public String getStream() {
        return stream;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

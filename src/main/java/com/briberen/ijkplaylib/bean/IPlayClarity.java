/*
 * A selectable stream exposing getStream, a URL and a mutable selected flag that GPlayerView sets.
 */
package com.briberen.ijkplaylib.bean;

/**
 * 一路可选择的播放流 (清晰度)
 */
public interface IPlayClarity {
    String getStream();

    String getUrl();

    boolean isSelect();

    void setSelect(boolean select);
}

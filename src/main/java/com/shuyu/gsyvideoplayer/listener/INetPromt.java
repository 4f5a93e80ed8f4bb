/*
 * Interface whose single callback answers whether a network warning applies.
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 * 是否有网络警告
 */
public interface INetPromt {
    boolean onNetPromt();
}

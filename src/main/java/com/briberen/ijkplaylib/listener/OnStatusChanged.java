package com.briberen.ijkplaylib.listener;

/**
 * 播放状态变化: 330 空闲, 331 出错, 332 准备中, 333 已准备, 334 播放中, 335 暂停, 336 播放完成
 */
public interface OnStatusChanged {
    void onStatusChanged(int status);
}

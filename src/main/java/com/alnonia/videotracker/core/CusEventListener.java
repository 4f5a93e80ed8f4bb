/*
 * Callback that receives each CusEvent fired to it, one call per event.
 */
package com.alnonia.videotracker.core;

/**
 * 自定义事件监听
 */
public interface CusEventListener {
	void fireCusEvent(CusEvent e);
}

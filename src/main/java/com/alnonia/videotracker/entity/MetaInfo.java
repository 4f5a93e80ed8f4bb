/*
 * Mutable video metadata that defaults to a non-changeable bitrate of 0 kbps; the frame rate has a
 * getter but no setter, so it stays at -1.
 */
package com.alnonia.videotracker.entity;

/**
 * 视频元数据
 */
public class MetaInfo {
	private boolean _isBitrateChangeable = false;
	private int _bitrateKbps = 0;
	/** 帧率,-1 表示未知 */
	private double _framesPerSecond = -1;

	public boolean getIsBitrateChangeable() {
		return _isBitrateChangeable;
	}

	public void setIsBitrateChangeable(boolean isBitrateChangeable) {
		_isBitrateChangeable = isBitrateChangeable;
	}

	public int getBitrateKbps() {
		return _bitrateKbps;
	}

	public void setBitrateKbps(int bitrateKbps) {
		_bitrateKbps = bitrateKbps;
	}

	public double getFramesPerSecond() {
		return _framesPerSecond;
	}
}

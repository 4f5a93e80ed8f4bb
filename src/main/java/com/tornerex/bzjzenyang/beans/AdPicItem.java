/*
 * Holds the ad carousel configuration: channel is a list of ImageListItem, and each one pairs a
 * showTime with its own list of ImageUr entries.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.ArrayList;

/**
 * 广告轮播图片配置
 * 
 */
public class AdPicItem {
	
	private ArrayList<ImageListItem> channel;
	
	/**
	 * A non-static inner class, so every instance is tied to an enclosing AdPicItem, and creating
	 * one in code needs an AdPicItem instance.
	 */
	public class ImageListItem{
		
		private int showTime;
		
		private ArrayList<ImageUr> imageList;
		
		public int getShowTime() {
			return showTime;
		}

		public void setShowTime(int showTime) {
			this.showTime = showTime;
		}

		public ArrayList<ImageUr> getImageList() {
			return imageList;
		}

		public void setImageList(ArrayList<ImageUr> imageList) {
			this.imageList = imageList;
		}

	}

	public ArrayList<ImageListItem> getChannel() {
		return channel;
	}

	public void setChannel(ArrayList<ImageListItem> channel) {
		this.channel = channel;
	}



}

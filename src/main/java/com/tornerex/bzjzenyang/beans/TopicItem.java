/*
 * Carries one news entry for lists and the 24-hour feed: id, title, image, media length, URL,
 * publish time, label, channel, view type, item mode, and optional live and banner sub-lists. The
 * list getters such as getDataId, getDataTitle, getDataTag and getTime read the plain news fields,
 * so one value can be reached under two names. The publish time is kept twice, as the raw string
 * pubTime and as a Date in pubTimeTemp; setPubTime clears the Date whenever the string changes,
 * and setDataDate fills it. getToStringHead and getChildToString are hooks used by toString, and
 * createTestInstance builds randomized NewsItem samples.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.datainf.IHour24Data;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;

public class TopicItem implements IHour24Data ,Serializable {

	public ArrayList<LiveFocusItem> getLives() {
		return lives;
	}

	public void setLives(ArrayList<LiveFocusItem> lives) {
		this.lives = lives;
	}

	private ArrayList<LiveFocusItem> lives;


	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	protected String keyword;


	public String getDataTitle() {
		return newsTitle;
	}
	public String getDataImg() {
		return newsImage;
	}
	public String getDataTag() {
		return lable;
	}

	public int getDataType() {
		return newsType;
	}


	public int getDataViewType() {
		return viewType;
	}



    /**
     * owner is declared as IListShowData, so returning it as IListData compiles only because
     * IListShowData is a subtype of IListData; getOwenerData returns the same object.
     */
    public IListData getOwner() {
        return owner;
    }


    public String getDataMediaLength() {
        return newsMediaLength;
    }


    public  int getItemMode() {
        return itemMode;
    }


    public  boolean isLiving() {
        return isLiving;
    }


    public  String getDataId() {
        return newsId;
    }


    public String getTime() {
        return pubTime;
    }

    public IListShowData getOwenerData() {
        return owner;
    }


	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public boolean isIsLiving() {
		return isLiving;
	}

	public void setIsLiving(boolean isLiving) {
		this.isLiving = isLiving;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getNewsImage() {
		return newsImage;
	}

	public void setNewsImage(String newsImage) {
		this.newsImage = newsImage;
	}

	public String getNewsMediaLength() {
		return newsMediaLength;
	}

	public void setNewsMediaLength(String newsMediaLength) {
		this.newsMediaLength = newsMediaLength;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public int getNewsType() {
		return newsType;
	}

	public void setNewsType(int newsType) {
		this.newsType = newsType;
	}

	public String getNewsUrl() {
		return newsUrl;
	}

	public void setNewsUrl(String newsUrl) {
		this.newsUrl = newsUrl;
	}

	public String getPubTime() {
		return pubTime;
	}

	public void setPubTime(String pubTime) {
		// TextUtils.equals treats two nulls as equal, so the Date in pubTimeTemp is dropped only
		// on a real change: setting "a" over "a" keeps it, while setting "b" over "a", or null
		// over "a", clears it.
		if (!TextUtils.equals(pubTime,this.pubTime)) {
			pubTimeTemp = null;
		}
		this.pubTime = pubTime;
	}

	public int getNewsImageById() {
		return newsImageById;
	}

	public void setNewsImageById(int newsImageById) {
		this.newsImageById = newsImageById;
	}

	public int getAfterTitleMode() {
		return afterTitleMode;
	}

	public void setAfterTitleMode(int afterTitleMode) {
		this.afterTitleMode = afterTitleMode;
	}

	/** The news id. */
	protected String newsId;
	/** The image. */
	protected String newsImage;
	/** The medialength. */
	protected String newsMediaLength;
	/** The title. */
	protected String newsTitle;
	/** The type. */
	protected int newsType;
	/** The url. */
	protected String newsUrl;
	/** The time. */
	protected String pubTime;
	/** The skipType. */
	protected String skipType;
	/** The Label. */
	protected String lable;
	/** The view type. */
	protected int viewType;
	/** The view owner. */
	protected IListShowData owner;
	/** The view itemMode. */
	protected int itemMode;
	/** The view isLiving. */
	protected boolean isLiving;
	/** The channel name. */
	protected String channelName;
	protected Date pubTimeTemp;
	/**
	 * Starts at -1 rather than 0, so an unset mode can be told apart from an explicit 0.
	 */
	private int afterTitleMode  = -1 ;
	private ArrayList<BannerFocusItem> banners;
	protected boolean isFocusNews;

	public ArrayList<BannerFocusItem> getBanners() {
		return banners;
	}
	public void setBanners(ArrayList<BannerFocusItem> banners) {
		this.banners = banners;
	}

	public boolean isFocusNews() {
		return isFocusNews;
	}
	public void setFocusNews(boolean focusNews) {
		isFocusNews = focusNews;
	}

	public TopicItem setIM(int value){
		setItemMode(value);
		return this;
	}
	/**
	 * Chainable setter; newsKeyword is a field separate from keyword, and it is the one that
	 * toString prints.
	 */
	public TopicItem setNewsKeyword(String newsKeyword) {
		this.newsKeyword = newsKeyword;
		return this;
	}

	public String getNewsKeyword() {
		return newsKeyword;
	}

	protected String newsKeyword;

	protected int newsImageById;

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public void setItemMode(int itemMode) {
		this.itemMode = itemMode;
	}

	/**
	 * Always false in this class; a subclass can override it to report media.
	 */
	public boolean shouldShowMedia() {
		return false;
	}





	@NonNull
	public String getDatePattern() {
		return "yyyy-MM-dd HH:mm:ss";
	}

	public void setOwner(IListShowData owner) {
		this.owner = owner;
	}

	public String getSkipType() {
		return skipType;
	}

	public void setSkipType(String skipType) {
		this.skipType = skipType;
	}

	public String getLable() {
		return lable;
	}

	public void setLable(String lable) {
		this.lable = lable;
	}

	@NonNull
	protected String getToStringHead() {
		return "NewsItem{";
	}

	@Override
	public String toString() {
		// The text starts with getToStringHead() and the identity hash in hex, then lists the
		// fields, then adds getChildToString(). A subclass can rename the head and append its own
		// fields without rewriting this method.
		return getToStringHead() +
				Integer.toHexString(hashCode()) +
				" @ channelName='" + channelName + '\'' +
				", viewType=" + viewType +
				", isLiving=" + isLiving +
				", lable=" + lable +
				", newsId='" + newsId + '\'' +
				", newsImage='" + newsImage + '\'' +
				", newsMediaLength='" + newsMediaLength + '\'' +
				", newsTitle='" + newsTitle + '\'' +
				", newsType=" + newsType +
				", newsUrl='" + newsUrl + '\'' +
				", isFocusNews='" + isFocusNews + '\'' +
				", pubTime='" + pubTime + '\'' +
				", skipType=" + skipType +
				", newsKeyword='" + newsKeyword + '\'' +
				", owner=" + owner +
				getChildToString() +
				'}';
	}

	@NonNull
	protected String getChildToString() {
		return "";
	}

	/**
	 * Matches only when newsId, newsTitle and newsUrl all agree under TextUtils.equals, where a
	 * null matches only another null. Two items with null ids but equal titles and URLs therefore
	 * count as the same, and other fields such as pubTime are ignored.
	 */
	public boolean isSigledSame(NewsItem another) {
		if (another == null) {
			return false;
		}
		if (TextUtils.equals(another.getNewsId(), this.newsId) &&
				TextUtils.equals(another.getNewsTitle(), newsTitle) &&
				TextUtils.equals(another.getNewsUrl(), newsUrl)) {
			return true;
		}else{
			return false;
		}
	}

	/**
	 * 生成一个随机的测试用NewsItem
	 * @param test <0为当前时间，否则为当前时间减去test毫秒再减去随机偏移；0和-2会设置itemMode
	 * @param level 作为viewType
	 * @return 一个NewsItem
	 */
	public static NewsItem createTestInstance(int test,int level) {
		NewsItem newsItem = new NewsItem();
		newsItem.setViewType(level);
		newsItem.setNewsTitle("首都机场一厦航飞机逃生滑梯疑遭乘客误放");
		newsItem.setPubTime("ss");
		newsItem.setChannelName("测试");
		newsItem.setLable("测试");
		// A negative test gives the current time. Otherwise the time moves back by test
		// milliseconds plus up to 600 more at random; for example, test 1000 gives a time 1000 to
		// 1600 ms before now.
		if(test<0){
		newsItem.pubTimeTemp = new Date(System.currentTimeMillis());}
		else{
		newsItem.pubTimeTemp = new Date((long)(System.currentTimeMillis()-test-600*Math.random()));}
		String newsTimes = "00:";

		if(test==0){
			newsItem.setIM(1);
		}else if(test==-2){
			newsItem.setIM(2);
		}
		// type1 is 0 to 3, and a 3 becomes a living item of type 0, so types 1 and 2 are the only
		// ones that get a media length.
		int type1 = (int)(Math.random()*4);
		if(type1==3){
			newsItem.setIsLiving(true);
			type1=0;
		}
		newsItem.setNewsType(type1);

		if(type1>0){
			int minite = (int)(Math.random()*60);
			boolean zero=minite==0;
			// Builds an mm:ss length with two-digit fields; for example, minute 5 and second 7
			// give "05:07". When the minute is 0, a second under 10 is redrawn from 10 to 59, so a
			// value like "00:03" cannot occur.
			if(minite<10){
				newsTimes=("0"+minite+":");}
			else{
				newsTimes = minite+":";
			}
			int second = (int)(Math.random()*60);
			if(second<10){
				if(zero){
					second = (int)(10+Math.random()*50);
					newsTimes+=second;
				}else{
					newsTimes+="0"+second;
				}
			}else{
				newsTimes+=second;
			}
			if(second==0){
				second = (int)(10+Math.random()*50);
			}
			newsItem.setNewsMediaLength(newsTimes);
		}
		return newsItem;
	}

	public Date getDataDate() {
		return pubTimeTemp;
	}

	@Override
	public void setDataDate(Date date) {
		pubTimeTemp = date;
	}

	public String getDateString() {
		return pubTime;
	}
	/**
	 * Accepts 1 to 6 inclusive, while getTypeStrRes names only 1 to 5, so type 6 passes here yet
	 * maps to the default string.
	 */
	public boolean isNewsTypeValued(){
		return newsType > 0 && newsType <=6;
	}
	/**
	 * Any type outside 1 to 5, including 0 and negatives, falls to news_type_default.
	 */
	public static int getTypeStrRes(int type){
		switch (type){
			case 1:	return R.string.news_type_graphic;
			case 2: return R.string.news_type_audio;
			case 3: return R.string.news_type_video;
			case 4: return R.string.news_type_topic;
			case 5: return R.string.news_type_live;
			default: return R.string.news_type_default;
		}
	}

	private boolean lastItem;

	public boolean isLastItem() {
		return lastItem;
	}

	public void setLastItem(boolean lastItem) {
		this.lastItem = lastItem;
	}


}

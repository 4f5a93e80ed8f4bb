/*
 * Holds one news entry and exposes it through list-display, dated-item and sharing interfaces, so
 * the same object can fill a list row, take part in time-based grouping and feed a share action.
 * The publish time is kept twice: the raw pubTime string and a cached java.sql.Date in
 * pubTimeTemp, which is read and written through getDataDate/setDataDate. setPubTime drops that
 * cached Date whenever the string actually changes. The owner field links the item back to the
 * list data that contains it. Two items count as the same entry in isSigledSame when id, title and
 * URL match.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IShares;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.datainf.IHour24Data;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;

public class NewsItem implements IHour24Data, Serializable, IShares {
    private static final long serialVersionUID = -8081856801253321419L;


    protected String channelName;

    /**
     * viewType is what getDataViewType reports; isBigPic is an int flag, not a boolean.
     */
    protected int viewType, isBigPic;
    protected boolean isLiving, isFocusNews, lastItem;
    protected String lable;
    protected String newsId;
    protected String newsImage;
    protected int newsImageById;
    /**
     * newsMediaLength is a display string such as "05:07" (minutes:seconds, as createTestInstance
     * builds it); newsMediaUrl is also what getShareH5 returns.
     */
    protected String newsMediaLength, newsMediaUrl;
    protected String newsTitle;
    /**
     * newsType values 1 to 5 map to label resources in getTypeStrRes; isNewsTypeValued accepts 1
     * to 7.
     */
    protected int newsType;
    protected String newsUrl;
    /**
     * Relative path that getShareURL joins onto a fixed host prefix.
     */
    protected String newsSharedUrl;

    protected String pubTime;
    /**
     * Cached parse of pubTime; setPubTime resets it to null when the text changes, and setDataDate
     * fills it.
     */
    protected Date pubTimeTemp;
    protected String skipType;
    protected String newsKeyword;
    protected long readCount;
    protected String keyword;

    /**
     * Returned by both getOwner and getOwenerData, so the two always give the same object.
     */
    protected IListShowData owner;
    protected int itemMode;

    private ArrayList<BannerFocusItem> banners;

    protected boolean isSubTopic = false;
    protected boolean isLuzhouShow = false;

    /**
     * Starts at -1, so a value set through setAfterTitleMode can be told apart from the unset
     * default.
     */
    private int afterTitleMode = -1;

    private int order;
    private int views;

    private int countDigg;
    private boolean isDigg;

    private ArrayList<LiveFocusItem> lives;

    private String sub_news_url;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    private String startDate;

    private String endDate;

    /**
     * Accessor names say "ShareUrl" but read and write the newsSharedUrl field used by
     * getShareURL.
     */
    public String getNewsShareUrl() {
        return newsSharedUrl;
    }

    public void setNewsShareUrl(final String newsShareUrl) {
        this.newsSharedUrl = newsShareUrl;
    }

    public String getSub_news_url() {
        return sub_news_url;
    }

    public void setSub_news_url(String sub_news_url) {
        this.sub_news_url = sub_news_url;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public ArrayList<LiveFocusItem> getLives() {
        return lives;
    }

    public void setLives(ArrayList<LiveFocusItem> lives) {
        this.lives = lives;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The overridden getters map the generic list fields onto news fields: title, image, tag from
     * lable, type from newsType and view type from viewType.
     */
    @Override
    public String getDataTitle() {
        return newsTitle;
    }

    @Override
    public String getDataImg() {
        return newsImage;
    }

    @Override
    public String getDataTag() {
        return lable;
    }

    @Override
    public int getDataType() {
        return newsType;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }

    @Override
    public IListData getOwner() {
        return owner;
    }

    @Override
    public String getDataMediaLength() {
        return newsMediaLength;
    }

    @Override
    public int getItemMode() {
        return itemMode;
    }

    @Override
    public boolean isLiving() {
        return isLiving;
    }

    @Override
    public String getDataId() {
        return newsId;
    }

    @Override
    public String getTime() {
        return pubTime;
    }

    @Override
    public IListShowData getOwenerData() {
        return owner;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Same value as isLiving(); this name pairs with setIsLiving.
     */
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

    public String getNewsMediaUrl() {
        return newsMediaUrl;
    }

    public void setNewsMediaUrl(String newsMediaUrl) {
        this.newsMediaUrl = newsMediaUrl;
    }

    public long getReadCount() {
        return readCount;
    }

    public void setReadCount(long readCount) {
        this.readCount = readCount;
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

    /**
     * The comparison must run before the assignment because it checks against the old value;
     * TextUtils.equals treats two nulls as equal, so setting the same string, or null again, keeps
     * the cached Date.
     */
    public void setPubTime(String pubTime) {
        if (!TextUtils.equals(pubTime, this.pubTime)) {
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

    public void setOwner(IListShowData owner) {
        this.owner = owner;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setItemMode(int itemMode) {
        this.itemMode = itemMode;
    }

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

    /**
     * Chaining form of setItemMode that returns this.
     */
    public NewsItem setIM(int itemModeImage) {
        setItemMode(itemModeImage);
        return this;
    }

    public String getNewsKeyword() {
        return newsKeyword;
    }

    /**
     * Returns this, so it can be chained after construction.
     */
    public NewsItem setNewsKeyword(String newsKeyword) {
        this.newsKeyword = newsKeyword;
        return this;
    }

    public boolean isLuzhouShow() {
        return isLuzhouShow;
    }

    public void setLuzhouShow(boolean luzhouShow) {
        isLuzhouShow = luzhouShow;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    public boolean isSubTopic() {
        return isSubTopic;
    }

    public void setSubTopic(boolean subTopic) {
        isSubTopic = subTopic;
    }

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

    /**
     * Subclasses can override this prefix and getChildToString to relabel the output and append
     * their own fields before the closing brace.
     */
    @NonNull
    protected String getToStringHead() {
        return "NewsItem{";
    }

    @NonNull
    protected String getChildToString() {
        return "";
    }

    @Override
    public String toString() {
        // The hex identity hash after the head tells apart instances whose fields print the same.
        return getToStringHead() + Integer.toHexString(hashCode()) + " @ channelName='" + channelName + '\'' +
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
                ", owner=" + owner + getChildToString() +
                '}';
    }

    /**
     * Returns false for null; otherwise true only when newsId, newsTitle and newsUrl all match,
     * with null equal to null. Every other field, such as type or pubTime, is ignored.
     */
    public boolean isSigledSame(NewsItem newsItem) {
        if (newsItem == null) return false;
        return TextUtils.equals(newsItem.getNewsId(), newsId) &&
                TextUtils.equals(newsItem.getNewsTitle(), newsTitle) &&
                TextUtils.equals(newsItem.getNewsUrl(), newsUrl);
    }

    /**
     * Builds a sample item. s is subtracted in milliseconds from the current time, along with up
     * to 600 ms of random jitter; a negative s uses the current time exactly. s == 0 gives item
     * mode 1, s == -2 gives item mode 2, and any other value leaves mode 0.
     */
    public static NewsItem createTestInstance(int s, int vt) {
        NewsItem newsItem = new NewsItem();
        newsItem.setViewType(vt);
        newsItem.setNewsTitle("首都机场一厦航飞机逃生滑梯疑遭乘客误放");
        newsItem.setPubTime("ss");
        newsItem.setChannelName("测试");
        newsItem.setLable("测试");
        long current = System.currentTimeMillis();
        long time;
        if (s < 0) {
            time = current;
        } else {
            time = (long) (current - s - Math.random() * 600);
        }
        // Assigned after setPubTime("ss"), because that call would clear pubTimeTemp; in this
        // order the Date stays cached even though "ss" does not fit the pattern.
        newsItem.pubTimeTemp = new Date(time);
        if (s == 0) {
            newsItem.setItemMode(1);
        } else if (s == -2) {
            newsItem.setItemMode(2);
        }
        // Draws a random type from 0 to 3; a 3 turns into a living item with type 0, so newsType
        // ends up 0, 1 or 2.
        int type = (int) (Math.random() * 4);
        if (type == 3) {
            newsItem.setIsLiving(true);
            type = 0;
        }
        newsItem.setNewsType(type);
        // Builds an "mm:ss" length only for types 1 and 2, with minutes from 0 to 59 padded to two
        // digits. Example: m=5, ss=7 gives "05:07".
        if (type > 0) {
            String length = "";
            int m = (int) (Math.random() * 60);
            boolean zero = false;
            if (m == 0) zero = true;
            length += m < 10 ? "0" + m + ":" : m + ":";
            int ss = (int) (Math.random() * 60);
            // When minutes are 0 and the seconds draw is below 10, seconds are drawn again from 10
            // to 59, so a length of "00:0x" never occurs; for example m=0, ss=3 leads to a new
            // draw such as 42 and "00:42".
            if (ss < 10) {
                if (zero) {
                    ss = (int) (Math.random() * 50 + 10);
                    length += ss;
                } else {
                    length += "0" + ss;
                }
            } else {
                length += ss;
            }
            if (ss == 0) {
                Math.random();
            }
            newsItem.setNewsMediaLength(length);
        }
        return newsItem;
    }

    /**
     * Takes the last path segment of newsUrl after removing ".json". For example, "a/b/123.json"
     * gives "123". replaceAll treats ".json" as a regex, so the dot matches any character. A null
     * or empty URL gives "". A URL made only of slashes splits into an empty array, which the
     * length check turns into "".
     */
    public String getUrlNewsId() {
        if (!TextUtils.isEmpty(newsUrl)) {
            String[] ss = newsUrl.replaceAll(".json", "").split("/");
            if (ss.length > 0) {
                return ss[ss.length - 1];
            }
            return "";
        }
        return "";
    }

    public int getIsBigPic() {
        return isBigPic;
    }

    public void setIsBigPic(int isBigPic) {
        this.isBigPic = isBigPic;
    }

    @Override
    public Date getDataDate() {
        return pubTimeTemp;
    }

    @Override
    public void setDataDate(Date date) {
        pubTimeTemp = date;
    }

    @Override
    public String getDateString() {
        return pubTime;
    }

    /**
     * Fixed pattern for parsing pubTime, which getDateString returns.
     */
    @NonNull
    @Override
    public String getDatePattern() {
        return "yyyy-MM-dd HH:mm";
    }

    /**
     * True only for 1 to 7 inclusive; 0 and negative values fail.
     */
    public boolean isNewsTypeValued() {
        return newsType > 0 && newsType <= 7;
    }

    /**
     * Always false for this class.
     */
    @Override
    public boolean shouldShowMedia() {
        return false;
    }

    @Override
    public String getShareTitle() {
        return newsTitle;
    }

    /**
     * No digest is supplied; share callers get null.
     */
    @Override
    public String getShareDigest() {
        return null;
    }

    @Override
    public String getShareH5() {
        return newsMediaUrl;
    }

    @Override
    public String getShareImage() {
        return newsImage;
    }

    /**
     * Joins a fixed host prefix with newsSharedUrl through UrlUtils.linkUrls.
     */
    @Override
    public String getShareURL() {
        return UrlUtils.linkUrls("http://newsfile.example/", newsSharedUrl);
    }

    /**
     * Types 1 to 5 each have their own label; every other value, including 6 and 7 that
     * isNewsTypeValued accepts, gets the default label.
     */
    public static int getTypeStrRes(int type) {
        switch (type) {
            case 1:
                return R.string.news_type_graphic;
            case 2:
                return R.string.news_type_audio;
            case 3:
                return R.string.news_type_video;
            case 4:
                return R.string.news_type_topic;
            case 5:
                return R.string.news_type_live;
            default:
                return R.string.news_type_default;
        }
    }
}

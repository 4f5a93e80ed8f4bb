/*
 * Holds process-wide, in-memory app state in one lazily created instance: the current channel id,
 * the home channel list with name lookups, user info, assorted flags and selected-city fields.
 * Nothing here is persisted, and init replaces the instance, dropping every value. Only
 * getInstance and init are synchronized; the field accessors are not.
 */
package com.tornerex.bzjzenyang.application;

import android.text.TextUtils;

import com.tornerex.bzjzenyang.beans.CityServiceBean;
import com.tornerex.bzjzenyang.beans.FocusColumn;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用运行期间的全局状态(内存中)
 */
public class Cache {
    /**
     * The shared instance; getInstance creates it on first use if init has not run.
     */
    private static Cache instance;

    /** 当前所在栏目id(统计、投稿等使用) */
    private String currentChannelId = "";
    /** 首页栏目列表 */
    private List<FocusColumn> fChannels;
    /** 投稿是否已发起 */
    private boolean uploadReb;
    /** 是否已确认使用移动网络播放 */
    private boolean checkNet;
    /** 电视直播列表地址 */
    private String url;
    private String hotVideoUrl;
    private UserInfoBean userInfo;
    private List<NewsItem> shortVideonList;
    private List<CityServiceBean> serviceCityList;
    private String accountNodeId;
    private boolean homeToAudio;
    private boolean homeGreateAdClosed;
    private boolean remindLogin;
    private boolean startAdClicked;
    /** 选择的城市 */
    private boolean cityShow;
    private String choosedCityTitle;
    private String choosedCityIcon;
    private String choosedCityNewsUrl;
    private String choosedCityStUrl;
    private FocusColumn hi, issue, industry;

    /**
     * Private, so instances come only from getInstance and init.
     */
    private Cache() {
    }

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls get the same
     * object.
     */
    public static synchronized Cache getInstance() {
        if (instance == null) {
            instance = new Cache();
        }
        return instance;
    }

    /** 应用启动时新建全局缓存 */
    static synchronized void init() {
        // Discards any existing instance; references fetched earlier through getInstance still
        // point to the old object.
        instance = new Cache();
    }

    public String getCurrentChannelId() {
        return currentChannelId;
    }

    public void setCurrentChannelId(String currentChannelId) {
        this.currentChannelId = currentChannelId;
    }

    public void setfChannels(List<FocusColumn> fChannels) {
        // 保存副本: 调用者之后会从列表中移除特殊栏目
        this.fChannels = fChannels == null ? null : new ArrayList<>(fChannels);
    }

    /**
     * 按名称查找栏目id: 先找子栏目名, 没有再找父栏目名
     *
     * @return 栏目id, 没有找到返回""
     */
    public String getCurrentColumnId(String parentName, String name) {
        // Example: if name "Sports" is absent and parentName "News" matches a column with channel
        // id 12, the result is "12". If neither matches, the result is "".
        FocusColumn column = findColumn(name);
        if (column == null) {
            column = findColumn(parentName);
        }
        // String concatenation turns the channel id into text whatever its type.
        return column == null ? "" : "" + column.getChannelId();
    }

    private FocusColumn findColumn(String name) {
        // An unset list or an empty name gives no match.
        if (fChannels == null || TextUtils.isEmpty(name)) {
            return null;
        }
        for (FocusColumn column : fChannels) {
            // The first exact, case-sensitive name match wins; null entries are skipped.
            if (column != null && TextUtils.equals(name, column.getChannelName())) {
                return column;
            }
        }
        return null;
    }

    public FocusColumn getHi() {
        return hi;
    }

    public FocusColumn getIssue() {
        return issue;
    }

    public FocusColumn getIndustry() {
        return industry;
    }

    public void setUploadReb(boolean uploadReb) {
        this.uploadReb = uploadReb;
    }

    /**
     * Starts false and goes back to false when init replaces the instance.
     */
    public boolean isCheckNet() {
        return checkNet;
    }

    public void setCheckNet(boolean checkNet) {
        this.checkNet = checkNet;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHotVideoUrl(String hotVideoUrl) {
        this.hotVideoUrl = hotVideoUrl;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * Setters store the caller's object or list as given, unlike setfChannels, which copies.
     */
    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public List<NewsItem> getShortVideonList() {
        return shortVideonList;
    }

    public void setShortVideonList(List<NewsItem> shortVideonList) {
        this.shortVideonList = shortVideonList;
    }

    public void setServiceCityList(List<CityServiceBean> serviceCityList) {
        this.serviceCityList = serviceCityList;
    }

    public String getAccountNodeId() {
        return accountNodeId;
    }

    public void setAccountNodeId(String accountNodeId) {
        this.accountNodeId = accountNodeId;
    }

    public boolean isHomeToAudio() {
        return homeToAudio;
    }

    public void setHomeToAudio(boolean homeToAudio) {
        this.homeToAudio = homeToAudio;
    }

    public boolean isHomeGreateAdClosed() {
        return homeGreateAdClosed;
    }

    public void setHomeGreateAdClosed(boolean homeGreateAdClosed) {
        this.homeGreateAdClosed = homeGreateAdClosed;
    }

    public boolean isRemindLogin() {
        return remindLogin;
    }

    public void setRemindLogin(boolean remindLogin) {
        this.remindLogin = remindLogin;
    }

    public boolean isStartAdClicked() {
        return startAdClicked;
    }

    public void setStartAdClicked(boolean startAdClicked) {
        this.startAdClicked = startAdClicked;
    }

    public boolean isCityShow() {
        return cityShow;
    }

    public String getChoosedCityTitle() {
        return choosedCityTitle;
    }

    public String getChoosedCityIcon() {
        return choosedCityIcon;
    }

    public String getChoosedCityNewsUrl() {
        return choosedCityNewsUrl;
    }

    public String getChoosedCityStUrl() {
        return choosedCityStUrl;
    }
}

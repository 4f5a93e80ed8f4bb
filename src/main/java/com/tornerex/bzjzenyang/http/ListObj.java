/*
 * Holds one page of list results deserialised by Gson: the item list, paging counts and page-level
 * display fields such as share URL, top image, title and video. The list field accepts many JSON
 * key names, so one class maps responses whose array sits under different names. size() is
 * null-safe, which lets callers test for an empty page without checking getList() first.
 */
package com.tornerex.bzjzenyang.http;

import com.google.gson.annotations.SerializedName;
import com.tornerex.bzjzenyang.beans.NewsItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListObj<T> implements Serializable {
    /**
     * Gson fills this from "list" or from any of the alternate keys, so each endpoint's array
     * lands here; the element type comes from T as declared where the response type is built.
     */
    @SerializedName(value = "list", alternate = {"channel", "newsList", "livesList", "programme",
            "programmeList", "dynamicList", "specialDetailList", "newsArray", "liveList",
            "institutionList", "voteResult", "commentList","timeLineList","anchorDoc",
            "timelineList","specialList","addrInfo","recordList","followedNodeList","resultList"})
    private List<T> list;
    /**
     * Can also arrive as "timeLineCount"; stays 0 when neither key is present.
     */
    @SerializedName(value = "pageAll",alternate = {"timeLineCount"})
    private int pageAll;

    /**
     * Starts at -1 rather than 0, so a value never set by the JSON or by setPageIndex can be told
     * apart from the first page.
     */
    private int pageIndex = -1;

    /**
     * The capitalised field name means Gson's default field mapping reads it from the JSON key
     * "ShowType".
     */
    private int ShowType;
    private int template;
    private int commentCount;
    private String sharedUrl;
    private String specialId;
    private String topImage;
    private String topTitle;
    private String topVideo;
    private String lookbackUrl;
    private int voteCount;

    private ArrayList<NewsItem> subSpecialList;

    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 6365035763949672228L;

    /**
     * Returns 0 when the list was never set, for example when no matching key was in the JSON.
     */
    public int size(){
        if (list != null){
            return list.size();
        }
        return 0;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Returns this, as a raw ListObj, so calls can be chained.
     */
    public ListObj setList(List<T> list) {
        this.list = list;
        return this;
    }

    public int getShowType() {
        return ShowType;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getTopImage() {
        return topImage;
    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public String getTopVideo() {
        return topVideo;
    }

    public void setTopVideo(String topVideo) {
        this.topVideo = topVideo;
    }

    public String getLookbackUrl() {
        return lookbackUrl;
    }

    public void setLookbackUrl(String lookbackUrl) {
        this.lookbackUrl = lookbackUrl;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public ArrayList<NewsItem> getSubSpecialList() {
        return subSpecialList;
    }

    public void setSubSpecialList(ArrayList<NewsItem> subSpecialList) {
        this.subSpecialList = subSpecialList;
    }

    /**
     * Only the list is printed; paging and page-level fields are left out.
     */
    @Override
    public String toString() {
        return "ListObj{" +
                "list=" + list +
                '}';
    }
}

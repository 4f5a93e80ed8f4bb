/*
 * Extends NewsItem with detail-page fields: author, comment count, images, H5 content, source and
 * related news. It also supplies share data through IShares. Title, image, media URL and share URL
 * come from fields inherited from NewsItem. getToStringHead and getChildToString hand text pieces
 * to the parent's string form, while toString here builds its own separate summary.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.utils.IShares;
import com.briberen.generalibrary.utils.UrlUtils;

import java.io.Serializable;
import java.util.List;

public class FNews extends NewsItem implements Serializable, IShares {
    /**
     * Java serialization checks this value, so changing it makes instances serialized earlier fail
     * to deserialize.
     */
    private static final long serialVersionUID = 2851079194994216420L;
    
    private String authorName;
    private int commentCount;
    private List<ImageInfo> images;
    private String newsContentH5;
    private String newsSource;
    private List<NewsItem> relateNewsList;

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
    }

    public String getNewsContentH5() {
        return newsContentH5;
    }

    public void setNewsContentH5(String newsContentH5) {
        this.newsContentH5 = newsContentH5;
    }

    @Override
    public String getNewsShareUrl() {
        // The interface name says Share, but the getter and setter read and write the inherited
        // newsSharedUrl field.
        return newsSharedUrl;
    }
    
    @Override
    public void setNewsShareUrl(String newsSharedUrl) {
        this.newsSharedUrl = newsSharedUrl;
    }
    
    public String getNewsSource() {
        return newsSource;
    }

    public void setNewsSource(String newsSource) {
        this.newsSource = newsSource;
    }

    public List<NewsItem> getRelateNewsList() {
        return relateNewsList;
    }

    public void setRelateNewsList(List<NewsItem> relateNewsList) {
        this.relateNewsList = relateNewsList;
    }
    
    @NonNull
    @Override
    protected String getToStringHead() {
        return "NewsItem{";
    }
    
    @NonNull
    @Override
    protected String getChildToString() {
        // Starts with a newline and indent so the subclass fields print on their own line after
        // the parent's part; unlike toString below, it includes relateNewsList.
        return  "\n         " +
                "authorName='" + authorName + '\'' +
                ", commentCount=" + commentCount +
                ", images=" + images +
                ", newsContentH5='" + newsContentH5 + '\'' +
                ", newsMediaUrl='" + newsMediaUrl + '\'' +
                ", newsShareUrl='" + newsSharedUrl + '\'' +
                ", newsSource='" + newsSource + '\'' +
                ", relateNewsList='" + relateNewsList;
    }

    @Override
    public String toString() {
        // Lists the fields declared here plus the inherited media and share URLs, and leaves out
        // relateNewsList and the other parent fields.
        return "FNews{" +
                "authorName='" + authorName + '\'' +
                ", commentCount=" + commentCount +
                ", images=" + images +
                ", newsContentH5='" + newsContentH5 + '\'' +
                ", newsMediaUrl='" + newsMediaUrl + '\'' +
                ", newsShareUrl='" + newsSharedUrl + '\'' +
                ", newsSource='" + newsSource + '\'' +
                '}';
    }

    @Override
    public String getShareTitle() {
        return newsTitle;
    }

    @Override
    public String getShareH5() {
        return newsContentH5;
    }

    @Override
    public String getShareImage() {
        return newsImage;
    }

    /**
     * The share digest is the news source text, not a summary of the content.
     */
    @Override
    public String getShareDigest() {
        return newsSource;
    }

    @Override
    public String getShareURL() {
        // newsSharedUrl is stored as a relative path, and UrlUtils.linkUrls joins it onto a fixed
        // base address to form the full share link.
        return UrlUtils.linkUrls("http://files.example/",newsSharedUrl);
    }
}

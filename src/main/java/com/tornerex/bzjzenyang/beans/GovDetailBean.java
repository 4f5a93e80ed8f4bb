/*
 * Detail data for an institution: id, name, image, share URL, pageAll as the total page count, and
 * two NewsItem lists, rollImg and dataList.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class GovDetailBean {
    private String institutionId;
    private String institutionName;
    private String institutionImage;
    private String shareUrl;
    private int pageAll;
    private List<NewsItem> rollImg;
    private List<NewsItem> dataList;

    public String getInstitutionId() {
        return institutionId;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getInstitutionImage() {
        return institutionImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getPageAll() {
        return pageAll;
    }

    public List<NewsItem> getRollImg() {
        return rollImg;
    }

    public List<NewsItem> getDataList() {
        return dataList;
    }
}

/*
 * Describes an institution entry with its news items, hot text, subscription flag and image.
 * Entries sort by type and then by institution id, both descending.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class GovItemBean implements Comparable<GovItemBean>,Serializable {

    private List<NewsItem> infoList;
    private String hot;
    private String institutionId;
    private String institutionName;
    private int type;
    private boolean isSubscibe;
    private String institutionImage;

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSubscibe() {
        return isSubscibe;
    }

    public void setSubscibe(boolean subscibe) {
        isSubscibe = subscibe;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getInstitutionImage() {
        return institutionImage;
    }

    public void setInstitutionImage(String institutionImage) {
        this.institutionImage = institutionImage;
    }

    public List<NewsItem> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<NewsItem> infoList) {
        this.infoList = infoList;
    }

    /**
     * Puts the higher type first: if this has type 2 and the other type 1, mm = 1 - 2 = -1, so
     * this comes first. On equal types the larger institution id comes first; e.g. with this id 5
     * and the other 9, the result is 9 - 5 = 4, which puts 9 ahead.
     */
    @Override
    public int compareTo(@NonNull GovItemBean govItemBean) {
        int mm  = govItemBean.getType() - getType();
        if (mm == 0) {
            // Both ids must be decimal integer strings; null or other text makes Integer.parseInt
            // throw NumberFormatException.
            return Integer.parseInt(govItemBean.getInstitutionId()) - Integer.parseInt(getInstitutionId());
        }
        return mm;
    }
}

/*
 * Describes one institution entry shown in lists. It exposes its name, image, hot level, id and
 * subscription flag through the IAdvanceData getters, keeps a type and a numeric-string hot value
 * used for ordering, and may also hold per-county entries and a city name. Most setters return
 * this so calls can be chained; setCityName and setCountyStateList return void. Instances sort by
 * type, then by hot, both descending.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.datainf.IAdvanceData;

import java.io.Serializable;
import java.util.List;

public class FCityState implements IAdvanceData, Serializable ,Comparable<FCityState>{
    private static final long serialVersionUID=3508697030668433311L;
    private String hot;
    private String hotLevel;
    private String institutionId;
    private String institutionImage;
    private String institutionName;
    /**
     * Read both by isSubscribe for the IAdvanceData interface and by isSubscibe; setSubscibe is
     * the only writer.
     */
    private boolean isSubscibe;
    private String institutionUrl;
    private int type;
    private List<FCountyState> countyStateList;
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public String getDataTitle() {
        return institutionName;
    }

    @Override
    public String getDataImg() {
        return institutionImage;
    }

    /**
     * The list tag is the hotLevel string, not the numeric hot value that compareTo sorts on.
     */
    @Override
    public String getDataTag() {
        return hotLevel;
    }

    @Override
    public String getDataId() {
        return institutionId;
    }

    @Override
    public boolean isSubscribe() {
        return isSubscibe;
    }

    /**
     * getTime, getDataType, getDataViewType and getOwner return a fixed null or 0 here, so every
     * entry reports the same view type, 0.
     */
    @Override
    public String getTime() {
        return null;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public int getDataViewType() {
        return 0;
    }

    @Override
    public IListData getOwner() {
        return null;
    }

    public String getHotLevel() {
        return hotLevel;
    }

    public FCityState setHotLevel(String hotLevel) {
        this.hotLevel = hotLevel;
        return this;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public FCityState setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
        return this;
    }

    public String getInstitutionImage() {
        return institutionImage;
    }

    public FCityState setInstitutionImage(String institutionImage) {
        this.institutionImage = institutionImage;
        return this;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public FCityState setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
        return this;
    }


    public boolean isSubscibe() {
        return isSubscibe;
    }

    public FCityState setSubscibe(boolean subscibe) {
        isSubscibe = subscibe;
        return this;
    }

    public String getInstitutionUrl() {
        return institutionUrl;
    }

    public FCityState setInstitutionUrl(String institutionUrl) {
        this.institutionUrl = institutionUrl;
        return this;
    }

    public String getHot() {
        return hot;
    }

    public FCityState setHot(String hot) {
        this.hot = hot;
        return this;
    }

    public int getType() {
        return type;
    }

    public FCityState setType(int type) {
        this.type = type;
        return this;
    }

    public List<FCountyState> getCountyStateList() {
        return countyStateList;
    }

    public void setCountyStateList(List<FCountyState> countyStateList) {
        this.countyStateList = countyStateList;
    }

    /**
     * Leaves out countyStateList and cityName.
     */
    @Override
    public String toString() {
        return "FCityState{" +
                "hot='" + hot + '\'' +
                ", hotLevel='" + hotLevel + '\'' +
                ", institutionId='" + institutionId + '\'' +
                ", institutionImage='" + institutionImage + '\'' +
                ", institutionName='" + institutionName + '\'' +
                ", isSubscibe=" + isSubscibe +
                ", institutionUrl='" + institutionUrl + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public int compareTo(@NonNull FCityState o) {
        // Puts the higher type first: with a.type 2 and b.type 1, a.compareTo(b) is 1 - 2 = -1, so
        // a sorts before b.
        int i = o.getType() - getType();
        if(i == 0){
            // On equal type the higher hot comes first: a.hot "30" and b.hot "10" give 10 - 30 =
            // -20. Both hot strings must parse as int, or Integer.parseInt throws
            // NumberFormatException, also for null.
            return Integer.parseInt(o.getHot()) - Integer.parseInt(getHot());
        }
        return i;
    }
}

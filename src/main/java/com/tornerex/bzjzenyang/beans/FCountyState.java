/*
 * Describes one county-level institution entry with the same hot, hot level, id, image, name and
 * URL fields as FCityState, plus a county name. It implements only Serializable and has no type,
 * subscription flag or ordering; FCityState holds a list of these. Setters return this for
 * chaining, except setCountyName, which returns void.
 */
package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;

public class FCountyState implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes instances serialized earlier
     * unreadable.
     */
    private static final long serialVersionUID = 3508697030668433312L;

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    /**
     * Kept as a string as in FCityState, but nothing in this class parses or compares it.
     */
    private String hot;
    private String hotLevel;
    private String institutionId;
    private String institutionImage;
    private String institutionName;
    private String countyName;
    private String institutionUrl;

    public String getHotLevel() {
        return hotLevel;
    }

    public FCountyState setHotLevel(String hotLevel) {
        this.hotLevel = hotLevel;
        return this;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public FCountyState setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
        return this;
    }

    public String getInstitutionImage() {
        return institutionImage;
    }

    public FCountyState setInstitutionImage(String institutionImage) {
        this.institutionImage = institutionImage;
        return this;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public FCountyState setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
        return this;
    }

    public String getInstitutionUrl() {
        return institutionUrl;
    }

    public FCountyState setInstitutionUrl(String institutionUrl) {
        this.institutionUrl = institutionUrl;
        return this;
    }

    public String getHot() {
        return hot;
    }

    public FCountyState setHot(String hot) {
        this.hot = hot;
        return this;
    }

    /**
     * Leaves out countyName.
     */
    @Override
    public String toString() {
        return "FCountyState{" +
                "hot='" + hot + '\'' +
                ", hotLevel='" + hotLevel + '\'' +
                ", institutionId='" + institutionId + '\'' +
                ", institutionImage='" + institutionImage + '\'' +
                ", institutionName='" + institutionName + '\'' +
                ", institutionUrl='" + institutionUrl + '\'' +
                '}';
    }

}

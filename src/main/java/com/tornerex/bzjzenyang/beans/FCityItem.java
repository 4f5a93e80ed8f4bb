/*
 * Groups a string named institutionDynamicList with a list of FCityState entries. Both setters
 * return this so calls can be chained, and because FCityState is also Serializable the whole item
 * can go through Java serialization.
 */
package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;
import java.util.List;

public class FCityItem implements Serializable{
    /**
     * Fixed version id, so Java serialization keeps reading stored instances as long as this value
     * is left unchanged.
     */
    private static final long serialVersionUID=-7380465563112967599L;

    public String getInstitutionDynamicList() {
        return institutionDynamicList;
    }

    public FCityItem setInstitutionDynamicList(String institutionDynamicList) {
        this.institutionDynamicList = institutionDynamicList;
        return this;
    }

    public List<FCityState> getInstitutionList() {
        return institutionList;
    }

    public FCityItem setInstitutionList(List<FCityState> institutionList) {
        this.institutionList = institutionList;
        return this;
    }

    private String institutionDynamicList;
    private List<FCityState> institutionList;

    @Override
    public String toString() {
        return "FCityItem{" +
                "institutionDynamicList='" + institutionDynamicList + '\'' +
                ", institutionList=" + institutionList +
                '}';
    }
}

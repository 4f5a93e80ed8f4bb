/*
 * Holds one programme entry and presents it to list screens through IListShowData. The title,
 * image, tag and id come from programTitle, programImage, updateInfo and programId, and the view
 * type comes from viewType. Each setter returns this, so an instance can be filled in one chained
 * expression such as new FProgramme().setProgramId(id).setProgramTitle(title). Serializable lets
 * the whole object, including the NewsItem in programme, be passed as one value.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;

public class FProgramme implements Serializable, IListShowData {
    private static final long serialVersionUID = 5013997559234699140L;
    private String contentUrl;
    private String playAmount;
    private String programId;
    private String programImage;
    private String programIntro;
    private String programTitle;
    private String programTotal;
    private String programType;
    private String programUrl;
    private String updateInfo;
    /**
     * Layout selector read by getDataViewType. It is the only int field and stays 0 until
     * setViewType is called.
     */
    private int viewType;
    /**
     * Linked NewsItem record that is only stored, returned and printed here. When it is non-null
     * it must itself be serializable, or serializing this object fails.
     */
    private NewsItem programme;
    @Override
    public String getDataTitle() {
        return programTitle;
    }

    @Override
    public String getDataImg() {
        return programImage;
    }

    @Override
    public String getDataTag() {
        // The tag shown for an entry is the update text, so setUpdateInfo changes both getDataTag
        // and getUpdateInfo.
        return updateInfo;
    }

    @Override
    public String getDataId() {
        return programId;
    }

    @Override
    public int getDataType() {
        // Every programme reports data type 0, so callers that branch on getDataType cannot tell
        // programmes apart by type.
        return 0;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }

    @Override
    public IListShowData getOwenerData() {
        // A programme has no owning record: both owner accessors return null, and callers must
        // handle that before following ownership.
        return null;
    }

    @Override
    public IListData getOwner() {
        return null;
    }

    @Override
    public String getTime() {
        // No time is kept for a programme, so getTime returns null even when updateInfo is set.
        return null;
    }

    public FProgramme setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
        return this;
    }

    public String getPlayAmount() {
        return playAmount;
    }

    public FProgramme setPlayAmount(String playAmount) {
        this.playAmount = playAmount;
        return this;
    }

    public String getProgramId() {
        return programId;
    }

    public FProgramme setProgramId(String programId) {
        this.programId = programId;
        return this;
    }

    public String getProgramImage() {
        return programImage;
    }

    public FProgramme setProgramImage(String programImage) {
        this.programImage = programImage;
        return this;
    }

    public String getProgramIntro() {
        return programIntro;
    }

    public FProgramme setProgramIntro(String programIntro) {
        this.programIntro = programIntro;
        return this;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public FProgramme setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
        return this;
    }

    public String getProgramTotal() {
        return programTotal;
    }

    public FProgramme setProgramTotal(String programTotal) {
        this.programTotal = programTotal;
        return this;
    }

    public String getProgramType() {
        return programType;
    }

    public FProgramme setProgramType(String programType) {
        this.programType = programType;
        return this;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    public FProgramme setProgramUrl(String programUrl) {
        this.programUrl = programUrl;
        return this;
    }

    public FProgramme setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public int getViewType() {
        return viewType;
    }

    public FProgramme setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    public NewsItem getProgramme() {
        return programme;
    }

    public FProgramme setProgramme(NewsItem programme) {
        this.programme = programme;
        return this;
    }

    @Override
    public String toString() {
        // Prints every field, including programme through its own toString; null fields appear as
        // the text null.
        return "FProgramme{" +
                "contentUrl='" + contentUrl + '\'' +
                ", playAmount='" + playAmount + '\'' +
                ", programId='" + programId + '\'' +
                ", programImage='" + programImage + '\'' +
                ", programIntro='" + programIntro + '\'' +
                ", programTitle='" + programTitle + '\'' +
                ", programTotal='" + programTotal + '\'' +
                ", programType='" + programType + '\'' +
                ", programUrl='" + programUrl + '\'' +
                ", updateInfo='" + updateInfo + '\'' +
                ", viewType=" + viewType +
                ", programme=" + programme +
                '}';
    }
}

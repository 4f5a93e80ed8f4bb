/*
 * Represents one day of a live schedule: a date string and the programmes listed for that day,
 * shown in lists with the pattern yyyy-MM-dd. The parsed date is not computed here. It arrives
 * through setDataDate and is cleared by setLiveProgrammeDate whenever the date string changes, so
 * a stale date is never returned with a new string.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.sql.Date;
import java.util.List;

public class FLiveProgram implements IListShowData, IDataDate {

    private String liveProgrammeDate;
    private List<FProgram> programmeList;

    /**
     * Set only from outside through setDataDate; getDataDate returns null until that happens.
     */
    private Date dateTemp; // yyyy-MM-dd

    public String getLiveProgrammeDate() {
        return liveProgrammeDate;
    }

    public void setLiveProgrammeDate(String liveProgrammeDate) {
        // Compares before assigning, and two nulls count as equal, so re-setting the same string
        // keeps the stored Date.
        if (!TextUtils.equals(liveProgrammeDate, this.liveProgrammeDate)) {
            dateTemp = null;
        }
        this.liveProgrammeDate = liveProgrammeDate;
    }

    public List<FProgram> getProgrammeList() {
        return programmeList;
    }

    public void setProgrammeList(List<FProgram> programmeList) {
        this.programmeList = programmeList;
    }

    @Override
    public String getDateString() {
        return liveProgrammeDate;
    }

    @Override
    public Date getDataDate() {
        return dateTemp;
    }

    @Override
    public void setDataDate(Date date) {
        dateTemp = date;
    }

    @Override
    public int getDataViewType() {
        return 0;
    }

    @NonNull
    @Override
    public String getDatePattern() {
        // The pattern callers need to parse liveProgrammeDate into dateTemp; it holds a day only,
        // with no time part.
        return "yyyy-MM-dd";
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    @Override
    public IListData getOwner() {
        return null;
    }

    @Override
    public String getDataId() {
        return null;
    }

    @Override
    public String getTime() {
        return null;
    }

    @Override
    public String getDataTitle() {
        return null;
    }

    @Override
    public String getDataImg() {
        return null;
    }

    @Override
    public String getDataTag() {
        return null;
    }

}

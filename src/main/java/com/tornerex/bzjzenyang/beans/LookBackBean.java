/*
 * Carries one replay programme entry, its id, name, date string and FProgram, through plain
 * accessors. It also implements IDataDate, IDataMultiDate and IListShowData, but none of those
 * methods reads the programme fields. They return null or 0, or do nothing, except getDatePattern,
 * which gives a fixed date-time pattern. Callers that need the programme data must use the bean
 * getters.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.briberen.generalibrary.utils.IDataMultiDate;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;

public class LookBackBean implements Serializable, IDataDate, IDataMultiDate, IListShowData {
    private String programmeId;
    private String programmeName;
    private String programmeDate;
    private FProgram program;

    public String getProgrammeId() {
        return programmeId;
    }

    public void setProgrammeId(String programmeId) {
        this.programmeId = programmeId;
    }

    public String getProgrammeName() {
        return programmeName;
    }

    public void setProgrammeName(String programmeName) {
        this.programmeName = programmeName;
    }

    public String getProgrammeDate() {
        return programmeDate;
    }

    public void setProgrammeDate(String programmeDate) {
        this.programmeDate = programmeDate;
    }

    public FProgram getProgram() {
        return program;
    }

    public void setProgram(FProgram program) {
        this.program = program;
    }

    @Override
    public Date getDataDate() {
        return null;
    }

    /**
     * Discards the given Date, so getDataDate keeps returning null.
     */
    @Override
    public void setDataDate(Date dataDate) {

    }

    /**
     * Returns null rather than programmeDate, so this interface supplies no string for the date
     * pattern to apply to.
     */
    @Override
    public String getDateString() {
        return null;
    }

    @NonNull
    @Override
    public String getDatePattern() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    /**
     * Returns null for every mode value.
     */
    @Override
    public IDataDate getDataDateInterface(int mode) {
        return null;
    }

    @Override
    public String getDataId() {
        return null;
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
    public String getDataImg() {
        return null;
    }

    @Override
    public String getDataTag() {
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
    public int getDataType() {
        return 0;
    }

    /**
     * Always 0, so every entry uses the same view type.
     */
    @Override
    public int getDataViewType() {
        return 0;
    }
}

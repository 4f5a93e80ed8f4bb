/*
 * Represents a programme entry for live detail, which can nest further programmes in
 * programmeList. It serves as list display data, as advance data whose subscribe flag is
 * hasOutTime, and as share data. It keeps two separate date views: dateTemp, supplied from outside
 * for pubTime with pattern yyyy-MM-dd HH:mm:ss, and programDateTemp, a SimpleDataDate over
 * startTime with pattern HH:mm:ss. getDataDateInterface creates programDateTemp lazily, and
 * setStartTime keeps it in step afterwards. Setters clear the matching cached value when the
 * source string changes.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.briberen.generalibrary.utils.IDataMultiDate;
import com.briberen.generalibrary.utils.IShares;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.ui.datainf.IAdvanceData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;
import java.util.List;

/**
 * 直播节目单对应的数据结构，用于 直播详情
 */
public class FProgram implements Serializable, IDataDate, IDataMultiDate, IAdvanceData, IListShowData, IShares {
    /**
     * Java serialization checks this value, so changing it breaks reading instances serialized
     * earlier.
     */
    private static final long serialVersionUID = -7968616526889835789L;

    private String programmeId;
    private String programmeImage;
    private String programmeLength; //节目时长
    private String programmeTitle;
    private String programmeName;
    private String programmeUrl;
    private String pubTime;
    private String playTotal;
    private List<FProgram> programmeList;
    private String startTime; //直播节目单时间
    /**
     * Written only through setDataDate and read by getDataDate; setPubTime clears it when pubTime
     * changes.
     */
    private Date dateTemp;// 暂时存放当前数据对应的 实例化日期
    private int viewType;
    private String sharedUrl;
    private boolean isSelect; //是否选中


    /**
     *  标记一个 延时的时间
     */
    private long startTimeLongTemp = -2880005L;

    public String getProgrammeId() {
        return programmeId;
    }

    public void setProgrammeId(String programmeId) {
        this.programmeId = programmeId;
    }

    public String getProgrammeImage() {
        return programmeImage;
    }

    public void setProgrammeImage(String programmeImage) {
        this.programmeImage = programmeImage;
    }

    public String getProgrammeLength() {
        return programmeLength;
    }

    public void setProgrammeLength(String programmeLength) {
        this.programmeLength = programmeLength;
    }

    public String getProgrammeTitle() {
        return programmeTitle;
    }

    public void setProgrammeTitle(String programmeTitle) {
        this.programmeTitle = programmeTitle;
    }

    public String getProgrammeUrl() {
        return programmeUrl;
    }

    public void setProgrammeUrl(String programmeUrl) {
        this.programmeUrl = programmeUrl;
    }

    public String getPubTime() {
        return pubTime;
    }


    public void setPubTime(String pubTime) {
        // The comparison is taken before the assignment, because comparing afterwards would always
        // be true and the cache would never be cleared.
        boolean ret = TextUtils.equals(pubTime, this.pubTime);
        this.pubTime = pubTime;
        if(!ret){
            dateTemp = null;
        }
    }

    public String getProgrammeName() {
        return programmeName;
    }

    public void setProgrammeName(String programmeName) {
        this.programmeName = programmeName;
    }

    public List<FProgram> getProgrammeList() {
        return programmeList;
    }

    public void setProgrammeList(List<FProgram> programmeList) {
        this.programmeList = programmeList;
    }

    /**
     * Defaults to true; isSubscribe returns it directly.
     */
    private boolean hasOutTime = true;

    public boolean isHasOutTime() {
        return hasOutTime;
    }

    public void setHasOutTime(boolean hasOutTime) {
        this.hasOutTime = hasOutTime;
    }

    public String getPlayTotal() {
        return playTotal;
    }

    public void setPlayTotal(String playTotal) {
        this.playTotal = playTotal;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        // Resets the stored long to its initial value -2880005L when startTime changes, so a value
        // worked out for the old string is not reused; setStartTimeLongTemp is the only other
        // writer.
        if(!TextUtils.equals(startTime, this.startTime)){
            this.startTimeLongTemp = -2880005L;
        }
        this.startTime = startTime;
        // If the SimpleDataDate already exists it is pointed at the new string; if not,
        // initProgramDate builds it later from the current startTime.
        if (programDateTemp != null) {
            programDateTemp.setDateStr(startTime);
        }
    }

    public int getViewType() {
        return viewType;
    }
    
    @Override
    public int getDataViewType() {
        return viewType;
    }
    
    public FProgram setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }
    
    public String getSharedUrl() {
        return sharedUrl;
    }
    
    public FProgram setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
        return this;
    }

    public long getStartTimeLongTemp() {
        return startTimeLongTemp;
    }

    public void setStartTimeLongTemp(long startTimeLongTemp) {
        this.startTimeLongTemp = startTimeLongTemp;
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
    public String getDateString() {
        // The date string is pubTime, which pairs with the full date-time pattern from
        // getDatePattern, while getTime below returns startTime.
        return getPubTime();
        
    }

    @Override
    public String getTime() {
        return getStartTime();
    }
    
    @Override
    public String getDataTitle() {
        return getProgrammeTitle();
    }
    
    @Override
    public String getDataImg() {
        return getProgrammeImage();
    }
    
    @Override
    public String getDataTag() {
        // The list tag for this type is the share URL.
        return getSharedUrl();
    }
    
    @Override
    public String getDataId() {
        return getProgrammeId();
    }


    @Override
    public boolean isSubscribe() {// 可以预约 与播报提醒
        return hasOutTime;
    }
    
    @Override
    public String getShareTitle() {
        return programmeTitle;
    }
    
    @Override
    public String getShareImage() {
        return programmeImage;
    }
    
    @Override
    public String getShareURL() {
        // Builds the share link as the base-joined sharedUrl followed by a query carrying the
        // base-joined programme URL, the cleaned title and the base-joined image. A null or empty
        // title makes stringreplace return null, which string concatenation writes as the text
        // null.
        return UrlUtils.linkUrls("http://files.example/",sharedUrl)  + '?' +
                "programmeUrl=" + UrlUtils.linkUrls("http://files.example/",programmeUrl) +
                "&programmeTitle=" + stringreplace(programmeTitle) +
                "&programmeImage=" + UrlUtils.linkUrls("http://files.example/",programmeImage);
    }
    
    @Override
    public String getShareDigest() {
        return null;
    }
    
    @Override
    public String getShareH5() {
        return null;
    }
    
    
    @Override
    public IDataDate getDataDateInterface(int offset) {
        // offset is ignored: every call returns the same SimpleDataDate, refreshed from the
        // current startTime.
        initProgramDate();
        return programDateTemp;
    }

    /**
     * 实例化 并得到一个对象
     */
    protected void initProgramDate() {
        // Created once with pattern HH:mm:ss; later calls reuse the instance and only update its
        // string.
        if (programDateTemp == null) {
            programDateTemp = new SimpleDataDate("HH:mm:ss", this.startTime);
        } else {
            programDateTemp.setDateStr(this.startTime);
        }
    }

    /**
     * Lazily created view of startTime; null until getDataDateInterface or initProgramDate runs.
     */
    private SimpleDataDate programDateTemp;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Maps full-width punctuation to ASCII look-alikes: curly double quotes become an apostrophe,
     * a doubled dash becomes "--", book-title marks become < and >, and full-width brackets, colon
     * and exclamation mark become their ASCII forms. For example, “Live”（1） becomes 'Live'(1).
     * Each contains check only skips a replace that would change nothing, and null or empty input
     * returns null.
     */
    protected String stringreplace(String programmeTitle) {
        if (!TextUtils.isEmpty(programmeTitle)) {
            if (programmeTitle.contains("“")) {
                programmeTitle = programmeTitle.replace("“", "'");
            }
            if (programmeTitle.contains("”")) {
                programmeTitle = programmeTitle.replace("”", "'");
            }
            if (programmeTitle.contains("——")) {
                programmeTitle = programmeTitle.replace("——", "--");
            }
            if (programmeTitle.contains("《")) {
                programmeTitle = programmeTitle.replace("《", "<");
            }
            if (programmeTitle.contains("》")) {
                programmeTitle = programmeTitle.replace("》", ">");
            }
            if (programmeTitle.contains("（")) {
                programmeTitle = programmeTitle.replace("（", "(");
            }
            if (programmeTitle.contains("）")) {
                programmeTitle = programmeTitle.replace("）", ")");
            }
            if (programmeTitle.contains("：")) {
                programmeTitle = programmeTitle.replace("：", ":");
            }
            if (programmeTitle.contains("！")) {
                programmeTitle = programmeTitle.replace("！", "!");
            }
            return programmeTitle;
        }
        return null;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @NonNull
    @Override
    public String getDatePattern() {
        // Applies to pubTime strings, which carry a date and a time; startTime uses HH:mm:ss
        // through programDateTemp instead.
        return "yyyy-MM-dd HH:mm:ss";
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
    public String toString() {
        return "FProgram{" +
                "programmeId='" + programmeId + '\'' +
                ", programmeImage='" + programmeImage + '\'' +
                ", programmeLength='" + programmeLength + '\'' +
                ", programmeTitle='" + programmeTitle + '\'' +
                ", programmeName='" + programmeName + '\'' +
                ", programmeUrl='" + programmeUrl + '\'' +
                ", pubTime='" + pubTime + '\'' +
                ", playTotal='" + playTotal + '\'' +
                ", programmeList=" + programmeList +
                ", startTime='" + startTime + '\'' +
                ", dateTemp=" + dateTemp +
                ", viewType=" + viewType +
                ", sharedUrl='" + sharedUrl + '\'' +
                ", isSelect=" + isSelect +
                ", hasOutTime=" + hasOutTime +
                ", startTimeLongTemp=" + startTimeLongTemp +
                '}';
    }
}

/*
 * Holds one dynamic post of a live stream and serves it to list display through ILiveDy.
 * SerializedName maps the JSON keys id, image, time and video onto the fields; Gson writes fields
 * directly, so the setters run only when called from code. Two values are derived lazily and
 * cached: a Date built from the millisecond timestamp, and an image list split from the
 * comma-separated image string. The setters for those two sources clear the matching cache when
 * the value changes, so the next getter recomputes it. Several interface methods return fixed null
 * or zero values.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class FLiveDy implements ILiveDy {

    private String content;
    @SerializedName("id")
    private int dyId;
    @SerializedName("image")
    private String dyImage;
    private String liveId;
    @SerializedName("time")
    private long dyTime;
    @SerializedName("video")
    private String dyVideo;
    
    /**
     * Cache for getDataDate: it stays null until read with a positive dyTime, and setDyTime resets
     * it on change.
     */
    private Date timeTemp;
    /**
     * Filled only by parseImages; null means not yet parsed, not parseable, or cleared by
     * setDyImage.
     */
    private List<ImageInfo> imageInfos;
    private int playedPos;

    @Override
    public String getDateString() {
        return "sdf";
    }

    @Override
    public Date getDataDate() {
        // The Date is built only when dyTime > 0; for 0 or a negative time the method returns null
        // on every call. For example, dyTime 1000 gives a Date one second after the epoch.
        if (timeTemp == null && dyTime > 0) {
            timeTemp = new Date(dyTime);
        }
        return timeTemp;
    }

    @Override
    public void setDataDate(Date date) {
    }

    @Override
    public List<ImageInfo> getContentImage() {
        // parseImages can leave the list null when the image string is too short, so callers may
        // get null, and parsing is tried again on the next call.
        if (imageInfos == null) {
            parseImages(0);
        }
        return imageInfos;
    }

    @Override
    public String getContentText() {
        return content;
    }

    @Override
    public String getDyVideoUrl() {
        return dyVideo;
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
    public String getTime() {
        return getDateString();
    }

    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public String getDataId() {
        return null;
    }

    @Override
    public int getDataViewType() {
        return 0;
    }

    @NonNull
    @Override
    public String getDatePattern() {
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDyId() {
        return dyId;
    }

    public void setDyId(int dyId) {
        this.dyId = dyId;
    }

    public String getDyImage() {
        return dyImage;
    }

    public void setDyImage(String dyImage) {
        // TextUtils.equals also handles null, so the parsed list is dropped only when the string
        // really changes.
        if (!TextUtils.equals(this.dyImage, dyImage)) {
            imageInfos = null;
        }
        this.dyImage = dyImage;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public long getDyTime() {
        return dyTime;
    }

    public void setDyTime(long dyTime) {
        // The cached Date is cleared only when the timestamp differs, so setting the same value
        // keeps it.
        if (this.dyTime != dyTime) {
            timeTemp = null;
        }
        this.dyTime = dyTime;
    }

    public String getDyVideo() {
        return dyVideo;
    }

    public void setDyVideo(String dyVideo) {
        this.dyVideo = dyVideo;
    }

    /**
     * Removes leading commas one per recursive call and writes the trimmed string back into
     * dyImage. It then splits the rest on commas and keeps each non-empty part as an ImageInfo.
     * pre only builds a number that goes into the log. For example, ",,a.jpg,b.jpg" recurses twice
     * and yields two entries. ",abcd" is trimmed to "abcd", which has length 4, fails the check
     * and leaves imageInfos null.
     */
    private void parseImages(int pre) {
        //移除头","
        if (!TextUtils.isEmpty(dyImage) && dyImage.length() > 4) {
            pre = pre * 10 + 1;
            if (dyImage.startsWith(",")) {
                dyImage = dyImage.substring(1);
                parseImages(pre);
            } else {
                pre *= 100;
                // String.split keeps inner empty parts, so "a,,b" gives ["a","","b"]; the loop
                // skips the empty one and two images remain.
                String[] imgDy = dyImage.split(",");
                imageInfos = new ArrayList<>();
                if (imgDy != null && imgDy.length != 0) {
                    pre += 2;
                    pre += imgDy.length;
                    for (int i = 0; i < imgDy.length; i++) {
                        if (!TextUtils.isEmpty(imgDy[i])) {
                            imageInfos.add(new ImageInfo(imgDy[i]));
                        }
                    }
                } else {
                    pre += 1;
                    imageInfos.add(new ImageInfo(dyImage));
                }
                JLog.e("qqsq   w=" + pre + "    " + this + "  " + imageInfos);
            }
        } else {
            JLog.e("qqsq  imge no valued  " + pre + "   " + this + "  \n" + dyImage);
        }
    }

    public int getPlayedPos() {
        return playedPos;
    }

    public void setPlayedPos(int playedPos) {
        this.playedPos = playedPos;
    }

    @Override
    public String toString() {
        // hashCode is not overridden here, so this prints Object's identity hash, which lets the
        // parseImages log lines tell instances apart.
        return "FLiveDy@" + Integer.toHexString(hashCode()) + "{" +
                "content='" + content + '\'' +
                ", dyId=" + dyId +
                ", dyImage='" + dyImage + '\'' +
                ", liveId='" + liveId + '\'' +
                ", dyTime=" + dyTime +
                ", dyVideo='" + dyVideo + '\'' +
                ", timeTemp=" + timeTemp +
                ", imageInfos=" + imageInfos +
                ", playedPos=" + playedPos +
                '}';
    }
}

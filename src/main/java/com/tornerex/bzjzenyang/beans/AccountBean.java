/*
 * Holds a followed account's profile and counters (id, small image, name, description, status and
 * four long amounts) and adapts them to three shared interfaces. For sharing, the title is
 * followedName and the image is followedSmallImage, while the digest, URL and H5 text are empty
 * strings. Its IListShowData getters return null or 0, and its IDataDate methods keep nothing:
 * setDataDate discards the value, so getDataDate returns null, getDateString returns an empty
 * string and the pattern is yyyy-MM-dd HH:mm.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.briberen.generalibrary.utils.IShares;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.sql.Date;

public class AccountBean implements IListShowData, IDataDate, IShares {
    private String followedId;
    private String followedSmallImage;
    private String followedName;
    private String followedMetaDescription;
    /**
     * An int code; no values are checked here.
     */
    private int followedStatus;
    /**
     * The counters are long and start at 0; the setters store any value, negatives included.
     */
    private long followAmount;
    private long followedAmount;
    private long infoAmount;
    private long bePrarisedNumber;

    public String getFollowedId() {
        return followedId;
    }

    public void setFollowedId(String followedId) {
        this.followedId = followedId;
    }

    public String getFollowedSmallImage() {
        return followedSmallImage;
    }

    public void setFollowedSmallImage(String followedSmallImage) {
        this.followedSmallImage = followedSmallImage;
    }

    public String getFollowedName() {
        return followedName;
    }

    public void setFollowedName(String followedName) {
        this.followedName = followedName;
    }

    public int getFollowedStatus() {
        return followedStatus;
    }

    public void setFollowedStatus(int followedStatus) {
        this.followedStatus = followedStatus;
    }

    public String getFollowedMetaDescription() {
        return followedMetaDescription;
    }

    public void setFollowedMetaDescription(String followedMetaDescription) {
        this.followedMetaDescription = followedMetaDescription;
    }

    public long getFollowAmount() {
        return followAmount;
    }

    public void setFollowAmount(long followAmount) {
        this.followAmount = followAmount;
    }

    public long getFollowedAmount() {
        return followedAmount;
    }

    public void setFollowedAmount(long followedAmount) {
        this.followedAmount = followedAmount;
    }

    public long getInfoAmount() {
        return infoAmount;
    }

    public void setInfoAmount(long infoAmount) {
        this.infoAmount = infoAmount;
    }

    public long getBePrarisedNumber() {
        return bePrarisedNumber;
    }

    public void setBePrarisedNumber(long bePrarisedNumber) {
        this.bePrarisedNumber = bePrarisedNumber;
    }

    @Override
    public String getShareTitle() {
        return followedName;
    }

    @Override
    public String getShareDigest() {
        // Digest, URL and H5 are empty strings rather than null, so share callers always get a
        // non-null value for them.
        return "";
    }

    @Override
    public String getShareURL() {
        return "";
    }

    @Override
    public String getShareH5() {
        return "";
    }

    @Override
    public String getShareImage() {
        return followedSmallImage;
    }

    /**
     * 获取数据的ID
     *
     * @return
     */
    @Override
    public String getDataId() {
        // Every list-row getter here returns null, so a row built from this bean has no id, title,
        // image, time or tag.
        return null;
    }

    /**
     * 获取数据的标题
     *
     * @return
     */
    @Override
    public String getDataTitle() {
        return null;
    }

    /**
     * 获取数据的图片链接
     *
     * @return
     */
    @Override
    public String getDataImg() {
        return null;
    }

    /**
     * 获取数据的时间
     *
     * @return
     */
    @Override
    public String getTime() {
        return null;
    }

    /**
     * 获取数据的功能说明
     *
     * @return
     */
    @Override
    public String getDataTag() {
        return null;
    }

    /**
     * 获取父级数据
     *
     * @return
     */
    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    /**
     * 获取数据的视图类型
     *
     * @return
     */
    @Override
    public int getDataViewType() {
        // View type and data type are both 0.
        return 0;
    }



    /**
     * 获取其所有者
     *
     * @return
     */
    @Override
    public IListData getOwner() {
        return null;
    }

    /**
     * 获取数据日期
     *
     * @return
     */
    @Override
    public Date getDataDate() {
        // Always null, since setDataDate below stores nothing.
        return null;
    }

    /**
     * 设置数据日期
     *
     * @param date
     */
    @Override
    public void setDataDate(Date date) {

    }

    /**
     * 获取日期字符串
     *
     * @return
     */
    @Override
    public String getDateString() {
        // Empty rather than null.
        return "";
    }

    /**
     * 获取数据类型
     *
     * @return
     */
    @Override
    public int getDataType() {
        return 0;
    }

    /**
     * 获取数据日期模式，采用SimpleDateFormat中的模式
     *
     * @return
     */
    @NonNull
    @Override
    public String getDatePattern() {
        // Minute precision with no seconds, unlike the pattern in ADynamicsItem.
        return "yyyy-MM-dd HH:mm";
    }
}

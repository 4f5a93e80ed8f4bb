/*
 * Holds one vote choice, with an id, a title and the number of people who picked it, and is
 * Serializable so it can travel inside VoteInfo.
 */
package com.tornerex.bzjzenyang.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoteOption  implements Serializable {
    /**
     * 序列化
     */
    private static final long serialVersionUID = 2952169411870895822L;

    /**
     * 投票选项id
     */
    @SerializedName(value = "voteOptionId",alternate = "optionId")
    private String voteOptionId;

    /**
     * 投票选项主题
     */
    private String voteOptionTitle;

    /***
     * 投给此投票主题选项的人数
     */
    @SerializedName(value = "selectedCount",alternate = "optionCount")
    private int selectedCount;




    /**
     * Gson fills this field from the JSON key voteOptionId or, through the alternate, optionId,
     * and writes it back as voteOptionId.
     */
    public String getVoteOptionId() {
        return voteOptionId;
    }

    public void setVoteOptionId(String voteOptionId) {
        this.voteOptionId = voteOptionId;
    }

    public String getVoteOptionTitle() {
        return voteOptionTitle;
    }

    public void setVoteOptionTitle(String voteOptionTitle) {
        this.voteOptionTitle = voteOptionTitle;
    }

    /**
     * This count is likewise read from selectedCount or optionCount and written as selectedCount.
     */
    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }
}

/*
 * A home-list row of live entries with a selected position, pos, into liveList. getPosItem looks
 * up the entry at pos, getDataViewType returns the stored viewType, and the remaining
 * IListShowData members return null or 0.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class HomeLive implements IListShowData {

    private int           viewType;
    /**
     * Defaults to 0; setPos does not check it against the size of liveList.
     */
    private int            pos;
    private List<LiveItem> liveList;

    @Override
    public int getDataViewType() {
        return viewType;
    }

    public List<LiveItem> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<LiveItem> liveList) {
        this.liveList = liveList;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public LiveItem getPosItem() {
        // Requires liveList to be non-null and 0 <= pos < size. For example, with three entries
        // pos 3 throws IndexOutOfBoundsException, and a null list throws NullPointerException.
        return liveList.get(pos);
    }

    @Override
    public String getDataId() {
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
    public String getDataTitle() {
        return null;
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
    public String getTime() {
        return null;
    }
}

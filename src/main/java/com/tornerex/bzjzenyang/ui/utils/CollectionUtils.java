/*
 * Keeps the user's saved items (FCollect records) in the database through DBUtils, and can also
 * hold them in an in-memory list. A single shared instance decides when it is created whether to
 * cache. When caching is on, reads and changes go through mList, and each change is written back
 * to the database as a whole list. The static convertData and recoveryData methods turn NewsItem
 * and FProgram objects into FCollect records and back, so an item can be saved and reopened.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.text.TextUtils;

import com.briberen.generalibrary.db.DBUtils;
import com.tornerex.bzjzenyang.beans.FCollect;
import com.tornerex.bzjzenyang.beans.FProgram;
import com.tornerex.bzjzenyang.beans.NewsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectionUtils {
    /**
     * Created lazily, with no locking, on the first getInstance call.
     */
    private static CollectionUtils mUtils;
    private boolean enableCache = false;
    /**
     * Loaded and kept only when caching is enabled; otherwise it stays null and each call reads
     * the database.
     */
    private List<FCollect> mList;

    public static CollectionUtils getInstance() {
        return getInstance(false);
    }

    /**
     * The enable flag only matters on the first call; once the instance exists, later calls return
     * it unchanged whatever they pass.
     */
    public static CollectionUtils getInstance(boolean enable) {
        if (mUtils == null) {
            mUtils = new CollectionUtils();
            mUtils.enableCache = enable;
            if (enable) {
                mUtils.mList = mUtils.getCollectionListFromDB();
            }
        }
        return mUtils;
    }

    public List<FCollect> getCollectionList() {
        List<FCollect> tmpList = new ArrayList<>();
        // The list is copied before reversing so the cache keeps its order; with caching on, items
        // appended by addCollection come out last-added first.
        tmpList.addAll(enableCache ? mList : getCollectionListFromDB());
        Collections.reverse(tmpList);
        return tmpList;
    }

    public void clearCollectionList() {
        try {
            // Database failures are ignored, and the cache is emptied even if the delete failed.
            DBUtils.getInstance().deleteAll(FCollect.class);
        } catch (Exception e) {
        }
        if (enableCache) mList.clear();
    }

    public void addCollection(FCollect collect) {
        // The item is appended without checking isCollected, and then the whole list is written
        // back asynchronously.
        collect.setCollectionTime(System.currentTimeMillis());
        List<FCollect> tmpList = enableCache ? mList : getCollectionListFromDB();
        tmpList.add(collect);
        DBUtils.getInstance().replaceListAxync(tmpList);
    }

    public void removeCollection(String dataId) {
        if (TextUtils.isEmpty(dataId)) return;
        List<FCollect> tmpList = enableCache ? mList : getCollectionListFromDB();
        int position = findCollectionById(tmpList, dataId);
        if (position != -1) {
            tmpList.remove(position);
            // The stored set is rebuilt rather than one row being deleted: with three items and
            // the middle one removed, the table is emptied and the remaining two are written back.
            int listSize=tmpList.size();
            if (listSize==0){
                clearCollectionList();
            }else{
                // copy first, clearing also empties the cached list
                tmpList = new ArrayList<>(tmpList);
                clearCollectionList();
                if (enableCache) mList = tmpList;
                DBUtils.getInstance().replaceListAxync(tmpList);
            }

        }
    }

    public boolean isCollected(String dataId) {
        if (TextUtils.isEmpty(dataId)) return false;
        List<FCollect> tmpList = enableCache ? mList : getCollectionListFromDB();
        return findCollectionById(tmpList, dataId) != -1;
    }

    /**
     * A linear scan returns the first index whose data id matches, or -1; callers have already
     * rejected an empty id.
     */
    private int findCollectionById(List<FCollect> list, String dataId) {
        for (int index = 0; index < list.size(); index++) {
            if (dataId.equals(list.get(index).getDataId())) {
                return index;
            }
        }
        return -1;
    }

    private List<FCollect> getCollectionListFromDB() {
        List<FCollect> resultList;
        try {
            resultList = (List<FCollect>) DBUtils.getInstance().findAll(FCollect.class);
        } catch (Exception e) {
            resultList = null;
        }
        // A failed query or a null result becomes a new empty ArrayList, so callers can always add
        // to and remove from the result.
        return resultList == null ? new ArrayList<FCollect>() : resultList;
    }

    public static FCollect convertData(NewsItem mItem) {
        if (mItem == null) return null;
        FCollect mData = new FCollect();
        mData.setId(mItem.getNewsId());
        mData.setUrl(mItem.getNewsUrl());
        mData.setTitle(mItem.getNewsTitle());
        mData.setImg(mItem.getNewsImage());
        mData.setTime(mItem.getPubTime());
        mData.setDataType(mItem.getNewsType());
        mData.setNewsMediaLength(mItem.getNewsMediaLength());
        mData.setLable(mItem.getLable());
        return mData;
    }

    /**
     * Unlike the NewsItem version, this does not copy a media length or a label.
     */
    public static FCollect convertData(FProgram mItem) {
        if (mItem == null) return null;
        FCollect mData = new FCollect();
        mData.setId(mItem.getProgrammeId());
        mData.setUrl(mItem.getProgrammeUrl());
        mData.setTitle(mItem.getProgrammeTitle());
        mData.setImg(mItem.getProgrammeImage());
        mData.setTime(mItem.getPubTime());
        mData.setDataType(mItem.getDataType());
        return mData;
    }

    public static NewsItem recoveryData(FCollect mData) {
        if (mData == null) return null;
        NewsItem mItem = new NewsItem();
        mItem.setNewsId(mData.getId());
        mItem.setNewsUrl(mData.getUrl());
        mItem.setNewsTitle(mData.getTitle());
        mItem.setNewsImage(mData.getDataImg());
        mItem.setPubTime(mData.getTime());
        mItem.setNewsType(mData.getDataType());
        // The sub-news URL is set only when present, so otherwise the NewsItem keeps its default.
        if(!TextUtils.isEmpty(mData.getSub_news_url())){
            mItem.setSub_news_url(mData.getSub_news_url());
        }
        return mItem;
    }

}

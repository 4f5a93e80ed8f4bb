/*
 * Fetches paged news lists across several dates and merges them into one display list, putting a
 * date header before the first page of each date. getNewsList starts a fetch, and getDateNews
 * requests the next page of the current date. Its callback stores the page index and total on the
 * date, then either hands the collected items to the caller or chains another request on the same
 * or the next date, until the requested size is reached or the dates run out. isGeting blocks
 * overlapping calls and is cleared, together with the caller's onEnd, only when the last request
 * of a chain ends. setDates must be called before fetching.
 */
package com.tornerex.bzjzenyang.ui.utils;

import com.briberen.generalibrary.ui.fragment.BaseGeneraFragment;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.NewsDate;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.Titles;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class MutilDateNewsGetHelper {

    public static final int ERROR_NO_GETTING = 20001;
    public static final int ERROR_NO_TODAY = 200001;
    public static final int ERROR_NO_YESTERDAY = 200002;

    /**
     * Dates in fetch order; currentIndex starts at -1, so the first nextDate selects index 0.
     */
    List<NewsDate> dates;
    private NewsDate currentDate;
    private int currentIndex = -1;
    private boolean shouldSetTitleAfter;
    private boolean isGeting;
    private boolean isContinue;
    private boolean hasAddFirtDateTitle;
    /**
     * String form of the owning fragment or activity, sent with each request.
     */
    private final String ownerName;

    public MutilDateNewsGetHelper(BaseGeneraFragment fragment){
        this.ownerName = fragment+"";
    }

    public MutilDateNewsGetHelper(BaseActivity activity){
        this.ownerName = activity+"";
    }

    /**
     * Returns -1 when busy, when there are no dates, or when a new date is started; 0 when all
     * dates are done, with only onEnd sent; 1 when more pages of the current date are requested.
     * The busy and empty cases report ERROR_NO_GETTING, then onEnd.
     */
    public int getNewsList(final int size, boolean isRefresh, final AbsListNetCallback<IListShowData> callback){
        if(isGeting){
            if(callback != null){
                callback.onError(null,"this is in gettting",ERROR_NO_GETTING);
                callback.onEnd();
            }
            return -1;
        }
        if(!ListUtils.isListValued(dates)){
            if(callback != null){
                callback.onError(null,"this is no dates",ERROR_NO_GETTING);
                callback.onEnd();
            }
            return -1;
        }
        isGeting = true;
        if(isRefresh){
            reset();
        }
        int result;
        // Starts as null; the first page's pendingItems then becomes the list passed down the
        // chain, and later pages are appended to it.
        List<IListShowData> list = null;
        // Advances to the next date when none is chosen yet or the current one has all its pages.
        if(currentDate == null || currentDate.hasGettedAll()){
            if(nextDate()){
                result = -1;
                getDateNews(size,list,callback);
            }else{
                result = 0;
                isGeting = false;
                if(callback != null){
                    callback.onEnd();
                }
            }
        }else{
            result = 1;
            getDateNews(size,list,callback);
        }
        return result;
    }

    private void getDateNews(final int size,final List<IListShowData> list,final AbsListNetCallback<IListShowData> callback) {
        // Requests the page after the one stored on the date; a stored index of 0 fetches page 1.
        NetUtils.getNetAdapter().getNewsPage(ownerName,currentDate.getNewsListUrl(), currentDate.getIndex()+1, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(),callback,currentDate.getIndex()+1) {

            // This page's display items, including any date header, built in doInBackground before
            // onSuc or onError read them.
            private ArrayList<IListShowData> pendingItems;

            @Override
            public void onSuc(List<NewsItem> s) {
                currentDate.setIndex(calledIndex);
                //设置总页数
                currentDate.setTotal(getPageResponse().getData().getPageAll());
                // When size is below 1 or the count already reaches it, the items collected so far
                // are delivered and the chain stops.
                int totalSize = ListUtils.getTotalSize(pendingItems, list,calledIndex == 0?-2:-1);
                if(size < 1 || size <= totalSize){
                    if(list != null){
                        list.addAll(pendingItems);
                        callback.onSuc(list);
                    }else {
                        callback.onSuc(pendingItems);
                    }
                    return;
                }
                // Keeps going on the same date while it has pages left, else on the next date if
                // there is one; otherwise the collected items are delivered.
                isContinue = !currentDate.hasGettedAll() ||nextDate();
                if(isContinue) {
                    if(list != null) {
                        list.addAll(pendingItems);
                        getDateNews(size, list, callback);
                    }else {
                        getDateNews(size, pendingItems, callback);
                    }
                }else{
                    if(list != null) {
                        list.addAll(pendingItems);
                        callback.onSuc(list);
                    }else {
                        callback.onSuc(pendingItems);
                    }
                }
            }

            @Override
            public List<NewsItem> doInBackground(List<NewsItem> list) {
                pendingItems = new ArrayList<>();
                if(ListUtils.isListValued(list)){
                    // calledIndex 0 marks the first page of a date, so a header with the date
                    // formatted as month and day is placed before its items.
                    if(calledIndex == 0){
                        String dates = DateUtils.formatDate(DateUtils.getDataDate(currentDate),"MM月dd日");
                        Titles titles = new Titles();
                        titles.setDateString(dates);
                        // Uses view type 7 for the first header since the last reset and 6 for
                        // later ones; with shouldSetTitleAfter, the first news item is flagged 1
                        // or 2 on the same basis.
                        titles.setViewType(hasAddFirtDateTitle?6:7);
                        if(shouldSetTitleAfter){
                            list.get(0).setAfterTitleMode(hasAddFirtDateTitle?2:1);
                        }
                        hasAddFirtDateTitle = true;
                        pendingItems.add(titles);
                    }
                    pendingItems.addAll(list);
                }
                return super.doInBackground(list);
            }

            @Override
            public void onError(Throwable e, String msg, int code) {
                int totalSize = ListUtils.getTotalSize(pendingItems, list,calledIndex == 0?-2:-1);
                if (size < 1 || size <= totalSize){
                    if(list != null) {
                        callback.onSuc(list);
                    }
                }else{
                    // After a failed page, continues only when the current date is complete and
                    // another date exists; the caller receives onError afterwards in every case.
                    isContinue = currentDate.hasGettedAll() && nextDate();
                    if(isContinue){
                        if(list != null) {
                            getDateNews(size, list, callback);
                        }else {
                            getDateNews(size, pendingItems, callback);
                        }
                    }else{
                        if(list != null) {
                            callback.onSuc(list);
                        }
                    }
                }
                callback.onError(e,msg,code);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // A request that chained another only clears isContinue; isGeting and the caller's
                // onEnd wait for the last request of the chain.
                if(isContinue){
                    isContinue = false;
                }else{
                    isGeting = false;
                    callback.onEnd();
                }
            }
        });
    }

    /**
     * Returns false at the last date without moving; otherwise advances and updates currentDate.
     */
    private boolean nextDate(){
        if(currentIndex < -1){
            currentIndex = 0;
        }else if(currentIndex >= dates.size()-1){
            return false;
        }else{
            currentIndex++;
        }
        currentDate = dates.get(currentIndex);
        return true;
    }

    private boolean isCurrnetGetedAll(){
        return currentDate != null && currentDate.hasGettedAll();
    }

    /**
     * Clearing hasAddFirtDateTitle makes the next header use view type 7 again.
     */
    private void reset(){
        currentDate = null;
        currentIndex = -1;
        isContinue = false;
        hasAddFirtDateTitle = false;
    }

    public void setDates(List<NewsDate> dates) {
        this.dates = dates;
    }

    public void setShouldSetTitleAfter(boolean shouldSetTitleAfter) {
        this.shouldSetTitleAfter = shouldSetTitleAfter;
    }

    /**
     * True when there are no dates, or when the last date is current and has all its pages.
     */
    public boolean hasGetAll(){
        if(!ListUtils.isListValued(dates)){
            return true;
        }
        if(currentIndex < dates.size()-1){
            return false;
        }
        if(isCurrnetGetedAll()){
            return true;
        }
        return false;
    }

    public boolean hasValuedDate(){
        return ListUtils.isListValued(dates);
    }
}

/*
 * Loads a paged news list for up to two date ranges, today's and then yesterday's, and builds one
 * list of display rows for the calling fragment. get24List starts or resumes a load. getToday24
 * and getYesterday24 each request one page, and from that page's callback they chain to the next
 * page or to the other day. They stop when the requested size is reached or the pages run out,
 * then hand the accumulated list to the caller's callback. Page counters, page totals, the title
 * flag and the isGeting/isContinue flags are fields shared by these chained callbacks, so
 * get24List refuses to start a second load while one is running. setToday and setYesterday supply
 * the ranges, and changing a range restarts its progress.
 */
package com.tornerex.bzjzenyang.ui.utils;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.fragment.BaseGeneraFragment;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.beans.NewsDate;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.Titles;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 24小时列表辅助类，实现24小时列表的读取功能，方便使用
 */

public class Hour24GetHelper
{
    /**
     * Code reported through onError when get24List is called while a load is still running; the
     * two codes below are reported when today's or yesterday's range is unset.
     */
    public static final int ERROR_NO_GETTING = 20001;
    public static final int ERROR_NO_TODAY = 200001;
    public static final int ERROR_NO_YESTERDAY = 200002;
    private NewsDate today,yesterday;
    /**
     * Zero-based index of the last page loaded for each day; -1 means none yet, so the next
     * request asks for page 0.
     */
    private int todayPage = -1;
    private int yesterdayPage = -1;
    /**
     * Page counts from the latest response (getPageAll), compared with the page index to decide
     * whether a day is fully read.
     */
    private int todayTotal;
    private int yesterDayTotal;
    /**
     * hasAddFirtDateTitle records that a date title row is already in the list, so later pages
     * don't repeat it; isGeting blocks overlapping loads; isContinue tells the current request's
     * onEnd that a follow-up request was chained and will finish the run.
     */
    private boolean hasAddFirtDateTitle,hasAddSecDateTitle,isGeting,isContinue;
    private final String ownerName;
    /**
     * When true, the first news item after an inserted date title gets an after-title mode: 1, or
     * 2 for a yesterday title that follows a today title.
     */
    private boolean shouldSetTitleAfter;

    public Hour24GetHelper(BaseGeneraFragment fragment)
    {
        // The fragment's string form, sent as the owner of every page request.
        ownerName = ""+fragment;
    }

    /**
     *
     * 读取24小时内的数据，这个读取会按照格式读取，一般读取读完会读取前一天的读取，
     * 然后将他们按照一定的格式装到一起，会自动添加日期的显示 ，和日期后边的线显示（线会替换列表最后一条数据的底部显示）
     * 但这些都不会影响读取，读取不能同时进行，已经在读取了不能在读取 ，读的完他们取决于是否有更新时间段的数据，
     * 最多读取2段时间的数据，所以可能会读取两次，这取决于日期更新状况。这个读取同时会提醒数据结束，进而避免非法读取
     * @param size 这个是设置读取的数据量,大于最后读取到的数据量 ，会自动读取更多的页数，直到满足或者读完所有数据为止，可以设置为 0 或者 负数，这将读取所有数据
     * @param isRefresh 是否是从刚开始读取，这将刷新读取和归零，值得注意的是设置今天和昨天的数据的一定会自动刷新
     * @param callback 这个回调包含了返回的结果，但他会获取过去的数据，会附带之前重头加载开始数据，可以直接使用
     * @return 返回值为0 说明不需要读取，返回值为1说明是今天 ，2 说明是昨天,-1 依然在读取 前一个读取还没有完成，不读了，重复读在会发生不知道的错误
     */
    public int get24List(int size, boolean isRefresh, AbsListNetCallback<IListShowData> callback)
    {
        // A second call during a run gets an immediate error and end event and returns -1, leaving
        // all state untouched.
        if(isGeting)
        {
            if(callback!=null)
            {
                callback.onError(null,"this is in gettting",ERROR_NO_GETTING);
                callback.onEnd();
            }
            return -1;
        }
        int ret = 1;
        // The chained callbacks clear this flag when the final request ends; the nothing-to-load
        // branch below clears it directly.
        isGeting=true;
        if(isRefresh)
            reset();

        // Today comes first. With today unset, its counter is normally -1, so isTodayGetedAll is
        // false and control falls to the yesterday branch, which reports ERROR_NO_YESTERDAY if
        // yesterday is unset too.
        if(today!=null&&!isTodayGetedAll())//未读取今天
        {
            JLog.e("will gettoday");
            getToday24(size,null,callback);
        }
        else if(isTodayGetedAll()&&(yesterday==null||isYesterDayGetedAll()))//读取今天后退出
        {
            ret = 0;
            isGeting = false;
        }
        else//未读取昨天
        {
            ret = 2;
            getYesterday24(size, null, callback);
        }
        return ret;
    }

    /**
     * lis is the list accumulated by earlier pages of this run, null on the first request.
     */
    private void getToday24(final int size, final List<IListShowData> lis, final AbsListNetCallback<IListShowData> callback)
    {
        // Reached when today is cleared during a run; rows already collected are delivered before
        // the error.
        if(today==null)//无今天数据，无法再读取
        {
            if(callback!=null)
            {
                if(lis!=null)
                callback.onSuc(lis);
                callback.onError(null,"no today date",ERROR_NO_TODAY);//无今天信息
                callback.onEnd();
                isGeting = false;
            }
            return;
        }
        // The callback is built with the requested page index, and the code below reads
        // calledIndex as the page just loaded.
        NetUtils.getNetAdapter().getNewsPage(ownerName,today.getNewsListUrl(), todayPage +1, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(),callback,todayPage+1)
        {
            // Rows for this page only (optional title plus news items); the outer lis is the run's
            // accumulator.
            private ArrayList<IListShowData> list;
            @Override
            public void onSuc(List<NewsItem> list)
            {
                // Progress advances only on success, so a failed page is requested again at the
                // same index next time.
                todayPage = calledIndex;
                todayTotal = getPageResponse().getData().getPageAll();
                int length = ListUtils.getTotalSize(lis,this.list,hasAddFirtDateTitle?-1:0);
                // A size of zero or less means load everything; otherwise keep going while fewer
                // rows than requested are collected. Example: size 20 with a first page of 15 rows
                // gives 20 > 15, so another page is requested.
                if(size<=0||size>length)
                {
                    // Set before chaining so this request's onEnd swallows its end event; only the
                    // last request in the chain clears isGeting and calls callback.onEnd.
                    isContinue = true;
                    // Once today is exhausted the run moves into yesterday with the same
                    // accumulator, so the caller receives one list spanning both days.
                    if(isTodayGetedAll())//今天数据已经读取完毕
                    {
                        // On the first page there is no accumulator yet, so this page's list
                        // becomes it and later pages append to it.
                        if(lis!=null)
                        {
                            lis.addAll(this.list);
                            getYesterday24(size,lis,callback);
                        }else
                            getYesterday24(size,this.list,callback);
                    }
                    else
                    {
                        if(lis!=null)
                        {
                            lis.addAll(this.list);
                            JLog.e("will gettoday "+this);
                            getToday24(size, lis, callback);
                        }else {
                            JLog.e("will gettoday  "+this);
                            getToday24(size, this.list, callback);
                        }
                    }

                }else//已经有数据返回了
                {
                    if(lis!=null)
                    {
                        lis.addAll(this.list);
                        callback.onSuc(lis);
                    }
                    else
                        callback.onSuc(this.list);
                }
            }

            @Override
            public List<NewsItem> doInBackground(List<NewsItem> list)
            {

                // onSuc reads the this.list built here, which holds the date title ahead of the
                // news items; the raw page list goes to the base class unchanged.
                this.list = new ArrayList<>();
                JLog.e("called index is "+calledIndex+" hase add "+hasAddFirtDateTitle+"   "+this);
                if(ListUtils.isListValued(list))
                {
                    // A title is added on page 0, or on any page while the flag is clear, such as
                    // after resetToday.
                    if(calledIndex ==0||!hasAddFirtDateTitle)//并未添加日期标题
                    {
                        Titles title = new Titles();
                        title.setDateString(DateUtils.formatDate(DateUtils.getDataDate(today), "MM月dd日"));
                        title.setViewType(7);
                        hasAddFirtDateTitle = true;
                        this.list.add(title);
                        if(shouldSetTitleAfter)
                        {
                            list.get(0).setAfterTitleMode(1);
                        }

                    }
                    this.list.addAll(list);
                }
                return super.doInBackground(list);
            }

            @Override
            public void onError(Throwable e, String msg, int code)
            {
                // Rows already loaded in this run go out first so they are not lost; the end event
                // still arrives through onEnd.
                if(lis!=null)
                {
                    callback.onSuc(lis); //返回已经收到的数据
                }
                callback.onError(e,msg,code);
            }

            @Override
            public void onEnd()
            {
                super.onEnd();
                JLog.e("in today end is continue="+isContinue);
                // An intermediate request's onEnd only clears isContinue; the run's final request
                // clears isGeting and forwards the end.
                if(isContinue)
                    isContinue = false;
                else {
                    isGeting = false;
                    callback.onEnd();
                }
            }
        });
    }
    /**
     * Chains like getToday24, but here the parameter list is the accumulator and the field lis
     * holds this page's rows.
     */
    private void getYesterday24(final int size, final List<IListShowData> list, final AbsListNetCallback<IListShowData> callback)
    {
        if(yesterday==null)
        {
            if(callback!=null) {
                if(list!=null)
                callback.onSuc(list);
                callback.onError(null, "no today date",ERROR_NO_YESTERDAY);
                callback.onEnd();
                isGeting = false;
            }
            return;
        }
        NetUtils.getNetAdapter().getNewsPage(ownerName,yesterday.getNewsListUrl(), yesterdayPage +1, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(),callback,yesterdayPage+1)
        {
            private ArrayList<IListShowData> lis;
            @Override
            public void onSuc(List<NewsItem> list1)
            {

                yesterdayPage = calledIndex;
                yesterDayTotal = getPageResponse().getData().getPageAll();
                int length = ListUtils.getTotalSize(lis, list,calledIndex==0?-2:-1);//这个是为了加上两个标题的位置,那么今天的标题将隐藏下边的线
                // Today always moves on to yesterday, but yesterday stops as soon as its own pages
                // run out, even if size is not yet met.
                if((size<=0||size>length)&&!isYesterDayGetedAll())
                {
                    isContinue = true;
                    if(list!=null) {
                        list.addAll(lis);
                        getYesterday24(size, list, callback);
                    }else
                        getYesterday24(size, lis, callback);
                }
                else//已经有数据返回了
                {
                    if(list!=null)
                    {
                        list.addAll(lis);
                        callback.onSuc(list);
                    }
                    else
                        callback.onSuc(lis);
                }

            }

            @Override
            public List<NewsItem> doInBackground(List<NewsItem> list)
            {
                lis = new ArrayList<>();
                if(ListUtils.isListValued(list))
                {
                    // Only yesterday's page 0 gets a title; its view type and after-title mode
                    // depend on whether a today title already opened the list.
                    if(calledIndex==0)
                    {
                        JLog.e("will add title in yester get has add first "+hasAddFirtDateTitle+"\n "+Hour24GetHelper.this);
                        Titles title = new Titles();
                        title.setDateString(DateUtils.formatDate(DateUtils.getDataDate(yesterday), "MM月dd日"));
                        if(hasAddFirtDateTitle)//昨天标题下边没线
                        {
                            title.setViewType(6);
                        }
                        else
                        {
                            title.setViewType(7);
                        }
                        if(shouldSetTitleAfter)
                            list.get(0).setAfterTitleMode(hasAddFirtDateTitle?2:1);

                        // Set only after the checks above, so they still see whether today
                        // contributed a title.
                        hasAddFirtDateTitle = true;
                        this.lis.add(title);
                    }
                    lis.addAll(list);
                }
                return super.doInBackground(list);
            }


            @Override
            public void onError(Throwable e, String msg, int code)
            {
                // Here list is the accumulator from earlier pages, which may include today's rows.
                if(list!=null)
                    callback.onSuc(list); //返回已经收到的数据
                callback.onError(e,msg,code);
            }

            @Override
            public void onEnd()
            {
                super.onEnd();
                JLog.e("in yesterday end is continue="+isContinue);
                if(isContinue)
                    isContinue = false;
                else {
                    isGeting=false;
                    callback.onEnd();
                }
            }
        });
    }



    private boolean isTodayGetedAll()
    {
        // Pages are zero-based and pageAll is a count: with pageAll 3, loading index 2 gives 3 <=
        // 3, so today is done. Before any page has loaded (index -1) the day is never done, even
        // if pageAll is 0.
        return  todayPage>=0&&todayTotal<=todayPage+1;
    }
    private boolean isYesterDayGetedAll()
    {
        return yesterdayPage>=0&&yesterDayTotal<=yesterdayPage+1;
    }

    private void reset()
    {
        // Clears both days' progress and the title flag; isGeting is left set because get24List
        // has already claimed the run.
        resetToday();
        resetYesterday();
        isContinue = false;
    }
    private void resetToday()
    {
       JLog.e("resetToday called");
        todayTotal = 0;
        todayPage = -1;
        // Clearing this gives the next today page a fresh date title.
        hasAddFirtDateTitle = false;
    }
    private void resetYesterday()
    {
        yesterDayTotal = 0;
        yesterdayPage = -1;
    }



    public void setShouldSetTitleAfter(boolean shouldSetTitleAfter)
    {
        this.shouldSetTitleAfter = shouldSetTitleAfter;
    }

    /**
     * 设置今天的时间段，今天的列表获取将从这一条开始 未设置或者null 则无法获取，也会自动刷新今天的
     * @param today 读取范围今天的时间
     */
    public void setToday(NewsDate today) {
        // The comparison is by reference: passing the same object keeps progress, while a
        // different object or null restarts that day from page 0.
        if(this.today!=today)
        resetToday();
        this.today = today;
    }

    /**
     *
     * 设置昨天的时间段，昨天的列表获取将从这一条开始 未设置或者null 则无法获取，也会自动刷新昨天的
     * @param yesterday 读取范围昨天的时间段
     */
    public void setYesterday(NewsDate yesterday) {
        if(this.yesterday!=yesterday)
        resetYesterday();
        this.yesterday = yesterday;
    }

    /**
     * 是否已经全部读完的的日期
     */
    public boolean hasGetAll()
    {
        // An unset day counts as finished, so this is true when no dates are set.
        return (today==null||isTodayGetedAll())&&(yesterday==null||isYesterDayGetedAll());
    }

    /**
     * 是否有设置的时间段
     */
    public boolean hasValuedDate()
    {
        return today!=null||yesterday!=null;
    }

    public static String getDateToString(String time, String pattern) {

        // The string is read as epoch milliseconds; a null or non-numeric value makes Long.valueOf
        // throw NumberFormatException. Formatting uses the device's default time zone and locale.
        Date d = new Date(Long.valueOf(time));

        SimpleDateFormat sf = new SimpleDateFormat(pattern);

        return sf.format(d);

    }
}

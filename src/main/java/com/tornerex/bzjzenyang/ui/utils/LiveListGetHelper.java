/*
 * Pages through two columns, a living one and a retrospect one, via NetUtils, turning each page of
 * LiveItem into display rows preceded by a Titles header row. getLiveList uses the living column
 * while it has pages left and the retrospect column otherwise. When the rows gathered fall short
 * of pageSize, onSuc chains another request, passing the accumulated rows as datas, and may move
 * from living to retrospect. isGeting lets only one chain run at a time, and isContinue withholds
 * the caller's onEnd on any page that started another request. Page counters start at -1 and are
 * reset by a refresh or by assigning a different column.
 */
package com.tornerex.bzjzenyang.ui.utils;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.fragment.BaseGeneraFragment;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.FocusColumn;
import com.tornerex.bzjzenyang.beans.LiveItem;
import com.tornerex.bzjzenyang.beans.Titles;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveListGetHelper {
    /**
     * Reported by getLiveList when a request chain is still running.
     */
    public static final int ERROR_NO_GETTING = 20001;
    public static final int ERROR_NO_TODAY = 200001;//当配置中给出来的值 没有值 则会出现此错误
    public static final int ERROR_NO_YESTERDAY = 200002;//当配置中给出来的值 没有值 则会出现此错误
    /**
     * String form of the owning fragment or activity, passed as the first argument of every page
     * request.
     */
    private final String ownerName;
    private String livingStr;
    private String retrospectStr;
    /**
     * Index of the last page loaded, -1 before any; the next request asks for this value plus one.
     */
    private int livingPage = -1;
    private int retrospectPage = -1;
    /**
     * Whether the living title row has been emitted; the retrospect page-0 handler also sets it to
     * true.
     */
    private boolean hasAddFirtTitle;
    private boolean isGeting;//当前是否正在获取
    /**
     * Set in onSuc when another request was chained; the next onEnd clears it instead of ending
     * the caller's request.
     */
    private boolean isContinue;
    /**
     * Total page count taken from each response's getPageAll.
     */
    private int livingTotal;
    private int retrospectTotal;
    private boolean hasAddSecTitle;//第二个标题是否已经加了
    private FocusColumn living;
    private FocusColumn retrospect;

    /**
     * The string concatenation turns the owner into its toString form, or "null" for a null owner.
     */
    public LiveListGetHelper(BaseGeneraFragment fragment, String livingStr, String retrospectStr) {
        this.ownerName = "" + fragment;
        this.livingStr = livingStr;
        this.retrospectStr = retrospectStr;
    }

    public LiveListGetHelper(BaseActivity fragment, String livingStr, String retrospectStr) {
        this.ownerName = "" + fragment;
        this.livingStr = livingStr;
        this.retrospectStr = retrospectStr;
    }

    /**
     * 按照设置的回看日 优先从第一天开始直播 然后开始从第一天的数据开始获取
     *
     * @param pageSize
     * @param isRefresh  是否是刷新
     * @param callback
     * @return 返回的是 直播 这种栏目类型
     */
    public int getLiveList(int pageSize, boolean isRefresh, AbsListNetCallback<IListShowData> callback) {
        // A second call while busy fails at once with ERROR_NO_GETTING and returns -1, leaving all
        // paging state untouched.
        if (isGeting) {
            if (callback != null) {
                callback.onError(null, "this is in gettting", ERROR_NO_GETTING);
                callback.onEnd();
            }
            return -1;
        }
        // Cleared by the final onEnd, or by the missing-column branch when a callback is given.
        isGeting = true;
        if (isRefresh) {
            reset();
        }
        // Returns 1 when a living page is requested and 2 otherwise; both remaining branches fetch
        // retrospect, so an unset living column and a fully loaded one behave alike.
        if (living != null && !isLivingGetedAll()) {
            JLog.e("will getliving");
            getLiving(pageSize, null, callback);
            return 1;
        } else if (isLivingGetedAll()) {
            getRetrospect(pageSize, null, callback);
            return 2;
        } else {
            getRetrospect(pageSize, null, callback);
            return 2;
        }

    }

    @SuppressWarnings("unchecked")
    private void getLiving(int pageSize, List<IListShowData> datas, AbsListNetCallback<IListShowData> callback) {

        // Rows gathered by earlier pages are delivered through onSuc before the ERROR_NO_TODAY
        // error and onEnd.
        if (living == null) {
            if (callback != null) {
                if (datas != null) {
                    callback.onSuc(datas);
                }
                callback.onError(null, "no living date", ERROR_NO_TODAY);
                callback.onEnd();
                isGeting = false;
            }
            return;
        }
        // The page index is passed both in the request and to the callback, which exposes it as
        // calledIndex.
        NetUtils.getNetAdapter().getLiveListPage(ownerName, living.getChannelUrl(), livingPage + 1, new AbsListNetCallback<LiveItem>(ListTypeUtils.NewsItem(), callback, livingPage + 1) {

            // Filled in doInBackground and read in onSuc for the same page.
            private ArrayList<IListShowData> list;

            @Override
            public void onSuc(List<LiveItem> liveItens) {
                //数据加工
                livingPage = calledIndex;
                // The loaded page and the server's page total drive isLivingGetedAll.
                livingTotal = getPageResponse().getData().getPageAll();
                // ListUtils.getTotalSize is given -1 once the living title has been added and 0
                // otherwise.
                int totalSize = ListUtils.getTotalSize(datas, list, hasAddFirtTitle ? -1 : 0);
                // Chains only when pageSize is positive and still larger than the rows gathered,
                // e.g. pageSize 20 with 12 rows fetches the next living page, or the first
                // retrospect page once living is fully loaded.
                if (pageSize > 0 && pageSize > totalSize) {
                    isContinue = true;
                    if (!isLivingGetedAll()) {
                        //继续获取当前日期
                        if (datas != null) {
                            datas.addAll(list);
                            JLog.e("will getliving " + this);

                            // The raw cast passes the caller's callback on unchanged to the next
                            // request.
                            getLiving(pageSize, datas, (AbsListNetCallback) callback);
                        } else {
                            JLog.e("will getliving  " + this);

                            getLiving(pageSize, list, (AbsListNetCallback) callback);
                        }
                    } else {
                        //获取回看日
                        if (datas != null) {
                            datas.addAll(list);
                            getRetrospect(pageSize, datas, (AbsListNetCallback) callback);
                        } else {
                            getRetrospect(pageSize, list, (AbsListNetCallback) callback);
                        }
                    }

                } else {
                    // Enough rows: this page is appended to the accumulated rows and delivered in
                    // one onSuc.
                    if (datas != null) {
                        datas.addAll(list);
                        callback.onSuc(datas);
                    } else {
                        callback.onSuc(list);
                    }

                }

            }

            @Override
            public List<LiveItem> doInBackground(List<LiveItem> liveItens) {
                // A fresh list per page; an empty page leaves it empty and adds no title.
                list = new ArrayList<>();
                JLog.e("called index is " + calledIndex + " hase add " + hasAddFirtTitle + "   " + this);
                if (!ListUtils.isListValued(liveItens)) {
                    return (List<LiveItem>) super.doInBackground(liveItens);
                }
                // The title goes in on page 0, or on a later page if it was never added, e.g.
                // after resetLiving.
                if (calledIndex == 0 || !hasAddFirtTitle) {
                    Titles title = new Titles();
                    title.setTitle(livingStr);
                    title.setViewType(3);
                    hasAddFirtTitle = true;
                    list.add(title);
                }
                for (int i = 0; i < liveItens.size(); i++) {
                    LiveItem item = liveItens.get(i);
                    // Null items are skipped; items get view type 4 and the living flag, while the
                    // title uses view type 3.
                    if (item != null) {
                        item.setViewType(4);
                        item.setLiving(true);
                        list.add(item);
                    }
                }
                return (List<LiveItem>) super.doInBackground(liveItens);
            }

            @Override
            public void onError(Throwable e, String content, int code) {
                // Rows from earlier pages in the chain are delivered before the error is reported.
                if (datas != null) {
                    callback.onSuc(datas);
                }
                callback.onError(e, content, code);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                JLog.e("in living end is continue=" + isContinue);
                // Clears isGeting and ends the caller only on the last page of a chain.
                if (!isContinue) {
                    isGeting = false;
                    callback.onEnd();
                } else {
                    isContinue = false;
                }
            }
        });
    }

    private void getRetrospect(int pageSize, List<IListShowData> datas, AbsListNetCallback<IListShowData> callback) {
        // Same handling as the living branch, reporting ERROR_NO_YESTERDAY.
        if (retrospect == null) {
            if (callback != null) {
                if (datas != null) {
                    callback.onSuc(datas);
                }
                callback.onError(null, "no retrospect date", ERROR_NO_YESTERDAY);
                callback.onEnd();
                isGeting = false;
            }
            return;
        }
        NetUtils.getNetAdapter().getLiveListPage(ownerName, retrospect.getChannelUrl(), retrospectPage + 1, new AbsListNetCallback<LiveItem>(ListTypeUtils.NewsItem(), callback, retrospectPage + 1) {

            private ArrayList<IListShowData> list;

            @Override
            public void onSuc(List<LiveItem> liveItens) {

                //数据加工
                retrospectPage = calledIndex;
                retrospectTotal = getPageResponse().getData().getPageAll();
                // ListUtils.getTotalSize is given -2 on page 0, where a title row is added, and -1
                // on later pages.
                int totalSize = ListUtils.getTotalSize(list, datas, calledIndex == 0 ? -2 : -1);
                // Unlike living, there is no further column to fall back to, so the chain stops
                // once every retrospect page is loaded.
                if (!isRetrospectDayGetedAll() && pageSize > 0 && pageSize > totalSize) {
                    //继续获取当前日期
                    isContinue = true;
                    if (datas != null) {
                        datas.addAll(list);
                        getRetrospect(pageSize, datas, (AbsListNetCallback) callback);
                    } else {
                        getRetrospect(pageSize, list, (AbsListNetCallback) callback);
                    }
                } else {
                    if (datas != null) {
                        datas.addAll(list);
                        callback.onSuc(datas);

                    } else {
                        callback.onSuc(list);
                    }
                }
            }

            @Override
            public List<LiveItem> doInBackground(List<LiveItem> liveItens) {
                list = new ArrayList<>();
                if (!ListUtils.isListValued(liveItens)) {
                    return (List<LiveItem>) super.doInBackground(liveItens);
                }
                // The retrospect title is added only on page 0, and it also marks hasAddFirtTitle;
                // items here are not flagged as living.
                if (calledIndex == 0) {
                    Titles title = new Titles();
                    title.setTitle(retrospectStr);
                    title.setViewType(3);
                    hasAddFirtTitle = true;
                    list.add(title);
                }
                for (int i = 0; i < liveItens.size(); i++) {
                    LiveItem item = liveItens.get(i);
                    if (item != null) {
                        item.setViewType(4);
                        list.add(item);
                    }
                }

                return (List<LiveItem>) super.doInBackground(liveItens);
            }

            @Override
            public void onError(Throwable e, String content, int code) {
                if (datas != null) {
                    callback.onSuc(datas);
                }
                callback.onError(e, content, code);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                JLog.e("in retrospect end is continue=" + isContinue);
                if (!isContinue) {
                    isGeting = false;
                    callback.onEnd();
                } else {
                    isContinue = false;
                }
            }
        });
    }

    /**
     * Example: livingTotal 3 and livingPage 2 gives 3 <= 3, true; before the first load livingPage
     * is -1, so false.
     */
    private boolean isLivingGetedAll() {
        return livingPage >= 0 && livingTotal <= livingPage + 1;
    }

    private boolean isRetrospectDayGetedAll() {
        return retrospectPage >= 0 && retrospectTotal <= retrospectPage + 1;
    }

    /**
     * Only resetLiving clears hasAddFirtTitle; reset also drops a pending isContinue.
     */
    private void reset() {
        resetLiving();
        resetRetrospect();
        isContinue = false;
    }

    private void resetLiving() {
        JLog.e("resetLiving called");
        livingTotal = 0;
        livingPage = -1;
        hasAddFirtTitle = false;
    }

    private void resetRetrospect() {
        retrospectTotal = 0;
        retrospectPage = -1;
    }

    /**
     * Compares by reference, so only a different object, null included, restarts living paging.
     */
    public void setLiving(FocusColumn living) {
        if (this.living != living) {
            resetLiving();
        }
        this.living = living;
    }

    public void setRetrospect(FocusColumn retrospect) {
        if (this.retrospect != retrospect) {
            resetRetrospect();

        }
        this.retrospect = retrospect;
    }

    /**
     * True when each column is either unset or fully paged.
     */
    public boolean hasGetAll() {
        return (living == null || isLivingGetedAll()) && (retrospect == null || isRetrospectDayGetedAll());

    }

    public boolean hasValuedDate() {
        return living != null || retrospect != null;
    }
}

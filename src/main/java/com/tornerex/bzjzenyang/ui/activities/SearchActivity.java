/*
 * Runs the search screen. A query comes from the keyboard, speech, a hot keyword or a history
 * entry, and is sent to the full-text search endpoint through NetUtils. The reply is flattened
 * into one mixed list shown by SearchResultAdapter. Shared fields drive every request: index is
 * the page number (reset to 0 by onRefresh and by a filter change, raised by onLoadMore), type is
 * the content filter picked in the popup, and count is the page size. Page 0 replaces the adapter
 * data and later pages append to it; both request paths end in onNetFinish, which stops the
 * refresh or load-more indicator. Recent queries persist in SharedPreferences under HISTORY_KEY as
 * one semicolon-joined string of at most five entries, and hot keywords arrive as one comma-joined
 * string.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.AFileItem;
import com.tornerex.bzjzenyang.beans.FProgram;
import com.tornerex.bzjzenyang.beans.FSearch;
import com.tornerex.bzjzenyang.beans.LiveItem;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.SearchKeyWords;
import com.tornerex.bzjzenyang.beans.SearchResult;
import com.tornerex.bzjzenyang.beans.Titles;
import com.tornerex.bzjzenyang.beans.TopicItem;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.SearchHistoryAdapter;
import com.tornerex.bzjzenyang.ui.adapter.SearchHotAdapter;
import com.tornerex.bzjzenyang.ui.adapter.SearchResultAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.KeyBoardUtils;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.ui.utils.UiListMarginUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activity is the refresh and load-more listener of the result list, and the
 * OnItemInternalClick for the more links inside result rows; the hot and history lists use their
 * own listener fields instead.
 */
public class SearchActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, OnItemInternalClick {

    /**
     * Labels of the filter popup, in row order; choosing the row at index i sets type to i + 1, so
     * these four labels map to types 1 to 4, and type 0 is only the value before any choice.
     */
    private static final String[] typeList = new String[]{"新闻", "专题", "直播", "主播"};

    /**
     * Request code for SpeakActivity; onActivityResult only reacts to results that carry this
     * code.
     */
    public static final int REQUEST_CODE = 0; //request code
    public static final int RESULT_CODE = 1; //result code

    /**
     * SharedPreferences key of the search history, stored as up to five keywords joined by
     * semicolons, newest first.
     */
    public static final String HISTORY_KEY = "history_keys";

    /**
     * Fixed-size list view over typeList, built once in onCreate and shared by the popup adapter
     * and its click handler.
     */
    private List<String> typedata;

    @BindView(R.id.search_key_ct)
    protected CustomFontEditText search_ct;

    @BindView(R.id.search_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.can_content_view)
    protected RecyclerView search_result_list;

    @BindView(R.id.search_history_rl)
    protected RelativeLayout histories_rl;

    @BindView(R.id.search_hot_gl)
    protected RecyclerView hot_list;

    @BindView(R.id.layout_result)
    protected LinearLayout result_ll;

    @BindView(R.id.search_view_ll)
    protected LinearLayout view_ll;

    @BindView(R.id.search_history_list)
    protected RecyclerView search_history_list;

    @BindView(R.id.search_noresult_cv)
    protected CustomFontTextView no_result_tv;

    @BindView(R.id.search_result_no_result)
    protected CustomFontTextView no_result;

    /**
     * Shows the chosen filter label and anchors the filter popup; its measured width also sets the
     * popup width.
     */
    @BindView(R.id.tv_type_menu)
    protected TextView mSelectTv;
    private ListView mTypeLv;
    /**
     * Rebuilt by initSelectPopup on every tap of the filter menu.
     */
    private PopupWindow typeSelectPopup;
    private ArrayAdapter<String> testDataAdapter;

    // 适配器
    private LinearLayoutManager searchResultManager;
    private LinearLayoutManager searchHisManger;
    private GridLayoutManager hotManager;
    private SearchResultAdapter searchResultAdapter;
    private SearchHistoryAdapter searchHisAdapter;
    private SearchHotAdapter hotAdapter;

    /**
     * Last history string read by setHistoryKey; addHistory reads preferences itself through a
     * local variable that shadows this field.
     */
    private String historyKeys;
    private AlertDialog dialog;
    private ArrayList<SearchKeyWords> al_hot;


    /**
     * Page number sent as the index parameter: 0 for a new search, increased by one for each
     * load-more request.
     */
    private int index = 0;
    /**
     * Page size sent as count; setSearchData keeps load-more on only when a page returns at least
     * 10 news items, the same value.
     */
    private int count = 10;
    /**
     * Content filter sent as option by search; 0 until a popup entry is chosen, then 1 to 4.
     */
    private int type = 0;//0-4

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        typedata = Arrays.asList(typeList);
        // 初始化控件和数据
        initView();
        setHistoryKey();
    }

    private void initView() {
        // 刷新监听
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // 线性布局管理器
        searchResultManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        search_result_list.setLayoutManager(searchResultManager);
        // 分割线
        search_result_list.addItemDecoration(new RBaseItemDecoration(0));
        search_result_list.setItemAnimator(new DefaultItemAnimator());

        // The history list and the hot grid below have nested scrolling off and auto-measure on,
        // so each is measured to the height of its content.
        searchHisManger = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        search_history_list.setLayoutManager(searchHisManger);
        search_history_list.setItemAnimator(new DefaultItemAnimator());
        search_history_list.addItemDecoration(new RBaseItemDecoration(2));
        searchHisManger.setSmoothScrollbarEnabled(true);
        searchHisManger.setAutoMeasureEnabled(true);
        search_history_list.setHasFixedSize(true);
        search_history_list.setNestedScrollingEnabled(false);

        // Hot keywords show in a three-column grid.
        hotManager = new GridLayoutManager(this, 3);
        hot_list.setLayoutManager(hotManager);
        hot_list.setItemAnimator(new DefaultItemAnimator());
        hotManager.setSmoothScrollbarEnabled(true);
        hotManager.setAutoMeasureEnabled(true);
        hot_list.setHasFixedSize(true);
        hot_list.setNestedScrollingEnabled(false);

        // Hot keywords are requested once per screen; their adapter is only created when the reply
        // arrives.
        getHotList();

        search_ct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the caret at the end after every change, including setText from a hot
                // keyword, a history entry or a speech result; the length check skips the empty
                // text left by setText("") before speech input.
                if (charSequence.length() > 0) {
                    search_ct.setSelection(charSequence.length());//将光标移至文字末尾
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initInject() {
        // Sets the layout and binds the @BindView fields and the @OnClick handler; every other
        // method relies on these bindings.
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN of Enter is handled, so one press starts one search, not one for the
        // press and another for the release.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER & event.getAction() == KeyEvent.ACTION_DOWN) {
            //处理事件
            String key = search_ct.getText().toString().trim();
            // A blank query shows a toast and returns false without calling super, so the Enter
            // event goes no further.
            if (TextUtils.isEmpty(key)) {
                toast("搜索关键词不能为空");
                return false;
            }
            //埋点统计，搜索
            ArrayList<Pair<String, String>> params = new ArrayList<>();
            params.add(new Pair<String, String>("行为类型", "主动搜索"));
            AlnoniaWebDissector.getInstance().trackEvent(this, "", "搜索", "", 200, params);
            // autoRefresh starts the refresh layout's own refresh; this activity was registered as
            // its refresh listener in initView, and onRefresh is where the query is read and sent.
            refreshLayout.autoRefresh();
            // Only preferences are changed here; the visible history list is rebuilt by
            // setHistoryKey, which runs at start-up and after clearing.
            addHistory(key);
        }
        return super.dispatchKeyEvent(event);
    }


    @OnClick({R.id.search_cancel, R.id.search_speak_iv, R.id.search_speak_ll, R.id.tv_type_menu})
    public void speakClick(View view) {
        switch (view.getId()) {
            case R.id.search_cancel://取消
                finish();
                break;
            case R.id.search_speak_iv:
            case R.id.search_speak_ll:
                // The box is cleared before SpeakActivity opens; the spoken text comes back
                // through onActivityResult.
                Intent iSpeak = new Intent(this, SpeakActivity.class);
                search_ct.setText("");
                startActivityForResult(iSpeak, REQUEST_CODE);
                break;
            case R.id.tv_type_menu:
                // A new popup and adapter are built on every tap, so the popup width follows the
                // label's current width.
                initSelectPopup();
                if (null != typeSelectPopup && !typeSelectPopup.isShowing()) {
                    typeSelectPopup.showAsDropDown(mSelectTv, 0, -2, Gravity.RIGHT);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // While a pull refresh is running, which has already reset index to 0 and will replace the
        // list, the load-more is just closed; otherwise the page number is advanced and the next
        // page is fetched.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else {
            // Example: after the first page (index 0), one load-more asks for index 1 and the next
            // for index 2.
            index++;
            searchForPage(search_ct.getText().toString().trim());
        }
    }

    @Override
    public void onRefresh() {
        // 搜索结果
        index = 0;
        // A new query starts at page 0 and re-enables load-more; setSearchData turns it off again
        // if the page holds fewer than 10 news items.
        refreshLayout.setLoadMoreEnabled(true);
        search(search_ct.getText().toString().trim());
        // The query is also logged through StatisticsMainInit, with the user's phone number when
        // logged in or an empty string otherwise.
        if (UserManager.isLoginS()) {
            StatisticsMainInit.searchLog(UserManager.getInstance().getUser().getPhoneNumber(), search_ct.getText().toString().trim());
        } else {
            StatisticsMainInit.searchLog("", search_ct.getText().toString().trim());
        }
    }

    private void getHotList() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("siteNumber", "405");
        NetUtils.getNetAdapter().getHotKeyWords(getOwnerName(), params, new AbsNetCallBack<SearchKeyWords>(SearchKeyWords.class) {
            @Override
            public void onSuc(SearchKeyWords data) {
                // A null reply or an empty keyword string leaves the hot list as it was.
                if (data != null && !TextUtils.isEmpty(data.getKeywords())) {
                    setHotKeys(data.getKeywords());
                }
            }
        });
    }

    private void setHotKeys(String keys) {
        // Example: "a,b,c" becomes three SearchKeyWords entries, shown in the grid in that order.
        String[] keywords = keys.split(",");
        ArrayList<SearchKeyWords> data = new ArrayList<>();
        for (int i = 0; i < keywords.length; i++) {
            SearchKeyWords key = new SearchKeyWords();
            key.setKeywords(keywords[i]);
            data.add(key);
        }
        // The margin and the adapter are set up only on the first reply; later replies just swap
        // the data.
        if (hotAdapter == null) {
            new UiListMarginUtils().setMargin(this, hot_list, R.dimen.item_list_margin_left, R.dimen.item_list_margin_left);
            hotAdapter = new SearchHotAdapter(this, data);
            hotAdapter.setItemInternalClick(hotItemClick);
            hot_list.setAdapter(hotAdapter);
        } else {
            hotAdapter.setData(data);
        }
    }

    /**
     * Hot keyword tap: it is saved to history and put in the box, then onRefresh is called
     * directly (not autoRefresh), and the event is tracked with the hot-search action type.
     */
    OnItemInternalClick hotItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parentView, View clickedView, int position) {
            SearchKeyWords key = (SearchKeyWords) hotAdapter.getItem(position);
            // Empty keywords, which a string such as "a,,b" yields from split(","), are ignored.
            if (!TextUtils.isEmpty(key.getKeywords())) {
                addHistory(key.getKeywords());
                search_ct.setText(key.getKeywords());
                onRefresh();
                ArrayList<Pair<String, String>> params = new ArrayList<>();
                params.add(new Pair<String, String>("行为类型", "热门搜索"));
                AlnoniaWebDissector.getInstance().trackEvent(SearchActivity.this, "", "搜索", "", 200, params);
            }

        }
    };

    /**
     * 增加历史记录
     *
     * @param key
     */
    private void addHistory(String key) {
        // 1.先取出已存在的history
        String historyKeys = (String) SharedPreferencesUtil.getParam(this, HISTORY_KEY, "");
        // Moves key to the front of the stored history, drops its older copy and keeps at most
        // five entries. Example: stored "x;y;z" with key "y" gives the list [y, x, z] and the
        // saved string "y;x;z".
        String[] historys = historyKeys.split(";");
        List<String> hiList = Arrays.asList(historys);
        List<String> newHis = new ArrayList<>();
        newHis.add(key);
        // Only exactly equal strings count as duplicates.
        for (String item : hiList) {
            if (!item.equals(key)) {
                newHis.add(item);
            }
        }
        String result = "";
        for (int i = 0; i < newHis.size(); i++) {
            // Caps the history at five. With more than five candidates the loop stops before the
            // last element, so the fifth keeps its separator: [a, b, c, d, e, f] is saved as
            // "a;b;c;d;e;", and split(";") later drops that trailing empty field.
            if (i >= 5) {
                break;
            }
            if (i == newHis.size() - 1) {
                result += newHis.get(i);
            } else {
                result += newHis.get(i) + ";";
            }
        }
        // Only preferences are updated; the list on screen changes when setHistoryKey next runs.
        SharedPreferencesUtil.setParams(SearchActivity.this, HISTORY_KEY, result);
    }

    /**
     * Reads the stored history and shows either the no-history text or the list; it runs at
     * start-up and after the history is cleared.
     */
    private void setHistoryKey() {
        historyKeys = (String) SharedPreferencesUtil.getParam(this, HISTORY_KEY, "");
        if (TextUtils.isEmpty(historyKeys)) {
            no_result_tv.setVisibility(View.VISIBLE);
            search_history_list.setVisibility(View.GONE);
        } else {
            no_result_tv.setVisibility(View.GONE);
            search_history_list.setVisibility(View.VISIBLE);
            String[] historys = historyKeys.split(";"); // 历史
            ArrayList<SearchKeyWords> data = new ArrayList<>();
            // Each semicolon-separated piece becomes one row, in the newest-first order addHistory
            // wrote.
            for (int i = 0; i < historys.length; i++) {
                SearchKeyWords key = new SearchKeyWords();
                key.setKeywords(historys[i]);
                data.add(key);
            }
            // The adapter is created once and later calls only replace its data; when the history
            // is empty the list is hidden but the old adapter stays attached.
            if (searchHisAdapter == null) {
                searchHisAdapter = new SearchHistoryAdapter(this, data).setItemInternalClick(hisOnItemClick);
                search_history_list.setAdapter(searchHisAdapter);
            } else {
                searchHisAdapter.setData(data);
            }
        }
    }

    /**
     * History tap: the keyword is copied into the box and the event is tracked first; then the
     * last position opens the clear-history dialog, and any other position starts a search through
     * onRefresh.
     */
    private OnItemInternalClick hisOnItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parentView, View clickedView, int position) {
            search_ct.setText(searchHisAdapter.getItem(position).getKeywords());
            //埋点统计
            ArrayList<Pair<String, String>> params = new ArrayList<>();
            params.add(new Pair<String, String>("行为类型", "历史搜索"));
            AlnoniaWebDissector.getInstance().trackEvent(SearchActivity.this, "", "搜索", "", 200, params);
            // The last position by the adapter's item count opens the clear-history dialog instead
            // of searching.
            if (position == searchHisAdapter.getItemCount() - 1) {
                dialog = initDialog();
                dialog.show();
            } else {
                onRefresh();
            }

        }
    };

    /**
     * 加载搜索结果
     */
    private void search(String key) {
        // Sends the request for the current index and filter type after hiding the keyboard. On
        // success it swaps the history and hot area (view_ll) for the result area (result_ll).
        KeyBoardUtils.closeKeyboard(this);
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("keyword", key);
        params.put("siteNumber", "405");
        params.put("index", index);
        params.put("option", type);
        params.put("count", count);
        NetUtils.getNetAdapter().keywordOptionSearchFulltext(this.getOwnerName(), params, new AbsNetCallBack<SearchResult>(SearchResult.class) {
            @Override
            public void onSuc(SearchResult data) {
                // A reply with none of the four lists filled counts as empty. It only switches to
                // the no-result text on page 0, so an empty later page leaves the current list
                // visible.
                if (data == null ||
                        (!ListUtils.isListValued(data.getAnchorList())
                                && !ListUtils.isListValued(data.getLiveList())
                                && !ListUtils.isListValued(data.getNewsList())
                                && !ListUtils.isListValued(data.getSpecialList()))) {
                    if (index == 0) {
                        view_ll.setVisibility(View.GONE);
                        result_ll.setVisibility(View.VISIBLE);
                        no_result.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    JLog.e("=====search==" + data.toString());
                    no_result.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    view_ll.setVisibility(View.GONE);
                    result_ll.setVisibility(View.VISIBLE);
                    setSearchData(data);
                }
            }

            @Override
            public void onError(Throwable ex, String result) {
                super.onError(ex, result);
            }

            // onEnd passes control to onNetFinish, which stops whichever indicator is active.
            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();
            }
        });

    }

    /**
     * Fetches the page named by index for load-more. It sends option 1 instead of the type field,
     * and treats only a null reply as no result; any non-null reply, even one with empty lists,
     * goes to setSearchData, which appends it because index is above 0.
     */
    private void searchForPage(String key) {
        KeyBoardUtils.closeKeyboard(this);
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("keyword", key);
        params.put("siteNumber", "405");
        params.put("index", index);
        params.put("option", 1);
        params.put("count", count);
        NetUtils.getNetAdapter().keywordOptionSearchFulltext(this.getOwnerName(), params, new AbsNetCallBack<SearchResult>(SearchResult.class) {
            @Override
            public void onSuc(SearchResult data) {
                // A null reply hides the whole result layout, including rows from earlier pages.
                if (data == null) {
                    no_result.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    JLog.e("=====search==" + data.toString());
                    view_ll.setVisibility(View.GONE);
                    result_ll.setVisibility(View.VISIBLE);
                    setSearchData(data);
                }
            }

            @Override
            public void onError(Throwable ex, String result) {
                super.onError(ex, result);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();
            }
        });

    }

    /**
     * Each indicator is checked on its own, so one method serves both the refresh path and the
     * load-more path.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();
        }
    }

    /**
     * Flattens one reply into a single list in a fixed order: one anchor, one live item, up to
     * three topics, then all news items.
     */
    private void setSearchData(SearchResult data) {
        List<NewsItem> searchresults = data.getNewsList();
        List lives = data.getLiveList();
        List<AFileItem> anchorList = data.getAnchorList();
        List<TopicItem> specialList = data.getSpecialList();
        List listmax = new ArrayList<>();
        if (ListUtils.isListValued(anchorList)) {
            //加入主播
            AFileItem anchor = anchorList.get(0);
            // Only the first anchor is shown, and setHasMore records whether the reply held more
            // than one; for example, three anchors give one row with hasMore true.
            if (anchorList.size() > 1) {
                anchor.setHasMore(true);
            } else {
                anchor.setHasMore(false);
            }
            listmax.add(anchor);
        }
        if (ListUtils.isListValued(lives)) {
            //加入直播
            LiveItem live = (LiveItem) lives.get(0);
            // The live list is a raw List, so its first element is cast to LiveItem; as with
            // anchors, only that element is added and hasMore marks that a second one exists.
            if (lives.size() > 1) {
                live.setHasMore(true);
            } else {
                live.setHasMore(false);
            }
            listmax.add(lives.get(0));
        }
        if (ListUtils.isListValued(specialList)) {
            //加入专题
            if (specialList.size() > 3) {
                // With more than three topics, the first three are added and only the third gets
                // setLastItem(true). With three or fewer, all are added and setLastItem is left as
                // each item already had it.
                for (int i = 0; i < 3; i++) {
                    TopicItem item = specialList.get(i);
                    if (i == 2) {
                        item.setLastItem(true);
                    } else {
                        item.setLastItem(false);
                    }
                    listmax.add(item);
                }
            } else {
                listmax.addAll(specialList);
            }
        }
        if (ListUtils.isListValued(searchresults)) {
            // A full page of 10 or more news items keeps load-more on; a shorter page, or no news
            // at all, turns it off. Example: 7 news items stop further paging.
            if (searchresults.size() >= 10) {
                refreshLayout.setLoadMoreEnabled(true);
            } else {
                refreshLayout.setLoadMoreEnabled(false);
            }
            listmax.addAll(searchresults);
        } else {
            refreshLayout.setLoadMoreEnabled(false);
        }
        // Page 0 replaces the list, creating the adapter on first use and registering this
        // activity for its more links. Later pages append, and any anchor, live or topic entries
        // in those replies are appended as well.
        if (index == 0) {
            if (searchResultAdapter == null) {
                searchResultAdapter = new SearchResultAdapter(this, listmax);
                searchResultAdapter.setOnItemInternalClick(this);
                search_result_list.setAdapter(searchResultAdapter);
            } else {
                searchResultAdapter.setData(listmax);
            }
        } else {
            // position is the size before the append, and the row that was last before it is
            // rebound. Example: with 13 rows, row 12 is refreshed after the new rows are added.
            int position = searchResultAdapter.getItemCount();
            searchResultAdapter.addDatas(listmax);
            if (position > 0) {
                searchResultAdapter.notifyItemChanged(position - 1);
            }
        }
    }

    private void setSeaechData(FSearch data) {
        List listmax = new ArrayList<>();
        List<FProgram> programs = data.getProgrammeList();
        List<NewsItem> serachresults = data.getNewsList();
        if (!ListUtils.isListValued(programs) && !ListUtils.isListValued(serachresults)) {
            if (index == 0) {
                no_result.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                refreshLayout.setLoadMoreEnabled(false);
                no_result.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            no_result.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            if (ListUtils.isListValued(programs)) {
                Titles programTitle = new Titles();
                programTitle.setTitle(getString(R.string.search_topic_contain));
                programTitle.setViewType(6);
                listmax.add(programTitle);
                for (FProgram program : programs) {
                    program.setViewType(7);
                }
                listmax.addAll(programs);
            }

            // 判断新闻里面有没有
            if (ListUtils.isListValued(serachresults)) {
                if (index == 0) {
                    Titles seachTitle = new Titles();
                    seachTitle.setTitle(search_ct.getText().toString().trim());
                    seachTitle.setViewType(8);
                    listmax.add(seachTitle);
                }
                for (NewsItem serachresult : serachresults) {
                    serachresult.setViewType(9);
                }
                listmax.addAll(serachresults);
            } else {
                if (index != 0) {
                    refreshLayout.setLoadMoreEnabled(false);
                }
            }
        }
        if (index == 0) {
            if (searchResultAdapter == null) {
                searchResultAdapter = new SearchResultAdapter(this, listmax);
                search_result_list.setAdapter(searchResultAdapter);
            } else {
                searchResultAdapter.setData(listmax);
            }
        } else {
            int position = searchResultAdapter.getItemCount();
            searchResultAdapter.addDatas(listmax);
            if (position > 0) {
                searchResultAdapter.notifyItemChanged(position - 1);
            }
        }
    }


    /**
     * Uses the search_key extra for any result with REQUEST_CODE and a non-null Intent, whatever
     * its resultCode. Non-empty text is searched, saved to history and tracked as an active
     * search.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && data != null) {
            String key = data.getStringExtra("search_key");
            if (!TextUtils.isEmpty(key)) {
                search_ct.setText(key);
                onRefresh();
                addHistory(key);
                //埋点统计
                ArrayList<Pair<String, String>> params = new ArrayList<>();
                params.add(new Pair<String, String>("行为类型", "主动搜索"));
                AlnoniaWebDissector.getInstance().trackEvent(this, "", "搜索", "", 200, params);
            }
        }
    }

    /**
     * Builds the clear-history confirmation from dia_history; both buttons capture the final local
     * dialog, not the field. The ok button empties the stored history and calls setHistoryKey, so
     * the no-history text appears.
     */
    private AlertDialog initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dia_history, null);
        final CustomFontTextView no = (CustomFontTextView) view.findViewById(R.id.dia_history_no);
        final CustomFontTextView ok = (CustomFontTextView) view.findViewById(R.id.dia_history_ok);
        AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity.this);
        builder.setView(view);
        final AlertDialog dialog = builder.create();

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesUtil.setParams(SearchActivity.this, HISTORY_KEY, "");
                setHistoryKey();
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * 初始化pop
     */
    private void initSelectPopup() {
        // Rebuilds the filter popup on each tap of the menu. Choosing a row sets type, updates the
        // label and closes the popup.
        View view = LayoutInflater.from(this).inflate(R.layout.search_popup_list, null);
        mTypeLv = (ListView) view.findViewById(R.id.lv_search_type_popup);
        List<String> data = typedata;
        testDataAdapter = new ArrayAdapter<String>(SearchActivity.this, R.layout.item_search_menu, data);
        mTypeLv.setAdapter(testDataAdapter);

        mTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                String title = typedata.get(i);
                // Example: tapping the second row, "专题" at index 1, sets type to 2.
                type = i + 1;
                mSelectTv.setText(title);
                typeSelectPopup.dismiss();
                //刷新数据
                String key = search_ct.getText().toString().trim();
                // With a non-empty query the search reruns from page 0 through search, not
                // onRefresh, so load-more is not re-enabled here and no StatisticsMainInit log is
                // sent.
                if (!TextUtils.isEmpty(key)) {
                    index = 0;
                    search(key);
                    //埋点统计
                    ArrayList<Pair<String, String>> params = new ArrayList<>();
                    params.add(new Pair<String, String>("行为类型", "主动搜索"));
                    AlnoniaWebDissector.getInstance().trackEvent(SearchActivity.this, "", "搜索", "", 200, params);
                }
            }
        });

        // The popup is 2.5 times the label's width, cut to an int: a 121 px label gives 302 px. It
        // is focusable and outside-touchable with a background, so a tap outside dismisses it.
        typeSelectPopup = new PopupWindow(view, (int) (mSelectTv.getWidth() * 2.5), WindowManager.LayoutParams.WRAP_CONTENT, true);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_search);
        typeSelectPopup.setBackgroundDrawable(drawable);
        typeSelectPopup.setFocusable(true);
        typeSelectPopup.setOutsideTouchable(true);

        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();
            }
        });
    }

    /**
     * Handles the more links inside result rows. The clicked view's id picks a tag (rl_more 2,
     * tv_live_tag_more 3, tv_tag_more 4, anything else 0), which goes to MoreSearchActivity as
     * ex_type, with the trimmed query as ex_data.
     */
    @Override
    public void onItemInternalClick(View parentView, View clickedView, int position) {
        Intent moreIntent = new Intent(this, MoreSearchActivity.class);
        int tag;
        switch (clickedView.getId()) {
            case R.id.rl_more:
                tag = 2;
                break;
            case R.id.tv_live_tag_more:
                tag = 3;
                break;
            case R.id.tv_tag_more:
                tag = 4;
                break;
            default:
                tag = 0;
                break;
        }
        String key = search_ct.getText().toString().trim();
        moreIntent.putExtra("ex_data", key);
        moreIntent.putExtra("ex_type", tag);
        startActivity(moreIntent);
    }
}

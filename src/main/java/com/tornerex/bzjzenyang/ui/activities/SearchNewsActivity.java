/*
 * Runs a search screen where the user types a keyword or holds a voice button, and shows queries,
 * status lines and results as a growing list of SearchDataBean rows. Recognized voice text from
 * OnRecordBack and typed text from dispatchKeyEvent both go through search, which appends the
 * query and a placeholder row and then sends the keyword request. On success the callback waits
 * until at least 1.5 s have passed since the request, then hands the result to setSearchData.
 * setSearchData drops the last row and, through the shared handler, adds up to three result rows
 * plus an optional more row. Hot keywords fetched at start fill a floating word cloud through
 * StellarMapAdapter.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnonia.tracker.AlnoniaWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.LiveItem;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.SearchDataBean;
import com.tornerex.bzjzenyang.beans.SearchKeyWords;
import com.tornerex.bzjzenyang.beans.SearchResult;
import com.tornerex.bzjzenyang.beans.TopicItem;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.tts.SpeachUtils;
import com.tornerex.bzjzenyang.ui.adapter.SearchNewsAdapter;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.KeyBoardUtils;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.widget.MyStellarMap;
import com.tornerex.bzjzenyang.ui.widget.RecyclerViewEx;
import com.tornerex.bzjzenyang.ui.widget.VoiceLongPressView;
import com.shitou.googleplay.lib.randomlayout.StellarMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Acts as the record listener for SpeachUtils and as the row-click listener for SearchNewsAdapter,
 * so recognized text and clicks come back through OnRecordBack, onItemBtnClick and onLoadMore.
 */
public class SearchNewsActivity extends BaseActivity implements SpeachUtils.OnVoiceRecordListener, SearchNewsAdapter.OnItemBtnClick
{
    @BindView(R.id.search_notes_layout)
    protected LinearLayout          search_note;
    @BindView(R.id.search_news_layout)
    protected LinearLayout          search_news;
    @BindView(R.id.news_list)
    protected RecyclerViewEx        newsListView;
    @BindView(R.id.search_key_ct)
    protected CustomFontEditText    search_ct;
    @BindView(R.id.search_notes)
    protected CustomFontTextView    searchNotes;
    @BindView(R.id.search_status_txt)
    protected CustomFontTextView    searchStatusTxt;
    @BindView(R.id.stellar_map)
    protected MyStellarMap          stellarMap;
    @BindView(R.id.voice_bg)
    protected ImageView voiceBg;  //语音动画背景

    @BindView(R.id.voice_search)
    protected VoiceLongPressView voiceLongPress;

    private SpeachUtils                      speachUtils;
    private SearchNewsAdapter                adapter;
    /**
     * Every row shown in the result list. search and setSearchData append to it, and the only
     * removal is the last row in setSearchData, so earlier searches stay above newer ones.
     */
    private List<SearchDataBean>             dataList   = new ArrayList<>();
    List<IListShowData> tempNewsList = new ArrayList<>();
    private AnimationDrawable voiceIconAnimation; // 语音传过来的声音动画
    /**
     * Filled by getHotList and read by StellarMapAdapter. Each successful response appends to it.
     */
    private ArrayList<String> hotList  = new ArrayList<>();
    /**
     * Keyword of the latest non-empty search. setSearchData puts it on the more row, and
     * onLoadMore checks that it is set.
     */
    private String  searchKey      = "";
    private int     volume         = 0;
    /**
     * Set by setSearchData's runnable when it adds a more row for the current result. It decides
     * the scroll target.
     */
    private boolean isAddMore      = false;
    /**
     * Number of result rows added for the current result, capped at three across the news, special
     * and live lists. It is reset at the start of setSearchData.
     */
    private int     count          = 0;
    private static final long SPACE = 200;
    /**
     * Bound to the looper of the thread that creates the activity, so the delayed runnables in
     * search and setSearchData run on that thread and can touch views.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // initView below needs the fields that ButterKnife.bind fills in initInject.
        super.onCreate(savedInstanceState);
        initView(); //初始化控件
        // The hot-word request is asynchronous. The word cloud is only set up when it succeeds.
        getHotList(); //获取热词
        initVoiceLongPress(); // 长按事件
    }

    @Override
    protected void initInject()
    {
        setContentView(R.layout.activity_search_news);
        // Fills every @BindView field. They stay null until this call.
        ButterKnife.bind(this);
    }

    private void initView()
    {
        newsListView.setLayoutManager(new LinearLayoutManager(this));
        searchNotes.setText("Hi~我是智能助手观观，您可以问我");
        searchStatusTxt.setText("长按说话");
        // The adapter gets this activity as its click listener, along with the dataList that
        // search and setSearchData append to.
        adapter = new SearchNewsAdapter(this, dataList, this);
        newsListView.setAdapter(adapter);
    }

    /************************************
     * 长按和长按的动作
     *******************************************/
    private void initVoiceLongPress()
    {
        // A press starts recording and the listening animation. Release stops both and restores
        // the idle texts.
        voiceLongPress.setLongClickListener(new VoiceLongPressView.OnLongVoiceClickListener()
        {
            @Override
            public void onLongClick()
            {
                search_note.setVisibility(View.VISIBLE);
                search_news.setVisibility(View.GONE);
                //设置动画背景
                voiceIconAnimation = (AnimationDrawable) voiceBg.getDrawable();
                voiceIconAnimation.start();
                // A new SpeachUtils is made on every press, so speachUtils refers to the one from
                // the latest press.
                speachUtils = new SpeachUtils(SearchNewsActivity.this);
                speachUtils.setVoiceRecordListener(SearchNewsActivity.this);
                JLog.e("VoiceLongPressView --- ", "OnPressDown");
                voiceLongPress.setImageResource(R.mipmap.search_voice_press);
                searchNotes.setText("我正在听，请说话...");
                searchStatusTxt.setText("松开完成");
                // 隐藏己输入的热词
                stellarMap.setVisibility(View.GONE);
                speachUtils.startRecord();
            }

            @Override
            public void onClickUp()
            {
                //强制结束动画
                voiceIconAnimation = (AnimationDrawable) voiceBg.getDrawable();
                voiceIconAnimation.stop();
                // Stopping leaves the current frame showing, so frame 0 is selected to reset the
                // picture.
                voiceIconAnimation.selectDrawable(0);
                voiceLongPress.setImageResource(R.mipmap.search_voice);
                searchNotes.setText("Hi~我是智能助手观观，您可以问我");
                searchStatusTxt.setText("长按说话");
                speachUtils.stopRecord();
                // The result list is shown again only if it already has rows. Otherwise the prompt
                // stays.
                if (ListUtils.isListValued(dataList))
                {
                    search_note.setVisibility(View.GONE);
                    search_news.setVisibility(View.VISIBLE);
                }
                JLog.e("VoiceLongPressView --- ", "OnPressUp   ");
            }
        });
    }

    @Override
    public void OnRecordBack(String voiceStr)
    {
        JLog.e("VoiceLongPressView --- ", " voiceStr = " + voiceStr);
        // Recognized text ending in a Chinese full stop, exclamation mark or question mark is
        // dropped, with no tracking and no search.
        if (voiceStr.endsWith("。") || voiceStr.endsWith("！") || voiceStr.endsWith("？"))
        {
            return;
        }
        // One attribute pair goes with the event and marks it as an active search.
        // dispatchKeyEvent sends the same pair under a different event name for typed input.
        ArrayList  menuList   = new ArrayList<Pair<String, String>>();
        menuList.add(new Pair("行为类型", "主动搜索"));
        AlnoniaWebDissector.getInstance().trackEvent(SearchNewsActivity.this, "", "语音搜索", "", 200, menuList);
        search(voiceStr); //用识别出的语音文字搜索
    }

    /*****************************************
     * 初始化热词
     **************************************************/
    private void initHotView()
    {
        // Called from getHotList only after hotList has been filled, so the adapter reports the
        // full word count. Group 0 is the only group StellarMapAdapter offers.
        stellarMap.setInnerPadding(10, 10, 10, 10);
        stellarMap.setAdapter(new StellarMapAdapter());
        stellarMap.setGroup(0, true);
        stellarMap.setRegularity(4, 6);
    }

    /**********************************
     * 按关键词搜索
     *******************************************************/
    private void search(String searchKey)
    {
        // The results panel is shown even for an empty key, so the empty-key message below is
        // visible.
        search_note.setVisibility(View.GONE);
        search_news.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(searchKey))
        {
            // Appends the query row and a "searching..." placeholder. setSearchData later removes
            // the last row, which is this placeholder if nothing was appended in between.
            dataList.add(new SearchDataBean(0, searchKey, null));
            dataList.add(new SearchDataBean(4, "正在搜索...", null));
            if (adapter != null)
            {
                // Scrolls to the position that setDataList returns after the list is handed over.
                int position = adapter.setDataList(dataList);
                newsListView.scrollToPosition(position);
            }
            //执行搜索
            this.searchKey = searchKey;
            JLog.e("VoiceLongPressView --- ", " search voiceStr = " + searchKey);
            KeyBoardUtils.closeKeyboard(this);
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("keyword", searchKey); //需要查询的字符串
            params.put("siteNumber", "405");
            // Always asks for the first page. setSearchData shows at most three rows from it.
            params.put("index", 0);
            params.put("option", 0);
            params.put("count", 10); //一次请求返回的内容条数
            // Start time for the minimum wait computed in onSuc.
            final long searchTime = System.currentTimeMillis();
            NetUtils.getNetAdapter().keywordOptionSearchFulltext(getOwnerName(), params, new AbsNetCallBack<SearchResult>(SearchResult.class)
            {
                @Override
                public void onSuc(final SearchResult fSearch)
                {
                    // Keeps the placeholder visible for at least 1500 ms from the request. A reply
                    // after 400 ms waits 1100 ms more. A reply after 1800 ms gives -300 and is
                    // handled at once.
                    long space = 1500 - (System.currentTimeMillis() - searchTime);
                    if (space > 0)
                    {
                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // A result counts as found if it is non-null and any of its four
                                // lists has items. Otherwise setSearchData gets null and shows the
                                // not-found row.
                                if (fSearch != null && (ListUtils.isListValued(fSearch.getAnchorList()) || ListUtils.isListValued(fSearch.getLiveList()) ||
                                        ListUtils.isListValued(fSearch.getNewsList()) || ListUtils.isListValued(fSearch.getSpecialList())))
                                {
                                    JLog.e("=====search==" + fSearch.toString());
                                    setSearchData(fSearch);
                                }
                                else
                                {
                                    setSearchData(null);
                                }
                            }
                        }, space);
                    }
                    else
                    {
                        // Same check as the delayed branch, run at once because the minimum wait
                        // has already passed.
                        if (fSearch != null && (ListUtils.isListValued(fSearch.getAnchorList()) || ListUtils.isListValued(fSearch.getLiveList()) ||
                                ListUtils.isListValued(fSearch.getNewsList()) || ListUtils.isListValued(fSearch.getSpecialList())))
                        {
                            JLog.e("=====search==" + fSearch.toString());
                            setSearchData(fSearch);
                        }
                        else
                        {
                            setSearchData(null);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, String errMsg)
                {
                    super.onError(ex, errMsg);
                    // A failed request is shown like an empty result, without the minimum wait.
                    setSearchData(null);
                }

                @Override
                public void onEnd()
                {
                    super.onEnd();
                }
            });
        }
        else
        {
            // No request is sent. A row reporting the empty keyword is appended instead.
            dataList.add(new SearchDataBean(1, "您输入的关键词为空", null));
            if (adapter != null)
            {
                int position = adapter.setDataList(dataList);
                newsListView.scrollToPosition(position);
            }
        }
    }

    /*****************************************
     * 获取热词
     **************************************************/
    private void getHotList()
    {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("siteNumber", "405");
        NetUtils.getNetAdapter().getHotKeyWords(getOwnerName(), params, new AbsNetCallBack<SearchKeyWords>(SearchKeyWords.class)
        {
            @Override
            public void onSuc(final SearchKeyWords searchKeys)
            {
                // Nothing happens if the response or its keyword string is empty, and the cloud is
                // left unset.
                if (searchKeys != null && !TextUtils.isEmpty(searchKeys.getKeywords()))
                {
                    String keywordStr = searchKeys.getKeywords();
                    // Comma-separated words become separate entries: "a,b,c" gives three.
                    // String.split drops trailing empty strings, so "a,b," gives two.
                    String[] split = keywordStr.split(",");
                    if (split != null)
                    {
                        for (int i = 0; i < split.length; i++)
                        {
                            hotList.add(split[i]);
                        }
                        // Set up only after the words are in hotList.
                        initHotView();
                    }
                }
            }
        });
    }

    //热词的适配器
    class StellarMapAdapter implements StellarMap.Adapter
    {
        /**
         * Only one group exists, so the zoom and pan methods below always return group 0.
         */
        @Override
        public int getGroupCount()
        {
            return 1;
        }

        @Override
        public int getCount(int i)
        {
            if (hotList != null)
            {
                return hotList.size();
            }
            return 0;
        }

        @Override
        public View getView(int group, int nIndex, View view)
        {
            TextView tv = new TextView(SearchNewsActivity.this);
            // nIndex indexes hotList directly, which works because the single group holds every
            // word.
            tv.setText(hotList.get(nIndex));
            Random rnd = new Random();
            // Text size is random per view, from 10 to 19 sp, since nextInt(10) returns 0 to 9.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, rnd.nextInt(10) + 10);
            // Alpha is random from 80 to 199 over a fixed colour, so words differ in size and fade
            // but not in hue.
            int color = Color.argb(rnd.nextInt(120) + 80, 225, 124, 104);
            tv.setTextColor(color);
            return tv;
        }

        @Override
        public int getNextGroupOnZoom(int i, boolean isZoomIn)
        {
            return 0;
        }

        @Override
        public int getNextGroupOnPan(int i, float v)
        {
            return 0;
        }
    }

    /**
     * Turns a search response, or null for nothing found, into rows. It drops the placeholder at
     * once, then 10 ms later on the handler appends a header and up to three result rows.
     */
    private void setSearchData(SearchResult fSearches)
    {
        // count and isAddMore are reset here, before the posted runnable fills them for this
        // result.
        isAddMore = false; //每次搜索之前重置
        count = 0;
        // The last row is removed only when there are at least two rows, which search ensures by
        // adding the query row before the placeholder.
        if (dataList != null && dataList.size() > 1 && adapter != null)
        {
            dataList.remove(dataList.size() - 1);
            adapter.setMoreNewsList(dataList);
        }
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (fSearches != null)
                {
                    // A header row comes first, then news, then specials, then live items, each
                    // filling only what is left of the three slots.
                    dataList.add(new SearchDataBean(1, "观观为您搜索到以下内容：", null));
                    List<NewsItem> newsList = fSearches.getNewsList();
                    List<LiveItem> liveList = fSearches.getLiveList();
                    List<TopicItem> specialList = fSearches.getSpecialList();
                    if (ListUtils.isListValued(newsList))
                    {
                        // More than three news items give three rows and a more row. For example,
                        // five news items give count 3 and isAddMore true, so specials and live
                        // items are skipped.
                        if (newsList.size() > 3)
                        {
                            for (int i = 0; i < 3; i++)
                            {
                                ++count;
                                dataList.add(new SearchDataBean(2, "", newsList.get(i)));
                            }
                            dataList.add(new SearchDataBean(3, searchKey, null));
                            isAddMore = true;
                        }
                        else
                        {
                            for (int i = 0; i < newsList.size(); i++)
                            {
                                ++count;
                                dataList.add(new SearchDataBean(2, "", newsList.get(i)));
                            }
                        }
                    }
                    // Specials fill the remaining slots. For example, two news items and five
                    // specials add one special, reach count 3, and add the more row because
                    // specials remain.
                    if (count < 3)
                    {
                        if (ListUtils.isListValued(specialList))
                        {
                            int size = 3 - count;
                            if (specialList.size() > size)
                            {
                                for (int i = 0; i < size; i++)
                                {
                                    ++count;
                                    dataList.add(new SearchDataBean(2, "", specialList.get(i)));
                                }
                                dataList.add(new SearchDataBean(3, searchKey, null));
                                isAddMore = true;
                            }
                            else
                            {
                                for (int i = 0; i < specialList.size(); i++)
                                {
                                    ++count;
                                    dataList.add(new SearchDataBean(2, "", specialList.get(i)));
                                }
                            }
                        }
                    }
                    else if (count == 3 && !isAddMore)
                    {
                        // When exactly three news items filled every slot, a non-empty special
                        // list still adds a single more row.
                        if (ListUtils.isListValued(specialList))
                        {
                            dataList.add(new SearchDataBean(3, searchKey, null));
                            isAddMore = true;
                        }
                    }
                    // Live items follow the same rule, using the slots left after news and
                    // specials.
                    if (count < 3)
                    {
                        if (ListUtils.isListValued(liveList))
                        {
                            int size1 = 3 - count;
                            if (liveList.size() > size1)
                            {
                                for (int i = 0; i < size1; i++)
                                {
                                    ++count;
                                    dataList.add(new SearchDataBean(2, "", liveList.get(i)));
                                }
                                dataList.add(new SearchDataBean(3, searchKey, null));
                                isAddMore = true;
                            }
                            else
                            {
                                for (int i = 0; i < liveList.size(); i++)
                                {
                                    ++count;
                                    dataList.add(new SearchDataBean(2, "", liveList.get(i)));
                                }
                            }
                        }
                    }
                    else if (count == 3 && !isAddMore)
                    {
                        // If three slots are filled and there is no more row yet, any live items
                        // add one.
                        if (ListUtils.isListValued(liveList))
                        {
                            dataList.add(new SearchDataBean(3, searchKey, null));
                            isAddMore = true;
                        }
                    }
                }
                else
                {
                    // A null result, from an error or an empty response, gives a single not-found
                    // row.
                    dataList.add(new SearchDataBean(1, "抱歉，没有找到相关新闻", null));
                }
                if (adapter != null)
                {
                    // The scroll target depends on the value setDataList returns. It is two before
                    // that value when a more row was added, and one before it when exactly three
                    // rows fill without one. Otherwise it is the returned value itself.
                    int itemCount = adapter.setDataList(dataList);
                    //动态改变数据源的结果后，跳转到最后一个人为加载查看更多的条目：
                    if (isAddMore)
                    {
                        newsListView.scrollToPosition(itemCount - 2);
                    }
                    else
                    {
                        if (itemCount > 1 && count == 3)
                        {
                            newsListView.scrollToPosition(itemCount - 1);
                        }
                        else
                        {
                            newsListView.scrollToPosition(itemCount);
                        }
                    }
                }
            }
        }, 10);
    }

    //搜索结果的点击跳转页面
    @Override
    public void onItemBtnClick(IListShowData showData)
    {
        //NewsItem
        if (showData instanceof NewsItem)
        {
            // News items open through SkipUtil with an empty extra map.
            SkipUtil.skipWithNewsItem(this, (NewsItem) showData, new HashMap<String, String>());
        }
        else if (showData instanceof LiveItem)
        {
            // Live items open LivingActivity with the content URL under ex_url and the image under
            // ex_data.
            LiveItem item = (LiveItem) showData;
            Intent intent = new Intent(SearchNewsActivity.this, LivingActivity.class);
            intent.putExtra("ex_url", item.getLiveContentUrl());
            //直播的图片
            intent.putExtra("ex_data", item.getLiveImg());
            this.startActivity(intent);
        }
        else if (showData instanceof TopicItem)
        {
            // Topics open TopicDetailActivity with only the news URL. Other row types are ignored.
            TopicItem item = (TopicItem) showData;
            Intent intent = new Intent(SearchNewsActivity.this, TopicDetailActivity.class);
            intent.putExtra("ex_url", item.getNewsUrl());
            startActivity(intent);
        }

    }

    //点击加载更多按钮
    @Override
    public void onLoadMore(String s)
    {
        // The guard checks the activity's last search key, but the keyword sent on is the text of
        // the clicked more row. setSearchData sets that text to the key current at the time.
        if (!TextUtils.isEmpty(searchKey))
        {
            Intent intent = new Intent(SearchNewsActivity.this, SearchResultMoreActivity.class);
            intent.putExtra("search_key", s);
            SearchNewsActivity.this.startActivity(intent);
        }
    }


    //点击EditText中搜索按钮的事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only the key-down of Enter triggers a search, so one press does not search twice.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            String trim = search_ct.getText().toString().trim(); //点击搜索文字的获取
            // An empty keyword shows a toast and returns false without passing the event to super.
            if (TextUtils.isEmpty(trim))
            {
                toast("搜索关键词不能为空");
                return false;
            }
            ArrayList  menuList   = new ArrayList<Pair<String, String>>();
            menuList.add(new Pair("行为类型", "主动搜索"));
            AlnoniaWebDissector.getInstance().trackEvent(SearchNewsActivity.this, "", "输入搜索", "", 200, menuList);
            // After searching, the Enter event still goes on to super.
            search(trim); //EditText键盘里面的搜索按钮进行搜索
        }
        return super.dispatchKeyEvent(event);
    }
    
    /**
     * Both ids are bound, but only the cancel button does anything here. The voice button works
     * through the long-press listener set in initVoiceLongPress.
     */
    @OnClick({R.id.voice_search, R.id.search_cancel})
    public void speakClick(View v)
    {
        switch (v.getId())
        {
            case R.id.search_cancel:
                // Leaves the screen through the inherited back handling.
                super.onBackPressed();
                break;
        }
    }
}

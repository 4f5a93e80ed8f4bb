/*
 * Shows a page with a header holding a circular avatar, a channel name and a hot-level icon, above
 * a vertical list inside a pull-to-refresh layout. Launch extras supply an id, a title, a detail
 * URL and a hot tag. initView reads them and starts an automatic refresh, and onRefresh and
 * onLoadMore then drive getDetailList through a shared page counter. getDetailList checks the URL,
 * parses an RSS feed on a background thread, stores it in the shared feed field and signals the
 * main-thread handler with message 1. The activity also answers the refresh layout's scroll
 * questions, using the list's scroll room only when a touch falls inside the list.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.ViewUtils;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseDetailActivity;
import com.tornerex.bzjzenyang.beans.FOrganDetail;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.RssFeed;
import com.tornerex.bzjzenyang.ui.adapter.CityStaHomepageAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.RssFeed_SAXParser;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Acts as the layout's refresh and load-more listener and, through layout.setiScrollView in
 * initView, as its scroll checker.
 */
public class CountyStatePageActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {
    /**
     * Key of the extra whose value "0", "1" or "2" picks the high, mid or low hot icon; any other
     * value leaves the icon as the layout set it.
     */
    public static final String HOT_TAG = "hot_tag";
    public static final String INIT_SUBSCRIBE="init_isSubscribe";
    public static final String CHANNEL_SUBSCRIBE="channel_isSubscribe";
    /**
     * onActivityResult refreshes the page whenever a result comes back with this request code,
     * whatever the result code is.
     */
    public static final int REQUEST_CODE_LOGIN=101;

    @BindView(R.id.city_sta_home_page_icon)
    protected CustomEXImageView icon;
    @BindView(R.id.city_sta_home_page_channelName)
    protected CustomFontTextView channelName;
    @BindView(R.id.city_sta_home_page_isSubscribe)
    protected CustomFontTextView status;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout layout;
    @BindView(R.id.city_sta_home_page_list)
    protected RecyclerView video_list;
    @BindView(R.id.city_sta_home_page_hot)
    protected ImageView hot_icon;
    @BindView(R.id.city_sta_homepager_refreshLayout)
    protected CanRefreshLayout refreshLayout;
    private LinearLayoutManager manager;
    private CityStaHomepageAdapter adapter;
    private String id;
    private String title;
    private String detailUrl;
    private FOrganDetail detail;
    /**
     * currentPage counts from 0. pageAll stays 0 until setDetailData takes it once from the data,
     * and while it is 0 the check currentPage < pageAll in onLoadMore stops any fetch.
     */
    private int currentPage = 0;
    private int pageAll = 0;
    /**
     * A RESULT_OK answer to this request code closes this activity.
     */
    private static final int TO_CHOOSE_CITY=1;
    @BindView(R.id.title_top_layout_edit)
    protected CustomFontTextView share;
    /**
     * Copy of the last ACTION_DOWN event, so ACTION_MOVE events are judged by where the gesture
     * began.
     */
    private MotionEvent mCurrentMotion;
    /**
     * Written by the parser thread and read on the main thread only after that thread has stored
     * it and sent message 1.
     */
    private RssFeed feed;
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        initView();
        // Created on the main thread, so messages sent from the parser thread are handled on the
        // main thread.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 1 means the feed has been parsed, so its item list can be read here.
                if(msg.what==1){
                    List<NewsItem> list=feed.getList();
                }
            }
        };
    }

    @Override
    protected void initInject() {
        // Binds the @BindView fields right after setting the layout; initView dereferences those
        // fields, so binding must come first.
        setContentView(R.layout.activity_city_sta_homepage);
        ButterKnife.bind(this);
    }

    private void initView() {
        ImageView back= (ImageView) findViewById(R.id.title_top_logo);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more starts disabled; onNetFinish turns it on only while another page remains.
        refreshLayout.setLoadMoreEnabled(false);

        id=getIntent().getStringExtra("ex_id");
        title=getIntent().getStringExtra("ex_title");
        detailUrl = getIntent().getStringExtra("ex_url");
        String hot=getIntent().getStringExtra(HOT_TAG);
        if (!TextUtils.isEmpty(hot)) {
            if (hot.equals("0")) {
                hot_icon.setImageResource(R.mipmap.icon_hot_high);
            } else if (hot.equals("1")) {
                hot_icon.setImageResource(R.mipmap.icon_hot_mid);
            } else if (hot.equals("2")) {
                hot_icon.setImageResource(R.mipmap.icon_hot_low);
            }
        }
        // The subscribe status and the title bar's edit/share button are hidden on this page.
        status.setVisibility(View.GONE);
        share.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(title)){
            channelName.setText(title);
        }
        manager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        video_list.setLayoutManager(manager);
        video_list.setItemAnimator(new DefaultItemAnimator());
        video_list.addItemDecoration(new RBaseItemDecoration(2));
        // Makes canScrollUp and canScrollDown below the answers the content layout uses for scroll
        // checks.
        this.layout.setiScrollView(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Page 0 makes setDetailData replace the adapter's data instead of appending to it.
        currentPage=0;
        getDetailList(currentPage);
    }

    @Override
    public void onLoadMore() {
        // A load-more that arrives during a refresh is ended at once so the two do not overlap.
        // Otherwise the counter advances and a fetch happens only if that page exists: with
        // pageAll 3, going from 1 to 2 fetches, while going from 2 to 3 does not.
        if(refreshLayout.isRefreshing())
            refreshLayout.loadMoreComplete();
        else{
            currentPage++;
            if(currentPage<pageAll){
                getDetailList(currentPage);
            }
        }
    }
    private void getDetailList(int page){

        // Only a non-empty URL ending in ".json" passes; anything else shows a toast and returns
        // without starting the thread.
        if(TextUtils.isEmpty(detailUrl)||!detailUrl.endsWith(".json")){
            toast("数据错误");
            return;
        }
        // Parsing runs off the main thread because it reads over the network. Results return only
        // through handler, and a parser, SAX or I/O error is printed with no message sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RssFeed_SAXParser rssFeedparser=new RssFeed_SAXParser();
                try {
                    feed =  rssFeedparser.getFeed("http://www.people.com.cn/rss/politics.xml");
                    JLog.e("CountyStatePageActivity","------------feed size-------------"+feed.getList().size());
                    handler.sendEmptyMessage(1);
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }            }
        }).start();
    }
    /**
     * Ends whichever of refresh or load-more is showing, then keeps load-more on only if a next
     * page exists: with pageAll 3, currentPage 1 turns it on (2 < 3) and currentPage 2 turns it
     * off.
     */
    private synchronized void onNetFinish(){
        if(refreshLayout.isRefreshing()){
            refreshLayout.refreshComplete();
        }
        if(refreshLayout.isLoading()){
            refreshLayout.loadMoreComplete();
        }
        refreshLayout.setLoadMoreEnabled(currentPage+1<pageAll);
    }
    /**
     * Takes pageAll only while it is still 0, so later pages cannot change the total. Every item
     * is marked with news type 7; page 0 replaces the adapter's data, building the adapter the
     * first time, and later pages append. A list that ListUtils reports as without values leaves
     * the adapter unchanged.
     */
    private void setDetailData(FOrganDetail detailData){
        if(pageAll==0){
            pageAll=detailData.getPageAll();
        }
        initInfo(detailData);

        List<NewsItem> list=detailData.getDynamicList();
        if(ListUtils.isListValued(list)){
            for(int i=0;i<list.size();i++){
                list.get(i).setNewsType(7);
            }
            if(currentPage==0){
                if(adapter==null){
                    adapter=new CityStaHomepageAdapter(this, list);
                    video_list.setAdapter(adapter);
                }else{
                    adapter.setData(list);
                }
            }else{
                adapter.addDatas(list);
            }
        }
    }
    private void initInfo(FOrganDetail detailData){
        // Loads the institution image into the circular header icon, showing the default avatar
        // while loading and on failure.
        GlideUtil.getGlid(this,detailData.getInstitutionImage())
                .error(R.mipmap.icon_circle_avatar)
                .placeholder(R.mipmap.icon_circle_avatar)
                .transform(new GlideCircleTransform(this)).into(icon);


    }

    /**
     * Registered for three ids, but only the back button has a case; clicks from the other two ids
     * do nothing.
     */
    @OnClick({R.id.title_top_layout_back,R.id.title_top_layout_edit,R.id.city_sta_homepager_refreshLayout})
    public void ItemClcik(View view){
        switch (view.getId()){
            case R.id.title_top_layout_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Hands the launching intent back as a RESULT_OK result before the default back handling.
        setResultes();
        super.onBackPressed();
    }
    private void setResultes(){
        // The original intent, extras included, is returned as the result, and the activity
        // finishes here already.
        setResult(RESULT_OK,getIntent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_CODE_LOGIN){
            onRefresh();
        }else if(requestCode==TO_CHOOSE_CITY&&resultCode==RESULT_OK){
            finish();
        }
    }

    @Override
    public boolean canScrollUp(MotionEvent event) {
        if(video_list==null)
            return false;
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                mCurrentMotion = MotionEvent.obtain(event);
                return canScrolledUp(event);

            case MotionEvent.ACTION_MOVE:
                if (mCurrentMotion != null)
                    return canScrolledUp(mCurrentMotion);
                else
                    return canScrolledUp(event);

            default:
                mCurrentMotion = null;
                return canScrolledUp(event);
        }
    }

    @Override
    public boolean canScrollDown(MotionEvent event) {
        if(video_list==null)
            return false;
        if (ViewUtils.isTouchPointInView(video_list, event.getRawX(), event.getRawY(), 0))
            return ViewCompat.canScrollVertically(video_list, 1);
        else if (ViewUtils.isTouchPointInView(video_list, event.getRawX(), event.getRawY(), 0))
            return ViewCompat.canScrollVertically(video_list, 1);
        else
            return false;
    }
    /**
     * Same test upward: true when the point lies inside the list and the list is not yet at its
     * top.
     */
    private  boolean canScrolledUp(MotionEvent event) {
        if (ViewUtils.isTouchPointInView(video_list, event.getRawX(), event.getRawY(), 0))
            return ViewCompat.canScrollVertically(video_list, -1);
        else if (ViewUtils.isTouchPointInView(video_list, event.getRawX(), event.getRawY(), 0))
            return ViewCompat.canScrollVertically(video_list, -1);
        else
            return false;
    }
}

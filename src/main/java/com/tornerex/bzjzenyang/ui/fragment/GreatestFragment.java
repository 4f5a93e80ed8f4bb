/*
 * Builds a mixed home feed in a RecyclerView from a channel list fetched on pull-to-refresh. Each
 * section's URL is chosen by sub-channel type, and the section requests run as a chain: each
 * request's onEnd starts the next one, falling through to later sections when an earlier one
 * cannot start. Every request registers a key with groupOrderHelper before it starts and releases
 * it in onNetFinish, which ends the refresh and load-more spinners when the last key goes and
 * builds the adapter the first time dataAddHelper holds data. Shared fields such as newsList,
 * newsItems, isRefresh and isReset carry the 24-hour news pages between these callbacks. The
 * fragment also shows a top float ad and a scroll-driven bottom ad, pauses and resumes the live
 * row as it scrolls or the page is hidden, and re-posts a 60-second timer message while shown.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.GroupOrderHelperSingled;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.beans.ADynamicsItem;
import com.tornerex.bzjzenyang.beans.AdvertBean;
import com.tornerex.bzjzenyang.beans.AdvertDataVo;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.FocusColumn;
import com.tornerex.bzjzenyang.beans.HomeEvent;
import com.tornerex.bzjzenyang.beans.HomeListItem;
import com.tornerex.bzjzenyang.beans.HomeLive;
import com.tornerex.bzjzenyang.beans.HomePopular;
import com.tornerex.bzjzenyang.beans.LiveItem;
import com.tornerex.bzjzenyang.beans.NewsClickCountBean;
import com.tornerex.bzjzenyang.beans.NewsDate;
import com.tornerex.bzjzenyang.beans.NewsIdBean;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.NewsListClickRequestBean;
import com.tornerex.bzjzenyang.beans.NewsListClickVo;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.beans.SpecialInfo;
import com.tornerex.bzjzenyang.beans.Titles;
import com.tornerex.bzjzenyang.beans.TodayNews;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.activities.CommodityDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.FloatAdActivity;
import com.tornerex.bzjzenyang.ui.activities.H5NormalActivity;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.activities.MyMainActivity;
import com.tornerex.bzjzenyang.ui.activities.NewesDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.SignInActivity;
import com.tornerex.bzjzenyang.ui.activities.TYFOH5Activity;
import com.tornerex.bzjzenyang.ui.activities.TopicDetailActivity;
import com.tornerex.bzjzenyang.ui.adapter.GreatestAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.HomeEntryHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.HomeLiveHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.HomeSpecialHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.News24Holder;
import com.tornerex.bzjzenyang.ui.dialog.NetModeDiaFragment;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.util.NewsDateComparator;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.GreatestDataAddHelper;
import com.tornerex.bzjzenyang.ui.utils.MutilDateNewsGetHelper;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.UIUtils;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the refresh and load-more listener and as the live, special, entry and news-item
 * listener for the adapter's holders; onNetFinish passes `this` to the adapter for each of these
 * roles.
 */
public class GreatestFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
  CanRefreshLayout.OnLoadMoreListener,
  HomeSpecialHolder.OnSpecialSelectMoreListener,
  News24Holder.OnNewsItemClickListener,
  HomeLiveHolder.OnLivePlayingListener,
  HomeEntryHolder.OnEntryClickListener {
  /**
   * Created in onCreate; its only message, WHAT_GET_EXPRESS, is routed through parseMsg, and the
   * same handler also runs the delayed scroll-to-top posted by onNetFinish.
   */
  private Handler handler;
  /**
   * Sixty seconds in milliseconds, the gap between timer ticks; onFragmentShow subtracts the time
   * already elapsed from it so the cadence holds across hide and show.
   */
  private static final long SPACE_GET_EXPRESS = 60 * 1000;
  private static final int WHAT_GET_EXPRESS = 551;
  @BindView(R.id.common_refresh)
  protected CanRefreshLayout refreshLayout;
  @BindView(R.id.can_content_view)
  protected RecyclerView recyclerView;
  @BindView(R.id.close_ad)
  protected ImageView adClose;
  @BindView(R.id.ad_layer)
  protected ImageView adLayer;
  @BindView(R.id.ad_layer_layout)
  protected RelativeLayout adLayerLayout;
  private Animation mIntoAction;
  private Animation mOutAction;
  private GreatestAdapter adapter;
  private GreatestDataAddHelper dataAddHelper; //数据转换
  private GroupOrderHelperSingled groupOrderHelper;//顺序控制，直播位置问题
  private LinearLayoutManager layoutManager;
  private BasePlayerView liveVideoView;

  /**
   * Filled by getChannelList from the sub-channel type of each column and nulled by resetUrlTemps
   * on every successful channel fetch; specialUrlTemp and anchorsUrlTemp are written only through
   * their public setters, so resets leave them alone.
   */
  private String bannerUrlTemp, expressUrlTemp, popularUrlTemp, liveUrlTemp, hour24UrlTemp, specialUrlTemp, anchorsUrlTemp;
  /**
   * current24Page, first24TitleDateTemp and secTitlePos are cleared by resetUrlTemps; parse24Datas
   * reads the last two, and getNews24Page writes current24Page when a page comes back empty.
   */
  private int current24Page = -1;
  private Date first24TitleDateTemp;
  private int secTitlePos = -1;
  private int newsFlashType = 0;
  private MutilDateNewsGetHelper hour24GetHelper;
  /**
   * Working buffer of 24-hour rows: the click-count callback fills it on refresh, getHomePopular's
   * onEnd moves its first three news items into a headline row, and getTimeLineList's onEnd hands
   * the remainder to dataAddHelper.
   */
  private List<IListShowData> newsList = new ArrayList<>();
  /**
   * Copy of the latest 24-hour page, made in requestNewsClickCount; the view-count reply is
   * matched to it by index, so the reply only applies to the page copied here last.
   */
  private List<IListShowData> newsItems;
  private List<IListShowData> greatList = new ArrayList<>();
  /**
   * Prefix added to relative URLs from the city news feed; it is empty outside city mode, so
   * concatenating it leaves URLs unchanged.
   */
  private String news24Domain = "";
  /**
   * Running vertical scroll offset, the sum of every dy delivered to onScrolled; the bottom ad
   * appears once this reaches half the list height.
   */
  private long dyHeight = 0;
  public boolean isFront = false;

  /**
   * Receives the network-mode dialog's result. Message 202 stores the accepted check in Cache and
   * starts the live view saved by showNetDialog, when there is one; 101 does nothing.
   */
  BaseDialogFragment.ICallBack netCallBack = new BaseDialogFragment.ICallBack() {
    @Override
    public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
      switch (msg.what) {
        case 101:
          break;
        case 202:
          Cache.getInstance().setCheckNet(true);
          if (liveVideoView != null) {
            liveVideoView.startPlayLogic();
          }
          break;
      }
    }
  };
  /**
   * Copied from isHead by getNews24Page; onNetFinish clears it and scrolls to the top, so only
   * head (refresh) loads jump back to the first row.
   */
  private boolean isReset;


  /**
   * Elapsed-realtime stamp of the last time the timer was scheduled; it stays -1 until a channel
   * fetch succeeds, and while it is -1 onFragmentShow schedules nothing.
   */
  private long lastGetTime = -1;

  /**
   * Persisted float-ad flag read in onCreate; getFloatAd writes false back to the same key and
   * clears this field in onEnd, so only the first ad fetch after such a start may open the top ad.
   */
  private boolean isFirst = false;
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The preference helper returns Object, so the cast relies on the stored value being a
    // boolean; false is the default when the key is absent.
    isFirst = (boolean) SharedPreferencesUtil.getParam(getActivity(), FLOAT_AD_SHOW, false);
    // The no-argument Handler constructor binds to the looper of the calling thread, and onCreate
    // runs on the main thread, so ticks and posted runnables run on the UI thread.
    handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg != null)
          parseMsg(msg);
      }
    };
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_greatest, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Destroys any attached live player before reloading, recomputes the city domain, and sets
   * isRefresh so the next click-count reply replaces newsList instead of appending to it.
   */
  @Override
  public void onRefresh() {
    releaseLive();
    if (Cache.getInstance().isCityShow()) {
      news24Domain = UIUtils.getDomain(Cache.getInstance().getChoosedCityNewsUrl());
    } else {
      news24Domain = "";
    }
    isRefresh = true;
    getChannelList();
  }

  @Override
  public void onLoadMore() {
    if (Cache.getInstance().isCityShow()) {
      news24Domain = UIUtils.getDomain(Cache.getInstance().getChoosedCityNewsUrl());
    } else {
      news24Domain = "";
    }
    // A count of zero means no section request is outstanding, so the next 24-hour page (isHead
    // false, appended) may start. Otherwise no page is fetched, and the load-more indicator is
    // closed only while a refresh is running.
    if (groupOrderHelper.getCount() <= 0) {
      getNews24Page(news24Domain, false);
    } else {
      if (refreshLayout.isRefreshing()) {
        refreshLayout.loadMoreComplete();
      }
    }
  }

  /**
   * findViewByPosition returns null for positions that are not laid out, so only attached rows are
   * checked; the first HomeLiveHolder found is destroyed and the scan stops.
   */
  private void releaseLive() {
    if (adapter != null) {
      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      for (int i = 0; i < adapter.getItemCount(); i++) {
        View view = linearLayoutManager.findViewByPosition(i);
        if (view == null) {
          continue;
        } else {
          if (recyclerView.getChildViewHolder(view) instanceof HomeLiveHolder) {
            ((HomeLiveHolder) recyclerView.getChildViewHolder(view)).onIDestory();
            return;
          }
        }
      }
    }
  }


  /**
   * Relative path of the JSON that getData reads for the H5 page opened by entry 5; initViews
   * joins it to the base host.
   */
  public static final String TODAY_enyang = "sctv/todaysWy.json";

  @Override
  protected void initViews(View view, @Nullable Bundle savedInstanceState) {
    // A vertical, non-reversed list; onScrolled and the live-holder scans cast the layout manager
    // back to LinearLayoutManager, so it must stay this type.
    layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
    // Load-more stays off until onNetFinish turns it on, which happens only when the 24-hour
    // helper still has pages left.
    refreshLayout.setLoadMoreEnabled(false);
    // Must exist before any fetch, because every get method calls addOne on it and onNetFinish
    // calls removeOne.
    groupOrderHelper = new GroupOrderHelperSingled();
    adLayerLayout.setVisibility(View.GONE);
    mIntoAction = AnimationUtils.loadAnimation(getContext(), R.anim.ad_into_animation);
    mOutAction = AnimationUtils.loadAnimation(getContext(), R.anim.ad_out_animation);

    // Closing hides the layer and sets a flag in Cache; onScrolled checks that flag, so the layer
    // does not come back while it stays set.
    adClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        adLayerLayout.setVisibility(View.GONE);
        adLayerLayout.startAnimation(mOutAction);
        Cache.getInstance().setHomeGreateAdClosed(true);
      }
    });

    // Type 1 opens the first news URL in the detail screen and closes the layer. Type 2 needs a
    // logged-in user: product type "1" opens the commodity page and "2" an H5 page, and the layer
    // then closes. A guest is sent to login with CODE_REQUEST_LOGIN and the layer stays; other ad
    // types do nothing.
    adLayer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (bottomAdBean != null) {
          if (bottomAdBean.getAdType() == 1) {
            if (ListUtils.isListValued(bottomAdBean.getNewsUrlList())) {
              Intent intent = new Intent(getContext(), NewesDetailActivity.class);
              intent.putExtra("ex_url", bottomAdBean.getNewsUrlList().get(0).getNewsUrl());
              startActivity(intent);
            }
            adLayerLayout.setVisibility(View.GONE);
            adLayerLayout.startAnimation(mOutAction);
            Cache.getInstance().setHomeGreateAdClosed(true);
          } else if (bottomAdBean.getAdType() == 2) {
            if (UserManager.getInstance().getUser() != null) {
              String productUrl = bottomAdBean.getProductUrl();
              String productJson = bottomAdBean.getProductJson();
              if (bottomAdBean.getProductType().equalsIgnoreCase("1")) {
                CommodityDetailActivity.StartThis(getActivity(), productUrl, productJson);
              } else if (bottomAdBean.getProductType().equalsIgnoreCase("2")) {
                Intent intent = new Intent(getContext(), TYFOH5Activity.class);
                intent.putExtra("html_url", productUrl);
                startActivity(intent);
              }
              adLayerLayout.setVisibility(View.GONE);
              adLayerLayout.startAnimation(mOutAction);
              Cache.getInstance().setHomeGreateAdClosed(true);
            } else {
              Intent intent = new Intent(getContext(), LoginActivity.class);
              startActivityForResult(intent, CODE_REQUEST_LOGIN);
            }
          }
        }
      }
    });

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        dyHeight += dy;
        // The ad layer only reacts when a bottom ad with an image URL exists and the user has not
        // closed it.
        if (bottomAdBean != null && !TextUtils.isEmpty(bottomAdBean.getImageUrl()) && !Cache.getInstance().isHomeGreateAdClosed()) {
          LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
          int first = layoutManager.findFirstVisibleItemPosition();
          int height = recyclerView.getHeight();

          if (dy > 0) {
            // Integer halving of the list height. For example, with a 1600 px list the layer
            // slides in once the downward total reaches 800 px, and it hides again when scrolling
            // up brings the total below 800.
            if (dyHeight >= height / 2 && adLayerLayout.getVisibility() != View.VISIBLE) {
              adLayerLayout.setVisibility(View.VISIBLE);
              adLayerLayout.startAnimation(mIntoAction);
            }
          } else if (dy < 0) {
            if (dyHeight < height / 2 && adLayerLayout.getVisibility() == View.VISIBLE) {
              adLayerLayout.setVisibility(View.GONE);
              adLayerLayout.startAnimation(mOutAction);
            }
          }
        }
        // The live row is handled on every scroll, whether or not an ad is shown, and only when it
        // is the first visible item.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View view = manager.findViewByPosition(first);
        if (view != null) {
          if (recyclerView.getChildViewHolder(view) instanceof HomeLiveHolder) {
            int bottom = view.getBottom();
            int height = view.getHeight();
            if (dy > 0) {
              // For a 600 px live row the threshold is 60 px: scrolling down until less than 60 px
              // of the row's bottom edge remains mutes and pauses its player.
              if (bottom < height / 10) {
                HomeLiveHolder childViewHolder = (HomeLiveHolder) recyclerView.getChildViewHolder(view);
                childViewHolder.setLiveMute(true);
                childViewHolder.onIPause();
              }
            } else if (dy < 0) {
              // Scrolling back up past the same tenth resumes the player muted, skipped when the
              // holder reports it is already resuming.
              if (bottom > height / 10) {
                HomeLiveHolder childViewHolder = (HomeLiveHolder) recyclerView.getChildViewHolder(view);
                if (!childViewHolder.isResuming()) {
                  childViewHolder.setLiveMute(true);
                  childViewHolder.onIResume();
                }
              }
            }
          }
        }
      }
    });
    // Runs once per view creation; only h5Url is taken from the reply.
    getData("http://files.example/" + TODAY_enyang);

  }
  /**
   * Set by getFloatAd from the position-2 entries; when several exist the last one in the list
   * wins.
   */
  private AdvertBean bottomAdBean;
  public static final String FLOAT_AD_SHOW = "is_float_ad_show";
  /**
   * Request code used when an unauthenticated user taps a type-2 ad.
   */
  private static final int CODE_REQUEST_LOGIN = 0X01;
  private void getAnouncement(){
    NetUtils.getNetAdapter().getSpecial(getOwnerName(), anouncementUrl, new AbsNetCallBack<SpecialInfo>(SpecialInfo.class){
      @Override
      public void onSuc(SpecialInfo s) {
        if(s != null && !TextUtils.isEmpty(s.getSpecialInfo())){
          anouncementSub = s.getSpecialInfo();
        }
      }

      @Override
      public void onEnd() {
        super.onEnd();

      }
    });
  }
  /**
   * Syncs city mode first, which may start a refresh when the mode changed. It then rebinds the
   * first attached live row through notifyItemChanged so its player is set up again, and restarts
   * the timer.
   */
  @Override
  protected boolean onFragmentShow(boolean isPullRefresh, boolean isFirstTime) {
    JLog.i("Log", "Greatest   onFragmentShow");
    setShowCityState(Cache.getInstance().isCityShow());
    isFront = true;
    if (isPullRefresh) {
      refreshLayout.autoRefresh();
    }
    if (adapter != null) {
      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      for (int i = 0; i < adapter.getItemCount(); i++) {
        View view = linearLayoutManager.findViewByPosition(i);
        if (view == null) {
          continue;
        } else {
          if (recyclerView.getChildViewHolder(view) instanceof HomeLiveHolder) {
            int pos = recyclerView.getChildLayoutPosition(view);
            adapter.notifyItemChanged(pos);
            break;
          }
        }
      }
    }
    // Keeps the 60-second cadence: if the last scheduling was 45 s ago the tick is posted in 15 s,
    // and if it was 70 s ago it is sent at once.
    if (lastGetTime > 0) {
      long l = SystemClock.elapsedRealtime() - lastGetTime;
      if (l >= SPACE_GET_EXPRESS) {
        handler.sendEmptyMessage(WHAT_GET_EXPRESS);
      } else {
        handler.sendEmptyMessageDelayed(WHAT_GET_EXPRESS, SPACE_GET_EXPRESS - l);
      }
    }
    return super.onFragmentShow(isPullRefresh, isFirstTime);
  }

  private Message createExpressGetMsg() {
    Message msg = Message.obtain();
    msg.what = WHAT_GET_EXPRESS;
    return msg;
  }

  /**
   * A tick only reschedules itself outside city mode. removeMessages first keeps at most one
   * pending tick, and the time is stamped so onFragmentShow can work out the remaining delay; in
   * city mode the chain stops.
   */
  private void parseMsg(Message msg) {
    switch (msg.what) {
      case WHAT_GET_EXPRESS:
        if (!isShowLuZhou) {
          handler.removeMessages(WHAT_GET_EXPRESS);
          lastGetTime = SystemClock.elapsedRealtime();
          handler.sendEmptyMessageDelayed(WHAT_GET_EXPRESS, SPACE_GET_EXPRESS);
        }
        break;
    }
  }


  /**
   * An empty channelUrl shows an error toast and ends the refresh, because no request will reach
   * onNetFinish to end it.
   */
  private void getChannelList() {
    if (TextUtils.isEmpty(channelUrl)) {
      toast("数据错误");
      JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + channelUrl);
      refreshLayout.refreshComplete();
      return;
    }
    NetUtils.getNetAdapter().getChannelArray(getOwnerName(), channelUrl, new AbsListNetCallback<FocusColumn>(ListTypeUtils.FocusColums()) {
      @Override
      public void onSuc(List<FocusColumn> results) {
        if (ListUtils.isListValued(results)) {
          // Clears all section URLs first so a column missing from this reply cannot reuse last
          // time's URL; unknown sub-types are ignored and a repeated type overwrites the earlier
          // one.
          resetUrlTemps();
          for (FocusColumn focusColumn : results) {
            if (focusColumn != null) {
              switch (focusColumn.getSubChannelType()) {
                case 1:
                  bannerUrlTemp = focusColumn.getChannelUrl();
                  break;
                case 24:
                  expressUrlTemp = focusColumn.getChannelUrl();
                  break;
                case 3:
                  liveUrlTemp = focusColumn.getChannelUrl();
                  break;
                case 4:
                  popularUrlTemp = focusColumn.getChannelUrl();
                  break;
                case 5:
                  hour24UrlTemp = focusColumn.getChannelUrl();
                  break;
              }
            }
          }
          if (dataAddHelper == null) {
            dataAddHelper = new GreatestDataAddHelper();
          }
          // Restarts the timer from this successful fetch, replacing any pending tick.
          lastGetTime = SystemClock.elapsedRealtime();
          handler.removeMessages(WHAT_GET_EXPRESS);
          handler.sendEmptyMessageDelayed(WHAT_GET_EXPRESS, SPACE_GET_EXPRESS);

          // Fallback chain: each get method returns false when its URL is empty or its key is
          // still outstanding. The section's placeholder is then removed and the next section is
          // tried directly; once one starts, its onEnd carries on the chain. If none starts, the
          // refresh is ended here, since no onNetFinish will follow.
          if (!getNewsArray(bannerUrlTemp, 1)) {
            dataAddHelper.removeUpItem(1);
            if (!getLiveArray(liveUrlTemp)) {
              dataAddHelper.removeUpItem(3);
              if (!getNews24Date(news24Domain)) {
                dataAddHelper.remove24data();
                refreshLayout.refreshComplete();
              }
            }
          }
          // The ad fetch runs whichever sections started.
          getFloatAd();

        } else {
          refreshLayout.refreshComplete();
        }
      }

      @Override
      public void onError(Throwable throwable, String msg) {
        super.onError(throwable, msg);
        refreshLayout.refreshComplete();
      }
    });
  }

  /**
   * The persisted flag is cleared before the request, so a later launch reads false even if this
   * request fails. Position 1 selects the top ad and 2 the bottom ad; the last entry of each
   * position wins.
   */
  private void getFloatAd() {
    SharedPreferencesUtil.setParam(getActivity(), FLOAT_AD_SHOW, false);
    NetUtils.getNetAdapter().getAdInfo(getOwnerName(), "http://files.example/" + "sctv/advert.json", new AbsNetCallBack<AdvertDataVo>(AdvertDataVo.class) {
      @Override
      public void onSuc(AdvertDataVo advertBeen) {
        if (ListUtils.isListValued(advertBeen.getAdvertData())) {
          List<AdvertBean> advertData = advertBeen.getAdvertData();
          AdvertBean topAdBean = null;
          for (int i = 0; i < advertData.size(); i++) {
            if (advertData.get(i).getPosition() == 1) {
              topAdBean = advertData.get(i);
            } else if (advertData.get(i).getPosition() == 2) {
              bottomAdBean = advertData.get(i);
            }
          }
          // The top ad opens only on the first fetch (isFirst), only while Cache says the start ad
          // was not clicked, and only while the count stored under its version code, default 0, is
          // at most its allowed show count. For example, an allowed count of 3 with 0 stored opens
          // it.
          if (topAdBean!=null&&isFirst) {
            if (!Cache.getInstance().isStartAdClicked()) {// 未点过启动广告
              // 加载的图片版本ID
              int showCount = (int)SharedPreferencesUtil.getParam(getActivity(), String.valueOf(topAdBean.getVersionCode()),0) ;
              if (showCount <= topAdBean.getShowCount()) {
                if (!TextUtils.isEmpty(topAdBean.getImageUrl())) {
                  Intent intent = new Intent(getActivity(), FloatAdActivity.class);
                  intent.putExtra("ex_data", topAdBean);
                  startActivity(intent);
                  // Zero animation resources remove the activity transition, so the float ad
                  // appears without a slide.
                  getActivity().overridePendingTransition(0, 0);
                }
              }
            }
          }
          if (bottomAdBean != null && !TextUtils.isEmpty(bottomAdBean.getImageUrl())) {
            // The bottom image is loaded into the hidden layer now, so it is ready when scrolling
            // reveals it.
            GlideUtil.getGlid(getContext(), bottomAdBean.getImageUrl()).into(adLayer);
          }
        }
      }

      @Override
      public void onEnd() {
        super.onEnd();
        // isFirst is cleared in onEnd, so the top ad is considered on one fetch only.
        isFirst = false;
      }
    });
  }

  /**
   * Pauses the first attached live row and cancels pending ticks; onFragmentShow resumes the tick
   * chain from lastGetTime.
   */
  @Override
  protected void onFragmentUnShowed(boolean isInit) {
    isFront = false;
    if (adapter != null) {
      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      for (int i = 0; i < adapter.getItemCount(); i++) {
        View view = linearLayoutManager.findViewByPosition(i);
        if (view == null) {
          continue;
        } else {
          if (recyclerView.getChildViewHolder(view) instanceof HomeLiveHolder) {
            ((HomeLiveHolder) recyclerView.getChildViewHolder(view)).onIPause();
            break;
          }
        }
      }
    }
    handler.removeMessages(WHAT_GET_EXPRESS);
    super.onFragmentUnShowed(isInit);
  }


  /**
   * The adapter's own teardown runs before the reference is dropped; with adapter null,
   * onNetFinish would build a fresh one if more data arrived.
   */
  @Override
  public void onDestroy() {
    if (adapter != null) {
      adapter.onDestory();
      adapter = null;
    }
    super.onDestroy();
  }

  /**
   * A null view is ignored; otherwise setup is passed to the inherited initVideoPlayer.
   */
  public void initPlayer(BasePlayerView liveVideoView) {
    if (liveVideoView != null) {
      initVideoPlayer(liveVideoView);
    }
  }

  /**
   * The view is kept so that netCallBack can start it after the dialog is accepted. If Cache
   * already records an accepted check, playback starts at once. The dialog is created once and
   * shown only when not already added, so repeated taps do not add it twice.
   */
  public void showNetDialog(BasePlayerView liveVideoView) {
    this.liveVideoView = liveVideoView;
    if (Cache.getInstance().isCheckNet()) {
      liveVideoView.startPlayLogic();
    } else {
      if (netModeDiaFragment == null) {
        netModeDiaFragment = new NetModeDiaFragment();
      }
      if (!netModeDiaFragment.isAdded()) {
        netModeDiaFragment.setCallBack(netCallBack);
        netModeDiaFragment.show(getFragmentManager(), "dia_net_mode_fragment");
      }
    }
  }

  private String anouncementUrl = "/sctv/anouncement/index/anouncement.json",anouncementSub;

  /**
   * Returns false, without requesting, when the URL is empty or the index key is already
   * outstanding. On success the items become a type-24 row, and an empty reply removes the
   * placeholder for calledIndex. onEnd then adds the entry row and moves on to live.
   */
  private boolean getExpressChannel(String url, int index) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    if (!groupOrderHelper.addOne(index)) {
      return false;
    }
    NetUtils.getNetAdapter().getNewsArray(getOwnerName(), url, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), index) {
      @Override
      public void onSuc(List<NewsItem> results) {
        if (ListUtils.isListValued(results)) {
          HomeListItem listItem = new HomeListItem();
          listItem.setViewType(24);
          listItem.setNewsItemList(results);
          NewsItem newsItem = results.get(0);
          dataAddHelper.setUpDatas(getContext(), listItem, 24);
        } else {
          dataAddHelper.removeUpItem(calledIndex);
        }
      }

      @Override
      public void onEnd() {
        super.onEnd();
        getHomeEntry("");
        onNetFinish(index);
      }
    });
    return true;
  }

  /**
   * Always inserts a type-14 entry row, then starts the live fetch; if that cannot start, the live
   * placeholder is removed.
   */
  private void getHomeEntry(String url) {
    HomeListItem listItem = new HomeListItem();
    listItem.setViewType(14);
    dataAddHelper.setUpDatas(getContext(), listItem, 14);
    if (!getLiveArray(liveUrlTemp)) {
      dataAddHelper.removeUpItem(3);
    }
  }
  /**
   * Keeps at most five items. For example, 8 results give a row of 5, while 3 results give a row
   * of 3. onError is overridden with an empty body, so the super handler is skipped. onEnd
   * continues the chain with the 24-hour dates.
   */
  private boolean getSpecialData(String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    if (!groupOrderHelper.addOne(12)) {
      return false;
    }
    NetUtils.getNetAdapter().getNewsPage(getOwnerName(), url, 0, new AbsListNetCallback<NewsItem>(null) {
      @Override
      public void onSuc(List<NewsItem> results) {
        JLog.e("number ", "--------getSpecialData");
        List<NewsItem> datas = new ArrayList<>();
        int size = 5;
        if (ListUtils.isListValued(results)) {
          if(results.size() < 5){
            size = results.size();
          }
          for (int i = 0; i < size; i++) {
            datas.add(results.get(i));
          }
          HomeListItem listItem = new HomeListItem();
          listItem.setNewsItemList(datas);
          listItem.setViewType(12);
          dataAddHelper.setUpDatas(getContext(), listItem, 12);
        } else {
          dataAddHelper.removeUpItem(12);
        }
      }

      @Override
      public void onError(Throwable throwable, String msg) {
      }

      @Override
      public void onEnd() {
        super.onEnd();
        if (!getNews24Date(news24Domain)) {
          dataAddHelper.remove24data();
        }
        onNetFinish(12);
      }
    });

    return true;
  }

  /**
   * onSuc builds the type-4 popular row and stores its more-list URL in Cache. onEnd, which runs
   * on success or failure, builds the headline row from newsList and then starts the timeline.
   */
  private boolean getHomePopular(String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    if (!groupOrderHelper.addOne(4)) {
      return false;
    }
    NetUtils.getNetAdapter().getHomePopular(getOwnerName(), url, new AbsNetCallBack<HomePopular>(HomePopular.class) {
      @Override
      public void onSuc(HomePopular homePopular) {
        JLog.e("number ", "--------getHomePopular");
        if (homePopular != null && ListUtils.isListValued(homePopular.getNewsList())) {
          HomeListItem listItem = new HomeListItem();
          listItem.setNewsItemList(homePopular.getNewsList());
          listItem.setViewType(4);
          listItem.setSubUrl(homePopular.getMoreList());
          Cache.getInstance().setHotVideoUrl(homePopular.getMoreList());
          dataAddHelper.setUpDatas(getContext(), listItem, 4);
        } else {
          dataAddHelper.removeUpItem(4);
        }
      }

      @Override
      public void onEnd() {
        super.onEnd();
        List<NewsItem> newsItems = new ArrayList<>();
        List<IListShowData> listShowData = new ArrayList<>();
        // Each pass reads index 0 because the head is removed every time. Non-news rows are
        // discarded along the way, and the loop stops after the third news item. For example,
        // [Titles, A, B, C, D] gives headlines A, B, C and leaves [D].
        int size = newsList.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
          if (newsList.get(0) instanceof NewsItem) {
            count++;
            NewsItem newsItem = (NewsItem) newsList.get(0);
            if (newsItems.size() > 0) {
              // The first headline gets after-title mode 2 and the later ones -1.
              newsItem.setAfterTitleMode(-1);
            } else {
              newsItem.setAfterTitleMode(2);
            }
            newsItems.add(newsItem);
          }
          newsList.remove(0);
          if (count == 3) {//先添加三条为头条
            break;
          }
        }
        listShowData.addAll(newsList);
        newsList.clear();
        newsList.addAll(listShowData);
        HomeListItem listItem = new HomeListItem();
        listItem.setNewsItemList(newsItems);
        listItem.setViewType(11);
        dataAddHelper.setUpDatas(getContext(), listItem, 11);

        // When the timeline cannot start (its key is outstanding), its placeholder is removed and
        // the remaining newsList is not handed over from here.
        if (!getTimeLineList()) {
          dataAddHelper.removeUpItem(13);
        }
        onNetFinish(4);
      }
    });

    return true;
  }
  /**
   * Asks for one timeline entry (capacity 1, index 0) and sends an empty userId for guests.
   * doInBackground tags every item as type 5, and onSuc then turns the first into the sticky
   * type-13 row.
   */
  private boolean getTimeLineList() {
    if (!groupOrderHelper.addOne(13)) {
      return false;
    }
    HashMap<String, Object> params = new HashMap<>();
    params.put("anchorId", "");
    params.put("capacity", 1);
    params.put("index", 0);
    params.put("requestType", 0);
    params.put("siteNumber", "405");
    FUsers fUsers = UserManager.getInstance().getUser();
    if (fUsers != null && !TextUtils.isEmpty(fUsers.getUserId())) {
      params.put("userId", fUsers.getUserId());
    } else {
      params.put("userId", "");
    }

    NetUtils.getNetAdapter().getTimelineList(getOwnerName(), params,
      new AbsListNetCallback<ADynamicsItem>(ADynamicsItem.class) {
        @Override
        public void onSuc(List<ADynamicsItem> list) {
          List<NewsItem> entrys = new ArrayList<>();
          if (ListUtils.isListValued(list)) {
            ADynamicsItem timeLine = list.get(0);
            timeLine.setDynamics(true);
            timeLine.setSticky(true);
            timeLine.setViewType(13);
            dataAddHelper.setUpDatas(getContext(), timeLine, 13);
          }
        }

        @Override
        public List<ADynamicsItem> doInBackground(List<ADynamicsItem> objects) {
          if (objects != null) {
            for (ADynamicsItem item : objects) {
              item.setViewType(5);
            }
          }
          return (List<ADynamicsItem>) super.doInBackground(objects);
        }

        @Override
        public void onEnd() {
          super.onEnd();
          // A leading date title is dropped only when other rows follow it, so a list that is only
          // a title keeps it. The remaining rows are set as head data.
          if(newsList != null && newsList.size() > 1){
            if(newsList.get(0) instanceof Titles){
              newsList.remove(0);
            }
          }

          dataAddHelper.addOrSet24Datass(getContext(), newsList,true);
          onNetFinish(13);
        }
      });
    return true;
  }


  /**
   * Banner fetch. onEnd starts the live fetch, and only when live cannot start does it try the
   * 24-hour dates itself, because live's own onEnd does that otherwise.
   */
  private boolean getNewsArray(String url, int index) {
    if (TextUtils.isEmpty(url)) {
      JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + url + "  mode=" + index);
      return false;
    }
    if (!groupOrderHelper.addOne(index)) {
      return false;
    }
    NetUtils.getNetAdapter().getNewsArray(getOwnerName(), url, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), index) {
      @Override
      public void onSuc(List<NewsItem> results) {
        if (ListUtils.isListValued(results)) {
          HomeListItem listItem = new HomeListItem();
          listItem.setNewsItemList(results);
          listItem.setViewType(1);
          dataAddHelper.setUpDatas(getContext(), listItem, 1);
        } else {
          dataAddHelper.removeUpItem(calledIndex);
        }
      }

      @Override
      public void onEnd() {
        super.onEnd();
        if (!getLiveArray(liveUrlTemp)) {
          dataAddHelper.removeUpItem(3);
          if (!getNews24Date(news24Domain)) {
            dataAddHelper.remove24data();
          }
        }
        onNetFinish(calledIndex);
      }
    });
    return true;
  }

  /**
   * Key 3 marks the live request. Whatever the result, onEnd starts the 24-hour date fetch, so
   * that section loads after live.
   */
  private boolean getLiveArray(String url) {
    if (TextUtils.isEmpty(url)) {
      JLog.e("int " + getClass().getSimpleName() + " live url wrong ::" + url);
      return false;
    }
    if (!groupOrderHelper.addOne(3)) {
      return false;
    }
    NetUtils.getNetAdapter().getLiveArray(getOwnerName(), url, new AbsListNetCallback<LiveItem>(ListTypeUtils.LiveItem()) {
      @Override
      public void onSuc(List<LiveItem> results) {
        JLog.e("number ", "--------getLiveArray");

        if (ListUtils.isListValued(results)) {
          HomeLive homeLive = new HomeLive();
          homeLive.setLiveList(results);
          homeLive.setViewType(3);
          dataAddHelper.setUpDatas(getContext(), homeLive, 3);
        } else {
          dataAddHelper.removeUpItem(3);
        }
      }

      @Override
      public void onEnd() {
        super.onEnd();
        if (!getNews24Date(news24Domain)) {
          dataAddHelper.remove24data();
        }
        onNetFinish(3);
      }
    });
    return true;
  }

  /**
   * Group key for the date request: 5 by default and set to 8 when city mode is on.
   */
  private int newKey = 5;
  private boolean isRefresh = false;
  /**
   * Created lazily with this fragment, and configured with setShouldSetTitleAfter(true) only on
   * creation.
   */
  private MutilDateNewsGetHelper init24Helper() {
    if (hour24GetHelper == null) {
      hour24GetHelper = new MutilDateNewsGetHelper(this);
      hour24GetHelper.setShouldSetTitleAfter(true);
    }
    return hour24GetHelper;
  }
  /**
   * In city mode the chosen city's news URL replaces the channel's 24-hour URL. Returns false
   * without a request when the URL is empty or the key is outstanding.
   */
  private boolean getNews24Date(String news24Domain) {//获取时间
    String hour24UrlTemp = this.hour24UrlTemp;
    if (Cache.getInstance().isCityShow()) {
      hour24UrlTemp = Cache.getInstance().getChoosedCityNewsUrl();
      newKey = 8;
    }
    if (TextUtils.isEmpty(hour24UrlTemp)) {
      JLog.e("int " + getClass().getSimpleName() + " 24h url wrong ::" + hour24UrlTemp + "  page=" + current24Page);
      return false;
    }
    if (!groupOrderHelper.addOne(newKey)) {
      return false;
    }
    NetUtils.getNetAdapter().getNewsDateArray(getOwnerName(), hour24UrlTemp, new AbsListNetCallback<NewsDate>(ListTypeUtils.NewsItem()) {
      private int te = 0;

      // Runs on the callback's background step: a first entry dated "isStick" is taken out, the
      // rest are sorted by NewsDateComparator when more than two remain, and the sticky entry is
      // put back in front. For example, [isStick, d1, d3, d2] keeps isStick first and sorts the
      // other three.
      @Override
      public List<NewsDate> doInBackground(List<NewsDate> objects) {
        if (ListUtils.isListValued(objects)) {
          NewsDate isStickcTime = null;
          if (objects.get(0).getNewsDate().equalsIgnoreCase("isStick")) {
            isStickcTime = objects.get(0);
            objects.remove(0);
          }
          if (objects.size() > 2) {
            Collections.sort(objects, new NewsDateComparator());
          }
          if (isStickcTime != null) {
            objects.add(0, isStickcTime);
          }
        }
        return (List<NewsDate>) super.doInBackground(objects);
      }

      @Override
      public void onSuc(List<NewsDate> results) {
        JLog.e("number ", "--------getNews24Date");
        if (ListUtils.isListValued(results)) {
          for (int i = 0; i < results.size(); i++) {
            // Each date's list URL gets the domain prefix; outside city mode the prefix is empty
            // and URLs stay as served.
            results.get(i).setNewsListUrl(news24Domain + results.get(i).getNewsListUrl());
          }
          init24Helper().setDates(results);
          // The head page starts inside onSuc, before this request's onEnd releases its key, so
          // key 241 is registered in time and the refresh does not finish early.
          getNews24Page(news24Domain, true);
        }
      }

      @Override
      public void onError(Throwable throwable, String msg) {
        super.onError(throwable, msg);
      }

      @Override
      public void onEnd() {
        super.onEnd();
        onNetFinish(newKey);
      }
    });
    return true;
  }

  /**
   * With no usable dates the 24-hour section is removed and false is returned. Pages are asked for
   * 30 items at a time, and isHead true means the page replaces rather than appends.
   */
  private boolean getNews24Page(String news24Domain, boolean isHead) {//获取24小时新闻分页
    if (!init24Helper().hasValuedDate()) {
      dataAddHelper.remove24data();
      return false;
    }
    if (!groupOrderHelper.addOne(241)) {
      return false;
    }
    isReset = isHead;
    hour24GetHelper.getNewsList(30, isHead, new AbsListNetCallback<IListShowData>(IListShowData.class) {
      @Override
      public void onSuc(List<IListShowData> datas) {
        if (ListUtils.isListValued(datas)) {
          // City items get the domain prefixed to image and news URLs, are flagged for city
          // display, and go straight to dataAddHelper without view counts. Other pages first go
          // through requestNewsClickCount.
          if (Cache.getInstance().isCityShow()) {
            for (int i = 0; i < datas.size(); i++) {
              if (datas.get(i) instanceof NewsItem) {
                ((NewsItem) datas.get(i)).setNewsImage(news24Domain + ((NewsItem) datas.get(i)).getNewsImage());
                ((NewsItem) datas.get(i)).setNewsUrl(news24Domain + ((NewsItem) datas.get(i)).getNewsUrl());
                ((NewsItem) datas.get(i)).setLuzhouShow(true);
              }
            }
            dataAddHelper.addOrSet24Datass(getContext(), datas, isHead);
          } else {
            requestNewsClickCount(datas, isHead);
          }
        } else {
          // An empty page with a calledIndex of zero or below removes the section and stores that
          // index in current24Page.
          if (calledIndex <= 0) {
            dataAddHelper.remove24data();
            current24Page = calledIndex;
          }
        }
      }

      @Override
      public void onError(Throwable throwable, String msg) {
        super.onError(throwable, msg);
      }

      @Override
      public void onEnd() {
        super.onEnd();
        onNetFinish(241);
      }
    });
    return true;
  }

  /**
   * Builds one id bean per row so the reply lines up by position. News types 1-3 send the URL id
   * with type "0", 5 the URL id with "1", 6 the news id with "0", and any other type the news id
   * with "10". Non-news rows send id "1", type "10" to keep the alignment.
   */
  private void requestNewsClickCount(List<IListShowData> newsItems, boolean isHead) {
    if (ListUtils.isListValued(newsItems)) {
      this.newsItems = new ArrayList<>();
      this.newsItems.addAll(newsItems);
      List<NewsIdBean> newsIdBeen = new ArrayList<>();
      for (int i = 0; i < newsItems.size(); i++) {
        if (newsItems.get(i) instanceof NewsItem) {
          NewsItem newsItem = (NewsItem) newsItems.get(i);
          NewsIdBean bean = new NewsIdBean();
          bean.setId(newsItem.getUrlNewsId());
          String type = "10";
          switch (newsItem.getNewsType()) {
            case 1:
            case 2:
            case 3:
              type = "0";
              break;
            case 5:
              type = "1";
              break;
            case 6:
              type = "0";
              bean.setId(newsItem.getNewsId());
              break;
            default:
              bean.setId(newsItem.getNewsId());
              type = "10";
              break;
          }
          bean.setType(type);
          newsIdBeen.add(bean);
        } else {
          NewsIdBean bean = new NewsIdBean();
          bean.setId("1");
          bean.setType("10");
          newsIdBeen.add(bean);
        }
      }

      if (ListUtils.isListValued(newsIdBeen)) {
        NewsListClickRequestBean requestBean = new NewsListClickRequestBean();
        requestBean.setNewsIds(newsIdBeen);
        // The id list is serialized with Gson into a JSON body sent with the UTF-8 JSON media
        // type.
        String json = new Gson().toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetUtils.getNetAdapter().getViewsList(getOwnerName(), body, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
          @Override
          public void onSuc(NewsListClickVo newsListClickVo) {
            if (newsListClickVo != null && ListUtils.isListValued(newsListClickVo.getResult())) {
              List<NewsClickCountBean> results = newsListClickVo.getResult();
              for (int i = 0; i < results.size(); i++) {
                // Results are matched by index, and a count is written only when the returned id
                // equals the id that was sent for that row; type 6 is compared with getNewsId and
                // the rest with getUrlNewsId.
                if (GreatestFragment.this.newsItems.get(i) instanceof NewsItem) {
                  NewsItem item = (NewsItem) GreatestFragment.this.newsItems.get(i);
                  if (item.getNewsType() == 6) {
                    if (results.get(i).getId().equalsIgnoreCase(item.getNewsId())) {
                      ((NewsItem) GreatestFragment.this.newsItems.get(i)).setReadCount(results.get(i).getViews());
                    }
                  } else {
                    if (results.get(i).getId().equalsIgnoreCase(item.getUrlNewsId())) {
                      ((NewsItem) GreatestFragment.this.newsItems.get(i)).setReadCount(results.get(i).getViews());
                    }
                  }
                }
              }
            }
          }

          @Override
          public void onEnd() {
            super.onEnd();
            // In onEnd the page is delivered even when the count request failed. On refresh it
            // replaces newsList and is set as head data, and isRefresh is cleared. Otherwise, when
            // newsList is empty and the page has more than one row, a leading date title is
            // dropped before adding with isHead.
            if (GreatestFragment.this.isRefresh) {
              newsList.clear();
              newsList.addAll(GreatestFragment.this.newsItems);
              dataAddHelper.addOrSet24Datass(getContext(), newsList, true);
              GreatestFragment.this.isRefresh = false;
            } else {
              if (newsList != null && newsList.size() == 0 && GreatestFragment.this.newsItems != null && GreatestFragment.this.newsItems.size() > 1) {
                if (GreatestFragment.this.newsItems.get(0) instanceof Titles) {
                  GreatestFragment.this.newsItems.remove(0);
                }
              }

              dataAddHelper.addOrSet24Datass(getContext(), GreatestFragment.this.newsItems, isHead);
            }
          }

          @Override
          public void onError(Throwable throwable, String msg) {
            super.onError(throwable, msg);
          }
        });
      }
    }
  }


  /**
   * Once secTitlePos is set the list is returned unchanged. Otherwise a type-7 title for the first
   * item's day is added, and items are moved over until one dated before that day is met, whose
   * position goes into secTitlePos.
   */
  private List<? extends IListShowData> parse24Datas(List<NewsItem> datas) {
    if (secTitlePos > 0) {
      return datas;
    }
    List<IListShowData> showDatass = new ArrayList<>();
    if (first24TitleDateTemp == null) {
      Date firstDay = DateUtils.getDataDate(datas.get(0));
      if (firstDay == null) {
        return datas;
      }
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(firstDay.getTime());
      // Sets the time to 00:00:00 of the first item's date, so any item from the previous day
      // compares before the title date.
      calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
      firstDay.setTime(calendar.getTimeInMillis());
      first24TitleDateTemp = firstDay;
      Titles titles = new Titles();
      titles.setDateString(DateUtils.formatDate(first24TitleDateTemp, "MM月dd日"));
      titles.setViewType(7);
      showDatass.add(titles);
    }
    int index = 0;
    while (datas.size() > 0) {
      Date date = DateUtils.getDataDate(datas.get(index));
      if (date != null && date.before(first24TitleDateTemp)) {
        secTitlePos = index;
        Titles titles = new Titles();
        titles.setDateString(DateUtils.formatDate(date, "MM月dd日"));
        titles.setViewType(6);
        break;
      }
      showDatass.add(datas.remove(index));
      ++index;
    }
    if (datas.size() > 0) {
      showDatass.addAll(datas);
    }
    return showDatass;
  }

  /**
   * Reads the city index and fetches the sub-list of every channel whose type is "1". The progress
   * view is closed on success and on error.
   */
  private void getLuZhouData() {
    NetUtils.getNetAdapter().getChannelArray(getOwnerName(), "lztv/index.json", new AbsListNetCallback<FocusColumn>(null) {
      @Override
      public void onSuc(List<FocusColumn> results) {
        closeProgress();
        if (results != null) {
          for (int i = 0; i < results.size(); i++) {
            if (results.get(i).getChannelType().equalsIgnoreCase("1")) {
              String subUrl = results.get(i).getChannelUrl();
              getLuZhouSubData(subUrl);
            }
          }
        }
      }

      @Override
      public void onError(Throwable throwable, String msg) {
        super.onError(throwable, msg);
        closeProgress();
      }
    });
  }

  /**
   * An empty URL only shows a toast. Otherwise the URL of a sub-type 5 column becomes
   * hour24UrlTemp, and the last match wins.
   */
  private void getLuZhouSubData(String url) {
    if (TextUtils.isEmpty(url)) {
      Toast.makeText(getContext(), "数据错误", Toast.LENGTH_LONG).show();
      return;
    }
    NetUtils.getNetAdapter().getChannelArray(getOwnerName(), url, new AbsListNetCallback<FocusColumn>(null) {
      @Override
      public void onSuc(List<FocusColumn> results) {
        closeProgress();
        if (results != null) {
          for (int i = 0; i < results.size(); i++) {
            if (results.get(i).getSubChannelType() == 5) {
              hour24UrlTemp = results.get(i).getChannelUrl();
            }
          }
        }
      }

      @Override
      public void onError(Throwable throwable, String msg) {
        super.onError(throwable, msg);
        closeProgress();
      }
    });
  }

  /**
   * Mirrors Cache's city mode; parseMsg stops the timer chain while it is true.
   */
  private boolean isShowLuZhou = false;

  /**
   * autoRefresh runs only when the mode actually changes, so showing the page again in the same
   * mode does not reload it.
   */
  public void setShowCityState(boolean isShowCity) {
    if (this.isShowLuZhou != isShowCity) {
      this.isShowLuZhou = isShowCity;
      refreshLayout.autoRefresh();
    }
  }

  /**
   * 直播开始播放回调
   */
  @Override
  public void OnLivePaly(String liveId) {
    // A live stream starting is reported as a click of type 1; empty ids are not sent.
    if (!TextUtils.isEmpty(liveId)) {
      initViewClickData(liveId, 1);
    }
  }

  /**
   * 访问点击量
   *
   * @param liveID
   * @param type
   */
  private void initViewClickData(final String liveID, int type) {
    // The server reply is only logged; failures go to the base callback.
    ArrayMap<String, Object> params = new ArrayMap<>();
    params.put("id", liveID);
    params.put("type", type);
    NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), params,
      new AbsNetCallBack<SingleResult>(SingleResult.class) {
        @Override
        public void onSuc(SingleResult singleResult) {
          JLog.e("initViewClickData", "GreatestFragment liveID = " + liveID + singleResult.isSuccess());
        }

        @Override
        public void onEnd() {
          super.onEnd();
        }

        @Override
        public void onError(Throwable throwable, String msg) {
          super.onError(throwable, msg);
        }
      });
  }

  @Override
  public void OnItemClick(NewsItem newsItem) {

  }

  /**
   * synchronized so that concurrent finishes update the key set one at a time. removeOne returns
   * true when the finished key was the last one outstanding.
   */
  private synchronized void onNetFinish(int urlListGreatestEntry) {
    if (groupOrderHelper.removeOne(urlListGreatestEntry)) {//已经是最后一个
      refreshLayout.refreshComplete();
      refreshLayout.loadMoreComplete();
      // Load-more is enabled only when the 24-hour helper exists and reports more pages.
      refreshLayout.setLoadMoreEnabled(hour24GetHelper != null && !hour24GetHelper.hasGetAll());
    }
    // The adapter is built once, the first time dataAddHelper holds data, and is given analytics
    // pairs and this fragment as every listener. Later results go only to dataAddHelper, which
    // built it.
    if (adapter == null && dataAddHelper.hasDatas()) {
      adapter = dataAddHelper.getAdapter(getContext(), this, this);
      List<Pair<String, String>> pairs = new ArrayList<>();
      Pair<String, String> pair = new Pair<>("页面", "首页");
      pairs.add(pair);
      pair = new Pair<>("栏目", "精选");
      pairs.add(pair);
      adapter.setActiveClick(activeClick);
      adapter.setFragment(this);
      adapter.setPairs((ArrayList) pairs);
      adapter.setPlayingListener(this);
      adapter.setSpecialListener(this);
      adapter.setEntryClickListener(this);
      adapter.setItemClickListener(this);
      recyclerView.setAdapter(adapter);
    }
    if (isReset) {
      isReset = false;
      // The 700 ms delay lets the newly set head rows lay out before scrolling to the top.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          recyclerView.smoothScrollToPosition(0);
        }
      }, 700);
    }
  }

  /**
   * Called before reading a new channel list, so no stale section URL or 24-hour title state
   * carries over; specialUrlTemp and anchorsUrlTemp are left alone.
   */
  private void resetUrlTemps() {
    bannerUrlTemp = null;
    expressUrlTemp = null;
    hour24UrlTemp = null;
    liveUrlTemp = null;
    popularUrlTemp = null;
    current24Page = -1;
    first24TitleDateTemp = null;
    secTitlePos = -1;
  }

  /**
   * The row data comes from the clicked view's tag. Sub-type 1 switches the parent HomeFragment's
   * selection, and sub-type 2 opens item p with the analytics map. Any sub-type then logs a click
   * event with the title of item p.
   */
  OnItemInternalClick activeClick = new OnItemInternalClick() {
    @SuppressWarnings("unchecked")
    @Override
    public void onItemInternalClick(View v, View v2, int p) {
      HomeListItem homeListItem;
      if (v2 == null) {
        homeListItem = (HomeListItem) v.getTag(R.id.adapter_item_data_key);
      } else {
        homeListItem = (HomeListItem) v.getTag(R.id.adapter_item_data_key);
      }
      ArrayList<Pair<String, String>> pairs = new ArrayList<>();
      Pair<String, String> pair = new Pair<>("页面", "首页");
      pairs.add(pair);
      pair = new Pair<>("栏目", "精选");
      pairs.add(pair);
      pair = new Pair<>("行为类型", "点击");
      pairs.add(pair);
      if (homeListItem.getSubType() == 1) {
        ((HomeFragment) getParentFragment()).setCurrentSelectIndex();
        pair = new Pair<>("位置", "快讯");
        pairs.add(pair);
      } else if (homeListItem.getSubType() == 2) {
        pair = new Pair<>("位置", "重磅");
        pairs.add(pair);
        HashMap<String, String> map = new HashMap<String, String>();
        for (Pair<String, String> pairC : pairs) {
          map.put(pairC.first, pairC.second);
        }
        SkipUtil.skipWithNewsItem(getContext(), homeListItem.getNewsItemList().get(p), map);
      }

      AlnoniaWebDissector.getInstance()
        .trackEvent(GreatestFragment.this,
          "", homeListItem.getNewsItemList().get(p).getNewsTitle(), "", 200, pairs);
    }
  };

  public void setSpecialUrlTemp(String specialUrlTemp) {
    this.specialUrlTemp = specialUrlTemp;
  }

  public void setAnchorsUrlTemp(String anchorsUrlTemp) {
    this.anchorsUrlTemp = anchorsUrlTemp;
  }

  /**
   * Passes "see more" straight to the parent HomeFragment.
   */
  @Override
  public void OnSpecialSelectMore() {
    ((HomeFragment) getParentFragment()).setCurrentSpecialIndex();
  }

  /**
   * Entries 1 and 2 switch the main activity to tab 2 and post HomeEvent 0 or 1 on EventBus. Entry
   * 3 opens the topic page only once anouncementSub is set, and entry 4 opens sign-in for
   * logged-in users and login otherwise. Entry 5 needs h5Url from getData and shows the error
   * toast without it.
   */
  @Override
  public void OnEntryClick(int entryType) {
    switch (entryType) {
      case 1:
        JLog.e("OnEntryClick", "民生诉求");
        if(getParentFragment() != null && getParentFragment().getActivity() instanceof MyMainActivity){
          ((MyMainActivity)getParentFragment().getActivity()).onTabChanged(2);
        }
        EventBus.getDefault().post(new HomeEvent(0));
        break;
      case 2:
        JLog.e("OnEntryClick", "有奖举报");
        if(getParentFragment() != null && getParentFragment().getActivity() instanceof MyMainActivity){
          ((MyMainActivity)getParentFragment().getActivity()).onTabChanged(2);
        }
       EventBus.getDefault().post(new HomeEvent(1));
        break;
      case 3:
        JLog.e("OnEntryClick", "重要公示");
        if(!TextUtils.isEmpty(anouncementSub)){
          Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
          intent.putExtra("ex_url",anouncementSub);
          startActivity(intent);
        }
        break;
      case 4:
        if (UserManager.getInstance().getUser() != null) {
          JLog.e("OnEntryClick", "天天签到");
          startActivity(new Intent(getContext(), SignInActivity.class));
        } else {
          toLogin();
        }

        break;
      case 5:
        JLog.e("OnEntryClick", "今日巴州");
        if (!TextUtils.isEmpty(h5Url)) {
          Intent intent1 = new Intent(getActivity(), H5NormalActivity.class);
          intent1.putExtra("ex_title", "家在恩阳");
          intent1.putExtra("ex_html", h5Url);
          startActivity(intent1);
        } else {
          toast("数据错误");
        }
        break;
      default:
        break;
    }
  }
  /**
   * Filled by getData from the reply; an empty reply value keeps the earlier URL.
   */
  private String h5Url;

  /**
   * Login is requested with request code 1, while ad clicks use CODE_REQUEST_LOGIN.
   */
  @Override
  protected void toLogin() {
    startActivityForResult(new Intent(getContext(), LoginActivity.class), 1);
  }

  /**
   * Rejects an empty URL or one not ending in ".json" with the error toast, before any request is
   * made.
   */
  private void getData(String url) {
    if (TextUtils.isEmpty(url) || !url.endsWith(".json")) {
      toast("数据错误");
      return;
    }
    NetUtils.getNetAdapter().getTodayNews(getOwnerName(), url, new AbsNetCallBack<TodayNews>(TodayNews.class) {
      @Override
      public void onSuc(TodayNews todayNews) {
        if (todayNews != null) {
          if (!TextUtils.isEmpty(todayNews.getH5Url())) {
            h5Url = todayNews.getH5Url();
          }
        }
      }

      @Override
      public void onEnd() {
        super.onEnd();

      }
    });
  }
}

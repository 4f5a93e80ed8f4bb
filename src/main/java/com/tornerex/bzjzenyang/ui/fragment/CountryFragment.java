/*
 * Shows a refreshable list of government institutions for one channel, with the institutions the
 * signed-in user subscribes to moved to the top. A refresh calls getGovList, whose success hands
 * off to getsubcribeList. That method fetches the user's subscriptions and passes both lists to
 * compareSubscribe, which marks, sorts and binds the rows. all_data, all_subscribeList, govList,
 * the cached credentials and the adapter are shared between these network callbacks. Row clicks go
 * through newsItemClick: news rows open through SkipUtil, institution rows open a detail screen,
 * and the status control toggles a subscription through getSubscribeStateChange, which updates and
 * re-sorts govList.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FCityState;
import com.tornerex.bzjzenyang.beans.FScribeState;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.GovBean;
import com.tornerex.bzjzenyang.beans.GovItemBean;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.activities.GovDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.adapter.GovStuffAdapter;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
    首页 - 国家
 */

public class CountryFragment extends ColumnBaseFragment
    implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.IScrollView {

  @BindView(R.id.city_state_refresh)
  protected CanRefreshLayout refreshLayout;
  @BindView(R.id.city_news_list)
  protected RecyclerView news_list;
  /**
   * Content view inside the refresh layout; initViews passes this fragment to it through
   * setiScrollView so that it can query canScrollUp and canScrollDown.
   */
  @BindView(R.id.can_content_view)
  protected CustomLinearLayout detail;
  /**
   * Request code for the detail screen; any return with this code reloads the list, whatever the
   * result code is.
   */
  public static final int REQUEST_CODE = 1;
  /**
   * Request code for the login screen; returning from login reloads the list so subscription flags
   * reflect the new user.
   */
  public static final int REQUEST_LOGIN_CODE = 101;
  private LinearLayoutManager manager;
  private int currentNews = 0;
  private int pageAll = 0;
  // 得到返回的所有数据信息
  GovBean all_data;
  // 自己订阅的列表
  List<FCityState> all_subscribeList = new ArrayList<>();
  private GovStuffAdapter govAdapter;
  /**
   * Rows handed to the adapter, kept in the subscribed-first order from sortList and reassigned
   * after each re-sort.
   */
  private List<GovItemBean> govList;
  /**
   * Node id read from the "channelId" argument and sent with both list requests; it stays null if
   * the fragment has no arguments.
   */
  String channelId;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_country, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {
    refreshLayout.setOnRefreshListener(this);
    // Only pull-down refresh is used; getGovList sends no page parameter, so there is nothing more
    // to load.
    refreshLayout.setLoadMoreEnabled(false);
    manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    news_list.setItemAnimator(new DefaultItemAnimator());
    news_list.setLayoutManager(manager);
    // Starts the first load, which reaches getGovList through onRefresh.
    refreshLayout.autoRefresh();
    detail.setiScrollView(this);
    Bundle bundle = getArguments();
    if (bundle != null) {
      channelId = bundle.getString("channelId", "");
    }
  }

  @Override
  public void onRefresh() {
    getGovList();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Reloads each time the fragment becomes visible to the user, on top of the load started in
    // initViews.
    if (isVisibleToUser) {
      onRefresh();
    }
  }

  /**
   * 请求 gov列表
   */
  private void getGovList() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("siteNumber", "405");
    // nodeId carries channelId, so the server returns the institutions of this channel.
    params.put("nodeId", channelId);
    NetUtils.getNetAdapter().getGovList(getOwnerName(), params, new AbsNetCallBack<GovBean>
        (GovBean.class) {
      @Override
      public void onSuc(GovBean data) {
        // A null body keeps the previous all_data; the subscription list is still cleared, and
        // rows are rebound only when the new data has at least one entry.
        if (data != null) {
          all_data = data;
        }
        all_subscribeList.clear();
        if (data != null && data.getDataList() != null && data.getDataList().size() > 0) {
          // The subscription fetch starts only after the institution list has arrived, because
          // compareSubscribe reads all_data.getDataList().
          getsubcribeList();
        }
      }

      @Override
      public void onError(Throwable e, String errorMsg) {
        super.onError(e, errorMsg);
      }

      @Override
      public void onEnd() {
        super.onEnd();
        // Stops the pull-to-refresh spinner once the request has ended, through onNetFinish.
        onNetFinish();
      }
    });
  }

  /**
   * Credentials copied from the logged-in user by getsubcribeList and getSubscribeStateChange;
   * they encrypt the parameters of the later requests.
   */
  private String token;
  private String userId;
  /**
   * isSubscribe, types and institutionId hold the state of the latest toggle request so that its
   * callback can apply it.
   */
  private boolean isSubscribe;
  private int types;
  private String institutionId;

  /**
   * Toggles the subscription of one institution. Without a login it opens the login screen and
   * returns; the login result then triggers a refresh.
   */
  private void getSubscribeStateChange(GovItemBean data) {
    if (data == null) {
      return;
    }
    if (UserManager.getInstance().isLogin()) {
      FUsers user = UserManager.getInstance().getUser();
      token = user.getToken();
      userId = user.getUserId();
    } else {
      // 没有登录
      startActivityForResult(new Intent(getContext(), LoginActivity.class), REQUEST_LOGIN_CODE);
      return;
    }
    isSubscribe = data.isSubscibe();
    institutionId = data.getInstitutionId();
    // 2取消关注，1是关注
    if (isSubscribe) {
      types = 2;
    } else {
      types = 1;
    }
    ParamsEditor params = new ParamsEditor();
    params.put("institutionId", institutionId);
    params.put("type", types);
    params.put("userId", userId);
    NetUtils.getNetAdapter().getSubscribeState(getOwnerName(), params.getEncryptedParams
        (token), new AbsNetCallBack<FScribeState>(FScribeState.class) {
      @Override
      public void onSuc(FScribeState state) {
        //视图更新
        isSubscribe = !isSubscribe;
        // 更改 list  刷新
        for (int i = 0; i < govList.size(); i++) {
          // Every row with the same institution id is updated, not only the clicked one.
          if (data.getInstitutionId().equals(govList.get(i).getInstitutionId())) {
            govList.get(i).setSubscibe(isSubscribe);
            if (types == 1) {
              govList.get(i).setType(1);
            } else if (types == 2) {
              govList.get(i).setType(0);
            }
          }
        }
        // Re-sorting moves the changed row into the subscribed or the unsubscribed group.
        List<GovItemBean> lastList = sortList(govList);
        govList = lastList;
        govAdapter.notifyDataSetChanged();
      }

      @Override
      public void onError(Throwable e, String errorMsg) {
        super.onError(e, errorMsg);
        JLog.e("====error=" + errorMsg);
        toast(errorMsg);
      }
    });
  }

  /**
   * Completes the refresh only while one is running, so ending a request that no pull started
   * leaves the layout untouched.
   */
  private synchronized void onNetFinish() {
    if (refreshLayout.isRefreshing()) {
      refreshLayout.refreshComplete();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 处理详情页面的返回状态
    if (requestCode == REQUEST_CODE) {
      onRefresh();
    }
    if (requestCode == REQUEST_LOGIN_CODE) {
      onRefresh();
    }
  }

  @Override
  public boolean canScrollUp(MotionEvent event) {
    // Direction -1 asks whether the list can still scroll toward its top, that is, whether it is
    // away from its first row.
    boolean flag = ViewCompat.canScrollVertically(this.news_list, -1);
    JLog.e("ggag   " + flag);
    return flag;
  }

  @Override
  public boolean canScrollDown(MotionEvent e) {
    // Direction 1 asks whether the list can still scroll toward its bottom.
    boolean flag = ViewCompat.canScrollVertically(this.news_list, 1);
    JLog.e("ggag   " + flag);
    return flag;
  }

  /**
   * 获取自己订阅的组织列表
   */
  private void getsubcribeList() {
    // With a login, copies the credentials and fetches the user's subscribed institutions for this
    // channel. Without one, the rows are shown with the flags the server sent.
    if (UserManager.getInstance().isLogin()) {
      FUsers user = UserManager.getInstance().getUser();
      token = user.getToken();
      userId = user.getUserId();
    } else {
      // Passing null makes compareSubscribe skip the reset-and-match pass and only sort and bind
      // the rows.
      compareSubscribe(all_data.getDataList(), null);
    }
    // With empty credentials no subscription request is sent; only a log line is written.
    if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
      // 没有登录
      JLog.e("====你还没有登录");
    } else {
      ParamsEditor params = new ParamsEditor();
      params.put("userId", userId);
      params.put("nodeId", channelId);
      NetUtils.getNetAdapter().getUserOrganList(getOwnerName(), params.getEncryptedParams
          (token), new AbsListNetCallback<FCityState>(ListTypeUtils.FCityState()) {
        @Override
        public void onSuc(List<FCityState> data) {
          // all_subscribeList was cleared in getGovList's onSuc, so here it holds only this
          // response.
          all_subscribeList.addAll(data);
          compareSubscribe(all_data.getDataList(), all_subscribeList);
        }

        @Override
        public void onError(Throwable e, String errorMsg) {
          // On failure compareSubscribe is not called, so the rows bound before this refresh stay
          // on screen.
          super.onError(e, errorMsg);
        }
      });
    }
  }

  /**
   * 比较最终显示list data
   *
   * @param allList       所有item数据
   * @param subscribeList 订阅的item数据
   */
  private void compareSubscribe(List<GovItemBean> allList, List<FCityState> subscribeList) {
    if (subscribeList != null) {
      for (int i = 0; i < allList.size(); i++) {
        // Each row is first reset to unsubscribed with type 0, then marked subscribed with type 1
        // if any subscription id matches its id, ignoring case; a duplicate entry in subscribeList
        // just marks the row again.
        allList.get(i).setSubscibe(false);
        allList.get(i).setType(0);
        for (int j = 0; j < subscribeList.size(); j++) {
          if (allList.get(i).getInstitutionId().equalsIgnoreCase(subscribeList.get(j)
              .getInstitutionId())) {
            allList.get(i).setSubscibe(true);
            allList.get(i).setType(1);
          }
        }
      }
    }
    // 顺序调换， 已订阅的显示在上边
    govList = sortList(allList);
    // adapter 匹配和响应事件连带初始化
    if (govAdapter == null) {
      // The first bind creates the adapter and attaches the click listener; later refreshes reuse
      // the same adapter.
      govAdapter = new GovStuffAdapter(getContext(), govList).setItemInternalClick(newsItemClick);
      news_list.setAdapter(govAdapter);
    } else {
      // Clears the adapter's data before handing it the newly sorted list.
      govAdapter.clean();
      govAdapter.setData(govList);
    }
    govAdapter.notifyDataSetChanged();
  }

  /**
   * 保证按是否订阅的排序
   *
   * @param allList 所有item数据
   * @return 返回应该排好序的list
   */
  private List<GovItemBean> sortList(List<GovItemBean> allList) {
    // Stable split: subscribed rows come first, and each group keeps its input order. Example: [A
    // off, B on, C off, D on] gives [B, D, A, C]. A new list is returned, holding the same item
    // objects.
    List<GovItemBean> subscribeList = new ArrayList<>();
    List<GovItemBean> unSubscribeList = new ArrayList<>();
    List<GovItemBean> dataList = new ArrayList<>();
    for (GovItemBean item : allList) {
      if (item.isSubscibe()) {
        subscribeList.add(item);
      } else {
        unSubscribeList.add(item);
      }
    }

    dataList.addAll(subscribeList);
    dataList.addAll(unSubscribeList);
    return dataList;
  }

  /**------------------------------------------事件监听-------------------------------------*/
  OnItemInternalClick newsItemClick = new OnItemInternalClick() {
    @Override
    public void onItemInternalClick(View parent, View view, int position) {
      // The id of the parent view tells the three click targets apart: news rows, institution
      // rows, and the subscription status control.
      if (parent.getId() == R.id.li_one || parent.getId() == R.id.li_two) {
        NewsItem item = null;
        // Both branches read the bound item from the parent's tag, whether or not view is null.
        if (view == null) {
          //非RecyclerView
          item = (NewsItem) parent.getTag(R.id.adapter_item_data_key);
        } else {
          item = (NewsItem) parent.getTag(R.id.adapter_item_data_key);
        }
        ArrayList<Pair<String, String>> params1 = new ArrayList<Pair<String, String>>();
        params1.add(new Pair<String, String>("页面", "首页"));
        params1.add(new Pair<String, String>("栏目", "政务"));

        ArrayList<Pair<String, String>> params11 = new ArrayList<Pair<String, String>>();
        params11.addAll(params1);
        params11.add(new Pair<String, String>("行为类型", "点击"));
        // Reports a click event titled with the news title before navigating.
        AlnoniaWebDissector.getInstance().trackEvent(CountryFragment.this, "", item.getNewsTitle(), "", 200, params11);

        HashMap<String, String> params = new HashMap<String, String>();
        for (Pair<String, String> pa : params1) {
          params.put(pa.first, pa.second);
        }
        // Opens the news item with the page and column pairs as extra parameters; if the tag held
        // no item, an error toast is shown instead.
        if (item != null) {
          SkipUtil.skipWithNewsItem(getContext(), item, params);
        } else {
          toast("数据错误");
        }
      } else if (parent.getId() == R.id.li_all) {
        GovItemBean item = null;
        if (view == null) {
          //非RecyclerView
          item = (GovItemBean) parent.getTag(R.id.adapter_item_data_key);
        } else {
          item = (GovItemBean) parent.getTag(R.id.adapter_item_data_key);
        }
        ArrayList<Pair<String, String>> params1 = new ArrayList<Pair<String, String>>();
        params1.add(new Pair<String, String>("页面", "首页"));
        params1.add(new Pair<String, String>("栏目", "政务"));

        ArrayList<Pair<String, String>> params11 = new ArrayList<Pair<String, String>>();
        params11.addAll(params1);
        params11.add(new Pair<String, String>("行为类型", "点击"));
        AlnoniaWebDissector.getInstance().trackEvent(CountryFragment.this, "", item.getInstitutionName(), "", 200, params11);

        // 进入详情页
        Intent intent = new Intent(getActivity(), GovDetailActivity.class);
        // The detail screen receives the whole item under "ex_data" and returns with REQUEST_CODE,
        // which refreshes the list.
        intent.putExtra("ex_data", item);
        startActivityForResult(intent, REQUEST_CODE);
      } else if (parent.getId() == R.id.item_city_state_channel_status) {
        // 改变订阅状态
        GovItemBean item = null;
        if (view == null) {
          //非RecyclerView
          item = (GovItemBean) parent.getTag(R.id.adapter_item_data_key);
        } else {
          item = (GovItemBean) parent.getTag(R.id.adapter_item_data_key);
        }
        // The toggle request is sent before the tracking event, and the event's action type is
        // chosen from isSubscibe as it reads right after that call.
        getSubscribeStateChange(item);

        ArrayList<Pair<String, String>> params1 = new ArrayList<Pair<String, String>>();
        params1.add(new Pair<String, String>("页面", "首页"));
        params1.add(new Pair<String, String>("栏目", "政务"));
        params1.add(new Pair<String, String>("位置", item.getInstitutionName()));
        if (item.isSubscibe()) {
          params1.add(new Pair<String, String>("行为类型", "取消订阅"));
        } else {
          params1.add(new Pair<String, String>("行为类型", "点击订阅"));
        }
        AlnoniaWebDissector.getInstance().trackEvent(getActivity(), "", item.getInstitutionName(), "", 200, params1);
      }
    }
  };
}

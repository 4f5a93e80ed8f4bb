/*
 * Hosts the platform screen: a ViewPager of column pages linked to a SlidingTabLayout, filled by
 * initData with three fixed columns. index follows the selected page and decides how the add
 * button is delegated. HomeEvent posts and activity results can switch pages, and the results can
 * also replace the columns with the user's chosen ones. Registration with EventBus in onCreateView
 * is paired with unregistration in onDestroyView, and the static instance points at the last
 * fragment whose view was created.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.beans.FocusColumn;
import com.tornerex.bzjzenyang.beans.HomeEvent;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.adapter.PlateFormPagerAdapter;
import com.tornerex.bzjzenyang.ui.dialog.ChooseCityFuncFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 平台的界面
 */

public class PlatFormFragment extends BaseFragment {

    @BindView(R.id.home_tablay)
    protected SlidingTabLayout home_tablay;

    @BindView(R.id.home_top_lay_tab)
    protected ViewGroup tabLay;

    @BindView(R.id.home_content_ll)
    protected LinearLayout content_ll;

    @BindView(R.id.home_no_data_ct)
    protected CustomFontTextView no_data;

    @BindView(R.id.home_content_vp)
    protected ViewPager home_content_vp;
    /**
     * Created once, on the first non-empty setData; later calls swap its data.
     */
    private PlateFormPagerAdapter homePagerAdapter;
    @BindView(R.id.title_top_back)
    protected ImageView backImg;

    @BindView(R.id.iv_add)
    protected ImageView iv_add;
    // 当前有的栏目
    private List<FocusColumn> al_column;
    // 没有关注添加到list中的栏目
    private List<FocusColumn> ot_column;
    private final String ColumnUrl = "sctv/index.json";
    /**
     * Columns built in initData; the pager adapter is built from this field.
     */
    private ArrayList<FocusColumn> list = new ArrayList<>();
    /**
     * Copy of the last non-empty chosen list from refreshData.
     */
    private ArrayList<FocusColumn> thisColumnList = new ArrayList<>();
    //是否显示了轮子
    private boolean isShowLZ = false;
    //是否显示了选择城市的界面
    private boolean isShowCityFunc = false;
    public static final String COLUMN_DATA = "column_data";
    private String contributeUrl;
    private String playBackUrl;
    private String searchUrl;

    /**
     * Returns null until some instance has reached onViewCreated.
     */
    public static PlatFormFragment getInstance() {
        return instance;
    }

    private static PlatFormFragment instance = null;
    // 第一个栏目的vodid
    private String lastColumnId = "";
    private Gson gson;
    /**
     * Selected page position, updated by onPageSelected and starting at 0.
     */
    private int index;
    private FragmentManager fragmentManager;
    // 展示选择城市，app功能的弹层，怕重叠显示，只用这一个变量来显示各个弹层
    private ChooseCityFuncFragment chooseCityFuncFragment;
    // 展示拉起app弹层
    private ChooseCityFuncFragment arouseAppFuncFragment;
    // 开机广告的标识
    private static final String IS_START="IS_START";
    // 换台的标识
    private static final String IS_EXHCNAGE="IS_EXCHANGE";
    // 定位的城市
    private static final String LOCATION_CITY="LOCATION_CITY";
    // 选择城市的Code
    private String cityCode = "";
    public static final String NET_TAG = "chooseCityFuncFragment";
    // 跳转到安装App code码
    public static final int REQUEST_CODE = 1;
    protected static final int CODE_REQUEST_LOGIN = 303;

    // 跳转到安装App的Fragement
    private ChooseCityFuncFragment toInstallFuncFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_platform, container, false);
        ButterKnife.bind(this, view);
        // EventBus throws if an object registers twice, so this must stay matched by the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        fragmentManager = getChildFragmentManager();
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initViews();
        instance = this;
    }

    private void initViews() {
        backImg.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show changes are forwarded to the current column page. On showing, the current
        // channel id is refreshed from the cache by the two names.
        ColumnBaseFragment columnFragment = getCurrentFragment();
        if(!hidden){
            Cache.getInstance().setCurrentChannelId(Cache.getInstance()
                    .getCurrentColumnId("报料", "微平台"));
        }
        if (columnFragment != null) {
            columnFragment.setParentShowing(!hidden);
            columnFragment.onHiddenChanged(hidden);

        }
    }

    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent,CODE_REQUEST_LOGIN);
    }

    private void initData() {

        FocusColumn focusColumn2 = new FocusColumn();
        focusColumn2.setChannelName("民生诉求");
        focusColumn2.setChannelType(String.valueOf(0));
        FocusColumn focusColumn3 = new FocusColumn();
        focusColumn3.setChannelName("举报有奖");
        focusColumn3.setChannelType(String.valueOf(1));
        FocusColumn focusColumn4 = new FocusColumn();
        focusColumn4.setChannelName("新闻报料");
        focusColumn4.setChannelType(String.valueOf(2));
        FocusColumn focusColumn6 = new FocusColumn();
        focusColumn6.setChannelName("互动分享");
        focusColumn6.setChannelType(String.valueOf(4));
        // Page order is 举报有奖 (type 1), 新闻报料 (type 2), 互动分享 (type 4), giving positions 0, 1 and 2.
        list.add(focusColumn3);
        list.add(focusColumn4);
        list.add(focusColumn6);
        setData(list);

    }

    /**
     * The parameter only decides between showing content and showing no-data; the adapter always
     * receives this.list.
     */
    private void setData(List<FocusColumn> list) {
        if (ListUtils.isListValued(list)) {
            content_ll.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            //首次进来和没数据时，都设置adapter
            boolean refreshTab = false;
            if (homePagerAdapter == null) {
                homePagerAdapter = new PlateFormPagerAdapter(getChildFragmentManager(), this.list);
                setAdapterTopHeiht(true);
                home_content_vp.setAdapter(homePagerAdapter);
                // Keeps one page alive on each side of the current one.
                home_content_vp.setOffscreenPageLimit(1);
                home_content_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        index = position;
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                home_tablay.setViewPager(home_content_vp);
                homePagerAdapter.getCount();
                refreshTab = true;
            } else {
                int count = homePagerAdapter.getCount();
                setAdapterTopHeiht(true);
                homePagerAdapter.setData(this.list);
                // refreshTab is set only when the page count changed, for example from 3 to 2.
                if (count != homePagerAdapter.getCount()) {
                    refreshTab = true;
                }
            }
            refreshColumnTab(refreshTab);
        } else {
            no_data.setVisibility(View.VISIBLE);
            content_ll.setVisibility(View.GONE);
        }
        // Runs in both branches, so the tab strip matches the current pages or the lack of them.
        home_tablay.notifyDataSetChanged();
        home_tablay.setTabPadding(0);
        home_tablay.setTabSpaceEqual(true);
    }

    @Nullable
    public ColumnBaseFragment getCurrentFragment() {
        // Returns null when there is no pager, no adapter or no page; the cast expects every page
        // to be a ColumnBaseFragment.
        if (home_content_vp == null|| homePagerAdapter ==null||homePagerAdapter.getCount()==0) {
            return null;
        }
        ColumnBaseFragment fragment = (ColumnBaseFragment) homePagerAdapter.getFragmentByPos(home_content_vp.getCurrentItem());
        JLog.e("ffsf " + fragment);
        return fragment;
    }

    private void refreshData(Intent intent) {
        // The intent must carry a "column" list. Unchosen entries are removed in place; i-- undoes
        // the later i++, so the entry shifted into slot i is checked next. For [A kept, B, C]: B
        // is removed at i=1, i stays 1, C is checked there and removed, leaving [A].
        ArrayList<FocusColumn> column = (ArrayList<FocusColumn>) intent.getSerializableExtra("column");
        int size = column.size();
        int i = 0;
        while (i < size) {
            if (!column.get(i).isChoice()) {
                column.remove(i);
                i--;
                size--;
            }
            i++;
        }
        // The columns are applied only when at least one is chosen and the adapter exists.
        if (column.size() != 0 && homePagerAdapter !=null) {
            if (ListUtils.isListValued(column)) {
                thisColumnList = new ArrayList<>();
                thisColumnList.addAll(column);
            }
            int count = homePagerAdapter.getCount();
            homePagerAdapter.setData(column);
            home_tablay.notifyDataSetChanged();
            refreshColumnTab(count != homePagerAdapter.getCount());
        }
    }

    private void refreshColumnTab(boolean refresh) {
        if (homePagerAdapter.getCount() != 0 && refresh) {
            return;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }

    @Override
    public boolean hasShowPlayer() {
        BaseFragment fragment = getCurrentFragment();
        // False when there is no current page; otherwise the current page decides.
        return fragment != null && fragment.hasShowPlayer();
    }

    @OnClick({R.id.home_no_data_ct, R.id.iv_add})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.home_no_data_ct:
                // Tapping the no-data text only shows a progress message.
                showProgress("数据正在加载中...");
                break;
            case R.id.iv_add:
                // On page 0 the current page gets toJump if it is an ApplyFragment; on any other
                // page, only if it is a ShareFragment.
                if (index == 0) {
                    if (getCurrentFragment() instanceof ApplyFragment) {
                        ApplyFragment applyFragment = (ApplyFragment) getCurrentFragment();
                        applyFragment.toJump();
                    }
                } else {
                    if (getCurrentFragment() instanceof ShareFragment) {
                        ShareFragment shareFragment = (ShareFragment) getCurrentFragment();
                        shareFragment.toJump();
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from login selects page 0, then the data handling below still runs
        // when data is present.
        if(resultCode ==Activity.RESULT_OK&&requestCode==CODE_REQUEST_LOGIN){
            home_content_vp.setCurrentItem(0);
        }
        if(data==null){
            return;
        }
        final int pos = data.getIntExtra("select_pos", 0);
        // For pos > 0 the columns are refreshed, then after 200 ms the pager selects pos, for
        // example moving from page 0 to 2. When pos equals the current page, that page is set
        // again. With pos 0 or absent, only the refresh runs.
        if (pos > 0) {
            refreshData(data);
            final int currentPos = home_content_vp.getCurrentItem();
            home_content_vp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentPos != pos) {
                        home_content_vp.setCurrentItem(pos);
                    } else {
                        home_content_vp.setCurrentItem(currentPos);
                    }
                }
            }, 200);
        } else {
            refreshData(data);
        }
    }


    // 返回键拦截事件
    @Override
    public boolean onBackPressed() {
        // Back is offered to the current page first; if it consumes the press, this fragment stops
        // there.
        ColumnBaseFragment fragment = getCurrentFragment();
        if (fragment != null && fragment.onBackPressed()) {
            return true;
        }
        return super.onBackPressed();
    }


    private Gson initGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * When remeasure is true, the adapter receives the tab bar's current height.
     */
    private void setAdapterTopHeiht(boolean remeasure) {
        if (remeasure) {
            homePagerAdapter.setTopHeight(tabLay.getHeight());
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(PlatFormFragment.this);
        super.onDestroyView();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onjump(HomeEvent event) {
        if(event!=null){
            if(event.getPosition()==0){
                home_content_vp.setCurrentItem(0);
            }else if(event.getPosition()==1){
                home_content_vp.setCurrentItem(1);
            }
        }
    }

}

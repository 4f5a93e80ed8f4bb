/*
 * Shows four fixed platform tabs in a ViewPager driven by a SlidingTabLayout. onCreateView
 * inflates and binds the layout; onViewCreated builds the four FocusColumn entries and hands them
 * to setData. setData creates the PlateFormPagerAdapter on first use and only updates it
 * afterwards. Visibility changes, back presses and player queries are passed on to the page that
 * is currently selected. onActivityResult can replace the columns with those chosen in a returned
 * Intent and move to a selected page. The fragment also exposes itself through a static
 * getInstance.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.adapter.PlateFormPagerAdapter;
import com.tornerex.bzjzenyang.ui.dialog.ChooseCityFuncFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPlatFormFragment extends BaseFragment {

    public static final String COLUMN_DATA = "column_data";
    public static final int REQUEST_CODE = 1;
    /**
     * Request code passed by toLogin and matched in onActivityResult to return to the first page
     * after a successful login.
     */
    protected static final int CODE_REQUEST_LOGIN = 303;
    private static final String LOCATION_CITY = "LOCATION_CITY";
    private static final String IS_START = "IS_START";
    private static final String IS_EXHCNAGE = "IS_EXCHANGE";
    public static final String NET_TAG = "chooseCityFuncFragment";
    @BindView(R.id.home_tablay)
    protected SlidingTabLayout home_tablay;
    @BindView(R.id.home_content_vp)
    protected ViewPager home_content_vp;
    @BindView(R.id.home_top_lay_tab)
    protected ViewGroup tabLay;
    @BindView(R.id.home_no_data_ct)
    protected CustomFontTextView no_data;
    @BindView(R.id.home_content_ll)
    protected LinearLayout content_ll;
    /**
     * Assigned in onViewCreated after initData has run, so getInstance returns null until the
     * first view has been created.
     */
    private static MyPlatFormFragment instance;
    private FragmentManager fragmentManager;
    private ChooseCityFuncFragment chooseCityFuncFragment;
    private ChooseCityFuncFragment toInstallFuncFragment;
    private ChooseCityFuncFragment arouseAppFuncFragment;
    private PlateFormPagerAdapter homePagerAdapter;
    private Gson gson;
    private String cityCode = "";
    /**
     * 栏目数据
     */
    private List<FocusColumn> ot_column;
    private List<FocusColumn> al_column;
    private final String ColumnUrl = "sctv/index.json";
    private boolean isShowLZ;
    private String lastColumnId = "";
    private boolean isShowCityFunc;
    /**
     * The fixed tab columns; initData clears the list before refilling it, so calling it again
     * does not duplicate tabs.
     */
    private ArrayList<FocusColumn> list = new ArrayList<>();
    private String contributeUrl;
    /**
     * Copy of the last chosen columns from refreshData; a new list is assigned rather than the old
     * one being mutated.
     */
    private ArrayList<FocusColumn> thisColumnList = new ArrayList<>();
    private String searchUrl;
    private String playBackUrl;

    public static MyPlatFormFragment getInstance() {
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; ButterKnife.bind must run here so the bound views exist
        // before onViewCreated calls initData.
        View inflate = inflater.inflate(R.layout.fragment_myhome, container, false);
        ButterKnife.bind(this, inflate);
        // The child manager is used because the pager pages are nested inside this fragment.
        fragmentManager = this.getChildFragmentManager();
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        instance = this;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ColumnBaseFragment currentFragment = getCurrentFragment();
        if (!hidden) {
            Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "微平台"));
        }
        if (currentFragment != null) {
            currentFragment.setParentShowing(!hidden);
            currentFragment.onHiddenChanged(hidden);
        }
    }

    protected void toLogin() {
        // The result comes back through onActivityResult with CODE_REQUEST_LOGIN.
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    private void initData() {
        // Tab positions 0 to 3 map to channel types 0, 1, 2 and 4, in the order the entries are
        // added below.
        FocusColumn focusi = new FocusColumn();
        focusi.setChannelName("民生诉求");
        focusi.setChannelType(String.valueOf(0));
        FocusColumn focus = new FocusColumn();
        focus.setChannelName("举报有奖");
        focus.setChannelType(String.valueOf(1));
        FocusColumn focus1 = new FocusColumn();
        focus1.setChannelName("新闻报料");
        focus1.setChannelType(String.valueOf(2));
        FocusColumn focus11 = new FocusColumn();
        focus11.setChannelName("互动分享");
        focus11.setChannelType(String.valueOf(4));
        list.clear();
        list.add(focusi);
        list.add(focus);
        list.add(focus1);
        list.add(focus11);
        setData(list);
    }

    /**
     * Content is shown only for a non-empty list, and the pager is built from the list field. On
     * first use it creates the adapter, attaches it and links the tabs, and needSetData is true
     * when there are pages. Later calls compare page counts, so re-sending four columns to a
     * four-page adapter gives false. An empty list shows the no-data text instead.
     */
    private void setData(List<FocusColumn> column) {
        if (ListUtils.isListValued(column)) {
            content_ll.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            boolean needSetData = false;
            if (homePagerAdapter == null) {
                homePagerAdapter = new PlateFormPagerAdapter(getChildFragmentManager(), list);
                homePagerAdapter.setIs_mine(true);
                // Uses tabLay's current height, which is 0 if tabLay has not been laid out yet.
                setAdapterTopHeiht(true);
                home_content_vp.setAdapter(homePagerAdapter);
                // Keeps one page on each side of the current page alive.
                home_content_vp.setOffscreenPageLimit(1);
                home_content_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // SlidingTabLayout reads the pager's adapter here, so this call has to come after
                // setAdapter.
                home_tablay.setViewPager(home_content_vp);
                needSetData = homePagerAdapter.getCount() != 0;
            } else {
                int countBefore = homePagerAdapter.getCount();
                setAdapterTopHeiht(true);
                homePagerAdapter.setData(list);
                needSetData = countBefore != homePagerAdapter.getCount();
            }
            refreshColumnTab(needSetData);
        } else {
            no_data.setVisibility(View.VISIBLE);
            content_ll.setVisibility(View.GONE);
        }
        // Runs in both branches, so the tabs are rebuilt and the equal, unpadded spacing is
        // reapplied even when the no-data text is showing.
        home_tablay.notifyDataSetChanged();
        home_tablay.setTabPadding(0f);
        home_tablay.setTabSpaceEqual(true);
    }

    /**
     * Returns null when the views are unbound, when onDestroyView has dropped the adapter, or when
     * there are no pages; otherwise it returns the page at the pager's current item.
     */
    public ColumnBaseFragment getCurrentFragment() {
        if (home_content_vp == null || homePagerAdapter == null || homePagerAdapter.getCount() == 0)
            return null;
        ColumnBaseFragment fragmentByPos = homePagerAdapter.getFragmentByPos(home_content_vp.getCurrentItem());
        JLog.e("ffsf " + fragmentByPos);
        return fragmentByPos;
    }

    private void refreshData(Intent data) {
        // Unchosen columns are removed in place; i-- makes the element shifted into slot i get
        // checked too. For example, [A chosen, B not, C chosen] removes B at i=1, steps back to 0,
        // then checks C at i=1, leaving [A, C].
        ArrayList<FocusColumn> cols = (ArrayList<FocusColumn>) data.getSerializableExtra("column");
        for (int i = 0; i < cols.size(); i++) {
            FocusColumn col = cols.get(i);
            if (!col.isChoice()) {
                cols.remove(i);
                i--;
            }
        }
        // Stops when nothing was chosen or the adapter is gone, so the existing tabs stay as they
        // are.
        if (cols.size() == 0 || homePagerAdapter == null)
            return;
        if (ListUtils.isListValued(cols)) {
            thisColumnList = new ArrayList<>();
            thisColumnList.addAll(cols);
        }
        // Comparing counts before and after setData tells refreshColumnTab whether the number of
        // pages changed.
        int countBefore = homePagerAdapter.getCount();
        homePagerAdapter.setData(cols);
        home_tablay.notifyDataSetChanged();
        boolean needSetData = countBefore != homePagerAdapter.getCount();
        refreshColumnTab(needSetData);
    }

    private void refreshColumnTab(boolean needSetData) {
        if (homePagerAdapter.getCount() != 0 && needSetData) {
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
        BaseFragment currentFragment = getCurrentFragment();
        return currentFragment != null && currentFragment.hasShowPlayer();
    }

    @OnClick({R.id.home_no_data_ct})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.home_no_data_ct:
                // Tapping the no-data text only shows the loading message.
                showProgress("数据正在加载中...");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK.
        if (resultCode == -1 && requestCode == CODE_REQUEST_LOGIN) {
            // 登录成功后切回第一页
            home_content_vp.setCurrentItem(0);
        }
        // From here on, any result that carries data is treated as a column selection, whatever
        // its request code.
        if (data == null)
            return;
        // select_pos defaults to 0, which refreshes the columns without changing the page. For pos
        // 2 while page 0 is showing, the pager moves to page 2 once the 200 ms delay has passed
        // and refreshData has already updated the adapter.
        int pos = data.getIntExtra("select_pos", 0);
        if (pos > 0) {
            refreshData(data);
            // Read after refreshData, so it reflects the pager's position after the adapter has
            // been updated.
            int currentPos = home_content_vp.getCurrentItem();
            home_content_vp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentPos != pos)
                        home_content_vp.setCurrentItem(pos);
                    else
                        home_content_vp.setCurrentItem(currentPos);
                }
            }, 200);
        } else
            refreshData(data);
    }

    @Override
    public boolean onBackPressed() {
        // The current page gets the first chance to consume the back press; only if it declines
        // does the base class handle it.
        ColumnBaseFragment currentFragment = getCurrentFragment();
        if (currentFragment != null && currentFragment.onBackPressed()) {
            return true;
        }
        return super.onBackPressed();
    }

    private Gson initGson() {
        // Creates one Gson lazily and reuses it afterwards.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    private void setAdapterTopHeiht(boolean isProtrait) {
        // Only the portrait case sets a height; passing false leaves the adapter's top height
        // unchanged.
        if (isProtrait)
            homePagerAdapter.setTopHeight(tabLay.getHeight());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter makes getCurrentFragment return null and makes the next setData
        // build a fresh adapter for the new view.
        homePagerAdapter = null;
    }

}

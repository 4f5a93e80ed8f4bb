/*
 * Builds the home screen's column tabs. It downloads the column list, takes out special entries
 * whose links drive the search, look-back and contribution actions, and shows the rest as tabs in
 * a ViewPager bound to a SlidingTabLayout. Which columns are shown is stored in shared preferences
 * as JSON under "column_list_id": compareSaveData merges it with each download, noSaveColumn
 * supplies a default, and the add-column screen returns an edited list through onActivityResult
 * and refreshData. Tab selection, page changes and show/hide events write the current column id
 * into the Cache singleton and report visits to statistics.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.beans.FocusColumn;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.activities.AddColumnActivity;
import com.tornerex.bzjzenyang.ui.activities.LookBackNewsActivity;
import com.tornerex.bzjzenyang.ui.activities.SearchActivity;
import com.tornerex.bzjzenyang.ui.adapter.HomePagerAdapter;
import com.tornerex.bzjzenyang.ui.dialog.ChooseCityFuncFragment;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements OnTabSelectListener {

    private static final String LOCATION_CITY="LOCATION_CITY";

    /**
     * Request code passed when opening AddColumnActivity; its result comes back in
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 1;

    private static final String IS_START = "IS_START";

    private static final String IS_EXHCNAGE = "IS_EXCHANGE";

    public final static String NET_TAG = "chooseCityFuncFragment";

    /**
     * Created lazily by initGson and reused for every read and write of the saved column JSON.
     */
    private Gson gson;

    /**
     * Same key as the "column_data" literal used when putting the column list into the
     * AddColumnActivity intent.
     */
    public static final String COLUMN_DATA = "column_data";

    @BindView(R.id.title_top_logo)
    protected ImageView homeLog;
    @BindView(R.id.title_top_logo_dingwei)
    protected ImageView homeLogD;
    @BindView(R.id.lz_title_top_logo)
    protected ImageView lzhomeLog;

    @BindView(R.id.title_txt)
    protected CustomFontTextView titleTxt;

    @BindView(R.id.home_add_iv)
    protected ImageView add_column;

    @BindView(R.id.home_content_ll)
    protected LinearLayout content_ll;

    /**
     * The heights of this bar and the tab bar are added together and handed to the pager adapter
     * by setAdapterTopHeiht.
     */
    @BindView(R.id.home_top)
    protected ViewGroup topLay;

    @BindView(R.id.home_top_lay_tab)
    protected ViewGroup tabLay;
    @BindView(R.id.lz_home_top)
    protected RelativeLayout lzTitle;

    @BindView(R.id.normal_home_top)
    protected RelativeLayout normalTitle;

    /**
     * Shown in place of content_ll when loading fails or yields no columns; tapping it reloads
     * through OnClick.
     */
    @BindView(R.id.home_no_data_ct)
    protected CustomFontTextView no_data;

    @BindView(R.id.home_content_vp)
    protected ViewPager home_content_vp;

    @BindView(R.id.home_tablay)
    protected SlidingTabLayout home_tablay;

    @BindView(R.id.lz_title_left_logo)
    protected ImageView lzLeftLogo;


    private HomePagerAdapter homePagerAdapter;

    /**
     * Full column list after filtering, with each column's choice flag set. It is what gets saved
     * as JSON and is the fallback list sent to the add-column screen.
     */
    private List<FocusColumn> al_column;
    private List<FocusColumn> ot_column;
    private FragmentManager fragmentManager;
    private String anouncementUrl;
    private String searchUrl;
    private String playBackUrl;
    private String contributeUrl;

    /**
     * Columns currently shown as tabs, in pager order. Position-based id lookups and visit
     * statistics index into it, so it must stay in step with the adapter's pages.
     */
    private ArrayList<FocusColumn> thisColumnList;

    /**
     * Relative path of the column list requested in getColumn.
     */
    private final String ColumnUrl = "sctv/index.json";

    private boolean isShowLZ = false;

    private boolean isShowCityFunc = false;

    /**
     * Set in onViewCreated, so getInstance returns null until the first view is created, and after
     * that the most recently created HomeFragment.
     */
    private static HomeFragment instance;

    private ChooseCityFuncFragment chooseCityFuncFragment,toInstallFuncFragment,arouseAppFuncFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // The same child manager is used for the pager adapter's pages.
        fragmentManager = getChildFragmentManager();
        return view;
    }

    public static HomeFragment getInstance() {
        return instance;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The download starts as soon as the view exists; setData later needs the bound views and
        // the child fragment manager set in onCreateView.
        getColumn();
        instance = this;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Holds the Cache's current channel id while this fragment is hidden, so it can be put back
     * when the fragment is shown again.
     */
    private String lastColumnId = "";

    /**
     * Saves the global current channel id on hide and restores it on show, so whatever was set in
     * between is overwritten by this screen's value. Then passes the visibility change to the
     * child fragment on the current page, if there is one.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ColumnBaseFragment columnBaseFragment = getCurrentFragment();
        if(hidden){
            lastColumnId = Cache.getInstance().getCurrentChannelId();
        }else{
            Cache.getInstance().setCurrentChannelId(lastColumnId);
        }
        // getCurrentFragment returns null before the adapter exists or when it has no pages, so
        // the forwarding is skipped then.
        if (columnBaseFragment != null) {
            columnBaseFragment.setParentShowing(!hidden);
            columnBaseFragment.onHiddenChanged(hidden);
        }
    }

    /**
     * Requests the column list. On success it goes to setData. On error the no-data text replaces
     * the content area, and tapping that text calls this method again.
     */
    private void getColumn() {
        NetUtils.getNetAdapter().getChannelArray(getOwnerName(), ColumnUrl, new AbsListNetCallback<FocusColumn>(null) {

            @Override
            public void onSuc(List<FocusColumn> data) {
                // Closes the progress shown by the retry path in OnClick; this also runs on the
                // first load.
                closeProgress();
                setData(data);
            }

            @Override
            public void onError(Throwable exception, String errno) {
                super.onError(exception, errno);
                closeProgress();
                no_data.setVisibility(View.VISIBLE);
                content_ll.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns a downloaded column list into tabs. It removes special columns, filters and merges the
     * rest with the saved selection, then either creates the adapter and pager wiring or replaces
     * the adapter's data. An empty or missing list shows the no-data view instead.
     */
    private void setData(List<FocusColumn> data) {
        if (ListUtils.isListValued(data)) {
            content_ll.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            Cache.getInstance().setfChannels(data);


            //取出搜索、回看、投稿等特殊栏目的链接，并将其从栏目列表中移除
            int size = data.size();
            // Removing the current element shifts the next one into index i, so both size and i
            // are decremented. For example, with [type 8, type 1], the item at i=0 is removed, i
            // becomes -1 and then 0 again, and the type 1 column is checked next. Each column's
            // channel type must be non-null, or equals throws.
            for (int i = 0; i < size; i++) {
                FocusColumn focusColumn = data.get(i);
                String channelType = focusColumn.getChannelType();
                // Every column starts out chosen; compareSaveData then copies saved choices over
                // this default, so a column not present in the saved list stays chosen.
                focusColumn.setChoice(true);
                // Types 8, 9 and 10 give the search, look-back and contribution links, and type 3
                // sets a link in Cache. None of these becomes a tab.
                if (channelType.equals("8")) {
                    searchUrl = focusColumn.getChannelUrl();
                    data.remove(focusColumn);
                    size--;
                    i--;
                } else if (channelType.equals("9")) {
                    playBackUrl = focusColumn.getChannelUrl();
                    data.remove(focusColumn);
                    size--;
                    i--;
                } else if (channelType.equals("10")) {
                    contributeUrl = focusColumn.getChannelUrl();
                    setRebllionUrl(contributeUrl);
                    data.remove(focusColumn);
                    size--;
                    i--;
                } else if (channelType.equals("3")) {
                    Cache.getInstance().setUrl(focusColumn.getChannelUrl());
                    data.remove(focusColumn);
                    size--;
                    i--;
                }
            }


            // 处理栏目  过滤
            data =  HomePagerAdapter.handleColumn(data);
            //对已保存数据对比处理
            data = compareSaveData(data);

            JLog.i("Log","Home list"+data.size());

            // thisColumnList and the current channel id are only updated when filtering left at
            // least one column; otherwise the previous values remain.
            if(ListUtils.isListValued(data)){
                thisColumnList = new ArrayList<>();
                thisColumnList.addAll(data);
                String columnId = getCurrentColumnId(0);
                Cache.getInstance().setCurrentChannelId(columnId);
            }

            // Stays true on first creation. On later loads it turns false when the page count is
            // unchanged, and then refreshColumnTab leaves the tab padding and selection alone. For
            // example, 7 old pages and 7 new ones count as unchanged, even if the columns differ.
            boolean isChange = true;
            if(homePagerAdapter == null){
                homePagerAdapter = new HomePagerAdapter(getChildFragmentManager(), data);
                // The page-change listener is only installed when the adapter is first created;
                // later loads reuse it.
                home_content_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Guards against a page position beyond thisColumnList, which can differ
                        // in length from the adapter.
                        if(thisColumnList.size() > position){
                            final String alnoNiaTitle = thisColumnList.get(position).getChannelName();
                            final String columnCode = thisColumnList.get(position).getChannelId()+"";

                            // Logged-in users are reported with their phone number; everyone else
                            // with an empty string.
                            if(UserManager.isLoginS()){
                                StatisticsMainInit.newsInfoVisit(
                                        UserManager.getInstance().getUser().getPhoneNumber(),
                                        columnCode,alnoNiaTitle,"","0");
                            }else{
                                StatisticsMainInit.newsInfoVisit("",columnCode,alnoNiaTitle,
                                        "","0");
                            }
                        }


                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Called before setAdapter, but the height is applied 500 ms later, once the bars
                // have been laid out.
                setAdapterTopHeiht(true);
                home_content_vp.setAdapter(homePagerAdapter);
                // Keeps one page on each side of the current one alive.
                home_content_vp.setOffscreenPageLimit(1);
                home_tablay.setViewPager(home_content_vp);
                homePagerAdapter.getCount();
            }else{
                // Count before setData, compared with the new count to decide isChange.
                int base_count_old = homePagerAdapter.getCount();
                setAdapterTopHeiht(true);
                homePagerAdapter.setData(data);
                if (base_count_old==homePagerAdapter.getCount()){
                    isChange = false;
                }
            }

            // Set on every load, whichever adapter branch ran.
            home_tablay.setOnTabSelectListener(this);
            refreshColumnTab(isChange);
            // Reports a visit for the first column because loading selects it implicitly, without
            // a page-change callback.
            if(thisColumnList != null && thisColumnList.size() > 0){
                final String alnoNiaTitle = thisColumnList.get(0).getChannelName();
                final String columnCode = thisColumnList.get(0).getChannelId()+"";
                if(UserManager.isLoginS()){
                    StatisticsMainInit.newsInfoVisit(
                            UserManager.getInstance().getUser().getPhoneNumber(),
                            columnCode,alnoNiaTitle,"","0");
                }else{
                    StatisticsMainInit.newsInfoVisit("",columnCode,alnoNiaTitle,
                            "","0");
                }
            }
        } else {
            // Also reached when data is null, since isListValued fails for both null and empty
            // lists.
            no_data.setVisibility(View.VISIBLE);
            content_ll.setVisibility(View.GONE);
        }
    }

    /**
     * 获取到当前的Fragment
     */
    public ColumnBaseFragment getCurrentFragment(){
        // Null also covers the time before the first successful load and before the view is bound.
        if(home_content_vp == null || homePagerAdapter == null || homePagerAdapter.getCount() == 0){
            return null;
        }
        // The adapter maps the pager position to its page fragment.
        int currentPos = home_content_vp.getCurrentItem();
        ColumnBaseFragment columnBaseFragment = homePagerAdapter.getFragmentByPos(currentPos);
        JLog.e("ffsf "+columnBaseFragment);
        return columnBaseFragment;
    }

    /**
     * Rebuilds the tabs from the list returned by AddColumnActivity under the "column" extra,
     * which must be present or size() throws. Only columns marked as chosen are kept. If none are
     * left, the current tabs are not touched.
     */
    private void refreshData(Intent data) {
        ArrayList<FocusColumn> thisColumnList = (ArrayList<FocusColumn>) data.getSerializableExtra("column");

        // Removing at i shifts the rest left, so i is stepped back to recheck the same index.
        for (int i = 0; i<thisColumnList.size(); i++){
            if(!thisColumnList.get(i).isChoice()){
                thisColumnList.remove(i);
                i--;
            }
        }

        // An empty result leaves the existing adapter and tabs as they were.
        if(thisColumnList.size() == 0)return;

        if(ListUtils.isListValued(thisColumnList)){
            this.thisColumnList = new ArrayList<>();
            this.thisColumnList.addAll(thisColumnList);
        }
        // A new adapter is created rather than updated, so the pager and tab layout are re-bound
        // to it and isChange is forced to true.
        homePagerAdapter = new HomePagerAdapter(getChildFragmentManager(), thisColumnList);
        setAdapterTopHeiht(true);
        home_content_vp.setAdapter(homePagerAdapter);
        home_content_vp.setOffscreenPageLimit(1);
        home_tablay.setViewPager(home_content_vp);
        refreshColumnTab(true);

    }

    /**
     * 按栏目数量设置标签间距并恢复选中的标签
     * @param isChange 栏目是否有变化
     */
    private void refreshColumnTab(boolean isChange) {
        // Only runs when there are pages and the column set changed. Tab padding depends on the
        // count: up to 6 tabs use tab_home_padding_l, exactly 7 use tab_home_padding, and 8 or
        // more use tab_home_padding_m. Then the previously selected tab is restored.
        int base_count = homePagerAdapter.getCount();
        if (base_count!=0&&isChange){
            home_tablay.setTabSpaceEqual(true);
            float padding = getResources().getDimension(R.dimen.tab_home_padding_m);
            if (base_count <= 6) {
                padding = getResources().getDimension(R.dimen.tab_home_padding_l);
            } else if (base_count == 7) {
                padding = getResources().getDimension(R.dimen.tab_home_padding);
            }
            home_tablay.setTabPaddingPx(padding);
            home_tablay.notifyDataSetChanged();
            // Restores currentTabPosition if it still exists. Otherwise it clamps to the last tab.
            // For example, a saved position of 5 with 3 tabs becomes 2. Position 0 with no pages
            // cannot get here because base_count is non-zero.
            if (homePagerAdapter.getCount() > currentTabPosition) {
                home_tablay.setCurrentTab(currentTabPosition);
            } else if (currentTabPosition > 0) {
                currentTabPosition = homePagerAdapter.getCount() - 1;
                home_tablay.setCurrentTab(currentTabPosition);
            } else {
                home_tablay.setCurrentTab(0);
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE){
            int i = newConfig.orientation;
        }
    }

    /**
     * True only when the child fragment on the current page reports a shown player.
     */
    @Override
    public boolean hasShowPlayer() {
        BaseFragment fragment = getCurrentFragment();
        if(fragment!= null && fragment.hasShowPlayer()){
            return true;
        }
        return false;
    }

    /**
     * Handles the retry text, the add-column button, and the look-back and search buttons of both
     * title bars. Each pair shares one branch.
     */
    @OnClick({R.id.home_no_data_ct,R.id.home_add_iv,R.id.home_look_back_tv, R.id.home_search_iv,
            R.id.lz_home_search_iv, R.id.lz_home_look_back_tv})
    public void OnClick(View v) {
        switch (v.getId()) {
            // Shows a progress message that getColumn's callbacks close.
            case R.id.home_no_data_ct:
                showProgress("数据正在加载中...");
                getColumn();
                break;
            case R.id.home_add_iv:
                Intent intent = new Intent(getActivity(), AddColumnActivity.class);
                // The saved full list, with its choice flags, is preferred over al_column, so the
                // add-column screen sees the persisted selection.
                String savedCol = (String) SharedPreferencesUtil.getParam(getActivity(),"column_list_id","");
                if(!TextUtils.isEmpty(savedCol)){
                    ArrayList<FocusColumn> columns =
                            initGson().fromJson(savedCol, new TypeToken<ArrayList<FocusColumn>>(){}.getType());
                    intent.putExtra("column_data", columns);
                    startActivityForResult(intent, REQUEST_CODE);
                }else if(ListUtils.isListValued(al_column)){
                    intent.putExtra("column_data", (Serializable) al_column);
                    startActivityForResult(intent, REQUEST_CODE);
                }else{
                    toast("没有更多栏目");
                }

                break;
            case R.id.home_look_back_tv:
            case R.id.lz_home_look_back_tv:

                Intent intentLookBack = new Intent(getActivity(), LookBackNewsActivity.class);
                // Opens look-back only when the type 9 column supplied a URL ending in ".json".
                if(!TextUtils.isEmpty(playBackUrl)  && playBackUrl.endsWith(".json")){
                    intentLookBack.putExtra("ex_url",playBackUrl);
                    startActivity(intentLookBack);
                }else{
                    toast("数据错误");
                }


                break;

            case R.id.home_search_iv:
            case R.id.lz_home_search_iv:

                // A TvFragment on the current page is told about the title click before the search
                // screen opens.
                ColumnBaseFragment baseFragment = getCurrentFragment();
                if(baseFragment instanceof TvFragment){
                    ((TvFragment)baseFragment).parentTitleClick();
                }

                // Shared-element transition from the tapped icon, matched by the voice_id
                // transition name.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                        getActivity(), v ,getString(R.string.voice_id));
                startActivity(new Intent(getActivity(), SearchActivity.class),options.toBundle());
                break;
        }
    }

    /**
     * Handles the result of AddColumnActivity; the request code is not checked. A positive
     * select_pos also moves the pager to that page after the tabs are rebuilt.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less return leaves the tabs unchanged.
        if(data == null)return;
        int select_pos = data.getIntExtra("select_pos",0);
        // select_pos defaults to 0, so a missing extra rebuilds the tabs without moving the page.
        if(select_pos > 0){
            refreshData(data);
            final int currentPos = home_content_vp.getCurrentItem();
            // Runs 200 ms later, after refreshData has installed the new adapter. If the new page
            // equals the current one, it is set again.
            home_content_vp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(currentPos != select_pos){
                        home_content_vp.setCurrentItem(select_pos);
                    }else{
                        home_content_vp.setCurrentItem(currentPos);
                    }
                }
            }, 200);
        }else{
            // Without a positive select_pos, the tabs are rebuilt and the pager stays where the
            // new adapter leaves it.
            refreshData(data);
        }
    }

    /**
     * The current column page handles back first; only if it declines does the base class decide.
     */
    @Override
    public boolean onBackPressed() {
        ColumnBaseFragment currentFragment = getCurrentFragment();
        if (currentFragment != null && currentFragment.onBackPressed()) {
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Single Gson kept in the field and reused for all saved column JSON.
     */
    private Gson initGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }


    /**
     * 将顶部栏与标签栏的高度设置到viewpager的adapter上
     * @param bool   true 延迟500毫秒后设置
     */
    private void setAdapterTopHeiht(boolean bool){
        // With true, the heights are read 500 ms later, because a view's getHeight is 0 until it
        // has been laid out.
        if(bool){
            topLay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the homePagerAdapter field when the task runs, so it updates whichever
                    // adapter is current at that time.
                    homePagerAdapter.setTopHeight(topLay.getHeight()+ tabLay.getHeight());
                }
            },500);
        }else{
            homePagerAdapter.setTopHeight(topLay.getHeight()+ tabLay.getHeight());
        }
    }

    /**
     * 直接获取到当前栏目的位置
     */
    public int getCurrentSelectedIndex(){
        return home_content_vp.getCurrentItem();
    }

    /**
     * 切换到类型为2的栏目
     */
    public void setCurrentSelectIndex(){

        // Asks the adapter for the position of the type "2" column. Only a result above 0 moves
        // the pager, so a match at position 0 or a negative result changes nothing. The type 3 and
        // type 12 methods below follow the same rule.
        int currentPos = homePagerAdapter.getPosCurrentPage(
                String.valueOf(2));
        if(currentPos > 0){
            home_content_vp.setCurrentItem(currentPos);
        }
    }

    /**
     * 切换到类型为3的栏目
     */
    public void setCurrentTvAudioIndex(){

        int currentPos = homePagerAdapter.getPosCurrentPage(
                String.valueOf(3));
        if(currentPos > 0){
            home_content_vp.setCurrentItem(currentPos);
        }
    }

    /**
     * 切换到类型为12的栏目
     */
    public void setCurrentSpecialIndex(){

        int currentPos = homePagerAdapter.getPosCurrentPage(
                String.valueOf(12));
        if(currentPos > 0){
            home_content_vp.setCurrentItem(currentPos);
        }
    }

    private List<FocusColumn> compareSaveData2(List<FocusColumn> data) {
        al_column = data;
        if(al_column.size() <= 6){
            add_column.setVisibility(View.GONE);
            return al_column;
        }
        String selectIds = (String) SharedPreferencesUtil.getParam(getActivity(), "column_list_id", "[]");
        ArrayList<String> saveList = initGson().fromJson(selectIds, new TypeToken<ArrayList<String>>() {
        }.getType());
        JLog.e("qwer   selectids="+saveList);

        if(ot_column == null){
            ot_column = new ArrayList<>();
        }else{
            ot_column.clear();
        }

        ArrayList<String> selectIdNew = new ArrayList<>(saveList);
        ArrayList<FocusColumn> newSelect = new ArrayList<>();
        String id = null;
        if(selectIdNew.size()==1){
            id = selectIdNew.get(0);
        }
        for (int i = 0;i<al_column.size();i++){
            if(i < 6){
                newSelect.add(al_column.get(i));
            }else{
                FocusColumn column = al_column.get(i);
                ot_column.add(column);

                if(TextUtils.isEmpty(id)  && selectIdNew.size()>0){
                    for (int k=0;k<selectIdNew.size();k++){
                    }
                }
            }
        }

        for (int i = 0;i<saveList.size();i++){
        }

        return newSelect;
    }

    /**
     * 按已保存的选中状态筛选出要展示的栏目
     */
    private List<FocusColumn> compareSaveData(List<FocusColumn> data) {

        // Builds the tab list from the saved selection. Each downloaded column takes the choice
        // flag of the saved column with the same channel id. Types 12 and 0 are forced on. The
        // merged full list is written back under "column_list_id", and only chosen columns are
        // returned. With nothing saved, or nothing chosen, it falls back to noSaveColumn.
        List<FocusColumn> newSelect = new ArrayList<>();
        String chosenIds = (String) SharedPreferencesUtil.getParam(getActivity(), "column_list_id", "");
        // An empty string means nothing has been saved yet, as on first launch.
        if(!TextUtils.isEmpty(chosenIds)){
            ArrayList<FocusColumn> saveList = initGson().fromJson(chosenIds, new TypeToken<ArrayList<FocusColumn>>() {
            }.getType());
            for (FocusColumn column:data){
                int currentId = column.getChannelId();
                for(int i=0;i<saveList.size();i++){
                    FocusColumn columnSave = saveList.get(i);
                    // The type 12 and type 0 overrides sit inside the loop over saved entries, so
                    // they only apply when the saved list has at least one element. For example,
                    // saved [1 chosen, 2 not] with downloaded ids 1, 2 and 3 gives tabs for 1 and
                    // 3, because 3 keeps the chosen default from setData.
                    if(currentId == columnSave.getChannelId()){
                        //沿用已保存的选中状态
                        column.setChoice(columnSave.isChoice());
                    }
                    //类型为12和0的栏目始终选中
                    if("12".equals(column.getChannelType())){
                        column.setChoice(true);
                    }else if("0".equals(column.getChannelType())){
                        column.setChoice(true);
                    }

                }
                //只将已选择的栏目展示在tab中
                if(column.isChoice()){
                    newSelect.add(column);
                }
            }
            // The whole download is saved, not just the chosen columns, so unchosen columns can be
            // offered again on the add-column screen.
            al_column = data;
            String json = initGson().toJson(al_column);
            SharedPreferencesUtil.setParam(getActivity(), "column_list_id", json);


            // The add button appears only when some columns are hidden; with the example above, 2
            // shown out of 3 makes it visible.
            if(ListUtils.isListValued(newSelect)){
                if(newSelect.size()< data.size()){
                    add_column.setVisibility(View.VISIBLE);
                }else{
                    add_column.setVisibility(View.GONE);
                }
            }else{
                // If every column is unchosen, the default selection is used instead of showing no
                // tabs.
                return noSaveColumn(data);
            }

        }else{
            return noSaveColumn(data);
        }
        return newSelect;
    }

    /**
     * 没有可用的已保存选择时，默认选中前7个栏目
     * @param data
     */
    private ArrayList<FocusColumn> noSaveColumn(List<FocusColumn> data){

        // Default selection. With more than 7 columns, the first 7 are chosen and the rest are
        // unchosen, and the add button is shown; for example, 10 columns give 7 tabs and 3 addable
        // columns. With 7 or fewer, all are chosen and the button is hidden. The result is
        // persisted under "column_list_id".
        al_column = data;
        ArrayList<FocusColumn>  newSelect = new ArrayList<>();
        // al_column is the same list object as data, so choice flags are set on the caller's
        // column objects.
        if(al_column.size() > 7){
            add_column.setVisibility(View.VISIBLE);
            for (int i = 0 ;i < data.size();i++){
                if(i < 7){
                    newSelect.add(data.get(i));
                    al_column.get(i).setChoice(true);
                }else {
                    al_column.get(i).setChoice(false);
                }
            }
        }else{
            add_column.setVisibility(View.GONE);
            newSelect.addAll(al_column);
            for (FocusColumn column:al_column){
                column.setChoice(true);
            }
        }

        // Saving here makes the next load take the compareSaveData path instead of the default.
        String json = initGson().toJson(al_column);
        SharedPreferencesUtil.setParam(getActivity(), "column_list_id", json);
        return newSelect;
    }

    public boolean isShowLZ() {
        return isShowLZ;
    }

    /**
     * Starts at 1, so the first refreshColumnTab selects the second tab when there are at least
     * two, and the first tab when there is only one.
     */
    private int currentTabPosition = 1;

    /**
     * Records the tab for refreshColumnTab, publishes its column id to Cache, and sends a click
     * event with the page title. With isShowLZ set, position 0 swaps in the alternative title bar,
     * showing the chosen city's icon and bold title from Cache.
     */
    @Override
    public void onTabSelect(int position) {
        currentTabPosition = position;
        // position must be within thisColumnList when the list is non-empty, or get throws.
        String id = getCurrentColumnId(position);
        Cache.getInstance().setCurrentChannelId(id);
        JLog.e("home_tablay onTabSelect", "id = " + id);
        JLog.e("onTabSelect ", "position=" + position);


        //alnoNia
        if(home_content_vp != null){
            // Assumes the pager already has an adapter, as it does once tabs exist.
            String alnoNiaTitle = home_content_vp.getAdapter().getPageTitle(position).toString();
            JLog.e("home_tablay onTabSelect", "title = " + alnoNiaTitle);
            List<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair<>("页面","首页"));
            pairs.add(new Pair<>("行为类型","点击"));
            AlnoniaWebDissector.getInstance().trackEvent(this,"",alnoNiaTitle,"",200,pairs);
        }

        // Every other case restores the normal title bar, so leaving tab 0 hides the alternative
        // one.
        if(position == 0 && isShowLZ){
            lzTitle.setVisibility(View.VISIBLE);
            normalTitle.setVisibility(View.GONE);
            titleTxt.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(Cache.getInstance().getChoosedCityIcon())){
                GlideUtil.loadImgWith11DefTopImg(getContext(), Cache.getInstance().getChoosedCityIcon(),lzhomeLog);
            }
            titleTxt.setText(Cache.getInstance().getChoosedCityTitle());
            titleTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            lzTitle.setVisibility(View.GONE);
            normalTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A reselected tab updates the recorded position and the current column id the same way a
     * selection does.
     */
    @Override
    public void onTabReselect(int position) {
        currentTabPosition = position;
        String id = getCurrentColumnId(position);
        Cache.getInstance().setCurrentChannelId(id);
        JLog.e("home_tablay onTabReselect", "id = " + id);
    }

    /**
     * Scrolling to a tab updates the current column id but not currentTabPosition.
     */
    @Override
    public void onTabScrollTo(int position) {
        String id = getCurrentColumnId(position);
        Cache.getInstance().setCurrentChannelId(id);
    }

    /**
     * 获取当前栏目id
     * @param position
     */
    public String getCurrentColumnId(int position){
        // Returns "" when no columns are shown; otherwise the channel id at position as a string,
        // which requires position to be in range.
        if(!ListUtils.isListValued(thisColumnList)){
            return "";
        }
        return ""+thisColumnList.get(position).getChannelId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public String getAnouncementUrl() {
        return anouncementUrl;
    }

    public void setAnouncementUrl(String anouncementUrl) {
        this.anouncementUrl = anouncementUrl;
    }

    private String cityCode="";
}

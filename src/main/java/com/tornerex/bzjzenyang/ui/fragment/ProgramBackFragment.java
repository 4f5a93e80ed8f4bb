/*
 * Shows a replay schedule as an expandable list of groups, each holding one day's programmes. A
 * refresh first fetches the group list from questUrl, then sends one request per group URL and
 * tracks the outstanding requests in groupOrderHelper. Each result is stored in its group and the
 * adapter is created or refreshed. The refresh indicator stops once the helper's count reaches
 * zero. Picking a date through the adapter opens a TimePopupDialog, and its selection loads that
 * day's file into the same group. Tapping a programme makes it the only selected item, asks the
 * parent TvFragment to play it and sends a tracking event.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.GeneraLifeObser;
import com.briberen.generalibrary.utils.GroupOrderHelper;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FProgram;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.LookBackAdapter;
import com.tornerex.bzjzenyang.ui.dialog.TimePopupDialog;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own listener for adapter date requests, the time dialog, refresh, list clicks and
 * the scroll checks made by the custom content layout.
 */
public class ProgramBackFragment extends ColumnBaseFragment implements LookBackAdapter.ChoiceDateCallBack, TimePopupDialog.PopItemClick, CanRefreshLayout.OnRefreshListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, CanRefreshLayout.IScrollView {


    @BindView(R.id.program_back_list)
    protected ExpandableListView proBack_list;

    /**
     * Counts group requests: getSecondList calls addOne before each request, initData calls
     * removeOne for each result, and onNetFinish reads getCount.
     */
    private GroupOrderHelper groupOrderHelper;
    /**
     * Holds the groups from the first request. Each group's programmes are attached by index, and
     * the adapter displays this same list.
     */
    private List<FProgram> mList;

    private LookBackAdapter lookbackAdapter;

    public static final String TIME_TAG = "dia_time_choice";

    private String programUrl;//回看栏目接口
    private TimePopupDialog timePopupDialog; //时间选择弹出框

    private boolean isRequesting = false;// 判断是否在拉取数据


    @BindView(R.id.program_back_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout scrollLay;
    private String pageUrl;//回看分页接口
    private String questUrl;//正常请求接口
    private int dateCurrentPos;//日期选择return的位置

    private TvFragment parentFragment;//TV详情页面

    /**
     * Needed for clicks and tab shows to start playback. When it is null, selection still updates
     * but nothing is played.
     */
    public void setParentFragment(TvFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program_back, container, false);
        ButterKnife.bind(this, view);
        // A new helper is made each time the view is inflated, replacing any counts left from a
        // previous view.
        groupOrderHelper = new GroupOrderHelper();
        return view;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        //设置不显示组头部的指示按钮
        proBack_list.setGroupIndicator(null);
        //设置监听
        proBack_list.setOnGroupClickListener(this);
        proBack_list.setOnChildClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used here because there is no paging call, so load-more stays
        // disabled.
        refreshLayout.setLoadMoreEnabled(false);
        // Lets the custom layout ask this fragment, through canScrollUp and canScrollDown, whether
        // the list can still scroll.
        scrollLay.setiScrollView(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An absent or empty list triggers a refresh, which reaches getFirstList through
        // onRefresh. A list kept from earlier is shown without reloading.
        if (mList == null || mList.size() == 0)
            refreshLayout.autoRefresh();
    }


    @Override
    protected boolean onFragmentShow(boolean isShow, boolean isFirstShow) {
        if (mList == null || mList.size() == 0)
            refreshLayout.autoRefresh();
        // Showing the tab again resends the last chosen programme to the parent, so playback
        // follows the tab the user returns to.
        if (parentFragment != null && choosedFProgram != null)
            parentFragment.setPlayMedia(choosedFProgram);
        return super.onFragmentShow(isShow, isFirstShow);
    }

    @Override
    public void onResume() {

        super.onResume();
        GeneraLifeObser.changeLifeState(this, 5);
    }

    @Override
    public void onDestroyView() {
        // The listeners are cleared before the views are released so that none of them keeps
        // calling into the fragment.
        if (scrollLay != null)
            scrollLay.setiScrollView(null);
        if (proBack_list != null) {
            proBack_list.setOnChildClickListener(null);
            proBack_list.setOnGroupClickListener(null);
        }
        if (refreshLayout != null)
            refreshLayout.setOnRefreshListener(null);
        super.onDestroyView();
    }

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // A direction of -1 checks whether the list can scroll toward its top; 1 checks toward its
        // bottom.
        return ViewCompat.canScrollVertically(proBack_list, -1);
    }
    @Override
    public boolean canScrollDown(MotionEvent ev) {
        return ViewCompat.canScrollVertically(proBack_list, 1);
    }

    @Override
    public void getDateCallBack(int type, String pageUrl) {
        // The URL must be longer than 24 characters because its last 24 are cut off, leaving the
        // base path that selectTime extends with a date. Otherwise a no-data toast is shown.
        if (!TextUtils.isEmpty(pageUrl) && pageUrl.length() - 24 > 0) {
            this.pageUrl = pageUrl.substring(0, pageUrl.length() - 24);
            // type is the group index. It is kept so that the chosen date reloads that same group.
            dateCurrentPos = type;
            // The dialog is created once and reused for later date picks.
            if (timePopupDialog == null) {
                timePopupDialog = new TimePopupDialog().setPopItemClick(this);
            }
            timePopupDialog.show(getActivity().getSupportFragmentManager(), TIME_TAG);
        } else {
            toast("暂无数据");
        }

    }

    private FProgram choosedFProgram;

    /**
     * 当点击Fprogram时的返回
     */
    @Override
    public void getItemClick(int type, int position) {
        // type and position are the group and child indexes. A null child is ignored.
        FProgram program = (FProgram) lookbackAdapter.getChild(type, position);
        if (program != null) {
            // Remembered so that onFragmentShow can resend it to the parent when the tab is shown
            // again.
            choosedFProgram = program;
            if (parentFragment != null)
                parentFragment.setPlayMedia(program);
            // Labelled key/value pairs sent with the tracking event, together with the programme
            // name.
            ArrayList<Pair<String, String>> list = new ArrayList<>();
            list.add(new Pair<>("页面", "首页"));
            list.add(new Pair<>("栏目", "频道"));
            list.add(new Pair<>("位置", "新闻回放"));
            list.add(new Pair<>("行为类型", "点击"));
            AlnoniaWebDissector.getInstance().trackEvent(this, "", program.getProgrammeName(), "", 200, list);
        }
    }

    /**
     * 时间控制器的回调
     */
    @Override
    public void selectTime(String year, String month, String day) {
        // Month and day are zero-padded to two digits, so "3" becomes "03". The joined string then
        // has eight digits and parses as a number for the cutoff comparison.
        if (month.length() == 1)
            month = "0" + month;
        if (day.length() == 1)
            day = "0" + day;
        String date = year + month + day;
        // Days before the cutoff use a flat name, base + yyyymmdd + ".json". Later days sit in
        // folders, base + yyyy/mm/dd/yyyymmdd.json.
        if (Integer.parseInt(date) < 20180331) {
            programUrl = pageUrl + year + month + day + ".json";
        } else {
            programUrl = pageUrl + year + "/" + month + "/" + day + "/" + year + month + day + ".json";
        }
        // The result replaces the programme list of the group at dateCurrentPos through initData.
        getProList(programUrl, dateCurrentPos);
    }

    @Override
    public void onRefresh() {
        getFirstList();
    }

    /**
     * First stage of a refresh: fetches the group list from questUrl and, if the list is usable,
     * starts the per-group requests.
     */
    public void getFirstList() {
        isRequesting = true;
        NetUtils.getNetAdapter()
                .getProgramArray(getOwnerName(), questUrl, new AbsListNetCallback<FProgram>(ListTypeUtils.FProgram()) {
                    @Override
                    public void onSuc(List<FProgram> fPrograms) {
                        // A list that is empty, or whose first group has no programme URL, is
                        // treated as an error. No group requests start and mList keeps its
                        // previous value.
                        if (fPrograms == null || fPrograms.size()==0 || TextUtils.isEmpty(fPrograms.get(0).getProgrammeUrl())) {
                            onError(null, null);
                            return;
                        }
                        // A new list replaces the old one before the group requests start, because
                        // those requests write into it by index.
                        mList = new ArrayList<>();
                        mList.addAll(fPrograms);
                        getSecondList();
                    }

                    @Override
                    public void onError(Throwable throwable, String err_decs) {
                        isRequesting = false;
                        super.onError(throwable, err_decs);
                    }

                    @Override
                    public void onEnd() {
                        // onNetFinish stops the spinner only when the helper count is zero. When
                        // group requests were started, the last of them finishes the refresh
                        // instead.
                        onNetFinish();

                    }
                });
    }


    private void getSecondList() {
        // Each group gets its own request. It is registered with addOne before it is sent, so the
        // count already covers it if the answer arrives quickly.
        for (int i=0;i<mList.size();i++){
            groupOrderHelper.addOne();
            getProList(mList.get(i).getProgrammeUrl(),i);
        }
    }

    private void getProList(String url, final int type) {
        isRequesting = true;
        // Success and failure both go through initData, with null on failure. Each answer
        // therefore calls removeOne, and a failed group's list is cleared rather than left with
        // old data.
        AbsListNetCallback<FProgram> callback = new AbsListNetCallback<FProgram>(ListTypeUtils.FProgram()) {
            @Override
            public void onSuc(List<FProgram> fPrograms) {
                initData(fPrograms, getInt1());
            }

            @Override
            public void onError(Throwable throwable, String err_decs) {
                initData(null, getInt1());
            }

            @Override
            public void onError(Throwable throwable, String err_decs, int errorCode) {

                super.onError(throwable, err_decs, errorCode);
            }

            @Override
            public void onEnd() {
                isRequesting = false;
                onNetFinish();
            }
        };
        // The group index travels with the callback through setInt1 and comes back through
        // getInt1, because requests can complete in any order.
        callback.setInt1(type);
        NetUtils.getNetAdapter()
                .getProgramArray(getOwnerName(), url, callback);
    }

    /**
     * Stops the refresh indicator only when the helper reports a count of zero.
     */
    private synchronized void onNetFinish() {
        if (groupOrderHelper != null && groupOrderHelper.getCount() == 0) {
            refreshLayout.refreshComplete();
        }
    }


    private void initData(List<FProgram> fPrograms,int type) {
        // Stores the results on the group at index type. A null or empty result sets that group's
        // list to null.
        if (ListUtils.isListValued(fPrograms)) {
            mList.get(type).setProgrammeList(fPrograms);
        } else {
            mList.get(type).setProgrammeList(null);
        }
        // The adapter is only created or refreshed when removeOne returns true. Other results just
        // update mList.
        if (!groupOrderHelper.removeOne())
            return;

        // The first load creates the adapter and opens the first group when there is more than one
        // group. Later loads pass the list to setData.
        if (lookbackAdapter == null){
            lookbackAdapter = new LookBackAdapter(mList, getActivity()).setChoiceDateCallBack(this);
            proBack_list.setAdapter(lookbackAdapter);
            if (mList.size() > 1)
                proBack_list.expandGroup(0);
        }
        else
            lookbackAdapter.setData(mList);
    }


    //页面选中后的调用
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads the groups when the parent has a replay URL. Otherwise
        // onNetFinish is called so a running refresh indicator can stop.
        if (isVisibleToUser){
            TvFragment tvFragment = parentFragment;
            if (parentFragment!= null && !TextUtils.isEmpty(parentFragment.getProgramBackUrl()))
                getFirstList();
            else
                onNetFinish();
        }


    }

    //设置回看栏目接口
    public void setProgramUrl(String programUrl) {
        this.programUrl = programUrl;
    }

    /**
     * 节目选中后调用
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Walks every group and child so that only the tapped item is selected and every other
        // item in every group is cleared.
        for (int i = 0; i < mList.size(); i++) {
            List<FProgram> pList = mList.get(i).getProgrammeList();
            if (ListUtils.isListValued(pList)) {
                for (int j = 0; j < pList.size(); j++) {
                    if (i == groupPosition && j == childPosition){
                        pList.get(j).setSelect(true);
                    }
                    else
                        pList.get(j).setSelect(false);
                }
            }
        }

        lookbackAdapter.notifyDataSetChanged();

        getItemClick(groupPosition, childPosition);
        // Returning true reports the child click as handled.
        return true;
    }

    //设置正常请求接口
    public void setQuestUrl(String questUrl) {
        this.questUrl = questUrl;
    }
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets the list expand or collapse the group as usual.
        return false;
    }
}

/*
 * Hosts one page per TV channel in a ViewPager with an icon tab strip and keeps the parent
 * TvFragment playing the channel whose page is selected. setData supplies the channel list, builds
 * the tab entries and pushes the list into TvAdapter. initViews creates that adapter from whatever
 * list is current, so setData may arrive before or after it. Visibility changes, back presses and
 * player checks are forwarded to the page now shown, which getCurrentFragment finds. A schedule
 * tick (handler, getCurrentProgramPos, refreshProgramTime, resetRemind) highlights the on-air row
 * of livingAdapter and reschedules itself for each next start.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayoutWithIcon;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.ServerTime;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.beans.FChannel;
import com.tornerex.bzjzenyang.beans.FLiveProgram;
import com.tornerex.bzjzenyang.beans.FProgram;
import com.tornerex.bzjzenyang.beans.TvLivingList;
import com.tornerex.bzjzenyang.ui.adapter.TvAdapter;
import com.tornerex.bzjzenyang.ui.adapter.TvLivingAdapter;
import com.tornerex.bzjzenyang.ui.entity.TabLayoutEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TvPageFragment extends ColumnBaseFragment{

    @BindView(R.id.tab_layout)
    protected SlidingTabLayoutWithIcon tabLayout;
    @BindView(R.id.fragment_tv_viewPager)
    protected ViewPager viewPager;
    ArrayList<CustomTabEntity> tableEntities;
    private TvLivingAdapter livingAdapter;

    private Handler handler;
    private final int WHAT_REFRESH_TIME = 919;
    private List<FProgram> currentPrograms;
    /**
     * Starts empty so initViews can build TvAdapter before setData arrives; setData replaces it
     * with the caller's list object.
     */
    private ArrayList<FChannel> channels = new ArrayList<>();
    private TvAdapter tvAdapter;
    /**
     * Channel re-sent to the parent in onFragmentShow; setData sets it to the first channel, and
     * it follows each page selection.
     */
    private FChannel currentChannel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    handMsg(msg);
                }
            }
        };
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding this fragment tells the visible page its parent is no longer showing, and showing
        // it does the opposite.
        ColumnBaseFragment baseFragment = getCurrentFragment();
        if (baseFragment != null){
            baseFragment.setParentShowing(!hidden);
        }
    }

    @Override
    public boolean hasShowPlayer() {
        BaseFragment  baseFragment = getCurrentFragment();
        // True only when the visible page reports a shown player; with no adapter or no channels,
        // getCurrentFragment gives null and the result is false.
        if (baseFragment != null && baseFragment.hasShowPlayer()){
            return true;
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        ColumnBaseFragment   baseFragment = getCurrentFragment();
        // The visible page gets the back press first; the base class handles it only when the page
        // does not consume it.
        if (baseFragment != null && baseFragment.onBackPressed()){
            return true;
        }
        return super.onBackPressed();
    }

    private ColumnBaseFragment getCurrentFragment() {
        // No page exists before initViews has run or while the channel list is empty.
        if (viewPager == null || tvAdapter == null || tvAdapter.getCount() == 0) {
            return null;
        }
        ColumnBaseFragment baseFragment =  tvAdapter.getFragmentByPos(viewPager.getCurrentItem());
        JLog.e("ffsf "+baseFragment);
        return baseFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_page, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            handler.removeMessages(WHAT_REFRESH_TIME);
        }
        super.onDestroyView();
    }

    public void setData(List<FChannel> channels1) {
        // The list must be an ArrayList, or the cast throws ClassCastException, and it must be
        // non-null, because the loop below iterates it directly.
        this.channels = (ArrayList<FChannel>) channels1;
        tableEntities = new ArrayList<>();
        if (ListUtils.isListValued(channels)){
            currentChannel = channels.get(0);
        }
        for (FChannel channel : channels) {
            // Each tab gets the channel name and an icon URL joined from a fixed base and the
            // channel's image path.
            TabLayoutEntity mtLayoutEntity = new TabLayoutEntity(channel.getChannelName(), UrlUtils.linkUrls("http://image.example/", channel.getChannelImage()));
            tableEntities.add(mtLayoutEntity);
        }
        // tvAdapter stays null until initViews runs, which then builds it from this channels
        // field.
        if (tvAdapter != null) {
            tvAdapter.setData(channels);
        }
        // Binding the tabs waits 500 ms on a new Handler for the current thread and is skipped if
        // the views are unbound by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tabLayout != null) {
                    tabLayout.setViewPager(viewPager, tableEntities);
                    tabLayout.notifyDataSetChanged();
                }
            }
        }, 500);
    }

    @Override
    protected void initViews(View mBaseView, @Nullable Bundle savedInstanceState) {
        tvAdapter = new TvAdapter(getChildFragmentManager(), getActivity(), channels);
        viewPager.setAdapter(tvAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The parent must be a TvFragment, or the cast throws; the selected channel is
                // handed to it with false, then remembered for onFragmentShow.
                IListData listData = channels.get(position);
                ((TvFragment)getParentFragment()).setPlayMedia(listData,false);
                currentChannel = channels.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    @Override
    protected boolean onFragmentShow(boolean show, boolean fromParent) {
        if(currentChannel != null) {
            // Runs on every visibility callback; if a channel is known it is re-sent to the parent
            // TvFragment, so the player follows the last selected page.
            TvFragment fragment = (TvFragment) getParentFragment();
            fragment.setPlayMedia(currentChannel, false);
        }
        return super.onFragmentShow(show, fromParent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter relays the visible-to-user flag to its pages; before initViews there is
        // nothing to notify.
        if (tvAdapter != null){
            tvAdapter.setParentShowing(isVisibleToUser);
        }
    }

    private void handMsg(Message msg) {
        if (msg.what == WHAT_REFRESH_TIME) {
            // Clears duplicate queued ticks before refreshProgramTime schedules the next one.
            handler.removeMessages(WHAT_REFRESH_TIME);
            refreshProgramTime();
        }
    }

    private boolean mIsLoading = false;

    private synchronized void onNetFinish() {
        mIsLoading = false;
    }


    /**
     * Returns the programme list of the first non-null entry dated today, or null when the input
     * is empty or no entry matches.
     */
    private List<FProgram> getCurrentDayProgramList(List<FLiveProgram> tvProgramList) {
        if (!ListUtils.isListValued(tvProgramList)) {
            return null;
        }
        FLiveProgram liveProgram ;
        for (int i = 0; i < tvProgramList.size(); i++) {
            liveProgram = tvProgramList.get(i);
            if (liveProgram==null){
                continue;
            }
            if ( DateUtils.isCurrentDate(DateUtils.getDataDate(liveProgram))) {
                return liveProgram.getProgrammeList();
            }
        }
        return null;
    }
    /**
     * Returns the index of the last program that has already started, or -1; null entries are removed.
     */
    private int getCurrentProgramPos(List<FProgram> programs){
        FProgram fProgram ;
        long pTime, timeTemp;
        int pos = -1;
        long systemTime = ServerTime.getInstance(0L).getServerRealTimeMilByEla();
        long timeHour =  DateUtils.getHourLong(systemTime);
        String timeStr;
        if (ListUtils.isListValued(programs)){
            // Scanning backwards lets null entries be removed without shifting unvisited indices
            // and stops at the latest programme already started. E.g. starts [800, 900, 1000] with
            // a current value of 950 give 1.
            for (int i = programs.size()-1; i >=0; i--) {
                fProgram = programs.get(i);
                if (fProgram == null){
                    programs.remove(i);
                    continue;
                }
                timeTemp = fProgram.getStartTimeLongTemp();
                timeStr = fProgram.getStartTime();
                // start time not parsed yet
                if (timeTemp <= -2880005L){
                    timeTemp = DateUtils.getHoursLong(timeStr);
                    // Cached on the programme so later scans skip the parsing.
                    fProgram.setStartTimeLongTemp(timeTemp);
                    JLog.e("long  "+timeTemp +"   "+timeStr);
                }
                // Clears the out-of-time mark on each visited entry; refreshProgramTime marks the
                // previous row again afterwards.
                fProgram.setHasOutTime(false);
                pTime =  timeTemp;
                if (timeHour > pTime && !TextUtils.isEmpty(timeStr)) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

    private void refreshProgramTime() {
        // Does nothing while livingAdapter is null; currentPrograms must hold the same list as the
        // adapter's rows.
        if (livingAdapter != null) {
            int selectPos = livingAdapter.getSelectPos();
            int currentProgramPos = getCurrentProgramPos(currentPrograms);
            if (selectPos != currentProgramPos) {
                livingAdapter.setSelectPos(currentProgramPos);
                if (selectPos >= 0) {
                    // Only a forward move marks the old programme finished: a selection moving
                    // from 1 to 2 flags row 1 and redraws rows 1 and 2.
                    if (currentProgramPos > selectPos){
                        FProgram portalProgram = currentPrograms.get(selectPos);
                        portalProgram.setHasOutTime(true);
                    }
                    livingAdapter.notifyItemChanged(selectPos);
                }
                if (currentProgramPos >= 0) {
                    livingAdapter.notifyItemChanged(currentProgramPos);
                }
            }
            // Chains a tick for the next programme; none is scheduled when the current programme
            // is the last.
            if (currentProgramPos >= 0 && currentProgramPos < livingAdapter.getItemCount()-1) {
                resetRemind(currentPrograms.get(currentProgramPos + 1));
            }
        }
    }
    private void resetRemind(FProgram program) {
        long serverTime = ServerTime.getInstance(0L).getServerRealTimeMilByEla();
        long startTime = program.getStartTimeLongTemp();
        // The gap between the next start value and the converted current time is used as a
        // millisecond delay; if the gap is zero or negative, nothing is scheduled.
        long time = startTime - DateUtils.getHourLong(serverTime);
        if (time > 0) {
            handler.sendEmptyMessageDelayed(WHAT_REFRESH_TIME, time);
        }
    }
    private void convertData(TvLivingList tvLivingList) {
        List<FProgram> programList = new ArrayList<>();
        String date = DateUtils.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
        if (!ListUtils.isListValued(tvLivingList.getLiveProgrammeList())) return;
        for (int i = 0; i < tvLivingList.getLiveProgrammeList().size(); i++) {
            if (!TextUtils.isEmpty(tvLivingList.getLiveProgrammeList().get(i).getLiveProgrammeDate())) {
                String temp = tvLivingList.getLiveProgrammeList().get(i).getLiveProgrammeDate();
                if (!TextUtils.isEmpty(temp) && temp.contains(date)) {
                    if (tvLivingList.getLiveProgrammeList().get(i).getProgrammeList() == null) continue;
                    programList.addAll(tvLivingList.getLiveProgrammeList().get(i).getProgrammeList());
                }
            }
        }
        if (programList.size() == 0) {
            makeToast(R.string.no_program_data);
            return;
        }
    }

    private OnItemInternalClick livingOnItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parent, View view, int pos) {

        }
    };

    private void makeToast(int resid){
    }
}

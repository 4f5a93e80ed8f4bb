/*
 * Shows today's programme schedule for one TV channel in a pull-to-refresh list and keeps the row
 * of the programme now on air highlighted. Each refresh fetches the channel's schedule in getData.
 * doInBackground picks today's list, sorts it, finds the current index and schedules a tick for
 * the next start. onSuc then builds the adapter through initData, which stores the list in
 * currentPrograms. Each tick arrives on handler as WHAT_REFRESH_TIME, and refreshProgramTime moves
 * the highlight and schedules the following tick, so the chain runs until the day's last programme
 * or until onDestroyView drops pending ticks.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.ServerTime;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FLiveProgram;
import com.tornerex.bzjzenyang.beans.FProgram;
import com.tornerex.bzjzenyang.beans.TvLivingList;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.TvLivingAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TvLivingFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_living_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView living_list;
    private TvLivingAdapter livingAdapter;
    private LinearLayoutManager manager;

    private Handler handler;
    /**
     * Message code for the tick that fires when the next programme starts; onDestroyView removes
     * it and handMsg clears duplicates of it.
     */
    private final int WHAT_REFRESH_TIME = 919;
    /**
     * Schedule last shown by initData; refreshProgramTime rescans it, so its indices must match
     * livingAdapter's rows.
     */
    private List<FProgram> currentPrograms;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tv_living,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with no Looper argument, so it delivers to the thread running onCreate, the main
        // thread, where the list and adapter may be touched.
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
    public void onDestroyView() {
        // Drops pending ticks so refreshProgramTime is not run against a view hierarchy that has
        // been torn down.
        if (handler != null) {
            handler.removeMessages(WHAT_REFRESH_TIME);
        }
        super.onDestroyView();
    }

    @Override
    protected void initViews(View mBaseView, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; the schedule arrives as one list with no paging.
        refreshLayout.setLoadMoreEnabled(false);
        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        living_list.setItemAnimator(new DefaultItemAnimator());
        living_list.addItemDecoration(new RBaseItemDecoration(2));
        living_list.setLayoutManager(manager);
    }

    @Override
    protected boolean onFragmentShow(boolean show, boolean fromParent) {
        // A refresh is started every time the fragment is shown, so the schedule and the current
        // programme are reloaded on each return.
        if (show){
            refreshLayout.autoRefresh();
        }
        return super.onFragmentShow(show, fromParent);
    }

    /**
     * True from onRefresh until onNetFinish or an early return in getData; a refresh that arrives
     * meanwhile is ignored, so requests don't overlap.
     */
    private boolean mIsLoading = false;
    @Override
    public void onRefresh() {
        if (mIsLoading){
            return;
        }
        mIsLoading = true;
        getData();
    }

    private void handMsg(Message msg) {
        if (msg.what == WHAT_REFRESH_TIME) {
            // Clears any other queued tick first, since refreshProgramTime schedules a new one and
            // duplicates would stack up.
            handler.removeMessages(WHAT_REFRESH_TIME);
            refreshProgramTime();
        }
    }


    public void getData() {
        // With no channel URL there is nothing to request; the loading flag and the spinner are
        // reset here because no request runs and onNetFinish is never reached.
        if (TextUtils.isEmpty(channelUrl) && TextUtils.isEmpty(channelUrl)) {
            toast(R.string.data_wrong);
            mIsLoading = false;
            refreshLayout.refreshComplete();
            return;
        }
        // The callback's two fields carry what doInBackground computes for this response over to
        // onSuc, which reads them.
        NetUtils.getNetAdapter().getTvLivingList(getOwnerName(),channelUrl, new AbsNetCallBack<TvLivingList>(TvLivingList.class) {
            private List<FProgram> programList;
            private int currentPos = -1;
            @Override
            public void onSuc(TvLivingList response) {
                if (response == null || !ListUtils.isListValued(response.getLiveProgrammeList())){
                    onError(null,null);
                    return;
                }
                // programList is empty or null when no entry is dated today, and then no adapter
                // is built.
                if (ListUtils.isListValued(programList)){
                    initData(programList,currentPos);
                }else {
                    makeToast(R.string.no_program_data);
                }
            }

            @Override
            public void onError(Throwable throwable, String errMsg) {
            }

            @Override
            public TvLivingList doInBackground(TvLivingList tvLivingList) {
                if (tvLivingList == null || !ListUtils.isListValued(tvLivingList.getLiveProgrammeList())) {
                    return super.doInBackground(tvLivingList);
                }
                // Only the first entry dated today is used; entries for other days are ignored.
                programList = getCurrentDayProgramList(tvLivingList.getLiveProgrammeList());
                if (ListUtils.isListValued(programList)) {
                    // If sorting throws, the error is printed and the list keeps its received
                    // order; the current index is still computed on it.
                    try {
                        Collections.sort(programList,programSort);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                currentPos = getCurrentProgramPos(programList);
                // The upper bound keeps currentPos + 1 in range, so no tick is scheduled when the
                // current programme is the last. E.g. size 5: currentPos 4 fails the test, while
                // currentPos 3 schedules a tick for index 4.
                if (ListUtils.isListValued(programList)&& currentPos >= 0 && currentPos < programList.size()-1) {
                    resetRemind(programList.get(currentPos + 1));
                }
                return super.doInBackground(tvLivingList);
            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
    }
    /**
     * Returns the programme list of the first non-null entry dated today, or null if the input is
     * empty or no entry matches; the caller then sorts and prunes the returned list.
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
        // The current time is read from ServerTime and converted with getHourLong; start values
        // come from getHoursLong, and the two are compared directly.
        long systemTime = ServerTime.getInstance(0L).getServerRealTimeMilByEla();
        long timeHour =  DateUtils.getHourLong(systemTime);
        String timeStr;
        if (ListUtils.isListValued(programs)){
            // Scanning from the end means removing a null entry doesn't shift indices not yet
            // visited, and the first match is the latest programme already started. E.g. with
            // starts [800, 900, 1000] and a current value of 950, index 2 fails, index 1 matches,
            // and 1 is returned.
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
                    // Caches the parsed value on the programme so later ticks skip the parsing.
                    fProgram.setStartTimeLongTemp(timeTemp);
                    JLog.e("long  "+timeTemp +"   "+timeStr);
                }
                // Each visited programme loses its out-of-time mark; refreshProgramTime sets the
                // mark again on the previous row after this scan.
                fProgram.setHasOutTime(false);
                pTime =  timeTemp;
                // The start must be strictly earlier, and a programme with an empty start string
                // never counts as current.
                if (timeHour > pTime && !TextUtils.isEmpty(timeStr)) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

    private void refreshProgramTime() {
        if (livingAdapter != null) {
            int selectPos = livingAdapter.getSelectPos();
            // May be -1 when nothing has started yet; the selection is then cleared and only the
            // old row is redrawn.
            int currentProgramPos = getCurrentProgramPos(currentPrograms);
            if (selectPos != currentProgramPos) {
                livingAdapter.setSelectPos(currentProgramPos);
                if (selectPos >= 0) {
                    // Only a forward move marks the old programme as finished. E.g. a selection
                    // moving from 1 to 2 flags row 1 and redraws rows 1 and 2.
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
            // Chains the next tick off the following programme; when the current programme is last
            // in the list, the chain stops.
            if (currentProgramPos >= 0 && currentProgramPos < livingAdapter.getItemCount()-1) {
                resetRemind(currentPrograms.get(currentProgramPos + 1));
            }
        }
    }
    /**
     * The delay is the next start value minus the current time, converted as in
     * getCurrentProgramPos, and is passed to the handler as milliseconds. If the delay is zero or
     * negative, that start has passed and nothing is scheduled.
     */
    private void resetRemind(FProgram program) {
        long serverTime = ServerTime.getInstance(0L).getServerRealTimeMilByEla();
        long startTime = program.getStartTimeLongTemp();
        long time = startTime - DateUtils.getHourLong(serverTime);
        if (time > 0) {
            handler.sendEmptyMessageDelayed(WHAT_REFRESH_TIME, time);
        }
    }
    /**
     * Orders programmes by the date DateUtils.getDataDate derives from each; a null on either side
     * compares as equal.
     */
    private Comparator programSort = new Comparator<FProgram>() {
        @Override
        public int compare(FProgram o1, FProgram o2) {
            if (o1 == null || o2 == null) {
                return 0;
            }
            return DateUtils.getDataDate(o1,0).compareTo(DateUtils.getDataDate(o2,0));

        }
    };
    private void convertData(TvLivingList  tvLivingList) {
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

    /**
     * Builds a fresh adapter for each successful load, replacing the previous one, then highlights
     * pos.
     */
    private void initData(List<FProgram> fpros, int pos) {
        JLog.e("fpros="+fpros+"   pos="+pos);
        livingAdapter = new TvLivingAdapter(getActivity(), fpros).setItemInternalClick(livingOnItemClick);
        living_list.setAdapter(livingAdapter);
        livingAdapter.setSelectPos(pos);
        if (pos >= 0) {
            livingAdapter.notifyItemChanged(pos);
            // After 500 ms the selected row is scrolled to the top with no offset, and the manager
            // is switched to stack from the end.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (manager != null) {
                        manager.scrollToPositionWithOffset(pos,0);
                        manager.setStackFromEnd(true);
                    }
                }
            },500);
        }
        // Stored last; refreshProgramTime reads it together with livingAdapter, which was built
        // from this same list.
        currentPrograms = fpros;
    }
    private OnItemInternalClick livingOnItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parent, View view, int pos) {

        }
    };

    private void makeToast(int resid){
    }
}

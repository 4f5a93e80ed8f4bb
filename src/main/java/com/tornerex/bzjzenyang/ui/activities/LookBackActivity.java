/*
 * Shows a playback screen with a video player above an expandable list of programmes grouped by
 * date. A refresh fetches the group list from the intent's "ex_url" extra, then each group fetches
 * its own programme list, and each response fills that group's children and creates or updates the
 * adapter. While nothing is selected, the first child of group 0 is loaded into the player without
 * starting it. Tapping a child marks it selected and plays it. A group's date button opens a date
 * picker, which builds a per-day JSON URL and refetches that group.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.alnonia.videotracker.entity.VideoInfo;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.util.ViewUtils;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.GroupOrderHelper;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseCanPlayActivity;
import com.tornerex.bzjzenyang.beans.FProgram;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.LookBackAdapter;
import com.tornerex.bzjzenyang.ui.dialog.TimePopupDialog;
import com.tornerex.bzjzenyang.ui.utils.GSFPlayerScreenControllImp;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.LivingTopControllerImp;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class LookBackActivity extends BaseCanPlayActivity implements LookBackAdapter.ChoiceDateCallBack, TimePopupDialog.PopItemClick, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, CanRefreshLayout.IScrollView {
    public static final String TIME_TAG = "dia_time_choice";
    @BindView(R.id.title_top_layout)
    protected ViewGroup title_lay;
    @BindView(R.id.look_back_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.look_back_player)
    protected BasePlayerView playerView;
    @BindView(R.id.look_back_list)
    protected ExpandableListView look_back_list;
    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;

    /**
     * Currently selected programme. Sharing reads it, and setProList auto-selects only while it is
     * still null.
     */
    private FProgram program;
    /**
     * pageUrl is the date button's URL with its last 24 characters dropped; programUrl appends the
     * picked day to it.
     */
    private String pageUrl,programUrl;
    private GroupOrderHelper groupOrderHelper;
    /**
     * Group index whose date button was tapped; selectTime refetches this group.
     */
    private int dateCurrentPos;
    /**
     * Reset to 0 on every refresh; setProList builds or updates the adapter only while it is 0.
     */
    private int currentPage = 0;
    private int pageAll = 0;
    private String playBackUrl;
    /**
     * True until the first playVideo, and returned by isShouldMuteStart.
     */
    private boolean isFirst = true;
    /**
     * Group list; setProList writes each group's children by index, so request indexes must match
     * positions here.
     */
    private List<FProgram> programList;
    private LookBackAdapter lookbackAdapter;
    private LivingTopControllerImp topControllerImp;
    private Handler handler;
    private GSFPlayerScreenControllImp screenControllImp;
    private String title;
    private boolean hasInitedPlayer;
    private TimePopupDialog timePopupDialog;
    private ImageView thumb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils titleUtils = new TitleUtils(this);
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_look_back);
        ButterKnife.bind(this);
    }

    @Override
    protected void initVideoPlayer(@NonNull BasePlayerView playerView, VideoInfo videoInfo, boolean postEvent) {
        if (!hasInitedPlayer) {
            super.initVideoPlayer( playerView, videoInfo, false );
            thumb = playerView.getThumbImge();
            thumb.setImageResource( R.mipmap.icon_def_16_9_l );
        }
    }

    @Override
    protected StandardGSYVideoPlayer getVideoPlayer() {
        return playerView;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged( newConfig );
        //configuration 的newConfig参数会自动被赋值为当前Configuration

        if (playerView != null) {
            playerView.onConfigurationChanged( this, newConfig, orientationUtils );
        }

    }

    @Override
    public void onNetPromptCallBacked(boolean allow) {
        super.onNetPromptCallBacked( allow );
        if(allow){
            playerView.startPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            // Pausing and resuming the player follow the activity lifecycle so video stops while
            // the screen is hidden.
            playerView.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onVideoResume();
        }
    }

    private void initView() {
        look_back_list.setGroupIndicator( null );
        refreshLayout.setOnRefreshListener( this );
        refreshLayout.setOnLoadMoreListener( this );
        // Only pull-to-refresh is used; onLoadMore does nothing.
        refreshLayout.setLoadMoreEnabled( false );
        look_back_list.setOnGroupClickListener( this );
        look_back_list.setOnChildClickListener( this );
        // Sizes the player to a 16:9 box.
        ViewUtils.resetTo169Size( playerView );
        groupOrderHelper = new GroupOrderHelper();
        playBackUrl = getIntent().getStringExtra( "ex_url" );
        handler = new Handler();
        // Triggers onRefresh, which loads the group list for the first screen.
        refreshLayout.autoRefresh();
        detail.setiScrollView( this );
    }

    @OnClick({R.id.title_top_layout_back, R.id.title_top_layout_edit})
    public void topClick(View v) {
        switch (v.getId()) {
            case R.id.title_top_layout_back://关闭
                finish();
                break;
            case R.id.title_top_layout_edit://分享
                // Sharing needs a selected programme with a non-empty shared URL; otherwise only a
                // toast is shown.
                if (program != null && !TextUtils.isEmpty( program.getSharedUrl() )) {
                    setNewsId( program.getProgrammeId() );
                    showShareFragment( program, new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> selMenu) {

                        }
                    } );
                } else {
                    toast( R.string.share_data_wrong );
                }
                break;
        }
    }

    /**
     * With play true the video starts at once; with false the source is only prepared and the
     * title set, as for the auto-selected first item. A programme without a URL gets a toast and
     * changes nothing.
     */
    private synchronized void playVideo(FProgram program, boolean play) {
        JLog.e( "ssas " + program );
        if ( TextUtils.isEmpty( program.getProgrammeUrl() ) ) {
            toast("数据错误");
            return;
        }
        NetModeUtil.GetNetype( this );
        contentVideoUrl = UrlUtils.linkUrls("http://media.example/", this.program.getProgrammeUrl()) ;
        playerView.setUp( contentVideoUrl, false, program.getDataTitle() );
        if (play) {
            playerView.startPlay();
        } else {
            playerView.setTitleStr( program.getProgrammeTitle() );
        }

        // After the first set-up, isShouldMuteStart returns false.
        isFirst = false;
    }

    @Override
    public void onRefresh() {
        // Page 0 makes setProList rebuild or update the adapter with the fresh data.
        currentPage = 0;
        getLookbackProList();
    }

    @Override
    protected void onDestroy() {
        // The float helper and the player are released before super.onDestroy so both are freed
        // while the activity is still intact.
        if (floatVideoUtils != null) {
            floatVideoUtils.onDestory();
        }
        if (playerView != null) {
            playerView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the player was full screen, back only leaves full screen and returns to portrait;
        // the activity stays open.
        if (StandardGSYVideoPlayer.backFromWindowFull( this )) {
            actionToPortrait();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void getDateCallBack(int adapterPos, String url) {
        dateCurrentPos = adapterPos;
        // Requires a URL of at least 24 characters, otherwise substring throws.
        pageUrl = url.substring( 0,url.length()-24 );
        showDateDialog();
    }

    @Override
    public void getItemClick(int parentPos, int childPos) {
        // The adapter child at these positions becomes the current programme; its image is loaded
        // into the thumbnail and it plays at once.
        this.program = (FProgram) lookbackAdapter.getChild( parentPos, childPos );
        if (program != null) {
            GlideUtil.loadImgLarge169Def(this, program.getProgrammeImage(), thumb );
            playVideo( program, true );
        }
    }
    private void showDateDialog() {
        // Created once and reused on later date taps.
        if (timePopupDialog == null) {
            timePopupDialog = new TimePopupDialog().setPopItemClick( this );
        }
        safeShowDialog( timePopupDialog, TIME_TAG );
    }

    @Override
    public void selectTime(String year, String month, String day) {
        // Single-digit parts get a leading zero, so month "3" becomes "03", keeping the joined
        // digits in yyyymmdd form.
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }

        // The joined digits are compared as a number with a fixed cutoff: below it the file is
        // pageUrl + yyyymmdd.json, otherwise it sits under yyyy/mm/dd/ folders.
        if ( Integer.parseInt( year+month+day ) < 20180331 ) {
            programUrl = pageUrl + year+ month+ day+".json";
        }else{
            programUrl = pageUrl + year+"/"+ month+"/"+ day+"/"+year+month+day+".json";
        }
        getProList(programUrl,dateCurrentPos);
    }

    private synchronized void onNetFinish() {

        // Completes the refresh when removeOne returns true. The second check also ends any
        // refresh still running, so the indicator does not stay on.
        if (groupOrderHelper.removeOne()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }

    private void getLookbackProList() {
        // Without the intent URL no request is made, and the refresh indicator is left running.
        if (TextUtils.isEmpty( playBackUrl )) {
            toast("数据错误");
            return;
        }
        groupOrderHelper.addOne();
        // Requests the group list for currentPage; onEnd runs whether the call succeeds or fails
        // and closes the refresh.
        NetUtils.getNetAdapter().getProgramList( getOwnerName(), playBackUrl,  currentPage, new AbsListNetCallback<FProgram>( ListTypeUtils.FProgram() ) {
            @Override
            public void onSuc(List<FProgram> programBeans) {
                // A null or empty result keeps the previous list and adapter.
                if (ListUtils.isListValued( programBeans )) {
                    programList = programBeans;
                    setProgramData(programList);
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();
            }
        } );
    }

    private void setProgramData(List<FProgram> programList) {

        // Sets up the player and its thumbnail before any group response reaches setProList, which
        // needs the thumbnail.
        initVideoPlayer( playerView, new VideoInfo(""), false );

        // Fires one request per group, passing its index so each response lands in the right
        // group; groups without a URL are skipped and logged.
        for (int i = 0;i < programList.size();i++) {
            groupOrderHelper.addOne();
            String url = programList.get( i ).getProgrammeUrl();
            if (!TextUtils.isEmpty( url )) {
                getProList(url,i);
            }else{
                JLog.e( "==error==url错误" );
            }


        }
    }

    private void getProList(String url,int dates) {
        groupOrderHelper.addOne();
        // The group index is stored on the callback with setInt1 and read back with getInt1 when
        // the response arrives.
        NetUtils.getNetAdapter().getProgramArray( getOwnerName(), url,  new AbsListNetCallback<FProgram>( ListTypeUtils.FProgram() ) {
            @Override
            public void onSuc(List<FProgram> programBeans) {
                setProList(programBeans,getInt1());
            }

            @Override
            public void onError(Throwable throwable, String errorMsg) {
                super.onError( throwable, errorMsg );
                // On failure the group still gets an entry with no children, so the list is
                // refreshed anyway.
                setProList(null,getInt1());
            }

            @Override
            public void onEnd() {
                super.onEnd();

            }
        }.setInt1( dates ) );
    }

    private void setProList(List<FProgram> programBeans,int postion) {
        if (ListUtils.isListValued( programBeans )) {
            programList.get( postion ).setProgrammeList( programBeans );
            // Auto-selection happens only for group 0, only while nothing is selected, and only
            // once the thumbnail exists; it prepares the video without playing.
            if (postion == 0 && this.program == null) {
                this.program = programBeans.get( 0 );
                if (thumb != null) {
                    GlideUtil.loadImgLarge169Def(this, program.getProgrammeImage(), thumb );
                    playVideo( program, false );
                    program.setSelect( true );
                }
            }
        }else{
            programList.get( postion ).setProgrammeList( null );
        }
            // Runs for every group response, so the list fills in group by group as answers arrive
            // in any order.
            if (currentPage == 0) {

                if (lookbackAdapter == null) {
                    lookbackAdapter = new LookBackAdapter( programList, this ).setChoiceDateCallBack( this );
                    look_back_list.setAdapter( lookbackAdapter );
                    // Group 0 is opened at once only when there is more than one group.
                    if (programList.size() > 1) {
                        look_back_list.expandGroup( 0 );
                    }
                } else {
                    lookbackAdapter.setData( programList );
                }
            }

    }

    @Override
    protected void onChangedToLandscape(Configuration newConfig) {
        // In landscape the title bar is hidden so the video gets the whole screen; portrait shows
        // it again.
        super.onChangedToLandscape( newConfig );
        if (title_lay != null) {
            title_lay.setVisibility( View.GONE );
        }
    }

    @Override
    protected void onChangedToPortrait(Configuration newConfig) {
        super.onChangedToPortrait( newConfig );
        if (title_lay != null) {
            title_lay.setVisibility( View.VISIBLE );
        }
    }

    @Override
    protected boolean isShouldMuteStart() {
        return isFirst;
    }

    private void setTitleDelayed() {
        handler.postDelayed( new Runnable() {
            @Override
            public void run() {
                if (topControllerImp != null) {
                    topControllerImp.setTitle( program.getProgrammeTitle() );
                }
            }
        }, 800 );
    }

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // Direction -1 checks upward and 1 downward; the refresh layout lets the list take the
        // gesture while it can still scroll.
        return ViewCompat.canScrollVertically( look_back_list, -1 );
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {
        return ViewCompat.canScrollVertically( look_back_list, 1 );
    }

    @Override
    public void onLoadMore() {

    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves expand and collapse to the list's default handling.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPos, int childPos, long id) {
        // Marks only the tapped child as selected and clears every other child in all groups, so a
        // single row is highlighted.
        for (int pos = 0;pos < programList.size();pos++) {
            List<FProgram> list = programList.get( pos ).getProgrammeList();
            if (ListUtils.isListValued( list )) {
                for (int i = 0;i < list.size();i++) {
                    if (pos == groupPos && i == childPos) {
                        list.get( i ).setSelect( true );
                    } else {
                        list.get( i ).setSelect( false );
                    }
                }
            }
        }
        // Redraws the highlight before playback starts.
        lookbackAdapter.notifyDataSetChanged();
        getItemClick( groupPos, childPos );
        // True tells the list the click was handled.
        return true;
    }
    
}

/*
 * Base for pager-hosted column pages that can play video in a floating player. initFloat creates a
 * FloatGSYVideoUtils lazily, and that player builds each player view through createdPlayerView and
 * initVideoPlayer. onDestroyView destroys it. The shared sampleListener and the show and hide
 * callbacks turn OrientationUtils on while the page is shown and playing, and off when it is
 * hidden. Fullscreen clicks go through onFullClicked, which rotates the activity and enters or
 * leaves window fullscreen. Configuration changes update isPortrait and reach the float player
 * only while the page is in front, and a mobile-network prompt opens a reused dialog whose answer
 * can restart playback.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.dialog.NetModeDiaFragment;
import com.tornerex.bzjzenyang.ui.utils.FloatGSYVideoUtils;
import com.tornerex.bzjzenyang.ui.utils.OnFullClick;
import com.tornerex.bzjzenyang.ui.utils.SampleListener;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;
import com.shuyu.gsyvideoplayer.listener.INetPromt;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ColumnBaseFragment extends BasePagerFragment {

    /**
     * Static, so one value is shared by every instance of this class and its subclasses.
     */
    protected static String subscribeUrl;
    protected String channelUrl;
    protected String tag;
    protected String contentVideoUrl;
    /**
     * Starts at -1 until a host calls setIndexInViewPager.
     */
    protected int indexInViewPager = -1;
    /**
     * Follows the last configuration change; actionToPortrait and actionToLandscape read it to
     * skip requesting the orientation already in use.
     */
    protected boolean isPortrait = true;
    private boolean isAutoRotation;

    protected View playView;
    protected FloatGSYVideoUtils floatVideoUtils;
    protected OrientationUtils orientationUtils;
    protected boolean isAct = false;
    /**
     * Default player callback: preparing a video marks the float player as played, and preparing
     * or resuming enables orientation tracking, which onFragmentUnShowed turns off again.
     * setSampleListener can replace it with a listener chained to this one.
     */
    protected SampleListener sampleListener = new SampleListener() {

        @Override
        public void onPrepared(String url, Object... objects) {
            super.onPrepared(url, objects);
            if (floatVideoUtils != null) {
                floatVideoUtils.setPlayed(true);
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }

        @Override
        public void onClickResume(String url, Object... objects) {
            super.onClickResume(url, objects);

            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }


        @Override
        public void onClickResumeFullscreen(String url, Object... objects) {
            super.onClickResumeFullscreen(url, objects);

            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    };

    public void setAct(boolean act) {
        isAct = act;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public static String getSubscribeUrl() {
        return subscribeUrl;
    }

    public static void setSubscribeUrl(String subscribeUrl) {
        ColumnBaseFragment.subscribeUrl = subscribeUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public int getIndexInViewPager() {
        return indexInViewPager;
    }

    public void setIndexInViewPager(int indexInViewPager) {
        this.indexInViewPager = indexInViewPager;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, including undefined, goes to the landscape hook.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;

        if (isPortrait) {
            onChangedToPortrait(newConfig);
        } else {
            onChangedToLandscape(newConfig);
        }


        JLog.e("qqwq  float=" + floatVideoUtils + "  isFront=" + isFront + "   " + this);
        // Forwarded only while this page is flagged as in front, so pages hidden in the pager
        // leave their float player alone.
        if (floatVideoUtils != null && isFront) {
            floatVideoUtils.onConfigurationChanged(getActivity(), newConfig, orientationUtils);
        }
    }

    /**
     * Empty hooks for subclasses, called after isPortrait has already been updated.
     */
    protected void onChangedToPortrait(Configuration newConfig) {

    }

    protected void onChangedToLandscape(Configuration newConfig) {

    }


    //登录
    private static final int CODE_REQUEST_LOGIN = 1;

    /**
     * Request code 1 lets a result handler tell the login result apart from other requests.
     */
    protected void toLogin() {
        startActivityForResult(new Intent(getContext(), LoginActivity.class), CODE_REQUEST_LOGIN);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    protected boolean onFragmentShow(boolean first, boolean isLazy) {
        isFront = true;
        // The first showing is skipped because no player has been started yet; later showings
        // resume a float player that is still on screen and re-enable rotation tracking.
        if (!first && floatVideoUtils != null) {
            if (floatVideoUtils.isShowing()) {
                JLog.e("vvav  will onResume  +" + this);
                floatVideoUtils.onResume();
                if (orientationUtils != null) {
                    orientationUtils.setEnable(true);
                }
            }

        }
        return super.onFragmentShow(first, isLazy);
    }


    @Override
    protected void onFragmentUnShowed(boolean isLazy) {
        super.onFragmentUnShowed(isLazy);
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulled so that a later initFloat builds a fresh float player for the new view.
        if (floatVideoUtils != null) {

            floatVideoUtils.onDestory();
            floatVideoUtils = null;
        }
    }


    /**
     * 给播放index 返回 是否是第一次创建
     */
    protected boolean initFloat(View playView, AbsoluteLayout container, int index) {
        // Returns true only on the call that creates the float player; later calls keep the
        // existing one and ignore their arguments. The factory builds each player lazily with
        // createdPlayerView and then wires it with initVideoPlayer.
        boolean isCreated = floatVideoUtils == null;
        if (isCreated) {
            floatVideoUtils = new FloatGSYVideoUtils(getContext(), playView, container, index);
            floatVideoUtils.setPlayerFactor(new FloatGSYVideoUtils.IPlayerFactor() {
                @Override
                public BasePlayerView createPlayerView() {
                    BasePlayerView basePlayerView = createdPlayerView();
                    initVideoPlayer(basePlayerView);
                    return basePlayerView;
                }
            });
        }
        return isCreated;
    }

    /**
     * Routes fullscreen clicks to onFullClicked and the mobile-network prompt to showNetDialog,
     * returning false to the player; the callback listener goes to the float player when one
     * exists, otherwise onto this player directly.
     */
    protected void initVideoPlayer(@NonNull BasePlayerView basePlayerView) {
        basePlayerView.setFullClick(new OnFullClick() {
            @Override
            public void onFullClick(StandardGSYVideoPlayer player, boolean isLandScape) {

                JLog.e("vvav  full click isLandScape=" + isLandScape + "   player=" + player);
                onFullClicked(player, isLandScape);
            }
        });

        if (floatVideoUtils != null) {
            floatVideoUtils.setSampleListener(sampleListener);
        } else {
            basePlayerView.setStandardVideoAllCallBack(sampleListener);
        }
        basePlayerView.setNetPromt(new INetPromt() {
            @Override
            public boolean onNetPromt() {
                showNetDialog();
                return false;
            }
        });

    }

    @NonNull
    protected BasePlayerView createdPlayerView() {
        return new BasePlayerView(getContext());
    }

    protected void onFullClicked(StandardGSYVideoPlayer player, boolean isLandScape) {
        // With no player or no URL there is nothing to show fullscreen; isDataGetting picks the
        // wait toast or the error toast, and by default it returns false.
        if (player == null || TextUtils.isEmpty(player.getOriUrl())) {
            if (isDataGetting()) {
                toast(R.string.loading_data_wait);
            } else {
                toast(R.string.data_wrong);
            }
            return;
        }

        // isLandScape true means the player is already fullscreen, so this path rotates back to
        // portrait and leaves window fullscreen.
        if (isLandScape) {
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            } else {
                actionToPortrait();
            }
            StandardGSYVideoPlayer.backFromWindowFull(getContext());
        } else {
            if (orientationUtils != null) {
                orientationUtils.resolveByClick();
            } else {
                JLog.e("vvav   will to Landscape");
                // Without OrientationUtils the activity rotates only for wide videos or a ratio of
                // 0: a 16:9 video (1.78) rotates, a 9:16 video (0.56) stays portrait.
                if (player.getWidthToHeightRatio() == 0 || player.getWidthToHeightRatio() > 1) {
                    actionToLandscape();
                }
            }
            // The fullscreen copy is cast to BasePlayerView, and its back button is rewired to the
            // fragment's back handling.
            BasePlayerView landScapePlayerView = (BasePlayerView) player.startWindowFullscreen(getContext(), true, true);
            if (landScapePlayerView != null) {
                View backBtn = landScapePlayerView.getBackButton();
                backBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JLog.e("vvav  will back press");
                        onBackPressed();
                    }
                });
            }
        }
    }

    protected void actionToPortrait() {
        // Does nothing when already portrait; with isAutoRotation the sensor may pick either
        // portrait direction, otherwise fixed portrait is requested.
        if (!isPortrait) {
            if (isAutoRotation) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    protected void actionToLandscape() {
        // Mirror of actionToPortrait: skipped when already landscape, sensor landscape with
        // isAutoRotation, fixed landscape otherwise.
        if (isPortrait) {
            if (isAutoRotation) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }


    /**
     * Defaults for subclasses: no scroll offset, and no data load in progress.
     */
    protected int getCurrentScrollY() {

        return 0;
    }

    //是否在拉取数据
    protected boolean isDataGetting() {
        return false;
    }


    protected NetModeDiaFragment netModeDiaFragment;
    public static final String NET_TAG = "dia_net_mode_fragment";

    protected void showNetDialog() {
        // One dialog instance is reused; the isAdded check stops a second show while it is
        // attached, and the callback is set again before each show.
        if (netModeDiaFragment == null) {
            netModeDiaFragment = new NetModeDiaFragment();
        }
        if (!netModeDiaFragment.isAdded()) {
            netModeDiaFragment.setCallBack(netCallBack);
            netModeDiaFragment.show(getFragmentManager(), NET_TAG);
        }
    }

    BaseDialogFragment.ICallBack netCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            // 101 is passed on as not confirmed and 202 as confirmed; any other code is ignored.
            if (msg.what == 101) {
                onNetCallBack(false);
            } else if (msg.what == 202) {
                onNetCallBack(true);
            }

        }
    };

    protected void onNetCallBack(boolean isConfirmed) {
        // Only a confirmation acts, restarting the float player's play logic; without a float
        // player nothing happens.
        if (floatVideoUtils != null) {
            if (isConfirmed) {
                floatVideoUtils.getPlayerView().startPlayLogic();
            }

        }
    }

    public synchronized void setSampleListener(SampleListener listener) {
        if (listener == null) {
            return;
        }
        // The new listener is chained to the current one through setInternal before replacing it,
        // so earlier listeners stay reachable; null is ignored. When a float player exists it
        // receives the new listener at once.
        listener.setInternal(sampleListener);

        if (floatVideoUtils != null) {
            floatVideoUtils.setSampleListener(listener);
            sampleListener = listener;
        } else {
            sampleListener = listener;
        }

    }


}

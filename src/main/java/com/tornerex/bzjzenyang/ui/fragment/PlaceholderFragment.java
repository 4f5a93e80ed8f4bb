/*
 * Plays one news video with its title. setVideoPlayerData sets the title, makes a title tap record
 * a click event and open the news item, and after 200 ms loads the thumbnail and starts playback
 * when a media URL exists. The player is paused in onPause, in onDestroyView and on external calls
 * to setVideoPlayerPause. setVideoPlayerData needs onCreateView to have run first, because it uses
 * titleView without a null check.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *视频播放的页面
 */
public class PlaceholderFragment extends Fragment {

    /**
     * Replaced by a new Handler on each setVideoPlayerData call.
     */
    private Handler handler;
    private CustomFontTextView titleView;
    private BasePlayerView videoPlayer;

    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * 获取一个Fragment的实例
     */
    public static PlaceholderFragment newInstance(int sectionNumber) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        return fragment;
    }

    public PlaceholderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        videoPlayer = (BasePlayerView) view.findViewById(R.id.video_player);
        titleView = (CustomFontTextView) view.findViewById(R.id.video_title);
        return view;
    }

    private LinearLayout view;

    public LinearLayout getLayoutView(){
        return this.view;
    }
    public BasePlayerView getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * 视频播放的暂停
     */
    public void setVideoPlayerPause(){
        // The player exists only after onCreateView, hence the null check.
        if (videoPlayer != null)
            videoPlayer.onVideoPause();
    }

    /**
     * 当视图在暂停的时候，视频播放暂停
     */
    @Override
    public void onPause() {
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
        super.onPause();
    }

    /**
     * 当视图销毁的时候，同时设置视频暂停
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field still holds the player after the view is destroyed, so it can still be paused
        // here.
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    /**
     * 视频播放的数据
     *
     * @param ac       Activity
     * @param item     数据
     */
    public void setVideoPlayerData(final Activity ac, final NewsItem item) {
        titleView.setText(item.getNewsTitle());
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newsTitle = item.getNewsTitle();
                // The base pairs give page, column and position; the click list adds a behaviour
                // type. The tracking event gets the click list, while navigation gets only the
                // base pairs as a map.
                ArrayList<Pair<String, String>> extraPairs = new ArrayList<>();
                extraPairs.add(new Pair<String, String>("页面", "首页"));
                extraPairs.add(new Pair<String, String>("栏目", "精选"));
                extraPairs.add(new Pair<String, String>("位置", "热门视频"));
                ArrayList<Pair<String, String>> extraClickPairs = new ArrayList<>();
                extraClickPairs.addAll(extraPairs);
                extraClickPairs.add(new Pair<String, String>("行为类型", "点击"));
                AlnoniaWebDissector.getInstance().trackEvent(ac, "", newsTitle, "",
                        200, extraClickPairs);
                HashMap<String, String> extraMap = new HashMap<>();

                // A repeated key would keep the later pair's value; the three keys here are
                // distinct.
                for (Pair<String, String> pair : extraPairs) {
                    extraMap.put(pair.first, pair.second);
                }
                SkipUtil.skipWithNewsItem(ac, item, extraMap);
            }
        });
        // Handler() binds to the calling thread's Looper, so this method must run on a thread that
        // has one, such as the main thread.
        handler = new Handler();
        if (videoPlayer != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The thumbnail is loaded only when the player and its thumbnail view both
                    // exist; playback starts only for a non-empty media URL.
                    if (videoPlayer != null && videoPlayer.getThumbImge() != null) {
                        GlideUtil.getGlideWithLarge169DefNotFit(getContext(), item.getNewsImage()).into(videoPlayer.getThumbImge());
                    }
                    if (!TextUtils.isEmpty(item.getNewsMediaUrl())) {
                        videoPlayer.setUp(item.getNewsMediaUrl(), false, "");
                        videoPlayer.startPlay();
                    }
                }
            }, 200);
        }
    }
}

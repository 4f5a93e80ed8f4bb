/*
 * Home-page live block. setData shows the live item at the HomeLive's current position, either in
 * a player or as a still image, plus thumbnails for up to three lives. itemClick switches the
 * position and rebinds, resuming playback only if it was running, and detailClick opens
 * LivingActivity for the current item. onIResume, onIPause and onIDestory drive the player and
 * keep the resuming flag, which records whether playback was last started rather than paused or
 * released.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.beans.HomeLive;
import com.tornerex.bzjzenyang.beans.LiveItem;
import com.tornerex.bzjzenyang.ui.activities.LivingActivity;
import com.tornerex.bzjzenyang.ui.fragment.GreatestFragment;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;

import java.util.HashMap;
import java.util.List;

/**
 * 首页直播: 上方播放当前直播, 下方最多三个直播可切换
 */
public class HomeLiveHolder extends BaseAbsHolder<HomeLive> {

    @BindView(R.id.player_main_live_video)
    protected BasePlayerView videoView;
    @BindView(R.id.living_img_video)
    protected CustomEXImageView topImg;
    @BindView(R.id.iv_live_list_item_1)
    protected CustomEXImageView img1;
    @BindView(R.id.iv_live_list_item_2)
    protected CustomEXImageView img2;
    @BindView(R.id.iv_live_list_item_3)
    protected CustomEXImageView img3;
    @BindView(R.id.ll_live_container)
    protected ViewGroup itemContain;
    @BindView(R.id.player_live_home_lay)
    protected ViewGroup videoContain;
    @BindView(R.id.iv_live_list_item_lay_2)
    protected ViewGroup item2;
    @BindView(R.id.iv_live_list_item_lay_3)
    protected ViewGroup item3;
    @BindView(R.id.tv_live_loop_title)
    protected CustomFontTextView title;

    /**
     * The bound data and its current item; itemClick and detailClick return early while these are
     * still null.
     */
    private HomeLive homeLive;
    private LiveItem liveItem;
    private OnLivePlayingListener playingListener;
    private boolean resuming;

    public HomeLiveHolder(Context context, View itemView, BaseFragment fragment, OnLivePlayingListener listener) {
        super(context, itemView);
        this.fragment = fragment;
        this.playingListener = listener;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(HomeLive data) {
        this.homeLive = data;
        List<LiveItem> list = data.getLiveList();
        // An empty or missing list leaves the previous views and liveItem in place; only homeLive
        // is replaced.
        if (list == null || list.isEmpty()) return;
        // The stored position is clamped, so a list that shrank to 2 entries with pos 2 falls back
        // to index 0.
        if (data.getPos() >= list.size()) data.setPos(0);
        liveItem = data.getPosItem();
        title.setText(TextUtils.isEmpty(liveItem.getTitle()) ? "" : liveItem.getTitle());

        // Thumbnails are loaded only for indexes that exist; with two lives img3 is not loaded.
        CustomEXImageView[] imgs = {img1, img2, img3};
        for (int i = 0; i < imgs.length; i++) {
            if (i < list.size()) {
                GlideUtil.getGlideWithLarge169DefNotFit(context, list.get(i).getLiveImg()).into(imgs[i]);
            }
        }
        // With one live the whole switcher is hidden; with two, rows 1 and 2 show and row 3 is
        // gone; three or more show all rows.
        itemContain.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        item2.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        item3.setVisibility(list.size() > 2 ? View.VISIBLE : View.GONE);

        // Without a play URL the item falls back to a static image and the player area is hidden,
        // and onIResume will also refuse to start it.
        if (!TextUtils.isEmpty(liveItem.getLivePlayUrl())) {
            videoContain.setVisibility(View.VISIBLE);
            topImg.setVisibility(View.GONE);
            videoView.setLiving(liveItem.isLiving());
            // Only a GreatestFragment host gets to set up the player before its URL is assigned.
            if (fragment instanceof GreatestFragment) {
                ((GreatestFragment) fragment).initPlayer(videoView);
            }
            if (videoView.getThumbImge() != null) {
                GlideUtil.getGlideWithLarge169DefNotFit(context, liveItem.getLiveImg()).into(videoView.getThumbImge());
            }
            videoView.setUp(liveItem.getLivePlayUrl(), false, "");
        } else {
            videoContain.setVisibility(View.GONE);
            topImg.setVisibility(View.VISIBLE);
            GlideUtil.getGlideWithLarge169DefNotFit(context, liveItem.getLiveImg()).into(topImg);
        }
    }

    public void itemClick(View view) {
        if (homeLive == null) return;
        // Any view other than the first two thumbnails maps to index 2.
        int index = view.getId() == R.id.iv_live_list_item_1 ? 0 : view.getId() == R.id.iv_live_list_item_2 ? 1 : 2;
        if (index == homeLive.getPos() || index >= homeLive.getLiveList().size()) return;
        // The playing state is read before onIPause clears it, so switching lives keeps playing
        // only if the old one was playing.
        boolean wasPlaying = resuming;
        onIPause();
        homeLive.setPos(index);
        setData(homeLive);
        if (wasPlaying) onIResume();
    }

    public void detailClick(View view) {
        if (liveItem == null) return;
        Intent intent = new Intent(context, LivingActivity.class);
        intent.putExtra("ex_url", liveItem.getLiveUrl());
        intent.putExtra("ex_data", liveItem.getLiveImg());
        intent.putExtra("ex_id", liveItem.getLiveId());
        HashMap<String, String> map = new HashMap<>();
        // pairs, when set, are copied first so the "位置" entry below overrides any pair with the
        // same key.
        if (pairs != null) {
            for (Pair<String, String> pair : pairs) {
                map.put(pair.first, pair.second);
            }
        }
        map.put("位置", "直播");
        intent.putExtra("TAG", map);
        context.startActivity(intent);
    }

    public void setLiveMute(boolean mute) {
        // The mute state is kept on the item as well as applied to the player.
        if (liveItem != null) liveItem.setMute(mute);
        videoView.setMute(mute);
    }

    public boolean isResuming() {
        return resuming;
    }

    public void onIResume() {
        // Does nothing, and leaves resuming unchanged, when no item is bound or it has no play
        // URL.
        if (liveItem == null || TextUtils.isEmpty(liveItem.getLivePlayUrl())) return;
        resuming = true;
        // Under a GreatestFragment the start goes through its showNetDialog with the player;
        // anywhere else, playback starts at once.
        if (fragment instanceof GreatestFragment) {
            ((GreatestFragment) fragment).showNetDialog(videoView);
        } else {
            videoView.startPlayLogic();
        }
        if (playingListener != null) {
            playingListener.OnLivePaly(liveItem.getLiveId());
        }
    }

    public void onIPause() {
        resuming = false;
        videoView.onVideoPause();
    }

    public void onIDestory() {
        resuming = false;
        videoView.release();
    }

    public interface OnLivePlayingListener {
        void OnLivePaly(String liveId);
    }
}

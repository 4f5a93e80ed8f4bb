/*
 * Plays one video full screen from the "ex_url" extra, optionally seeking to a start position and
 * showing a cover image, and reports back to the caller how playback ended. Finishing by
 * completion returns RESULT_OK with the item index; leaving by a blank-area tap or a back press
 * returns RESULT_CANCELED with the item index and the current playback position, which the caller
 * can pass back in EXTRA_POS to resume. The activity's lifecycle calls are forwarded to the player
 * so it pauses, resumes and releases along with the screen.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SampleListener;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.ui.widget.SimplePlayerView;

/**
 * 视频播放
 */
public class VideoPlayActivity extends BaseActivity {


    public static final String EXTRA_COVER = "ex_cover";

    private String coverImgUrl;

    public static final String EXTRA_POS = "ex_pos"; // 特指播放位置, 退出播放的时候需要将这个值保留后返回给上个页面
    public static final String EXTRA_POS_ITEM = "ex_pos_item"; // 特指item下标

    @BindView(R.id.video_play_player)
    protected SimplePlayerView simplePlayerView;

    /**
     * Item index passed in by the caller and handed back unchanged in every result, -1 if the
     * extra is absent.
     */
    private int itemPos;
    private String mUrl;
    private int playPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);

        Intent intent = getIntent();
        // A missing intent or an empty URL ends the activity before the player is set up.
        if (intent == null) {
            toast(R.string.data_wrong);
            finish();
            return;
        }
        mUrl = intent.getStringExtra("ex_url");
        playPos = intent.getIntExtra(VideoPlayActivity.EXTRA_POS, -1); // 接收播放位置参数
        itemPos = intent.getIntExtra(EXTRA_POS_ITEM, -1);
        coverImgUrl = intent.getStringExtra(EXTRA_COVER);

        JLog.e("bbab  get play pos=" + playPos + "  item pos=" + itemPos + "\n " + mUrl);

        if (TextUtils.isEmpty(mUrl)) {
            toast(R.string.data_wrong);
            finish();
            return;
        }

        // Both exit callbacks set the result before finish, since a result set after finishing is
        // not delivered.
        simplePlayerView.setStandardVideoAllCallBack(new SampleListener() {

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                super.onClickStartThumb(url, objects);
                JLog.e("iiai  url=" + url);
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                super.onClickBlank(url, objects);

                setPlayResult(false);
                finish();
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);

                setPlayResult(true);
                finish();
            }


        });
        simplePlayerView.setUp(mUrl, true, "");
        // Only positive positions seek, so the default -1 and 0 both start playback from the
        // beginning.
        if (playPos > 0) {
            simplePlayerView.setPlayPosition(playPos);
        }
        simplePlayerView.startPlayLogic();

        // The cover is loaded only when the player exposes a thumb image view and a cover URL was
        // passed.
        if (simplePlayerView != null && simplePlayerView.getThumbImge() != null && !TextUtils.isEmpty(coverImgUrl)) {
            GlideUtil.getGlideWithBlackBg(VideoPlayActivity.this, coverImgUrl).into(simplePlayerView.getThumbImge());
        }

    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);

    }

    @Override
    public void onBackPressed() {
        setPlayResult(false);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        simplePlayerView.onVideoResume();

    }

    @Override
    protected void onPause() {
        simplePlayerView.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        simplePlayerView.release();
        super.onDestroy();
    }

    private void setPlayResult(boolean isFinish) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_POS_ITEM, itemPos);
        if (isFinish) {
            setResult(RESULT_OK, intent);
        } else {
            // Example: leaving at position 42000 returns EXTRA_POS 42000; launching again with
            // that value seeks there through setPlayPosition.
            int curPos = simplePlayerView.getCurrentPositionWhenPlaying();
            JLog.e("bbab  will set pos " + curPos);
            intent.putExtra(EXTRA_POS, curPos);
            setResult(RESULT_CANCELED, intent);
        }
    }


}

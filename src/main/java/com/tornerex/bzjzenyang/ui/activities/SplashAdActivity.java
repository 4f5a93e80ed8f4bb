/*
 * Reads an image list and a per-image number of seconds from the starting intent and feeds the
 * images to the banner. With more than one image, the banner turns pages every that many seconds.
 * A Runnable on the activity's Handler counts down once per second on the skip label. Reaching
 * zero and tapping skip both go through toMain, which forwards ex_type and ex_data to
 * MyMainActivity and finishes.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.ui.adapter.holder.AdInfoHolder;

import java.util.ArrayList;

/**
 * 启动广告页: 轮播广告图(AD_IMGS, 每张 AD_TIME 秒), 倒计时结束或跳过后进入首页
 */

public class SplashAdActivity extends BaseActivity {

    @BindView(R.id.splash_ad_banner)
    protected ConvenientBanner<Object> banner;
    @BindView(R.id.splash_ad_skip)
    protected CustomFontTextView skip;

    private Handler handler = new Handler();
    private int countDown;
    /**
     * hasToMain is checked and set inside the synchronized toMain, so MyMainActivity is started at
     * most once even if the countdown and a skip tap both arrive.
     */
    private boolean hasToMain;

    private Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            // The label shows the value before decrementing. With 2 images at 3 seconds each it
            // shows 6 down to 1, and toMain runs about six seconds after the first post.
            if (countDown <= 0) {
                toMain();
                return;
            }
            skip.setText("跳过 " + countDown);
            countDown--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AD_IMGS must be an ArrayList or absent. A missing or non-positive AD_TIME falls back to
        // 3 seconds.
        ArrayList<Object> imgs = (ArrayList<Object>) getIntent().getSerializableExtra("AD_IMGS");
        int time = getIntent().getIntExtra("AD_TIME", 3);
        if (time <= 0) {
            time = 3;
        }
        // With no images there is nothing to show, so the screen goes straight to the main
        // activity and no countdown is ever posted.
        if (imgs == null || imgs.isEmpty()) {
            toMain();
            return;
        }
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new AdInfoHolder();
            }
        }, imgs);
        banner.hideBottom(true);
        if (imgs.size() > 1) {
            banner.startTurning(time * 1000);
        }
        countDown = imgs.size() * time;
        handler.post(countDownTask);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_splash_ad);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.splash_ad_skip)
    protected void onSkip(View view) {
        toMain();
    }

    private synchronized void toMain() {
        if (hasToMain) {
            return;
        }
        hasToMain = true;
        // Removing the pending task stops the countdown from updating the label or reaching toMain
        // again after leaving.
        handler.removeCallbacks(countDownTask);
        Intent intent = new Intent(this, MyMainActivity.class);
        if (getIntent().hasExtra("ex_type")) {
            intent.putExtra("ex_type", getIntent().getIntExtra("ex_type", -1));
            intent.putExtra("ex_data", getIntent().getSerializableExtra("ex_data"));
        }
        startActivity(intent);
        finish();
        // Zero animations make the hand-off to the main screen appear instant.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(countDownTask);
        super.onDestroy();
    }
}

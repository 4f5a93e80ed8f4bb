/*
 * Shows a full-screen ad image passed in through the "ex_data" extra and counts how many times the
 * ad for each version has been shown. The screen closes at once when there is no ad or no image
 * URL. A tap on the image opens the news or product that the ad type names, and any tap, on the
 * image or on the close button, ends the screen without a transition.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.AdvertBean;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.utils.UserManager;

/**
 * 首页浮层广告（透明全屏）
 */
public class FloatAdActivity extends BaseActivity {

    @BindView(R.id.float_ad_img)
    protected ImageView adImg;

    private AdvertBean advertBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad arrives as a Serializable under "ex_data". Everything later in this class relies
        // on it being non-null.
        advertBean = (AdvertBean) getIntent().getSerializableExtra("ex_data");
        // An ad without an image has nothing to show, so the screen finishes before anything is
        // counted or loaded.
        if (advertBean == null || TextUtils.isEmpty(advertBean.getImageUrl())) {
            finish();
            return;
        }
        //记录该版本广告的展示次数
        String key = String.valueOf(advertBean.getVersionCode());
        int showCount = (int) SharedPreferencesUtil.getParam(this, key, 0);
        SharedPreferencesUtil.setParam(this, key, showCount + 1);
        // The image loads asynchronously into the view that initInject bound.
        GlideUtil.getGlid(this, advertBean.getImageUrl()).into(adImg);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_float_ad);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.float_ad_img, R.id.float_ad_close})
    public void onAdClick(View view) {
        if (view.getId() == R.id.float_ad_img) {
            // Type 1 opens the first news URL, and only when the list has at least one entry. With
            // an empty list the tap just closes the ad.
            if (advertBean.getAdType() == 1) {
                if (ListUtils.isListValued(advertBean.getNewsUrlList())) {
                    Intent intent = new Intent(this, NewesDetailActivity.class);
                    intent.putExtra("ex_url", advertBean.getNewsUrlList().get(0).getNewsUrl());
                    startActivity(intent);
                }
            } else if (advertBean.getAdType() == 2) {
                // Type 2 requires a logged-in user. Without one it starts login and returns before
                // finish, so the ad stays open behind the login screen.
                if (UserManager.getInstance().getUser() == null) {
                    toLogin();
                    return;
                }
                // Product type "1" opens the commodity detail screen and "2" opens the H5 page.
                // Any other value opens nothing, and the ad just closes.
                if ("1".equalsIgnoreCase(advertBean.getProductType())) {
                    CommodityDetailActivity.StartThis(this, advertBean.getProductUrl(), advertBean.getProductJson());
                } else if ("2".equalsIgnoreCase(advertBean.getProductType())) {
                    Intent intent = new Intent(this, TYFOH5Activity.class);
                    intent.putExtra("html_url", advertBean.getProductUrl());
                    startActivity(intent);
                }
            }
        }
        // Reached on a close tap and after every image tap except the login case, and it
        // suppresses the exit animation.
        finish();
        overridePendingTransition(0, 0);
    }
}

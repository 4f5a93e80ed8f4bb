/*
 * Shows an H5 product page inside the web view that BaseIntegralWebActivity manages, taking the
 * page address from the "html_url" intent extra and titling the screen as a product detail.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

/**
 * H5 商品页(html_url)
 */

public class TYFOH5Activity extends BaseIntegralWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.commodity_detail);
        String url = getIntent().getStringExtra("html_url");
        // A null or empty extra loads nothing and only shows the data-error toast.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        } else {
            toast(R.string.data_wrong);
        }
    }

    @Override
    protected int getWevViewId() {
        // Tells the base class which view in activity_tyfo_h5 is the web view to load into.
        return R.id.tyfo_h5_web;
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_tyfo_h5);
    }
}

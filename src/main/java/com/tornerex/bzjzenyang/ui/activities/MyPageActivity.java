/*
 * Shows the signed-in user's profile page: a header with the nickname and a circular avatar, with
 * MyPlatFormFragment below it. The fragment receives is_mine set to true. The status bar takes
 * status_color in onCreate and onResume and turns white in onStop, so the color is set again each
 * time the screen returns to the front. The title bar is reused with its logo and share view
 * hidden and a text title shown. The back button calls onBackPressed.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.githang.statusbar.StatusBarCompat;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.ui.fragment.MyPlatFormFragment;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.utils.UserManager;

public class MyPageActivity extends BaseActivity {

    @BindView(R.id.item_rebllion_avatar)
    protected CustomEXImageView avatar;
    @BindView(R.id.item_rebllion_username)
    protected CustomFontTextView userName;
    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.title_top_layout_edit)
    protected CustomFontTextView share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setThisImmersive(true);
        super.onCreate(savedInstanceState);
        // The layout is set and bound directly in onCreate, so every bound view exists before
        // initUser and initViews use it.
        setContentView(R.layout.activity_mypage);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.status_color));
        ButterKnife.bind(this);
        initUser();
        initViews();

        // is_mine set to true tells the fragment it is showing the current user's own page.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_mine", true);
        MyPlatFormFragment fragment = new MyPlatFormFragment();
        fragment.setArguments(bundle);
        // The fragment goes into fragment_container, which must exist in activity_mypage.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JLog.i("Log","MyPageActivity   setStatusBarColor status_color");
        // Set again here because onStop turns the status bar white, which would otherwise remain
        // when the user comes back.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.status_color));
    }

    @Override
    public void onStop() {
        super.onStop();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    private void initUser() {
        // With no signed-in user, the header keeps whatever the layout shows by default.
        if (UserManager.getInstance().getUser() == null) return;
        userName.setText(UserManager.getInstance().getUser().getNickName());
        String avatarUrl = UserManager.getInstance().getUser().getAvatar();
        // An empty or null avatar URL skips loading, leaving the avatar view as it is.
        if (!TextUtils.isEmpty(avatarUrl)) {
            // Loaded with a circular transform and no disk cache, so a new picture at the same URL
            // is fetched again instead of read from disk.
            GlideUtil.getDynamicGlid(this, avatarUrl, true)
                    .transform(new GlideCircleTransform(this))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(avatar);
        }
    }

    /**
     * Reuses the shared title bar: the logo is hidden, the homepage title text is shown, and the
     * share view is hidden.
     */
    private void initViews() {
        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText(getText(R.string.tv_my_homepage));
        share.setVisibility(View.GONE);
    }

    @OnClick({R.id.title_top_layout_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_top_layout_back:
                onBackPressed();
                break;
        }
    }
}

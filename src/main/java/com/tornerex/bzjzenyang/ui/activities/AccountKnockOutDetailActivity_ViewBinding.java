/*
 * Binds views from an activity's layout into the activity's fields and sends taps on six of those
 * views to the activity's single OnClick method. The constructor looks up each id under a source
 * view, casts it to the field's type and stores it on the target. Views that also take clicks are
 * kept in this object's own fields so unbind can later detach their listeners. unbind reverses
 * both steps and may run only once: it clears target first, so a second call throws.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;

public class AccountKnockOutDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs. It is null afterwards, which is how a repeated unbind
     * is detected.
     */
    private AccountKnockOutDetailActivity target;

    /**
     * Each view field below holds a clickable view only so unbind can remove its listener. The
     * back button and write-comment views have no activity field, so these fields are their only
     * references here.
     */
    private View view2131296502;
    private View view2131297689;
    private View view2131296500;
    private View view2131296499;
    private View view2131296501;
    private View view2131296291;

    @UiThread
    public AccountKnockOutDetailActivity_ViewBinding(AccountKnockOutDetailActivity target) {
        // Binds against the window's decor view, so every id is searched across the activity's
        // whole view tree. The content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountKnockOutDetailActivity_ViewBinding(final AccountKnockOutDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view is not of the given class.
        // The quoted text names the field in that error message.
        target.account_layout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'account_layout'", RelativeLayout.class);
        target.accountAvatar = Utils.findRequiredViewAsType(source, R.id.account_avatar, "field 'accountAvatar'", ImageView.class);
        target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", CustomFontTextView.class);
        target.accountTime = Utils.findRequiredViewAsType(source, R.id.account_time, "field 'accountTime'", CustomFontTextView.class);
        // When a view is both a field and a click target, it is fetched once without a type and
        // then cast for the field. That same instance is kept for teardown of its listener.
        view = Utils.findRequiredView(source, R.id.account_subscribe, "field 'accountSubscribe' and method 'OnClick'");
        target.accountSubscribe = Utils.castView(view, R.id.account_subscribe, "field 'accountSubscribe'", ImageView.class);
        view2131296291 = view;
        // All six listeners forward to the same OnClick, so that method must tell the views apart
        // by v's id. The debouncing listener filters rapid repeat taps before they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.accountNewsContent = Utils.findRequiredViewAsType(source, R.id.account_news_content, "field 'accountNewsContent'", CustomFontTextView.class);
        target.imgsLayout = Utils.findRequiredViewAsType(source, R.id.imgs_layout, "field 'imgsLayout'", RelativeLayout.class);
        target.pic_list = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'pic_list'", RecyclerView.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
        target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.news_detail_player, "field 'videoPlayer'", BasePlayerView.class);
        view = Utils.findRequiredView(source, R.id.comment_layout_number, "field 'commentNumber' and method 'OnClick'");
        target.commentNumber = Utils.castView(view, R.id.comment_layout_number, "field 'commentNumber'", CustomFontTextView.class);
        view2131296500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_layout_doup, "field 'commentDoup' and method 'OnClick'");
        target.commentDoup = Utils.castView(view, R.id.comment_layout_doup, "field 'commentDoup'", CustomFontTextView.class);
        view2131296499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_layout_share, "field 'shareBtn' and method 'OnClick'");
        target.shareBtn = Utils.castView(view, R.id.comment_layout_share, "field 'shareBtn'", CustomFontTextView.class);
        view2131296501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // This view gets a click handler but no field, so the activity can reach it only through
        // its click events.
        view = Utils.findRequiredView(source, R.id.title_top_back, "method 'OnClick'");
        view2131297689 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_layout_write_comment, "method 'OnClick'");
        view2131296502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountKnockOutDetailActivity target = this.target;
        // Calling unbind twice lands here, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released, so any later call hits the guard above even if a
        // step below fails.
        this.target = null;

        target.account_layout = null;
        target.accountAvatar = null;
        target.accountName = null;
        target.accountTime = null;
        target.accountSubscribe = null;
        target.accountNewsContent = null;
        target.imgsLayout = null;
        target.pic_list = null;
        target.videoLayout = null;
        target.videoImg = null;
        target.videoPlayer = null;
        target.commentNumber = null;
        target.commentDoup = null;
        target.shareBtn = null;

        // Removes each listener through the view kept in the constructor, then drops that
        // reference so this object no longer holds the views.
        view2131296291.setOnClickListener(null);
        view2131296291 = null;
        view2131296500.setOnClickListener(null);
        view2131296500 = null;
        view2131296499.setOnClickListener(null);
        view2131296499 = null;
        view2131296501.setOnClickListener(null);
        view2131296501 = null;
        view2131297689.setOnClickListener(null);
        view2131297689 = null;
        view2131296502.setOnClickListener(null);
        view2131296502 = null;
    }
}

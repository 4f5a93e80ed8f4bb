/*
 * Fills AccountNewsDetailActivity's view fields from its layout and sends taps on six views to the
 * activity's single OnClick method, which gets the tapped view. Four of those views are also
 * stored in fields: accountSubscribe, commentNumber, commentDoup and shareBtn. The back view and
 * the write-comment view get only a listener. Each clickable view is held here as well, so unbind
 * can clear the activity's fields, detach every listener, and then drop the views; unbind may run
 * only once.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;
import com.tornerex.bzjzenyang.R;

public class AccountNewsDetailActivity_ViewBinding implements Unbinder {
  private AccountNewsDetailActivity target;

  /**
   * These six view fields exist only for unbind. It needs the exact views that received listeners,
   * including the two that have no field on the activity.
   */
  private View accountSubscribeView;

  private View commentLayoutNumberView;

  private View commentLayoutDoupView;

  private View commentLayoutShareView;

  private View titleTopBackView;

  private View commentLayoutWriteCommentView;

  @UiThread
  public AccountNewsDetailActivity_ViewBinding(AccountNewsDetailActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountNewsDetailActivity_ViewBinding(final AccountNewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.account_layout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'account_layout'", RelativeLayout.class);
    target.accountAvatar = Utils.findRequiredViewAsType(source, R.id.account_avatar, "field 'accountAvatar'", ImageView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", CustomFontTextView.class);
    target.accountTime = Utils.findRequiredViewAsType(source, R.id.account_time, "field 'accountTime'", CustomFontTextView.class);
    // One lookup serves both the field and the listener. The description text names both in the
    // failure raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.account_subscribe, "field 'accountSubscribe' and method 'OnClick'");
    target.accountSubscribe = Utils.castView(view, R.id.account_subscribe, "field 'accountSubscribe'", ImageView.class);
    accountSubscribeView = view;
    // All six listeners forward to the same target.OnClick, so the activity must tell the views
    // apart by their ids. The debouncing wrapper drops repeat taps that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.accountNewsTitle = Utils.findRequiredViewAsType(source, R.id.account_news_title, "field 'accountNewsTitle'", CustomFontTextView.class);
    // The WebView for the news body and the BasePlayerView are both required lookups, so the
    // layout must contain them even for content without video.
    target.webView = Utils.findRequiredViewAsType(source, R.id.account_news_content, "field 'webView'", WebView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.news_detail_player, "field 'videoPlayer'", BasePlayerView.class);
    view = Utils.findRequiredView(source, R.id.comment_layout_number, "field 'commentNumber' and method 'OnClick'");
    target.commentNumber = Utils.castView(view, R.id.comment_layout_number, "field 'commentNumber'", CustomFontTextView.class);
    commentLayoutNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_doup, "field 'commentDoup' and method 'OnClick'");
    target.commentDoup = Utils.castView(view, R.id.comment_layout_doup, "field 'commentDoup'", CustomFontTextView.class);
    commentLayoutDoupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_share, "field 'shareBtn' and method 'OnClick'");
    target.shareBtn = Utils.castView(view, R.id.comment_layout_share, "field 'shareBtn'", CustomFontTextView.class);
    commentLayoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Only a listener is attached here because the activity has no field for this view, so the
    // description mentions just the method.
    view = Utils.findRequiredView(source, R.id.title_top_back, "method 'OnClick'");
    titleTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_write_comment, "method 'OnClick'");
    commentLayoutWriteCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountNewsDetailActivity target = this.target;
    // The first call sets target to null, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the listeners still hold the captured activity until they are
    // detached below.
    target.account_layout = null;
    target.accountAvatar = null;
    target.accountName = null;
    target.accountTime = null;
    target.accountSubscribe = null;
    target.accountNewsTitle = null;
    target.webView = null;
    target.videoPlayer = null;
    target.commentNumber = null;
    target.commentDoup = null;
    target.shareBtn = null;

    // Detaching each listener releases the activity captured by its anonymous class, and the held
    // view is then dropped.
    accountSubscribeView.setOnClickListener(null);
    accountSubscribeView = null;
    commentLayoutNumberView.setOnClickListener(null);
    commentLayoutNumberView = null;
    commentLayoutDoupView.setOnClickListener(null);
    commentLayoutDoupView = null;
    commentLayoutShareView.setOnClickListener(null);
    commentLayoutShareView = null;
    titleTopBackView.setOnClickListener(null);
    titleTopBackView = null;
    commentLayoutWriteCommentView.setOnClickListener(null);
    commentLayoutWriteCommentView = null;
  }
}

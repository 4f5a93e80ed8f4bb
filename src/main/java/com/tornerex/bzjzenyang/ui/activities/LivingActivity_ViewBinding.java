/*
 * Binds LivingActivity's views by id and wires its click and check listeners, then undoes all of
 * it in unbind. Views that receive listeners are also kept in this class's own fields, so that
 * unbind can remove their listeners after the activity's fields are cleared. Several views share a
 * handler: both tabs call tabClick, the share and back buttons both call shareClick, and both
 * comment views call commentClick. Every lookup is required, so a layout that lacks any of these
 * ids fails at bind time with a message that names the field or method.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomCheckBox;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomFrameLayout;
import com.tornerex.bzjzenyang.R;

public class LivingActivity_ViewBinding implements Unbinder {
  private LivingActivity target;

  /**
   * Each of the View fields below keeps one clickable or checkable view, only so unbind can detach
   * its listener. Views bound only as fields need no such reference.
   */
  private View commentLayoutDoupView;

  private View livingSecToggleView;

  private View livingTabRoomLivingView;

  private View livingTabRoomChatView;

  private View livingImgPlayView;

  private View titleTopLayoutEditView;

  private View titleTopLayoutBackView;

  private View chatRoomCommentView;

  @UiThread
  public LivingActivity_ViewBinding(LivingActivity target) {
    // Searches from the decor view so ids in the title bar and the content are both found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivingActivity_ViewBinding(final LivingActivity target, View source) {
    // Stored first so unbind can later reach the activity's fields.
    this.target = target;

    // Reused for each view that needs both a field and a listener, or a listener alone.
    View view;
    target.livtTag = Utils.findRequiredViewAsType(source, R.id.living_top_mode, "field 'livtTag'", CustomFontTextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.living_scroll_child, "field 'linear'", LinearLayoutCompat.class);
    // This view becomes the commentDoup field and also sends its clicks to commentClick.
    view = Utils.findRequiredView(source, R.id.comment_layout_doup, "field 'commentDoup' and method 'commentClick'");
    target.commentDoup = Utils.castView(view, R.id.comment_layout_doup, "field 'commentDoup'", CustomFontTextView.class);
    commentLayoutDoupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick(p0);
      }
    });
    // The lines below are plain field bindings with no listeners, so unbind only nulls them.
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.chat_room_comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.baseLay = Utils.findRequiredViewAsType(source, R.id.living_ac_base, "field 'baseLay'", ViewGroup.class);
    // videoContainer is bound as an AbsoluteLayout, so the layout must use that type at this id.
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.living_video_container, "field 'videoContainer'", AbsoluteLayout.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.title_top_layout, "field 'layTitle'", ViewGroup.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'container'", CustomFrameLayout.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.living_tx_intro, "field 'intro'", CustomFontTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.living_sec_date, "field 'date'", CustomFontTextView.class);
    target.liveSource = Utils.findRequiredViewAsType(source, R.id.living_sec_source, "field 'liveSource'", CustomFontTextView.class);
    // The toggle reports check changes rather than clicks, so toggleChange gets both the button
    // and its new checked state.
    view = Utils.findRequiredView(source, R.id.living_sec_toggle, "field 'introToggle' and method 'toggleChange'");
    target.introToggle = Utils.castView(view, R.id.living_sec_toggle, "field 'introToggle'", CustomCheckBox.class);
    livingSecToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.toggleChange(p0, p1);
      }
    });
    target.layIntro = Utils.findRequiredViewAsType(source, R.id.living_lay_intro, "field 'layIntro'", ViewGroup.class);
    target.layTab = Utils.findRequiredViewAsType(source, R.id.living_lay_tab, "field 'layTab'", ViewGroup.class);
    // Both tab views send their clicks to tabClick, which receives the tapped view to tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.living_tab_room_living, "field 'tabLive' and method 'tabClick'");
    target.tabLive = Utils.castView(view, R.id.living_tab_room_living, "field 'tabLive'", CustomFontTextView.class);
    livingTabRoomLivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.living_tab_room_chat, "field 'tabChat' and method 'tabClick'");
    target.tabChat = Utils.castView(view, R.id.living_tab_room_chat, "field 'tabChat'", CustomFontTextView.class);
    livingTabRoomChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    // The play image is both a field and a click source calling click.
    view = Utils.findRequiredView(source, R.id.living_img_play, "field 'img' and method 'click'");
    target.img = Utils.castView(view, R.id.living_img_play, "field 'img'", ImageView.class);
    livingImgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // topImg is only a field here; taps on it are not bound.
    target.topImg = Utils.findRequiredViewAsType(source, R.id.living_img_video, "field 'topImg'", CustomEXImageView.class);
    // The share button in the title bar calls shareClick.
    view = Utils.findRequiredView(source, R.id.title_top_layout_edit, "field 'share' and method 'shareClick'");
    target.share = Utils.castView(view, R.id.title_top_layout_edit, "field 'share'", CustomFontTextView.class);
    titleTopLayoutEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    // subscribeLiving is bound as a field only; no listener is attached to it here.
    target.subscribeLiving = Utils.findRequiredViewAsType(source, R.id.living_sub, "field 'subscribeLiving'", Button.class);
    target.countDownTime = Utils.findRequiredViewAsType(source, R.id.living_count_down, "field 'countDownTime'", CustomFontTextView.class);
    target.liveClickCount = Utils.findRequiredViewAsType(source, R.id.living_sec_click_count, "field 'liveClickCount'", CustomFontTextView.class);
    target.advanceLayout = Utils.findRequiredViewAsType(source, R.id.live_advance_layout, "field 'advanceLayout'", LinearLayout.class);
    // The title bar's back view has no field and also calls shareClick, which therefore receives
    // either this view or the share view.
    view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'shareClick'");
    titleTopLayoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    // A second view sends clicks to commentClick alongside comment_layout_doup, again with no
    // field.
    view = Utils.findRequiredView(source, R.id.chat_room_comment, "method 'commentClick'");
    chatRoomCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingActivity target = this.target;
    // Unbinding twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared, so the activity keeps no view references
    // after unbind.
    target.livtTag = null;
    target.linear = null;
    target.commentDoup = null;
    target.commentLayout = null;
    target.baseLay = null;
    target.videoContainer = null;
    target.layTitle = null;
    target.container = null;
    target.intro = null;
    target.date = null;
    target.liveSource = null;
    target.introToggle = null;
    target.layIntro = null;
    target.layTab = null;
    target.tabLive = null;
    target.tabChat = null;
    target.img = null;
    target.topImg = null;
    target.share = null;
    target.subscribeLiving = null;
    target.countDownTime = null;
    target.liveClickCount = null;
    target.advanceLayout = null;

    // Each listener is detached before its reference is dropped, so no view can call a handler on
    // the unbound activity.
    commentLayoutDoupView.setOnClickListener(null);
    commentLayoutDoupView = null;
    ((CompoundButton) livingSecToggleView).setOnCheckedChangeListener(null);
    livingSecToggleView = null;
    livingTabRoomLivingView.setOnClickListener(null);
    livingTabRoomLivingView = null;
    livingTabRoomChatView.setOnClickListener(null);
    livingTabRoomChatView = null;
    livingImgPlayView.setOnClickListener(null);
    livingImgPlayView = null;
    titleTopLayoutEditView.setOnClickListener(null);
    titleTopLayoutEditView = null;
    // The back view's listener is removed like the others, even though the activity has no field
    // for it.
    titleTopLayoutBackView.setOnClickListener(null);
    titleTopLayoutBackView = null;
    chatRoomCommentView.setOnClickListener(null);
    chatRoomCommentView = null;
  }
}

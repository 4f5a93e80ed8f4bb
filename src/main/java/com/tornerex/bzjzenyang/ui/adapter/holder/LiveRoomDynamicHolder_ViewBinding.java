/*
 * Connects the views of LiveRoomDynamicHolder to its fields and click methods. The constructor
 * finds every required view in source by its ID, casts it to the field's type and stores it in the
 * holder. Each clickable view gets a DebouncingOnClickListener that calls the matching holder
 * method, and that view is also kept in a field. unbind later clears both the holder's fields and
 * those listeners, and it may run only once per binding.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class LiveRoomDynamicHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and unbind uses that null value to reject a second call.
   */
  private LiveRoomDynamicHolder target;

  /**
   * Each ...ClickView field keeps the view that received a click listener, so unbind can remove
   * that listener without looking the view up again.
   */
  private View playBtnClickView;

  private View img1ClickView;

  private View img2ClickView;

  private View img3ClickView;

  private View img4ClickView;

  private View img5ClickView;

  private View img6ClickView;

  private View img7ClickView;

  private View img8ClickView;

  private View img9ClickView;

  private View ivSingleClickView;

  private View onlyImgClickView;

  @UiThread
  public LiveRoomDynamicHolder_ViewBinding(final LiveRoomDynamicHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the ID up in source and casts the result. The quoted
    // description names the field in the error ButterKnife throws when the view is missing or of
    // the wrong type.
    target.time = Utils.findRequiredViewAsType(source, R.id.item_live_room_time, "field 'time'", CustomFontTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_live_room_content, "field 'content'", CustomFontTextView.class);
    target.up = Utils.findRequiredView(source, R.id.item_live_room_dv_top, "field 'up'");
    target.top = Utils.findRequiredView(source, R.id.item_live_room_divider, "field 'top'");
    target.bottom = Utils.findRequiredView(source, R.id.item_live_room_dv_bottom, "field 'bottom'");
    target.imgListLay = Utils.findRequiredViewAsType(source, R.id.item_live_room_imgs_list, "field 'imgListLay'", ViewGroup.class);
    target.imgLay = Utils.findRequiredViewAsType(source, R.id.item_live_room_imgs, "field 'imgLay'", ViewGroup.class);
    target.imgLay1 = Utils.findRequiredViewAsType(source, R.id.item_live_room_imgs1, "field 'imgLay1'", ViewGroup.class);
    target.imgLay2 = Utils.findRequiredViewAsType(source, R.id.item_live_room_imgs2, "field 'imgLay2'", ViewGroup.class);
    // Views that have both a field and a click method are found once as a plain View, then cast
    // for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.item_live_room_play, "field 'playBtn' and method 'playCLick'");
    target.playBtn = Utils.castView(view, R.id.item_live_room_play, "field 'playBtn'", ImageView.class);
    playBtnClickView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a fast double tap does not start two previews.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playCLick(p0);
      }
    });
    // img1 to img3 call imgClick1, img4 to img6 call imgClick2, and img7 to img9 call imgClick3.
    // The holder routes all three to the same preview logic.
    view = Utils.findRequiredView(source, R.id.item_live_room_img1, "field 'img1' and method 'imgClick1'");
    target.img1 = Utils.castView(view, R.id.item_live_room_img1, "field 'img1'", ImageView.class);
    img1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img2, "field 'img2' and method 'imgClick1'");
    target.img2 = Utils.castView(view, R.id.item_live_room_img2, "field 'img2'", ImageView.class);
    img2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img3, "field 'img3' and method 'imgClick1'");
    target.img3 = Utils.castView(view, R.id.item_live_room_img3, "field 'img3'", ImageView.class);
    img3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img4, "field 'img4' and method 'imgClick2'");
    target.img4 = Utils.castView(view, R.id.item_live_room_img4, "field 'img4'", ImageView.class);
    img4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img5, "field 'img5' and method 'imgClick2'");
    target.img5 = Utils.castView(view, R.id.item_live_room_img5, "field 'img5'", ImageView.class);
    img5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img6, "field 'img6' and method 'imgClick2'");
    target.img6 = Utils.castView(view, R.id.item_live_room_img6, "field 'img6'", ImageView.class);
    img6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img7, "field 'img7' and method 'imgClick3'");
    target.img7 = Utils.castView(view, R.id.item_live_room_img7, "field 'img7'", ImageView.class);
    img7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img8, "field 'img8' and method 'imgClick3'");
    target.img8 = Utils.castView(view, R.id.item_live_room_img8, "field 'img8'", ImageView.class);
    img8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img9, "field 'img9' and method 'imgClick3'");
    target.img9 = Utils.castView(view, R.id.item_live_room_img9, "field 'img9'", ImageView.class);
    img9ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick3(p0);
      }
    });
    // The single image view calls singleClick, which opens the preview only when the row is not a
    // video.
    view = Utils.findRequiredView(source, R.id.iv_item_live_room_single, "field 'ivSingle' and method 'singleClick'");
    target.ivSingle = Utils.castView(view, R.id.iv_item_live_room_single, "field 'ivSingle'", ImageView.class);
    ivSingleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleClick(p0);
      }
    });
    // This view has a click method but no holder field, so it is only found and wired, never cast
    // or stored on the holder.
    view = Utils.findRequiredView(source, R.id.iv_item_live_room_only, "method 'imgClick3'");
    onlyImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick3(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomDynamicHolder target = this.target;
    // A second unbind fails fast instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views, so later use of them
    // fails clearly.
    target.time = null;
    target.content = null;
    target.up = null;
    target.top = null;
    target.bottom = null;
    target.imgListLay = null;
    target.imgLay = null;
    target.imgLay1 = null;
    target.imgLay2 = null;
    target.playBtn = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.img7 = null;
    target.img8 = null;
    target.img9 = null;
    target.ivSingle = null;

    // Removing each listener breaks the link from the view back to the holder. The field is then
    // nulled so unbind holds no views either.
    playBtnClickView.setOnClickListener(null);
    playBtnClickView = null;
    img1ClickView.setOnClickListener(null);
    img1ClickView = null;
    img2ClickView.setOnClickListener(null);
    img2ClickView = null;
    img3ClickView.setOnClickListener(null);
    img3ClickView = null;
    img4ClickView.setOnClickListener(null);
    img4ClickView = null;
    img5ClickView.setOnClickListener(null);
    img5ClickView = null;
    img6ClickView.setOnClickListener(null);
    img6ClickView = null;
    img7ClickView.setOnClickListener(null);
    img7ClickView = null;
    img8ClickView.setOnClickListener(null);
    img8ClickView = null;
    img9ClickView.setOnClickListener(null);
    img9ClickView = null;
    ivSingleClickView.setOnClickListener(null);
    ivSingleClickView = null;
    onlyImgClickView.setOnClickListener(null);
    onlyImgClickView = null;
  }
}

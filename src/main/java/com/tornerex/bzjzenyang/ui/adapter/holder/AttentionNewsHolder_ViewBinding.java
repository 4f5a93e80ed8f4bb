/*
 * Binds the views of an AttentionNewsHolder's item layout to the holder's protected fields and
 * routes taps on the subscribe, comment and like views to itemClick. The constructor resolves each
 * id in source and casts it to the field type. For the three clickable views it also stores the
 * view here and installs a debouncing listener that calls target.itemClick. unbind nulls the
 * holder's fields and detaches those three listeners; it is meant to run once after construction,
 * and a second call throws IllegalStateException.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class AttentionNewsHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that is how a repeated unbind is recognised.
   */
  private AttentionNewsHolder target;

  /**
   * This field and the two below keep the clickable views so their listeners can be cleared after
   * the holder's fields are nulled.
   */
  private View view2131297705;

  private View view2131296402;

  private View view2131296403;

  @UiThread
  public AttentionNewsHolder_ViewBinding(final AttentionNewsHolder target, View source) {
    this.target = target;

    View view;
    target.item_account_avatar = Utils.findRequiredViewAsType(source, R.id.item_account_avatar, "field 'item_account_avatar'", ImageView.class);
    target.item_account_name = Utils.findRequiredViewAsType(source, R.id.item_account_name, "field 'item_account_name'", CustomFontTextView.class);
    target.item_news_time = Utils.findRequiredViewAsType(source, R.id.item_news_time, "field 'item_news_time'", CustomFontTextView.class);
    // The description names both the field and the click method so a lookup failure can say which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.to_subscribe, "field 'to_subscribe' and method 'itemClick'");
    target.to_subscribe = Utils.castView(view, R.id.to_subscribe, "field 'to_subscribe'", ImageView.class);
    view2131297705 = view;
    // The debouncing listener drops rapid repeated taps, so each tap burst reaches itemClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // The layout views bound next are the ones setData toggles between the image row and the
    // text-only row.
    target.normal_news_layout = Utils.findRequiredViewAsType(source, R.id.normal_news_layout, "field 'normal_news_layout'", RelativeLayout.class);
    target.new_img = Utils.findRequiredViewAsType(source, R.id.new_img, "field 'new_img'", ImageView.class);
    target.icon_play = Utils.findRequiredViewAsType(source, R.id.icon_play, "field 'icon_play'", ImageView.class);
    target.news_title = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'news_title'", CustomFontTextView.class);
    target.no_img_news_layout = Utils.findRequiredViewAsType(source, R.id.no_img_news_layout, "field 'no_img_news_layout'", RelativeLayout.class);
    target.no_img_news_title = Utils.findRequiredViewAsType(source, R.id.no_img_news_title, "field 'no_img_news_title'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.attention_news_comment, "field 'attention_news_comment' and method 'itemClick'");
    target.attention_news_comment = Utils.castView(view, R.id.attention_news_comment, "field 'attention_news_comment'", CustomFontTextView.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_news_digg, "field 'attention_news_digg' and method 'itemClick'");
    target.attention_news_digg = Utils.castView(view, R.id.attention_news_digg, "field 'attention_news_digg'", CustomFontTextView.class);
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.item_comments_operation = Utils.findRequiredViewAsType(source, R.id.item_comments_operation, "field 'item_comments_operation'", LinearLayout.class);
    // div_view is kept as a plain View because it is bound without a cast.
    target.div_view = Utils.findRequiredView(source, R.id.div_view, "field 'div_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionNewsHolder target = this.target;
    // Failing on a second call keeps unbind from running twice on the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_account_avatar = null;
    target.item_account_name = null;
    target.item_news_time = null;
    target.to_subscribe = null;
    target.normal_news_layout = null;
    target.new_img = null;
    target.icon_play = null;
    target.news_title = null;
    target.no_img_news_layout = null;
    target.no_img_news_title = null;
    target.attention_news_comment = null;
    target.attention_news_digg = null;
    target.item_comments_operation = null;
    target.div_view = null;

    // Clearing the listeners releases the anonymous classes that capture target, so the views stop
    // referencing the holder.
    view2131297705.setOnClickListener(null);
    view2131297705 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
  }
}

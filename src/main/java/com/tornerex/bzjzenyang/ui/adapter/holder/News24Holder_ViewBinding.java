/*
 * Connects each view field of News24Holder to the view with the matching id inside source, and
 * clears those fields on unbind. The constructor must run before the holder's setData touches any
 * field. Every lookup is required, so a missing id fails at construction with the field name in
 * the message. unbind can run only once, because it sets target to null before clearing the
 * fields.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class News24Holder_ViewBinding implements Unbinder {
  /**
   * The bound holder, or null once unbind has run; that null also serves as the already-cleared
   * flag.
   */
  private News24Holder target;

  /**
   * The views are looked up on the main thread only.
   */
  @UiThread
  public News24Holder_ViewBinding(News24Holder target, View source) {
    this.target = target;

    // The typed lookup also checks the view's class against the field's type, and the quoted text
    // only feeds the error message. A view field added to News24Holder needs a matching assignment
    // here and a matching null in unbind.
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'normalLayout'", ConstraintLayout.class);
    // The dots, lines and dividers use the untyped lookup because their fields are plain View.
    target.dot = Utils.findRequiredView(source, R.id.item_news_dot, "field 'dot'");
    target.topLine = Utils.findRequiredView(source, R.id.item_news_line_top, "field 'topLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.item_news_line_bottom, "field 'bottomLine'");
    target.divider = Utils.findRequiredView(source, R.id.item_news_divider, "field 'divider'");
    target.img = Utils.findRequiredViewAsType(source, R.id.item_news_image, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_news_title, "field 'title'", CustomFontTextView.class);
    target.readviews = Utils.findRequiredViewAsType(source, R.id.item_news_views, "field 'readviews'", CustomFontTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_news_date, "field 'date'", CustomFontTextView.class);
    target.liveTag = Utils.findRequiredViewAsType(source, R.id.item_news_mode_tag, "field 'liveTag'", CustomFontTextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.item_news_tag, "field 'tag'", CustomFontTextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.item_news_24_length, "field 'length'", CustomFontTextView.class);
    target.media = Utils.findRequiredViewAsType(source, R.id.item_news_24_media, "field 'media'", ImageView.class);
    // The widget with id item_big_news must be a LinearLayout, or this typed lookup fails.
    target.itemBigLayout = Utils.findRequiredViewAsType(source, R.id.item_big_news, "field 'itemBigLayout'", LinearLayout.class);
    target.bigDot = Utils.findRequiredView(source, R.id.item_news_big_dot, "field 'bigDot'");
    target.bigTopLine = Utils.findRequiredView(source, R.id.item_news_line_big_top, "field 'bigTopLine'");
    target.bigBottomLine = Utils.findRequiredView(source, R.id.item_news_line_big_bottom, "field 'bigBottomLine'");
    target.bigImg = Utils.findRequiredViewAsType(source, R.id.item_news_big_image, "field 'bigImg'", CustomEXImageView.class);
    target.bigNewsTitle = Utils.findRequiredViewAsType(source, R.id.item_news_big_title, "field 'bigNewsTitle'", CustomFontTextView.class);
    target.bigNewsDate = Utils.findRequiredViewAsType(source, R.id.item_news_big_date, "field 'bigNewsDate'", CustomFontTextView.class);
    target.bigNewsViews = Utils.findRequiredViewAsType(source, R.id.item_news_big_views, "field 'bigNewsViews'", CustomFontTextView.class);
    target.bigMedia = Utils.findRequiredViewAsType(source, R.id.item_news_24_big_media, "field 'bigMedia'", ImageView.class);
    target.liveBigTag = Utils.findRequiredViewAsType(source, R.id.item_news_mode_big_tag, "field 'liveBigTag'", CustomFontTextView.class);
    target.bigLength = Utils.findRequiredViewAsType(source, R.id.item_news_24_big_length, "field 'bigLength'", CustomFontTextView.class);
    target.bigDivider = Utils.findRequiredView(source, R.id.item_news_big_divider, "field 'bigDivider'");
    // The three no-picture fields follow the same pattern as the rest; li_nopic is typed as
    // LinearLayout.
    target.li_nopic = Utils.findRequiredViewAsType(source, R.id.li_nopic, "field 'li_nopic'", LinearLayout.class);
    target.item_news_divider_nopic = Utils.findRequiredView(source, R.id.item_news_divider_nopic, "field 'item_news_divider_nopic'");
    target.item_news_title_nopic = Utils.findRequiredViewAsType(source, R.id.item_news_title_nopic, "field 'item_news_title_nopic'", CustomFontTextView.class);
    target.item_news_date_nopic = Utils.findRequiredViewAsType(source, R.id.item_news_date_nopic, "field 'item_news_date_nopic'", CustomFontTextView.class);
    target.item_news_views_nopic = Utils.findRequiredViewAsType(source, R.id.item_news_views_nopic, "field 'item_news_views_nopic'", CustomFontTextView.class);
  }

  /**
   * CallSuper means any subclass that overrides unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    News24Holder target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so the holder no
    // longer keeps that view hierarchy alive.
    target.normalLayout = null;
    target.dot = null;
    target.topLine = null;
    target.bottomLine = null;
    target.divider = null;
    target.img = null;
    target.title = null;
    target.readviews = null;
    target.date = null;
    target.liveTag = null;
    target.tag = null;
    target.length = null;
    target.media = null;
    target.itemBigLayout = null;
    target.bigDot = null;
    target.bigTopLine = null;
    target.bigBottomLine = null;
    target.bigImg = null;
    target.bigNewsTitle = null;
    target.bigNewsDate = null;
    target.bigNewsViews = null;
    target.bigMedia = null;
    target.liveBigTag = null;
    target.bigLength = null;
    target.bigDivider = null;
    target.li_nopic = null;
    target.item_news_divider_nopic = null;
    target.item_news_title_nopic = null;
    target.item_news_date_nopic = null;
    target.item_news_views_nopic = null;
  }
}

/*
 * Binds LiveBannerHolder's five view fields by id from the given root view, and sets them back to
 * null on unbind.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class LiveBannerHolder_ViewBinding implements Unbinder {
  private LiveBannerHolder target;

  @UiThread
  public LiveBannerHolder_ViewBinding(LiveBannerHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if a view with this id is missing from source or has
    // another type, so the holder never sees a missing view as null.
    target.banner = Utils.findRequiredViewAsType(source, R.id.news_convenientBanner, "field 'banner'", ConvenientBanner.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivPic'", CustomEXImageView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", ImageView.class);
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'leftTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tvTitle'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind hits the null check and throws
    // instead of clearing twice.
    LiveBannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ivPic = null;
    target.titleBg = null;
    target.leftTitle = null;
    target.tvTitle = null;
  }
}

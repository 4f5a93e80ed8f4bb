/*
 * Connects HomeBannerHolder's four view fields to views in its layout and clears them again. The
 * constructor looks each view up by id in source. Utils.findRequiredViewAsType throws if a view is
 * absent or has the wrong type, and names the field in its message.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class HomeBannerHolder_ViewBinding implements Unbinder {
  private HomeBannerHolder target;

  @UiThread
  public HomeBannerHolder_ViewBinding(HomeBannerHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.news_convenientBanner, "field 'banner'", ConvenientBanner.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivPic'", CustomEXImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tvTitle'", CustomFontTextView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannerHolder target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed while the holder object is still referenced.
    target.banner = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.titleBg = null;
  }
}

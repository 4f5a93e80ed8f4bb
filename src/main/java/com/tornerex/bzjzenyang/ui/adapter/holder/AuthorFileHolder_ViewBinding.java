/*
 * Connects an AuthorFileHolder to its item layout. The constructor looks up eight views by
 * resource id in the given root and stores them in the holder's fields, and unbind clears those
 * fields again. The constructor must run on the UI thread before the holder touches any of these
 * fields, and unbind may be called only once.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class AuthorFileHolder_ViewBinding implements Unbinder {
  private AuthorFileHolder target;

  @UiThread
  public AuthorFileHolder_ViewBinding(AuthorFileHolder target, View source) {
    this.target = target;

    // headView is taken as a plain View, so only its presence is checked. The other views are cast
    // to the declared type. A missing id or a wrong type throws, with the quoted field name in the
    // message.
    target.headView = Utils.findRequiredView(source, R.id.layout_title, "field 'headView'");
    target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.iv_item_anchor_title, "field 'ivHeadView'", ImageView.class);
    target.tvHeadText = Utils.findRequiredViewAsType(source, R.id.tv_item_anchor_title_name, "field 'tvHeadText'", CustomFontTextView.class);
    target.cbSctvTab = Utils.findRequiredViewAsType(source, R.id.rb_auchor_file_sctv, "field 'cbSctvTab'", RadioButton.class);
    target.cbOtherTab = Utils.findRequiredViewAsType(source, R.id.rb_auchor_file_other, "field 'cbOtherTab'", RadioButton.class);
    target.ryList = Utils.findRequiredViewAsType(source, R.id.rcv_author_afile_list, "field 'ryList'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", CustomFontTextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_anchor_file_more, "field 'tvMore'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorFileHolder target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.ivHeadView = null;
    target.tvHeadText = null;
    target.cbSctvTab = null;
    target.cbOtherTab = null;
    target.ryList = null;
    target.tvEmpty = null;
    target.tvMore = null;
  }
}

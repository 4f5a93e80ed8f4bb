/*
 * Connects a ShareAnchorActivity to its layout. It fills the picture list, publish button, content
 * editor and prompt fields from the activity's view tree, and sends publish clicks to
 * publishClick. unbind clears those fields and removes the one listener it kept a reference to. A
 * second call throws because target is already null.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class ShareAnchorActivity_ViewBinding implements Unbinder {
  private ShareAnchorActivity target;

  private View titleTopEditView;

  @UiThread
  public ShareAnchorActivity_ViewBinding(ShareAnchorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAnchorActivity_ViewBinding(final ShareAnchorActivity target, View source) {
    this.target = target;

    View view;
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.share_anchor_pic_list, "field 'pic_list'", RecyclerView.class);
    // The view is looked up once, cast into the publish field and given the listener, so the same
    // instance is the one detached later in unbind.
    view = Utils.findRequiredView(source, R.id.title_top_edit, "field 'publish' and method 'publishClick'");
    target.publish = Utils.castView(view, R.id.title_top_edit, "field 'publish'", CustomFontTextView.class);
    titleTopEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishClick(p0);
      }
    });
    target.content_ct = Utils.findRequiredViewAsType(source, R.id.share_anchor_content, "field 'content_ct'", CustomFontEditText.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.share_anchor_pic_prompt, "field 'prompt'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAnchorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic_list = null;
    target.publish = null;
    target.content_ct = null;
    target.prompt = null;

    // The anonymous listener holds the activity through the captured final target parameter, so
    // removing it drops that reference from the button.
    titleTopEditView.setOnClickListener(null);
    titleTopEditView = null;
  }
}

/*
 * Looks up the chat row's four views by id and assigns them into a ChatHolder, and unbind clears
 * those fields again. The binding keeps its target until unbind is called.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class ChatHolder_ViewBinding implements Unbinder {
  private ChatHolder target;

  @UiThread
  public ChatHolder_ViewBinding(ChatHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes Utils throw with the
    // quoted field name in the message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_chat_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_chat_name, "field 'name'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_chat_time, "field 'time'", CustomFontTextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.item_chat_msg, "field 'msg'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the null check above and throws instead of
    // running twice.
    this.target = null;

    target.icon = null;
    target.name = null;
    target.time = null;
    target.msg = null;
  }
}

/*
 * Binds AnchorFilesHolder's four view fields by id from source and clears them again on unbind. It
 * sets no listeners, since the holder registers its own row click.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class AnchorFilesHolder_ViewBinding implements Unbinder {

    /**
     * Null after unbind, so a second unbind call throws.
     */
    private AnchorFilesHolder target;

    /**
     * Each lookup throws IllegalStateException naming the field if its id is missing from source
     * or the view is not of the field's type.
     */
    @UiThread
    public AnchorFilesHolder_ViewBinding(AnchorFilesHolder target, View source) {

        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.item_anchor_file_avatar, "field 'avatar'", CustomEXImageView.class);

        target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_file_name, "field 'name'", CustomFontTextView.class);

        target.columnName = Utils.findRequiredViewAsType(source, R.id.item_anchor_file_column, "field 'columnName'", CustomFontTextView.class);

        target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_file_intro, "field 'intro'", CustomFontTextView.class);
    }

    /**
     * Nulls this.target first so the check above catches repeated calls, then drops the holder's
     * references to its views.
     */
    @Override
    @CallSuper
    public void unbind() {
        AnchorFilesHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;

        target.name = null;

        target.columnName = null;

        target.intro = null;
    }
}

/*
 * A grid adapter that shows share targets, each with an icon and a label. A view is inflated only
 * when none is recycled, and a recycled view reuses the ShareHolder kept as its tag. The label
 * text is chosen from the item's name string, then its string resource, then a fixed placeholder.
 */
package com.briberen.generalibrary.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.R;
import com.briberen.generalibrary.beans.ShareItem;
import com.briberen.generalibrary.ui.adapter.holder.ShareHolder;

import java.util.List;

public class ShareGrideAdapter extends BaseAbstractAdapter<ShareItem> {

    @SuppressWarnings("unused")
    public ShareGrideAdapter(Context context, List<ShareItem> datas) {
        super(context, datas);
    }

    @SuppressWarnings("unused")
    public ShareGrideAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareHolder shareHolder;
        if (null == convertView) {
            // A view is inflated without attaching it to the parent, because the grid adds it
            // itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share, parent, false);
            shareHolder = new ShareHolder(convertView);
        } else {
            shareHolder = (ShareHolder) convertView.getTag();
        }
        ShareItem item = datas.get(position);
        shareHolder.img.setImageResource(item.getIconRes());
        // A non-empty name string wins; otherwise a resource id of 0 means no name, so the
        // placeholder text is shown.
        if (!TextUtils.isEmpty(item.getItemName())) {
            shareHolder.itemName.setText(item.getItemName());
        } else {
            if (item.getItemNameRes() == 0) {
                shareHolder.itemName.setText("<未命名>");
            } else {
                shareHolder.itemName.setText(item.getItemNameRes());
            }
        }
        return convertView;
    }

}

/*
 * Looks up the icon and name views of one share cell and stores itself as convertView's tag, so a
 * recycled view yields its holder through getTag.
 */
package com.briberen.generalibrary.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briberen.generalibrary.R;

/**
 * 分享格子的一项 (ListView/GridView 复用, 存在 convertView 的 tag 中)
 */
public class ShareHolder {
    public ImageView img;
    public TextView itemName;

    public ShareHolder(View convertView) {
        img = (ImageView) convertView.findViewById(R.id.item_share_img);
        itemName = (TextView) convertView.findViewById(R.id.item_share_name);
        convertView.setTag(this);
    }
}

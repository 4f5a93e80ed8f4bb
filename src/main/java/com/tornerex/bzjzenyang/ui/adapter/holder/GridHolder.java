/*
 * Keeps the image and name views of one grid cell and stores itself as the view's tag, so an
 * adapter can get it back with getTag instead of calling findViewById again.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class GridHolder {
    public ImageView img;
    public CustomFontTextView name;
    public GridHolder(View view){
        img = (ImageView) view.findViewById(R.id.subscription_no_img);
        name = (CustomFontTextView) view.findViewById(R.id.subscription_no_name);
        view.setTag(this);
    }
}

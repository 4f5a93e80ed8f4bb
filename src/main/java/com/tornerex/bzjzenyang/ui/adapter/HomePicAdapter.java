/*
 * Shows a row of ImageUr pictures through HomePicHolder views. Tapping a picture with type 6 opens
 * H5NormalActivity with that item's news URL; any other type opens PictureExternalPreviewActivity
 * on the whole list, starting at the tapped index.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ImageUr;
import com.tornerex.bzjzenyang.ui.activities.H5NormalActivity;
import com.tornerex.bzjzenyang.ui.adapter.holder.HomePicHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomePicAdapter extends BaseHolderAbsAdapter<ImageUr, HomePicHolder> {

    public HomePicAdapter(Context context, List<ImageUr> datas) {
        super(context, datas);
    }

    @Override
    public HomePicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_convenient, parent, false);
        HomePicHolder holder = new HomePicHolder(context, view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the data list, so that list must not be null.
        return data.size();
    }

    @Override
    public void onBindViewHolder(HomePicHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final ImageUr imageUr = data.get(position);
        // The listener is set again on every bind so a recycled holder always acts on the item now
        // at this position.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 6 items open their news URL as a web page with a fixed title instead of the
                // picture preview.
                if (imageUr.getType() == 6) {
                    Intent intent = new Intent(context, H5NormalActivity.class);
                    intent.putExtra("ex_title", "家在恩阳");
                    intent.putExtra("ex_html", imageUr.getNewsUrl());
                    context.startActivity(intent);
                } else {
                    List<LocalMedia> imgUrls = new ArrayList<>();
                    // The preview gets every picture in the list, not only the tapped one; this
                    // loop's imageUr is each list item in turn.
                    for (ImageUr imageUr : data) {
                        LocalMedia localMedia = new LocalMedia();
                        // Each path is the item's image URL appended to a fixed base address.
                        localMedia.setPath("http://files.example/" + imageUr.getImageUrl());
                        imgUrls.add(localMedia);
                    }
                    Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
                    intent.putExtra("type", 1);
                    // The cast picks the Serializable overload of putExtra; the list is an
                    // ArrayList, which is Serializable.
                    intent.putExtra("previewSelectList", (Serializable) imgUrls);
                    // The start index lets the preview open on the tapped picture; tapping the
                    // third picture passes 2.
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            }
        });
    }
}

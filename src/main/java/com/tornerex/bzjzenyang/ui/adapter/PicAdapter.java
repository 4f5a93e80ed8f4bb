/*
 * Shows image thumbnails from ImageUr entries, with at most nine cells. Tapping a thumbnail opens
 * PictureExternalPreviewActivity. The activity receives a LocalMedia list built from every entry,
 * with the tapped position as the start.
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
import com.tornerex.bzjzenyang.ui.adapter.holder.PicHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends BaseHolderAbsAdapter<ImageUr,PicHolder> {

    public PicAdapter(Context context, List<ImageUr> data) {
        super(context, data);
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_pic, parent, false);
        return new PicHolder(context,itemView);
    }

    @Override
    public int getItemCount() {
        // Caps the grid at nine cells. For example, 12 images show 9 cells, and 4 images show 4.
        if (data.size() > 9){
            return 9;
        }
        return data.size();
    }

    @Override
    public void onBindViewHolder(final PicHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The listener is replaced on every bind, so a recycled holder always opens the preview at
        // its current position.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<LocalMedia> selectList = new ArrayList<>();
                // The list is built from the full data, not only the nine visible cells, so the
                // preview can page through every image.
                for (ImageUr commPhoto: data) {
                    LocalMedia localMedia = new LocalMedia();
                    // Each stored image URL is appended to a fixed file host prefix to form the
                    // path the preview loads.
                    localMedia.setPath("http://files.example/" + commPhoto.getImageUrl());
                    selectList.add(localMedia);
                }
                Intent intent = new Intent(context,PictureExternalPreviewActivity.class);
                // These three extras are the keys the preview activity reads: type, the media list
                // (sent as Serializable), and the start position.
                intent.putExtra("type",1);
                intent.putExtra("previewSelectList", (Serializable) selectList);
                intent.putExtra("position",position);
                context.startActivity(intent);
            }
        });
    }
}

/*
 * Shows at most nine thumbnails from a list of images. Tapping any thumbnail opens the picture
 * library's external preview activity over the whole list, starting at the tapped index.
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
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ImageBean;
import com.tornerex.bzjzenyang.ui.adapter.holder.AccountPicHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountPicAdapter extends BaseHolderAbsAdapter<ImageBean, AccountPicHolder> {

    public AccountPicAdapter(Context context, List<ImageBean> data) {
        super(context, data);
    }

    @Override
    public AccountPicHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic, viewGroup, false);
        AccountPicHolder holder = new AccountPicHolder(context, view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Caps the grid at nine cells; more data is not shown as thumbnails but is still passed to
        // the preview.
        if (data.size() > 9) {
            return 9;
        }
        return data.size();
    }

    @Override
    public void onBindViewHolder(AccountPicHolder viewHolder, final int position) {
        super.onBindViewHolder(viewHolder, position);
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built on each tap from the full data list, not just the nine visible items, so
                // the preview can page through every image.
                List localMedias = new ArrayList();
                for(ImageBean bean: data){
                    LocalMedia localMedia = new LocalMedia();
                    // Each stored image path is joined to a fixed base URL through
                    // UrlUtils.linkUrls to give the preview a full address.
                    localMedia.setPath(UrlUtils.linkUrls("http://file.example/",bean.getImage()));
                    localMedias.add(localMedia);
                }
                    Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
                    // The extras are read by PictureExternalPreviewActivity: the preview list,
                    // which must be Serializable, and the index to open at.
                    intent.putExtra("type",1);
                    intent.putExtra("previewSelectList",(Serializable)localMedias);
                    // position is the adapter position captured when this row was bound.
                    intent.putExtra("position",position);
                    context.startActivity(intent);
            }
        });
    }
}

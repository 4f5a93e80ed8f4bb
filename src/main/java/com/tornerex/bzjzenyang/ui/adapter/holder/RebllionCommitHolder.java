/*
 * Shows one picked media item in a grid. setData loads the file path into the thumbnail and fills
 * a duration label with an audio or video icon. The selection overload shows a delete icon on the
 * selected item. Clicks go to the base class's internalClick, and long clicks go to the
 * onItemInternalClick set here; both receive the adapter position.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;
import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class RebllionCommitHolder extends BaseRecylerHolder<LocalMedia> implements View.OnClickListener,View.OnLongClickListener {
    @BindView(R.id.item_pic_pic)
    public ImageView img;
    @BindView(R.id.item_pic_del_iv)
    public ImageView del_iv;
    @BindView(R.id.item_pic_duration_cv)
    public CustomFontTextView duration_cv;

    public RebllionCommitHolder(Context context, View v) {
        super(context, v);
        v.setOnClickListener(this);
        v.setOnLongClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(LocalMedia data) {
        // Only a non-empty path updates the row; with an empty path the recycled views keep their
        // earlier image and label.
        if(!TextUtils.isEmpty(data.getPath())) {
        Glide.with(context).load(data.getPath()).into(img);
        int pictureType = PictureMimeType.isPictureType(data.getPictureType());
        int mimeType = data.getMimeType();
        long duration = data.getDuration();
        // type 2 is video
        duration_cv.setVisibility(pictureType == 2 ? View.VISIBLE : View.GONE);
        // Audio gets the audio drawable and every other mime type the video drawable; in both
        // branches the duration goes through timeParse, and the text is set even when the label is
        // hidden.
        if (mimeType == PictureMimeType.ofAudio()) {
            Drawable rightDrawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
            StringUtils.modifyTextViewDrawable(duration_cv, rightDrawable, 0);
            duration_cv.setText(DateUtils.timeParse(duration));
        } else {
            Drawable rightDrawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
            StringUtils.modifyTextViewDrawable(duration_cv, rightDrawable, 0);
            duration_cv.setText(DateUtils.timeParse(duration));
        }
        }
    }

    @Override
    public void setData(LocalMedia data, boolean isSelected) {
        super.setData(data, isSelected);
        // The delete icon follows isSelected only when the path is non-empty; otherwise it keeps
        // its previous visibility.
        if(!TextUtils.isEmpty(data.getPath()))
        del_iv.setVisibility(isSelected ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onClick(View v) {
        if (internalClick != null) internalClick.onItemInternalClick(this.itemView, v, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        if (onItemInternalClick != null) onItemInternalClick.onItemInternalClick(this.itemView, v, getAdapterPosition());
        // Returning false leaves the long press unconsumed, so on release the view's onClick also
        // runs and internalClick is notified too.
        return false;
    }
    /**
     * Listener for long clicks only; when it is null, long clicks notify no one.
     */
    private OnItemInternalClick onItemInternalClick;

    public OnItemInternalClick getOnItemInternalClick() {
        return onItemInternalClick;
    }

    public RebllionCommitHolder setOnItemInternalClick(OnItemInternalClick onItemInternalClick) {
        this.onItemInternalClick = onItemInternalClick;
        return this;
    }
}

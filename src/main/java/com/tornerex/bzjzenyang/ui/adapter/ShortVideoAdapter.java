/*
 * Feeds a RecyclerView of NewsItem rows. Each row is inflated from item_short_video into a
 * ShortVideoHolder and shows a title, a like count and an image whose height is fixed to a 16:9
 * box. setData swaps the backing list and redraws every row, and addData appends and announces
 * only the inserted range. updateData swaps the list without any notification, so the caller must
 * trigger a redraw itself. A tap on a row's video layout hands the position that row had when it
 * was last bound to the listener given at construction.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.adapter.holder.ShortVideoHolder;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before any data arrives; setData and updateData
     * replace this reference with the caller's list, and later addData calls append into that same
     * list.
     */
    private List<NewsItem> dataList = new ArrayList<>();
    private OnVideoClickListener listener;

    public ShortVideoAdapter(Context context, OnVideoClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ShortVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_short_video, parent, false);

        ShortVideoHolder holder = new ShortVideoHolder(itemView);
        return holder;
    }

    /**
     * A null argument keeps the current list but still redraws every row.
     */
    public void setData(List<NewsItem> dataList) {
        if (null != dataList) {
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

    /**
     * count is read before appending, so the range starts at the old size: 10 rows plus 6 new ones
     * gives notifyItemRangeInserted(10, 6), and a null list gives a range of 0.
     */
    public void addData(List<NewsItem> dataList) {
        int count = getItemCount();
        if (null != dataList) {
            this.dataList.addAll(dataList);
        }
        notifyItemRangeInserted(count, getItemCount() - count);
    }

    public void updateData(List<NewsItem> dataList) {
        if (null != dataList) {
            this.dataList = dataList;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from each item, but onCreateViewHolder ignores viewType and inflates the
        // same layout for every type.
        return dataList.get(position).getDataViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NewsItem model = dataList.get(position);
        final ShortVideoHolder newHolder = (ShortVideoHolder) holder;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp = newHolder.img.getLayoutParams();
        // two columns with 16:9 images
        lp.height = ((width - UIUtils.dip2px(context, 34)) / 2) * 9 / 16;
        // On a 1080-pixel-wide display where 34dp converts to 102 pixels, the height is ((1080 -
        // 102) / 2) * 9 / 16 = 489 * 9 / 16 = 275, each step using integer division.
        newHolder.img.setLayoutParams(lp);
        // Both branches set visibility because holders are recycled, so a reused holder must not
        // keep a divider shown for an earlier position.
        if (position == 0 || position == 1) {
            newHolder.topDivider.setVisibility(View.VISIBLE);
        } else {
            newHolder.topDivider.setVisibility(View.GONE);
        }
        // A null or empty title is shown as an empty string.
        newHolder.title.setText(TextUtils.isEmpty(model.getNewsTitle()) ? "" : model.getNewsTitle());
        GlideUtil.getGlid(context, model.getNewsImage()).
                centerCrop().placeholder(R.mipmap.icon_def_16_9_s).
                error(R.mipmap.icon_def_16_9_s).into(newHolder.img);
        // Concatenating with an empty string turns the count into its decimal text.
        newHolder.digg.setText("" + model.getCountDigg());

        // Each bind replaces the listener left by the holder's previous row.
        newHolder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnVideoClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnVideoClickListener {
        void OnVideoClick(int position);
    }


}

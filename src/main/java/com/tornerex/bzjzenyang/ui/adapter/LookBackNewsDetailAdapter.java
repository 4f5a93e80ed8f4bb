/*
 * Lists FProgram episodes and marks at most one of them, set by each item's select flag, as the
 * current one in red with the on-air icon. setData marks the first item of a new non-empty list. A
 * tap hands the holder, program and position to the listener, which can then call updateDataStatus
 * to move the flag in the data and updateHolderStatus to repaint the two visible rows without a
 * rebind. Rows whose program has no URL hide the play icon.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.FProgram;
import com.tornerex.bzjzenyang.ui.adapter.holder.LookBackNewsDetailHolder;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

import java.util.List;

public class LookBackNewsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FProgram> dataList;
    private OnItemClickListener itemClickListener;
    private BaseActivity activity;

    public BaseActivity getActivity() {
        return activity;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    private Handler handler = new Handler();

    public LookBackNewsDetailAdapter(Context context, List<FProgram> results, OnItemClickListener listener) {
        this.context = context;
        this.dataList = results;
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (dataList != null) return dataList.size();
        return 0;
    }

    /**
     * Moves the select flag only when both indices are below the list size: with 3 items, (0, 2)
     * moves it, while (0, 3) changes nothing. It makes no notify call, so the rows show the change
     * only after a rebind or updateHolderStatus.
     */
    public void updateDataStatus(int old_select, int new_select) {
        if (dataList.size() > old_select && dataList.size() > new_select) {
            dataList.get(old_select).setSelect(false);
            dataList.get(new_select).setSelect(true);
        }
    }

    /**
     * Repaints holders directly with the same icons and colours onBindViewHolder uses. Either
     * holder may be null, for example when that row has scrolled out of view, and is then skipped.
     */
    public void updateHolderStatus(LookBackNewsDetailHolder old_select_holder, LookBackNewsDetailHolder new_select_holder) {
        if (old_select_holder != null) {
            old_select_holder.playIcon.setImageResource(R.mipmap.icon_home_play);
            old_select_holder.newsTitle.setTextColor(context.getResources().getColor(R.color.colorBlack22));
            old_select_holder.newsDate.setTextColor(context.getResources().getColor(R.color.colorGray98));
        }
        if (new_select_holder != null) {
            new_select_holder.playIcon.setImageResource(R.mipmap.icon_home_onair);
            new_select_holder.newsTitle.setTextColor(context.getResources().getColor(R.color.colorTxRedMain));
            new_select_holder.newsDate.setTextColor(context.getResources().getColor(R.color.colorTxRedMain));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_look_back_detail, parent, false);
        return new LookBackNewsDetailHolder(view);
    }

    /**
     * Only the first item is flagged; flags already set on other items in the new list are left as
     * they are. A null argument keeps the current list but still redraws.
     */
    public void setData(List<FProgram> datas) {
        if (datas != null) {
            dataList = datas;
            if (ListUtils.isListValued(dataList)) {
                dataList.get(0).setSelect(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Announces only the appended range, for example 4 existing plus 2 new gives
     * notifyItemRangeInserted(4, 2). The current list must be non-null when datas is non-null.
     */
    public void addData(List<FProgram> datas) {
        int size = getItemCount();
        if (datas != null) {
            dataList.addAll(datas);
        }
        notifyItemRangeInserted(size, getItemCount() - size);
    }

    /**
     * Replaces the list without notifying, so the caller must refresh the rows.
     */
    public void updateData(List<FProgram> datas){
        if (datas != null) dataList = datas;
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getDataViewType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FProgram program = dataList.get(position);
        final LookBackNewsDetailHolder viewHolder = (LookBackNewsDetailHolder) holder;
        viewHolder.newsTitle.setText(program.getProgrammeTitle());
        if (!TextUtils.isEmpty(program.getPubTime())) {
            String time = DateUtils.formatDate(DateUtils.getDataDate(program), "");
            viewHolder.newsDate.setText(time);
        } else {
            viewHolder.newsDate.setText("");
        }
        // The position captured here is the one at bind time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.OnItemClick(viewHolder, program, position);
                }
            }
        });

        // Holders are reused, so the unselected colours are reset and isPlaying hidden before the
        // selection state is applied.
        viewHolder.newsTitle.setTextColor(context.getResources().getColor(R.color.colorBlack22));
        viewHolder.newsDate.setTextColor(context.getResources().getColor(R.color.colorGray98));
        viewHolder.isPlaying.setVisibility(View.GONE);
        // Only programs with a URL show a play icon; among them the selected one gets red text and
        // the on-air icon.
        if (!TextUtils.isEmpty(program.getProgrammeUrl())) {
            if (program.isSelect()) {
                viewHolder.newsTitle.setTextColor(context.getResources().getColor(R.color.colorTxRedMain));
                viewHolder.newsDate.setTextColor(context.getResources().getColor(R.color.colorTxRedMain));
                viewHolder.playIcon.setImageResource(R.mipmap.icon_home_onair);
            } else {
                viewHolder.playIcon.setImageResource(R.mipmap.icon_home_play);
            }
            viewHolder.playIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.playIcon.setVisibility(View.GONE);
        }

        // The image is requested again on every bind, so a recycled holder gets the image of its
        // new program.
        GlideUtil.loadImgSmall169Def(context,program.getProgrammeImage(),viewHolder.newsImage);
    }

    public interface OnItemClickListener {
        void OnItemClick(LookBackNewsDetailHolder holder, FProgram program, int position);
    }
}

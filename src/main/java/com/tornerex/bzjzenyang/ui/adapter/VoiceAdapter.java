/*
 * Lists voice templates by the name from getChName in a single row layout and passes the tapped
 * template to an OnItemBtnClick listener. The list can be replaced with setDataList, and both
 * binding and the item count handle a null list.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.VoiceTemplateBean;

import java.util.ArrayList;
import java.util.List;

public class VoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    /**
     * Empty by default, but the constructor and setDataList may replace it with null, which
     * getItemCount counts as 0.
     */
    private List<VoiceTemplateBean> templateBeansList = new ArrayList<>();

    public VoiceAdapter(Context ctx,List<VoiceTemplateBean> templateBeansList,OnItemBtnClick listener) {
        this.ctx = ctx;
        this.templateBeansList = templateBeansList;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row shares the single layout below.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx)
                .inflate(R.layout.voice_list_item, parent,false);
        VoiceViewHolder holder = new VoiceViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against a null list or a position past its end; in that case the row is left
        // unbound.
        if (templateBeansList != null && templateBeansList.size() > position) {
            final VoiceTemplateBean bean = templateBeansList.get(position);
            VoiceViewHolder viewHolder = (VoiceViewHolder)holder;
            viewHolder.name.setText(bean.getChName());
            // itemView here is the holder's own field, the inner LinearLayout with id item_view,
            // not the root view handed to the ViewHolder, so taps are caught on that layout.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener is read at click time and receives the template bound to
                        // this row.
                        listener.onItemBtnClick(bean);
                    }
                }
            });
        }
    }

    public void setDataList(List<VoiceTemplateBean> list) {
        // Replaces the list and redraws all rows.
        this.templateBeansList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return templateBeansList != null ? templateBeansList.size() : 0;
    }

    /**
     * Set only by the constructor; when it is null, taps do nothing.
     */
    private OnItemBtnClick listener;

    /**
     * Looks up the name text and the clickable layout once per row view.
     */
    static class VoiceViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows RecyclerView.ViewHolder.itemView, so code using this holder type sees the inner
         * layout rather than the row root.
         */
        LinearLayout itemView;
        CustomFontTextView name;


        public VoiceViewHolder(View itemView) {
            super(itemView);
            this.itemView = (LinearLayout)itemView.findViewById(R.id.item_view);
            this.name = (CustomFontTextView)itemView.findViewById(R.id.voice_template_chname);
        }
    }

    /**
     * Callback that receives the template of the tapped row.
     */
    public interface OnItemBtnClick {
        public void onItemBtnClick(VoiceTemplateBean data);
    }
}

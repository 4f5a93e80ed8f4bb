/*
 * Horizontal row of topic labels. setData copies the TopicListItem's topics into the holder's own
 * list, and the inner adapter draws one TextView per topic, colouring the selected one red. A tap
 * moves the selection, redraws the row and reports the position and topic to the listener.
 * selectPos survives rebinds as long as it stays inside the new list.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.TopicContent;
import com.tornerex.bzjzenyang.beans.TopicListItem;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题标签行, 选择一个话题后回调给页面筛选列表
 */
public class TopicHolder extends BaseRebllionHolder {

    protected RecyclerView topicList;
    private OnTopicSelectListener listener;
    private List<TopicContent> topics = new ArrayList<>();
    private int selectPos;
    private TopicAdapter adapter;

    public TopicHolder(Context context, View itemView, OnTopicSelectListener listener) {
        super(context, itemView);
        this.listener = listener;
        topicList = (RecyclerView) itemView.findViewById(R.id.item_topic_list);
        topicList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new TopicAdapter();
        topicList.setAdapter(adapter);
    }

    @Override
    public void setData(IListShowData data) {
        topics.clear();
        // Any other data type, or a null topic list, leaves the row empty.
        if (data instanceof TopicListItem && ((TopicListItem) data).getTopicList() != null) {
            topics.addAll(((TopicListItem) data).getTopicList());
        }
        // An out-of-range selection resets to the first topic; for an empty list selectPos becomes
        // 0 with no row to show it.
        if (selectPos >= topics.size()) selectPos = 0;
        adapter.notifyDataSetChanged();
    }

    private class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(context);
            // Converts 8 dp to pixels; at density 2.0 that gives 16 px left and right and 8 px top
            // and bottom.
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            tv.setTextSize(14);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // TextView.
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            tv.setText(topics.get(position).getTopicContent());
            tv.setTextColor(ContextCompat.getColor(context, position == selectPos ? R.color.colorTxRedMain_ : R.color.colorBlack22));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, and a stale
                    // or removed row (NO_POSITION, which is -1) is ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos < 0 || pos >= topics.size()) return;
                    selectPos = pos;
                    // Rebinding every row repaints the old selection black and the new one red.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.OnTopicSelected(pos, topics.get(pos));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return topics.size();
        }
    }

    public interface OnTopicSelectListener {
        void OnTopicSelected(Integer position, TopicContent tp);
    }
}

/*
 * Builds the mixed-row list of a topic detail screen from IListShowData items. Each item reports
 * its own row type through getDataViewType, and getItemViewType passes that type to RecyclerView.
 * onCreateViewHolder then inflates the matching layout and holder for it. Binding is left to the
 * base adapter, and the last row gets a different item mode from the rest.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.TopicDetailCommentHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.TopicDetailSubHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.TopicDetailTitleHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.TopicDetailTopHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.TopicDetailVideoHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class TopicDeatilAdapter extends
		BaseHolderAbsAdapter<IListShowData, BaseAbsHolder<IListShowData>> {

	/**
	 * Passed only to video-row holders, so their item clicks reach the screen that owns this
	 * adapter.
	 */
	private TopicDetailVideoHolder.OnNewsItemClickListener listener;

	public TopicDeatilAdapter(Context context, List<IListShowData> data,
			TopicDetailVideoHolder.OnNewsItemClickListener listener) {
		super(context, data);
		this.listener = listener;
	}

	/**
	 * Row types: each item's getDataViewType must return one of these for onCreateViewHolder to
	 * build a holder.
	 */
	public final static int VIEWTYPE_TOP = 0;//专题详情-顶部
	public final static int VIEWTYPE_VIDEO = 1;//大视频
	public final static int VIEWTYPE_TITLE = 2;//专题详情-标题
	public final static int VIEWTYPE_COMMENT = 3;//专题详情-评论内容
	public final static int VIEWTYPE_SUB_TOPIC = 4;//专题详情-话题分类列表


	@Override
	public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent,
			int viewType) {
		BaseAbsHolder iVHolder = null;
		LayoutInflater infl = LayoutInflater.from(context);
		switch (viewType) {
			case VIEWTYPE_TOP:
				iVHolder = new TopicDetailTopHolder(context, infl.inflate(
						R.layout.item_topic_detail_top, parent, false));
				break;
			case VIEWTYPE_VIDEO:
				iVHolder = new TopicDetailVideoHolder(context, infl.inflate(
						R.layout.item_search_result_article_content, parent, false)
						, listener);
				break;
			case VIEWTYPE_TITLE:
				iVHolder = new TopicDetailTitleHolder(context,
						infl.inflate(R.layout.item_topic_detail_title, parent, false));
				break;
			// Comment holders get the whole data list and route internal clicks back through this
			// adapter, which the base class forwards to whatever setItemInternalClick registered.
			case VIEWTYPE_COMMENT:
				iVHolder = new TopicDetailCommentHolder(context,
						data,
						infl.inflate(R.layout.item_topic_detail_comment, parent, false));
				iVHolder.setInternalClick(this);
				break;
			case VIEWTYPE_SUB_TOPIC:
				iVHolder = new TopicDetailSubHolder(context,
						infl.inflate(R.layout.item_topic_detail_sub, parent, false));
				break;
		}
		return iVHolder;
	}

	@Override
	public int getItemViewType(int position) {
		return data.get(position).getDataViewType();
	}

	@Override
	public void onBindViewHolder(BaseAbsHolder<IListShowData> holder,
			int position) {
		super.onBindViewHolder(holder, position);
		// The last row gets mode -11 and every other row 0; with 5 items, position 4 gets -11 and
		// positions 0 to 3 get 0.
		holder.setItemMode(position == getItemCount() - 1 ? -11 : 0);
	}

	/**
	 * Overridden only to narrow the return type, so registration can be chained on this adapter.
	 */
	@Override
	public TopicDeatilAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
		super.setItemInternalClick(itemInternalClick);
		return this;
	}

}

/*
 * Shows a list of NewsItem entries as video cards in a RecyclerView, all built from one item
 * layout. The host passes in its activity or fragment and the click, share, like and mute
 * callbacks through setters, and fills the list with setData, addData or updateData. Binding
 * either prepares the card's player after a short delay and shows the item image in it, or hides
 * the player and shows only the image. Delayed player work goes through one shared Handler, and
 * card clicks go back to the host with the bound position.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.briberen.generalibrary.ui.util.LittleLifeManager;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.adapter.holder.VideoPlayHolder;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Starts empty; setData and updateData swap in the caller's list itself, and addData appends
	 * to whatever list is held.
	 */
	private List<NewsItem> dataList = new ArrayList<>();

	/**
	 * Built on the thread that creates the adapter; it runs the delayed player setup and the
	 * replay after a video ends.
	 */
	private Handler handler = new Handler();

	private Context context;

	private LittleLifeManager littleLifeManager;
	/**
	 * Checked together with fragment before loading the thumbnail, so the image is loaded only
	 * while one of them is still alive or showing.
	 */
	private BaseActivity activity;
	private BaseFragment fragment;
	private VideoPlayHolder.NewsItemClickListener listener;
	private OnItemInternalClick onItemSubscribeClick;
	private OnMuteChangeListener muteChangeListener;
	private VideoPlayHolder.NewsItemTitleClickListener titleClickListener;
	private VideoPlayHolder.NewsItemDoUpClickListener doUpClickListener;
	private ArrayList<Pair<String, String>> pairs;

	public void setActivity(BaseActivity activity) {
		this.activity = activity;
	}

	public void setFragment(BaseFragment fragment) {
		this.fragment = fragment;
	}

	public void setPairs(ArrayList<Pair<String, String>> pairs) {
		this.pairs = pairs;
	}

	public static final int VIEWTYPE_ADVANCE = 0;//高级抢先看
	public static final int VIEWTYPE_TITLE = 1;//独家专访
	public static final int VIEWTYPE_LIVE = 2;//节目直播
	public static final int VIEWTYPE_ADVANCE_LIST = 4;//高级抢先看-页面列表

	public VideoPlayAdapter (Context context, List<NewsItem> data) {
		this.context = context;
	}

	public OnItemInternalClick getOnItemSubscribeClick() {
		return onItemSubscribeClick;
	}

	public void setOnItemSubscribeClick(OnItemInternalClick onItemSubscribeClick) {
		this.onItemSubscribeClick = onItemSubscribeClick;
	}

	public void setMuteChangeListener(OnMuteChangeListener muteChangeListener) {
		this.muteChangeListener = muteChangeListener;
	}

	public void setNewsItemListener(VideoPlayHolder.NewsItemClickListener listener){
		this.listener = listener;
	}

	public void setTitleClickListener(VideoPlayHolder.NewsItemTitleClickListener listener) {
		this.titleClickListener = listener;
	}

	public void setDoUpClickListener(VideoPlayHolder.NewsItemDoUpClickListener listener) {
		this.doUpClickListener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Each view type gets this same layout, so every position is bound as a VideoPlayHolder.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_play_item,parent,false);
		VideoPlayHolder viewHolder = new VideoPlayHolder(itemView);
		return viewHolder;
	}

	/** 向Adapter中设置新的数据
	 * @param datas 新的数据
	 */
	public void setData(List<NewsItem> datas){
		// A null argument keeps the current list but still refreshes every row.
		if(datas != null){
			dataList = datas;
		}
		notifyDataSetChanged();
	}

	/** 向Adapter中添加数据
	 * @param datas 新的数据
	 */
	public void addData(List<NewsItem> datas){
		// Taken before the append so the inserted range starts at the old end: 10 items plus 5 new
		// gives notifyItemRangeInserted(10, 5), and a null list gives a range of 0.
		int lastposition = getItemCount();
		if(datas != null){
			dataList.addAll(datas);
		}
		notifyItemRangeInserted(lastposition, getItemCount() - lastposition);
	}

	/** 更新Adapter中数据
	 * @param datas 新的数据
	 */
	public void updateData(List<NewsItem> datas){
		// Gives no change notice, so the caller has to refresh the RecyclerView itself before the
		// new rows show.
		if(datas != null){
			dataList = datas;
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Each item carries its own view type, one of the VIEWTYPE constants.
		return dataList.get(position).getDataViewType();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final NewsItem info = dataList.get(position);
		final VideoPlayHolder viewHolder = (VideoPlayHolder) holder;

		String title = info.getNewsTitle();
		// A 50-character title shows as its first 40 characters plus "...", 43 in all; titles of
		// 40 or fewer are shown whole.
		if(title.length() >40){
			title = title.substring(0,40) + "...";
		}
		viewHolder.title.setText(title);

		if(viewHolder.videoPlayer != null && !TextUtils.isEmpty(info.getNewsMediaUrl())){
			viewHolder.setCanPlay(true);
			viewHolder.noUrlImg.setVisibility(View.GONE);
			viewHolder.videoPlayer.setVisibility(View.VISIBLE);
			viewHolder.videoPlayer.setMuteChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(muteChangeListener != null){
						muteChangeListener.OnMuteChange(isChecked);
					}
				}
			});
			viewHolder.videoPlayer.setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {
				@Override
				public void OnPlaying() {
				}

				@Override
				public void OnEnd() {
					// Replays the same card 100 ms after playback ends, so the video loops while
					// the holder still has a player.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if(viewHolder.videoPlayer != null){
								viewHolder.playVideo();
							}
						}
					},100);
				}

				@Override
				public void OnStop() {
				}

				@Override
				public void OnError() {
				}
			});
			// Waits 200 ms before loading the thumbnail and setting the URL; the pause right after
			// setUp leaves the card ready but not playing.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(viewHolder.videoPlayer.getThumbImge() != null){
						// && binds before ||, so this reads as (activity set and not destroyed) or
						// (fragment set and showing).
						if(activity != null && !activity.isDestroyed() || fragment != null && fragment.isThisShowing()){
							GlideUtil.getGlideWithLarge169DefNotFit(context, info.getNewsImage())
									.into(viewHolder.videoPlayer.getThumbImge());
						}
					}
					viewHolder.videoPlayer.setUp(info.getNewsMediaUrl(),false,"");
					viewHolder.videoPlayer.onVideoPause();
				}
			}, 200);
		}else {
			// Without a media URL the card becomes a still image that cannot play.
			viewHolder.setCanPlay(false);
			viewHolder.videoPlayer.setVisibility(View.GONE);
			viewHolder.noUrlImg.setVisibility(View.VISIBLE);
			GlideUtil.getGlideWithLarge169DefNotFit(context, info.getNewsImage()).into(viewHolder.noUrlImg);
		}

		viewHolder.coverImg.setVisibility(View.VISIBLE);
		viewHolder.coverImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					// Hands back the position bound here, not one looked up again at click time.
					listener.OnItemClick(position);
				}
			}
		});

		viewHolder.share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(doUpClickListener != null){
					doUpClickListener.OnShareClick(position,info);
				}
			}
		});

		// A liked item gets the pressed icon and red text; otherwise it gets the normal icon and
		// the unselected color.
		if(info.isDigg()) {
			Drawable drawable= context.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
			// Compound drawables need bounds to be drawn, so the icon's minimum size is used.
			drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
			viewHolder.doUp.setDrawables(drawable,null,null,null);
			viewHolder.doUp.setTextColor(context.getResources().getColor(R.color.colorTxRedMain_));
		} else {
			Drawable drawable= context.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
			drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
			viewHolder.doUp.setDrawables(drawable,null,null,null);
			viewHolder.doUp.setTextColor(context.getResources().getColor(R.color.colorOpinionSelectNo));
		}

		// Concatenation with an empty string turns the like count into text, since an int passed
		// to setText would be read as a resource id.
		viewHolder.doUp.setText(""+info.getCountDigg());
		viewHolder.doUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(doUpClickListener != null){
					doUpClickListener.OnItemDoUpClick(position,info.getNewsId());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	/**
	 * Implemented by the host to hear mute toggles from any card's player; the adapter only
	 * forwards the checked state.
	 */
	public interface OnMuteChangeListener{
		void OnMuteChange(boolean isMute);
	}


}

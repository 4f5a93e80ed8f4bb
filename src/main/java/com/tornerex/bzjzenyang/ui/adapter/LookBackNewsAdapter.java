/*
 * Shows one row per LookBackBean, each with a column name and, when the bean carries a program,
 * that program's title, date and a video player whose setup is delayed by 200 ms. The isMute field
 * is shared by every row: toggling mute on any player writes it, and each player reads it during
 * its delayed setup, so rows bound later start with the latest choice. Taps on the player
 * background go to the item listener with the program, while taps on the column area or bottom
 * title go to the column listener with the whole bean. Thumbnails load only after setActivity has
 * given a live activity.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.FProgram;
import com.tornerex.bzjzenyang.beans.LookBackBean;
import com.tornerex.bzjzenyang.ui.adapter.holder.LookBackNewsHolder;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class LookBackNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private Context context;
    private List<LookBackBean> dataList;
    private LookBackNewsHolder.OnColumnClickListener listener;
    private LookBackNewsHolder.OnColumnItemClickListener itemClickListener;
    /**
     * Used only to check, before a thumbnail load, that the activity still exists; while it is
     * null no thumbnail is loaded.
     */
    private BaseActivity activity;

    public BaseActivity getActivity() {
        return activity;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs the delayed player setup on the thread that built the adapter.
     */
    private Handler handler = new Handler();

    public LookBackNewsAdapter(Context context, List<LookBackBean> results, LookBackNewsHolder.OnColumnClickListener listener, LookBackNewsHolder.OnColumnItemClickListener itemClickListener) {
        this.context = context;
        this.dataList = results;
        this.listener = listener;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (dataList != null) return dataList.size();
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_lookback_item, parent, false);
        return new LookBackNewsHolder(view);
    }

    /**
     * A null argument keeps the current list, but every row is still redrawn.
     */
    public void setData(List<LookBackBean> datas) {
        if (datas != null) {
            dataList = datas;
        }
        notifyDataSetChanged();
    }

    /**
     * The count is taken before appending so only the new range is announced: 5 rows plus 3 new
     * beans gives notifyItemRangeInserted(5, 3), and a null argument gives a zero-length insert.
     * The current list must be non-null and mutable when datas is non-null.
     */
    public void addData(List<LookBackBean> datas) {
        int size = getItemCount();
        if (datas != null) {
            dataList.addAll(datas);
        }
        notifyItemRangeInserted(size, getItemCount() - size);
    }

    /**
     * Swaps the list without any notify call, so the caller must refresh the rows itself.
     */
    public void updateData(List<LookBackBean> datas){
        if (datas != null) dataList = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the bean, but onCreateViewHolder ignores it and inflates the same
        // layout for every type.
        return dataList.get(position).getDataViewType();
    }

    /**
     * Starts muted, and is shared by every player in the list.
     */
    private boolean isMute = true;

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final LookBackBean bean = dataList.get(position);
        final LookBackNewsHolder viewHolder = (LookBackNewsHolder) holder;

        viewHolder.columnName.setText(bean.getProgrammeName());

        // Rows without a program get only the column name and the column click handlers, with no
        // player setup.
        if (bean.getProgram() != null) {
            final FProgram mainProgram = bean.getProgram();
            viewHolder.programTitle.setText(mainProgram.getProgrammeTitle());
            if (!TextUtils.isEmpty(mainProgram.getPubTime())) {
                String time = DateUtils.formatDate(DateUtils.getDataDate(mainProgram), "");
                viewHolder.programDate.setText(time);
            } else {
                viewHolder.programDate.setText("");
            }

            viewHolder.setfProgram(mainProgram);
            if (itemClickListener != null) {
                if (!TextUtils.isEmpty(mainProgram.getProgrammeUrl())) {
                    // Called at once and only when the program has a URL, before the delayed setup
                    // below runs.
                    itemClickListener.OnItemInit(viewHolder.videoPlayer, position);
                }
            }
            viewHolder.playerBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.OnItemClick(mainProgram, position);
                    }
                }
            });

            viewHolder.videoPlayer.setMuteChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Storing the choice in the adapter makes it carry over to players bound
                    // afterwards.
                    isMute = isChecked;
                    LogUtil.e("setMuteChangeListener isChecked = " + isChecked);
                }
            });
            // After 200 ms this loads the thumbnail (only if the holder has a thumb image and the
            // activity is set and not destroyed), applies the shared mute flag, sets up the player
            // with the program URL and leaves it paused.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewHolder.videoPlayer.getThumbImge() != null) {
                        if (activity != null && !activity.isDestroyed()) {
                            GlideUtil.getGlideWithLarge169DefNotFit(context, mainProgram.getProgrammeImage()).into(viewHolder.videoPlayer.getThumbImge());
                        }
                    }
                    viewHolder.videoPlayer.setMute(isMute);
                    viewHolder.videoPlayer.setUp(mainProgram.getProgrammeUrl(), false, "");
                    viewHolder.videoPlayer.onVideoPause();
                }
            }, 200);
        }
        // Both column areas send the whole bean to the same listener, whether or not the bean has
        // a program.
        viewHolder.columnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onColumnClick(bean);
                }
            }
        });
        viewHolder.bottomTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onColumnClick(bean);
                }
            }
        });
    }
}

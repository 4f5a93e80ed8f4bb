/*
 * Vote option row. setDataBefor stores the total votes, the mode and whether voting is still open;
 * setData then uses these to enable the check box and to show or hide the result bar. The
 * adapter's selection state decides the tick, and a tap reports the new checked state through
 * internalCheckChangedListener.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.VoteOption;

/**
 * 投票选项: 未投票时可勾选, 投票后显示票数与比例
 */
public class VoteHolder extends BaseRecylerHolder<VoteOption> implements View.OnClickListener {

    protected CheckBox check;
    protected ProgressBar progress;
    protected TextView count;

    private int total;
    private int mode;
    private boolean canVote;

    public VoteHolder(Context context, View itemView) {
        super(context, itemView);
        // check must already be assigned here, so this relies on initInject having run inside the
        // super constructor.
        check.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        check = (CheckBox) itemView.findViewById(R.id.item_vote_check);
        progress = (ProgressBar) itemView.findViewById(R.id.item_vote_progress);
        count = (TextView) itemView.findViewById(R.id.item_vote_count);
    }

    /**
     * @param total   总票数
     * @param mode    0 单选, 1 多选
     * @param canVote 是否还可以投票
     */
    public void setDataBefor(int total, int mode, boolean canVote) {
        // Must be called before setData on each bind, since setData reads these values; until then
        // total is 0 and canVote is false.
        this.total = total;
        this.mode = mode;
        this.canVote = canVote;
    }

    @Override
    public void setData(VoteOption data) {
        check.setText(data.getVoteOptionTitle());
        check.setEnabled(canVote);
        int selected = data.getSelectedCount();
        // Integer percentage rounded down: 3 of 8 votes gives 300 / 8 = 37; a total of 0 gives 0
        // instead of dividing by zero.
        progress.setProgress(total > 0 ? selected * 100 / total : 0);
        count.setText(selected + "票");
        ((View) progress.getParent()).setVisibility(canVote ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setData(VoteOption data, int position, boolean isSelected) {
        super.setData(data, position, isSelected);
        check.setChecked(isSelected);
    }

    @Override
    public void onClick(View v) {
        if (internalCheckChangedListener != null) {
            // The box has already toggled by the time the click arrives, so isChecked is the new
            // state; the position is -1 if the row is no longer in the adapter.
            internalCheckChangedListener.onItemInternalCheckedChanged(itemView, v, getAdapterPosition(), check.isChecked());
        }
    }
}

/*
 * Adapter for a vote's option list that supports two selection modes and records which options the
 * user has picked. A mode of 0 means single choice and 1 means multiple choice. setState must run
 * first: it stores the total, the mode and the voted flag, and creates the multi-choice store.
 * Each holder reports check changes back through onItemInternalCheckedChanged, which updates the
 * selection. isSelected reads that selection back when rows are rebound. Callers then use
 * hasSelector and getSelectIdsStr or getSelectIdArray to read what was chosen.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.VoteOption;
import com.tornerex.bzjzenyang.ui.adapter.holder.VoteHolder;

import java.util.Arrays;
import java.util.List;

public class VoteAdapter extends BaseHolderAbsAdapter<VoteOption, VoteHolder> {

    /**
     * Position of the single chosen row in mode 0, or -1 when nothing is chosen.
     */
    private int selePos = -1;

    /**
     * Option id of the row at selePos; hasSelector and getSelectIdsStr rely on it in mode 0.
     */
    private String seleId;
    /**
     * Mode 1 selections, keyed by position with the option id as value; null in mode 0.
     */
    private SparseArray<String> seleArray;
    private int total;
    private int mode;
    private boolean hasVoted; //是否已投票，false为未投票

    public VoteAdapter(Context context, List<VoteOption> data) {
        super(context, data);
        canSelector = true;
    }

    @Override
    public int getItemCount() {

        return super.getItemCount();
    }

    @Override
    public VoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vote, parent, false);
        VoteHolder holder = new VoteHolder(context, view);
        holder.setInternalCheckChangedListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(VoteHolder holder, int position) {
        VoteOption d = data.get(position);
        // Hands the holder the total, the mode and whether voting is still open (the inverse of
        // hasVoted) before the base bind runs.
        holder.setDataBefor(total, mode, !hasVoted);
        super.onBindViewHolder(holder, position);

    }

    @Override
    protected boolean isSelected(VoteOption data, int position) {
        // Mode 0 matches only selePos. Mode 1 checks for the position key, which needs seleArray
        // to have been created by setState. Any other mode falls back to the base rule.
        if (mode == 0) {
            return selePos == position;
        } else if (mode == 1) {
            return seleArray.indexOfKey(position) >= 0;
        }
        return super.isSelected(data, position);
    }

    @Override
    public void onItemInternalCheckedChanged(View root, View sender, int position, boolean isCheck) {

        VoteOption voteOption = getItem(position);

        // In single choice, checking a row takes over the selection and refreshes the old row.
        // With selePos already moved, that row's isSelected now returns false. For example,
        // checking row 3 while row 1 was chosen sets selePos to 3 and rebinds row 1.
        if (mode == 0) {
            if (isCheck) {
                seleId = voteOption.getVoteOptionId();
                int oldSele = selePos;
                selePos = position;
                if (oldSele >= 0) {
                    notifyItemChanged(oldSele);
                }
                selePos = position;
            } else {
                seleId = null;
                selePos = -1;
            }
        } else if (mode == 1) {

            // Multiple choice adds or removes just this position, leaving other selections
            // untouched.
            if (isCheck) {
                seleArray.put(position, voteOption.getVoteOptionId());
            } else {
                seleArray.remove(position);
            }
        }
    }

    public boolean hasSelector() {

        if (mode == 0) {
            return !TextUtils.isEmpty(seleId);
        } else if (mode == 1) {
            // The null check covers mode 1 being used before setState has created the array.
            return seleArray != null && seleArray.size() > 0;
        }

        return false;
    }

    public void setState(int total, int mode, boolean hasVoted) {
        this.total = total;
        this.mode = mode;
        this.hasVoted = hasVoted;
        // Resets the multi-choice store on every call, so a previous selection in mode 1 is
        // dropped.
        if (mode == 0) {
            seleArray = null;
        } else {
            seleArray = new SparseArray<>();
        }
    }

    public void setHasVoted(boolean voted) {
        this.hasVoted = voted;
    }

    /**
     * Mode 1 joins the ids in Arrays.toString format. For example, ids "a" and "b" give "[a, b]",
     * and no selection gives null.
     */
    public String getSelectIdsStr() {
        if(mode == 0){
          return   seleId;
        }else if(mode == 1){
            String[]  ids = getSelectIdArray();

            if(ids != null){
                return Arrays.toString(ids);
            }
        }
        return null;
    }


    /**
     * SparseArray keeps keys sorted, so ids come out in ascending row order. The result is null
     * rather than an empty array when nothing is selected.
     */
    public String[] getSelectIdArray() {
        if (seleArray == null || seleArray.size() == 0)
            return null;

        if (seleArray.size() == 1) {
            return new String[]{seleArray.valueAt(0)};
        }

        String[] strings = new String[seleArray.size()];
        for (int i = 0; i < seleArray.size(); i++) {
            strings[i] = seleArray.valueAt(i);
        }
        return strings;
    }
}

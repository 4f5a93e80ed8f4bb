/*
 * Shows a list of FProgramme items, each row built as an AnchorReDataHolder, with binding and item
 * count left to BaseHolderAbsAdapter.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FProgramme;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorReDataHolder;

import java.util.List;

public class AnchorRecomAdapter extends BaseHolderAbsAdapter<FProgramme,AnchorReDataHolder> {
    public AnchorRecomAdapter(Context context, List<FProgramme> list) {
        super(context, list);
    }

    @Override
    public AnchorReDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout and one holder type serve every row, whatever viewType is passed in.
        View view = LayoutInflater.from(context).inflate(R.layout.item_anchor_recommen_data,parent,false);
        return new AnchorReDataHolder(context, view);
    }


}

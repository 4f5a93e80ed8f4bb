/*
 * Dialog listing LiveAdvanceInfo entries as radio buttons, one inflated row per entry, with the
 * entry whose name equals the selected name checked in advance. setDatas, setSelectedData and
 * setOnSelectedListener must be called before the dialog builds its views, and a null or empty
 * list dismisses it at once. Checking a button reports its entry to the listener, and any click on
 * a button closes the dialog.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.LiveAdvanceInfo;

import java.util.ArrayList;

public class ChannelDiaFragment extends BaseDialogFragment {
    private LayoutInflater inflater;
    private String currentName;

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    private OnSelectedListener listener;

    public void setDatas(ArrayList<LiveAdvanceInfo> liveAdvanceInfos) {
        this.liveAdvanceInfos = liveAdvanceInfos;
    }

    private ArrayList<LiveAdvanceInfo> liveAdvanceInfos;
    private RadioGroup group;

    public void setSelectedData(String currentName) {
        this.currentName = currentName;
    }

    @Override
    protected void initViews(final Dialog dialog, Bundle bundle) {
        // With no entries there is nothing to choose, so the dialog closes before touching any
        // view.
        if(!ListUtils.isListValued(liveAdvanceInfos)){
            dismissAllowingStateLoss();
            return;
        }
        group = dialog.findViewById(R.id.dia_channel_choice_rg);
        inflater=LayoutInflater.from(getActivity());
        for (final LiveAdvanceInfo info:liveAdvanceInfos) {
            View view=inflater.inflate(R.layout.item_dia_choice,null);
            RadioButton radioButton = view.findViewById(R.id.dia_chocie_rb);
            // Entry names must be non-null; a null currentName matches no entry, leaving every
            // button unchecked.
            if(info.getName().equals(currentName)){
                radioButton.setChecked(true);
            }else {
                radioButton.setChecked(false);
            }
            radioButton.setText(info.getName());
            // Attached after setChecked, so the entry checked in advance does not fire onSelected
            // during setup.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
                    if(isSelected){
                        if(listener!=null){
                            listener.onSelected(info);
                        }
                    }
                }
            });

            // A CompoundButton click toggles first, so onSelected fires before this dismissal;
            // clicking an already checked radio button dismisses without calling the listener.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            });
            group.addView(view);
        }

    }

    @Override
    protected int getContentRes() {
        return R.layout.dia_channel_fragment;
    }

    public interface OnSelectedListener{
        void onSelected(LiveAdvanceInfo info);
    }
}

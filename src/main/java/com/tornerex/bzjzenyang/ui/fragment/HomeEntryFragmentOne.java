/*
 * Shows four image entries and opens a different screen for each tap. Two of them open
 * HomeCommonActivity with a column read from Cache, one opens HomeProjectActivity titled with the
 * cached industry channel name, and one opens H5NormalActivity on a fixed web page. Cache is read
 * at tap time, and a missing value only leaves out the extra; the activity still starts.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.ui.activities.H5NormalActivity;
import com.tornerex.bzjzenyang.ui.activities.HomeCommonActivity;
import com.tornerex.bzjzenyang.ui.activities.HomeProjectActivity;

public class HomeEntryFragmentOne extends ColumnBaseFragment {

    @BindView(R.id.hi_ba_z)
    ImageView hiBaZ;
    @BindView(R.id.gov)
    ImageView gov;
    @BindView(R.id.issue)
    ImageView issue;
    @BindView(R.id.industry)
    ImageView industry;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_one,container,false);
        ButterKnife.bind(this,view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A single handler serves all four ids; ButterKnife attaches it during the bind in
     * onCreateView.
     */
    @OnClick({R.id.gov, R.id.industry, R.id.hi_ba_z, R.id.issue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gov:
                Intent govH5 = new Intent(getActivity(),H5NormalActivity.class);
                // "ex_html" carries the address of the page to open.
                govH5.putExtra("ex_html","http://www.bzqzf.gov.cn/");
                startActivity(govH5);
                break;
            case R.id.hi_ba_z:
                Intent hiBz = new Intent(getActivity(),HomeCommonActivity.class);
                // The extra is added only when Cache holds a column, so HomeCommonActivity can
                // receive no "column" at all.
                if(Cache.getInstance().getHi() !=null){
                    hiBz.putExtra("column",Cache.getInstance().getHi());
                }
                startActivity(hiBz);
                break;
            case R.id.industry:
                Intent hiProject = new Intent(getActivity(),HomeProjectActivity.class);
                if(Cache.getInstance().getIndustry() !=null){
                    // Only the channel name is passed, under "ex_title".
                    hiProject.putExtra("ex_title",Cache.getInstance().getIndustry().getChannelName());
                }
                startActivity(hiProject);
                break;
            case R.id.issue:
                Intent issueBz = new Intent(getActivity(),HomeCommonActivity.class);
                if(Cache.getInstance().getIssue() !=null){
                    issueBz.putExtra("column",Cache.getInstance().getIssue());
                }
                startActivity(issueBz);
                break;
        }
    }
}

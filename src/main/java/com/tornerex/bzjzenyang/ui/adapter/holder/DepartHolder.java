/*
 * Displays one branch as a row showing its name, plus an arrow that is visible only when the
 * branch is marked as chosen. A tap on the top area is handed to the adapter's internalClick
 * callback with the adapter position. Common per-branch handling is left to BaseBranchHolder
 * through super.setData.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.Branch;

public class DepartHolder extends BaseBranchHolder {

    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.iv_arrow)
    public ImageView iv_arrow;
    @BindView(R.id.re_top)
    public RelativeLayout re_top;

    /**
     * Written in setData but not read by the code here.
     */
    private Branch branch;

    public DepartHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void setData(Branch branch) {
        // super.setData runs before the views are filled, so base-class handling sees the same
        // branch. INVISIBLE rather than GONE keeps the arrow's space, so names stay aligned
        // whether or not a row is chosen.
        this.branch = branch;
        super.setData(branch);
        tv_name.setText(branch.getBranchName());
        if (branch.isChoose()) {
            iv_arrow.setVisibility(View.VISIBLE);
        } else {
            iv_arrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();

    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }


    /**
     * Reached through the debounced listener set up by the view binding. The id check guards
     * against other views being wired to this method. internalClick is optional, and without it
     * the tap only re-shows re_top.
     */
    @OnClick(R.id.re_top)
    public void itemClick(View view) {
        if (view.getId() == R.id.re_top) {
            if (internalClick != null) {
                internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
            }
            re_top.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Both callbacks return false, meaning Glide still applies its normal error or resource
     * handling to the target.
     */
    private RequestListener<String, GlideDrawable> glideListener = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

            return false;
        }
    };

}

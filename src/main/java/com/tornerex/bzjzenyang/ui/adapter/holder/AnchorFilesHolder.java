/*
 * Shows one AFileItem as a list row with avatar, name, current work and intro, and opens
 * AnchorHomePageActivity when the row is tapped. The holder registers itself as the row's click
 * listener. setData fills the views and keeps the item's info URL and name for onClick, so a tap
 * before any setData call does nothing.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.AFileItem;
import com.tornerex.bzjzenyang.ui.activities.AnchorHomePageActivity;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class AnchorFilesHolder extends BaseAnchorHolder<AFileItem> implements View.OnClickListener {

    @BindView(R.id.item_anchor_file_avatar)
    protected CustomEXImageView avatar;


    @BindView(R.id.item_anchor_file_name)
    protected CustomFontTextView name;

    @BindView(R.id.item_anchor_file_column)
    protected CustomFontTextView columnName;

    @BindView(R.id.item_anchor_file_intro)
    protected CustomFontTextView intro;

    /**
     * Copied from the latest item in setData and read by onClick.
     */
    private String anchorUrl;
    private String title;

    public AnchorFilesHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        // Fills the @BindView fields above through AnchorFilesHolder_ViewBinding. setData writes
        // to those fields, so they must be bound before it runs.
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(AFileItem aFileItem) {
        // TextUtils.isEmpty treats null and "" alike, so a missing value shows as empty text
        // instead of passing null to setText.
        name.setText(!TextUtils.isEmpty(aFileItem.getAnchorName())?aFileItem.getAnchorName():"");
        columnName.setText(!TextUtils.isEmpty(aFileItem.getCurrentWork())?aFileItem.getCurrentWork():"");
        intro.setText(!TextUtils.isEmpty(aFileItem.getAnchorIntro())?aFileItem.getAnchorIntro():"");
        anchorUrl = aFileItem.getAnchorInfoUrl();
        title = aFileItem.getAnchorName();
        // Without an avatar URL the placeholder is set explicitly, replacing whatever image a
        // recycled row last showed.
        if(!TextUtils.isEmpty(aFileItem.getAnchorAvatar())){
            GlideUtil.getGlideWith34Def(context,aFileItem.getAnchorAvatar()).into(avatar);
        }else{
            avatar.setImageResource(R.mipmap.icon_def_3_4);
        }
    }

    @Override
    public void onClick(View v) {
        //前往主播首页
        Intent intent = new Intent(context, AnchorHomePageActivity.class);
        // The suffix check is case-sensitive. For example, "a/info.json" starts the activity,
        // while "a/info.JSON", an empty URL or a null URL leaves the tap with no effect.
        if(!TextUtils.isEmpty(anchorUrl)&&anchorUrl.endsWith(".json")){
            intent.putExtra("ex_url",anchorUrl);
            intent.putExtra("ex_title",title);
            context.startActivity(intent);
        }
    }
}

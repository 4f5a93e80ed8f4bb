/*
 * Shows one anchor search result. setData copies the anchor's name, current work, intro and avatar
 * into the row, and caches the info url, name and id. onClick later packs those cached values into
 * an intent for AnchorHomePageActivity. A separate "more" view sends its clicks to the base
 * class's internalClick listener with the row position, and is shown only when the item reports
 * more results.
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

public class SearchResultAnchorHolder extends  BaseSearchReultHolder<AFileItem> implements View.OnClickListener {

    @BindView(R.id.item_anchor_file_avatar)
    protected CustomEXImageView avatar;
    @BindView(R.id.item_anchor_file_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_file_column)
    protected CustomFontTextView columnName;
    @BindView(R.id.item_anchor_file_intro)
    protected CustomFontTextView intro;
    @BindView(R.id.tv_tag_more)
    protected View vMore;

    /**
     * These three fields are set by setData so that onClick works from the last bound item. A
     * recycled row picks up the new values on its next bind.
     */
    private String anchorUrl;
    private String anchorId;
    private String title;

    public SearchResultAnchorHolder(Context context, View view) {
        super(context, view);
        // Clicks anywhere on the row go to onClick below, apart from the "more" view, which gets
        // its own listener in setData.
        view.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AFileItem data) {
        name.setText(!TextUtils.isEmpty(data.getAnchorName()) ? data.getAnchorName() : "" );
        columnName.setText(!TextUtils.isEmpty(data.getCurrentWork()) ? data.getCurrentWork() : "" );
        intro.setText(!TextUtils.isEmpty(data.getAnchorIntro()) ? data.getAnchorIntro() : "" );
        anchorUrl = data.getAnchorInfoUrl();
        title = data.getAnchorName();
        anchorId = data.getAnchorId();
        // A null or empty avatar url falls back to the placeholder resource, so a recycled row
        // never keeps the previous anchor's picture.
        if(!TextUtils.isEmpty(data.getAnchorAvatar())){
            GlideUtil.getGlideWith34DefCenterCrop(context,data.getAnchorAvatar()).into(avatar);
        }else {
            avatar.setImageResource(R.mipmap.icon_def_3_4);
        }
        // The listener is replaced on every bind. getAdapterPosition() is read when the click
        // happens, so it reports the row's current position rather than the one at bind time.
        vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(internalClick != null){
                    internalClick.onItemInternalClick(itemView,v,getAdapterPosition());
                }
            }
        });
        if(data.isHasMore()){
            vMore.setVisibility(View.VISIBLE);
        }else {
            vMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // When the url check below fails, the click does nothing and this intent is dropped.
        Intent intent = new Intent(context, AnchorHomePageActivity.class);
        // Only open the anchor page when the info url points to a json resource
        if(!TextUtils.isEmpty(anchorUrl) && anchorUrl.endsWith(".json")){
            intent.putExtra("ex_url",anchorUrl);
            intent.putExtra("ex_title",title);
            intent.putExtra("ex_id",anchorId);
            context.startActivity(intent);
        }
    }
}

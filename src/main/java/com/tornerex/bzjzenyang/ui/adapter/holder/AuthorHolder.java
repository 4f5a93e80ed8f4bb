/*
 * Binds one AFileItem to a row showing an anchor's avatar and name, and opens that anchor's home
 * page when the row is tapped. setData stores the URL, name and id in fields that onClick later
 * reads, so a click acts on the last item bound. A click records a tracking event through the
 * fragment set on the base holder, then starts AnchorHomePageActivity.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.AFileItem;
import com.tornerex.bzjzenyang.ui.activities.AnchorHomePageActivity;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

import java.util.ArrayList;

public class AuthorHolder extends BaseAnchorHolder<AFileItem> implements View.OnClickListener {
    @BindView(R.id.iv_anchor_avatar)
    protected ImageView ivPic;
    @BindView(R.id.tv_anchor_name)
    protected CustomFontTextView tvName;

    private String homePageUrl;
    private String title;
    /**
     * This field hides the anchorId field of BaseAbsHolder, so the id sent in onClick comes from
     * setData and not from setAnchorId.
     */
    private String anchorId;

    public AuthorHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AFileItem item) {
        homePageUrl = item.getAnchorInfoUrl();
        title = item.getAnchorName();
        anchorId = item.getAnchorId();
        // An empty or null name shows a fixed fallback label, but title keeps the raw value, so
        // the title extra passed on click can be empty.
        tvName.setText(TextUtils.isEmpty(item.getAnchorName()) ? "主播" :item.getAnchorName());
        // Without an avatar URL, the default icon is set directly. With one, Glide shows that same
        // icon while loading or on failure and crops the image to a circle.
        if (!TextUtils.isEmpty(item.getAnchorAvatar()))
            GlideUtil.getGlid(context, item.getAnchorAvatar())
                  .error(R.mipmap.icon_circle_avatar)
                  .placeholder(R.mipmap.icon_circle_avatar)
                  .transform(new GlideCircleTransform(context))
                  .into(ivPic);
        else
           ivPic.setImageResource(R.mipmap.icon_circle_avatar);

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, AnchorHomePageActivity.class);
        // Only URLs ending in ".json" go through: "x/a.json" opens the page, while "x/a.html",
        // null or empty show a short error toast and start nothing.
        if (TextUtils.isEmpty(homePageUrl) || !homePageUrl.endsWith(".json")) {
            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
        } else {
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair<>("页面", "首页"));
            pairs.add(new Pair<>("栏目", "主播"));
            pairs.add(new Pair<>("位置", "主播档案"));
            pairs.add(new Pair<>("行为类型", "点击"));

            AlnoniaWebDissector.getInstance().trackEvent(fragment, "", title, "",200, pairs);

            intent.putExtra("ex_url", homePageUrl);
            intent.putExtra("ex_title", title);
            intent.putExtra("ex_id", anchorId);
            context.startActivity(intent);
        }

    }
}

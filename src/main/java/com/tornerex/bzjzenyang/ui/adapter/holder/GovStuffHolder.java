/*
 * Shows an institution card: its name, a circular avatar, a subscribe button styled by
 * subscription state, and up to two news previews taken from its info list. setData keeps the
 * bean, and onClick reads it to decide what data goes with each tap. The two previews, the "all"
 * area and the subscribe button each report through the shared internalClick callback. Before each
 * report, onClick stores the relevant object on the tapped view under adapter_item_data_key, so
 * the receiver can fetch it with getTag. The listener calls right after super require li_one and
 * the other fields to be bound by the time super returns.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.GovItemBean;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class GovStuffHolder extends BaseRecylerHolder<GovItemBean> implements View.OnClickListener {
    @BindView(R.id.item_city_state_news_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_city_state_news_img_2)
    protected CustomEXImageView img_2;
    @BindView(R.id.item_city_state_channel_icon)
    protected CustomEXImageView icon;
    @BindView(R.id.item_city_state_news_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_city_state_news_title_2)
    protected CustomFontTextView title_2;
    @BindView(R.id.item_city_state_channel_name)
    protected CustomFontTextView item_city_state_channel_name;
    @BindView(R.id.li_one)
    protected LinearLayout li_one;
    @BindView(R.id.li_two)
    protected LinearLayout li_two;
    @BindView(R.id.li_all)
    protected LinearLayout li_all;
    @BindView(R.id.item_city_state_channel_status)
    protected CustomFontTextView item_city_state_channel_status;


    public GovStuffHolder(Context context, View itemView) {
        super(context, itemView);
        // onClick reacts only to the four ids it checks. A tap whose view id matches none of them
        // does nothing.
        itemView.setOnClickListener(this);
        li_one.setOnClickListener(this);
        li_two.setOnClickListener(this);
        li_all.setOnClickListener(this);
        item_city_state_channel_status.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * The bean from the last setData call. onClick uses it for the preview entries and as the tag
     * for the "all" area and the subscribe button.
     */
    private GovItemBean item;

    @Override
    public void setData(GovItemBean bean) {
        item = bean;
        // The name is written only when it is non-empty.
        if (!TextUtils.isEmpty(bean.getInstitutionName())) {
            item_city_state_channel_name.setText(bean.getInstitutionName());
        }
        // The same default avatar is used as the placeholder while loading and on error. The
        // circle transform crops whatever image ends up shown.
        GlideUtil.getGlid(context, bean.getInstitutionImage())
                .error(R.mipmap.icon_circle_avatar)
                .placeholder(R.mipmap.icon_circle_avatar)
                .transform(new GlideCircleTransform(context))
                .into(icon);
        // All three lines follow isSubscibe. When subscribed, the button gets the red background,
        // white text and the subscribed label. Otherwise it gets the look-back background, blue
        // text and the not-subscribed label.
        item_city_state_channel_status.setBackgroundResource(bean.isSubscibe() ? R.drawable.ucrop_bg_cv_red : R.drawable.bg_look_back);
        item_city_state_channel_status.setText(context.getString(bean.isSubscibe() ? R.string.city_state_subscribe : R.string.city_state_no_subscribe));
        item_city_state_channel_status.setTextColor(context.getResources().getColor(bean.isSubscibe() ? R.color.white : R.color.blue_main));
        // A null list leaves the preview views as they are. An empty list hides both previews. One
        // entry fills the first preview and hides the second. Two or more entries fill both from
        // indices 0 and 1; with five entries, for example, entries 2 to 4 are never shown.
        if (bean.getInfoList() != null) {
            if (bean.getInfoList().size() == 0) {
                img.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                img_2.setVisibility(View.GONE);
                title_2.setVisibility(View.GONE);
            } else if (bean.getInfoList().size() == 1) {
                GlideUtil.getGlideWithSmall169Def(context, bean.getInfoList().get(0).getNewsImage()).into(img);
                img.setVisibility(View.VISIBLE);
                // The title is made visible and filled only when that entry has non-empty text.
                if (!TextUtils.isEmpty(bean.getInfoList().get(0).getNewsTitle())) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(bean.getInfoList().get(0).getNewsTitle());
                }
                img_2.setVisibility(View.GONE);
                title_2.setVisibility(View.GONE);
            } else if (bean.getInfoList().size() >= 2) {
                GlideUtil.getGlideWithSmall169Def(context, bean.getInfoList().get(0).getNewsImage()).into(img);
                img.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getInfoList().get(0).getNewsTitle())) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(bean.getInfoList().get(0).getNewsTitle());
                }

                GlideUtil.getGlideWithSmall169Def(context, bean.getInfoList().get(1).getNewsImage()).into(img_2);
                img_2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getInfoList().get(1).getNewsTitle())) {
                    title_2.setVisibility(View.VISIBLE);
                    title_2.setText(bean.getInfoList().get(1).getNewsTitle());
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Tapping li_one tags it with info entry 0, and tapping li_two tags it with entry 1, so
        // the list must hold that many entries. The ids are distinct, so at most one branch of
        // each chain runs. When internalClick is null, no tag is set and nothing is reported.
        if (v.getId() == R.id.li_one) {
            if (internalClick != null) {
                li_one.setTag(R.id.adapter_item_data_key, item.getInfoList().get(0));
                internalClick.onItemInternalClick(li_one, v, getAdapterPosition());
            }
        } else if (v.getId() == R.id.li_two) {
            if (internalClick != null) {
                li_two.setTag(R.id.adapter_item_data_key, item.getInfoList().get(1));
                internalClick.onItemInternalClick(li_two, v, getAdapterPosition());
            }
        }
        // The "all" area and the subscribe button are both tagged with the whole bean, so the
        // receiver has to tell them apart by view id.
        if (v.getId() == R.id.li_all) {
            if (internalClick != null) {
                li_all.setTag(R.id.adapter_item_data_key, item);
                internalClick.onItemInternalClick(li_all, v, getAdapterPosition());
            }
        } else if (v.getId() == R.id.item_city_state_channel_status) {
            if (internalClick != null) {
                item_city_state_channel_status.setTag(R.id.adapter_item_data_key, item);
                internalClick.onItemInternalClick(item_city_state_channel_status, v, getAdapterPosition());
            }
        }
    }

}

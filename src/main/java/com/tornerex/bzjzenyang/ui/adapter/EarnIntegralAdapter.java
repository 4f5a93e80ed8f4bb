/*
 * Lists the ways to earn points, one row per EarnIntegralRule, showing its icon, its name and a
 * note with the digits coloured. Each rule type is compared with the string codes declared here.
 * Only the sign-in and share-invitation types show an action button, and a click on it hands the
 * rule type to the OnItemBtnClick listener. setDataList swaps the rule list, and a null list
 * counts as empty.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.EarnIntegralRule;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 赚取积分（规则列表）
 */
public class EarnIntegralAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Codes compared, ignoring case, with EarnIntegralRule.getRuleType. Only SIGN_IN and
     * SHARE_INVITATION change how a row looks.
     */
    public static final String SIGN_IN = "1";//签到
    public static final String COMMENT = "2";//评论
    public static final String FORWARD = "3";//转发
    public static final String SUBMISSION = "4";//投稿
    public static final String USE_SUBMISSION = "5";//采用投稿
    public static final String SHARE_INVITATION = "6";//分享邀请码
    public static final String REGISTER = "7";//注册
    public static final String INPUT_INVITATION = "8";//输入邀请码
    /**
     * Replaced by the constructor argument, which may be null; getItemCount and onBindViewHolder
     * treat null as no rows.
     */
    private List<EarnIntegralRule> ruleList = new ArrayList<>();
    private Context ctx;
    private OnItemBtnClick listener;

    public EarnIntegralAdapter(Context ctx, List<EarnIntegralRule> list, OnItemBtnClick listener) {
        this.ctx = ctx;
        this.ruleList = list;
        this.listener = listener;
    }

    public interface OnItemBtnClick {
        void onItemBtnClick(String type);
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the RecyclerView.Adapter default, so all rows share one view type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.earn_integral_list_item, parent, false);
        return new RuleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Returns early for a null list or for a position past the end of the current list.
        if (ruleList == null || ruleList.size() <= position) {
            return;
        }
        final EarnIntegralRule rule = ruleList.get(position);
        RuleViewHolder vh = (RuleViewHolder) holder;
        // Visibility is reset first because holders are recycled. Without this, a row that hid the
        // button would leave it hidden for a sign-in row bound later.
        vh.toDo.setVisibility(View.VISIBLE);
        if (EarnIntegralAdapter.SIGN_IN.equalsIgnoreCase(rule.getRuleType()))
            vh.toDo.setText("去签到");
        else if (EarnIntegralAdapter.SHARE_INVITATION.equalsIgnoreCase(rule.getRuleType()))
            vh.toDo.setText("去分享");
        else vh.toDo.setVisibility(View.GONE);
        // The listener is attached even when the button is hidden. A hidden button cannot be
        // clicked, so only the two button types reach onItemBtnClick.
        vh.toDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemBtnClick(rule.getRuleType());
            }
        });
        GlideUtil.loadImgWith34DefNormal(ctx,rule.getRuleIcon(),vh.ruleImage);
        vh.ruleTitle.setText(rule.getRuleName());
        vh.ruleContent.setText(setNumColor(rule.getRuleNote()));

    }

    /**
     * Takes the new list as it is, null included, and redraws every row.
     */
    public void setDataList(List<EarnIntegralRule> listData) {
        ruleList = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (ruleList != null) {
            return ruleList.size();
        }
        return 0;
    }

    /**
     * Gives each character from '0' to '9' its own colorLightRed span; for example, the note "+10"
     * gets spans at positions 1 and 2, and "+" stays plain. Digits from other scripts are left
     * plain, and str must not be null.
     */
    public SpannableStringBuilder setNumColor(String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') {
                builder.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.colorLightRed)),
                        i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Holds the four views of earn_integral_list_item, looked up once when the holder is built, so
     * binding does not search the layout again.
     */
    static class RuleViewHolder extends RecyclerView.ViewHolder {
        ImageView ruleImage;
        CustomFontTextView ruleTitle;
        CustomFontTextView ruleContent;
        CustomFontTextView toDo;

        public RuleViewHolder(View itemView) {
            super(itemView);
            ruleImage = (ImageView) itemView.findViewById(R.id.rule_image);
            ruleTitle = (CustomFontTextView) itemView.findViewById(R.id.rule_title);
            ruleContent = (CustomFontTextView) itemView.findViewById(R.id.rule_content);
            toDo = (CustomFontTextView) itemView.findViewById(R.id.rule_to_do);
        }
    }

}

/*
 * Drives a two-level list for programme look-back, with one group for each FProgram and its
 * getProgrammeList entries as the children. Group headers are inflated fresh on every call. A tap
 * on a header's date label reports that group's index and programme URL through
 * ChoiceDateCallBack. Child rows reuse recycled views through a tagged ContentHolder, and the
 * child marked isSelect is drawn in the red main colour with the on-air icon.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FProgram;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

import java.util.List;

/**
 * 节目回顾的适配器
 */
public class LookBackAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Must be non-null before the list asks for its group count, and before addAll is called.
     */
    private List<FProgram> al_title;
    private ChoiceDateCallBack choiceDateCallBack;

    /**
     * Only getDateCallBack is called from this adapter.
     */
    public interface ChoiceDateCallBack {
        void getDateCallBack(int groupPosition, String programmeUrl);

        void getItemClick(int groupPosition, int childPosition);
    }

    public ChoiceDateCallBack getChoiceDateCallBack() {
        return choiceDateCallBack;
    }

    public LookBackAdapter setChoiceDateCallBack(ChoiceDateCallBack choiceDateCallBack) {
        this.choiceDateCallBack = choiceDateCallBack;
        return this;
    }

    public LookBackAdapter(List<FProgram> al_title, Context context) {
        this.al_title = al_title;
        this.context = context;
    }

    public void setData(List<FProgram> data) {
        // Replaces the reference rather than copying, so later addAll calls append to the caller's
        // list.
        al_title = data;
        notifyDataSetChanged();
    }

    public void addAll(List<FProgram> data) {
        al_title.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return al_title.size();
    }

    @Override
    public int getChildrenCount(int i) {

        // A group whose programme list is null shows no children instead of failing.
        return al_title.get(i).getProgrammeList() == null ? 0 : al_title.get(i).getProgrammeList().size();
    }

    @Override
    public Object getGroup(int i) {
        return al_title.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Assumes the group's programme list is non-null, which getChildrenCount only guarantees
        // when it returns more than 0.
        return al_title.get(i).getProgrammeList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        // The recycled view is ignored, so every header starts from the layout defaults. That is
        // why the collapsed branch never hides the date label and the expanded branch never
        // touches the divider.
        view = LayoutInflater.from(context).inflate(R.layout.item_look_back_title, viewGroup, false);
        CustomFontTextView title = view.findViewById(R.id.item_look_back_title);
        CustomFontTextView date = view.findViewById(R.id.item_look_back_date);//选择日期
        View divider = view.findViewById(R.id.item_look_back_title_divider);
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // groupPosition is captured when the view is built, but the URL is read from
                // al_title at tap time.
                if (choiceDateCallBack != null) {
                    choiceDateCallBack.getDateCallBack(groupPosition, al_title.get(groupPosition).getProgrammeUrl());
                }
            }
        });
        ImageView down = view.findViewById(R.id.item_look_back_down);

        title.setText(!TextUtils.isEmpty(al_title.get(groupPosition).getProgrammeName()) ? al_title.get(groupPosition).getProgrammeName() : "");
        // b is the expanded flag: the same arrow icon is turned to 270 degrees when expanded and
        // to 90 degrees when collapsed.
        if (b) {
            //展开
            down.setImageResource(R.mipmap.icon_anchor_right);
            down.setRotation(270);
            date.setVisibility(View.VISIBLE);
        } else {
            //关闭
            down.setImageResource(R.mipmap.icon_anchor_right);
            down.setRotation(90);
            // The divider under a collapsed header is hidden only for the final group; for
            // example, with 3 groups, only group 2 loses it.
            if (groupPosition == al_title.size() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    @Override
    public View getChildView(final int i, final int i1, final boolean b, View v, ViewGroup viewGroup) {
        ContentHolder holder = null;
        // A recycled row keeps its old ContentHolder from the tag, so every field below must be
        // set on each call or it shows stale values.
        if (v == null) {
            holder = new ContentHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_look_back_content, viewGroup, false);
            holder.look_back_ll = v.findViewById(R.id.item_look_back_content_ll);
            holder.title_cv = v.findViewById(R.id.item_look_back_content_title);
            holder.time_cv = v.findViewById(R.id.item_look_back_content_time);
            holder.play_count_cv = v.findViewById(R.id.item_look_back_content_play_count);
            holder.img_cv = v.findViewById(R.id.item_look_back_content_img);
            holder.news_type = v.findViewById(R.id.item_look_back_content_type);
            holder.play_length = v.findViewById(R.id.item_look_back_content_length);
            holder.divider = v.findViewById(R.id.item_look_back_content_divider);
            v.setTag(holder);
        } else {
            holder = (ContentHolder) v.getTag();
        }
        //最后一个item隐藏分隔线
        if (i == al_title.size() - 1 && i1 == al_title.get(i).getProgrammeList().size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        FProgram content = al_title.get(i).getProgrammeList().get(i1);
        // For a null entry, only the divider is updated and the other views keep whatever the
        // recycled row showed.
        if (content != null) {
            String title = content.getProgrammeTitle();
            String time = content.getPubTime();
            String play_count = content.getPlayTotal();
            String img_url = content.getProgrammeImage();
            String play_len = content.getProgrammeLength();
            boolean isSelect = content.isSelect();
            holder.title_cv.setText(TextUtils.isEmpty(title) ? "" : title);//标题
            holder.time_cv.setText(DateUtils.formatDate(DateUtils.getDataDate(content), ""));//时间
            if (!TextUtils.isEmpty(play_len)) {
                holder.play_length.setVisibility(View.VISIBLE);
                holder.play_length.setText(play_len);//时长
            } else {
                holder.play_length.setVisibility(View.GONE);
            }
            // An empty count or the string "0" hides the label; "12" shows "播放12次".
            if (!TextUtils.isEmpty(play_count) && !TextUtils.equals("0", play_count)) {
                holder.play_count_cv.setVisibility(View.VISIBLE);
                holder.play_count_cv.setText("播放" + play_count + "次");//播放次数
            } else {
                holder.play_count_cv.setVisibility(View.GONE);
            }
            //封面图
            if (!TextUtils.isEmpty(img_url)) {
                // With no cover URL, the default 16:9 image is set, so a recycled row does not
                // keep an older cover.
                GlideUtil.loadImgSmall169Def(context, img_url, holder.img_cv);
            } else {
                holder.img_cv.setImageResource(R.mipmap.icon_def_16_9_s);
            }
            //播放的图标
            if (isSelect) {
                holder.title_cv.setTextColor(context.getResources().getColor(R.color.colorTxRedMain));
                holder.time_cv.setTextColor(context.getResources().getColor(R.color.colorTxRedMain));
                holder.news_type.setImageResource(R.mipmap.icon_home_onair);
            } else {
                holder.title_cv.setTextColor(context.getResources().getColor(R.color.colorBlack22));
                holder.time_cv.setTextColor(context.getResources().getColor(R.color.colorGray98));
                holder.news_type.setImageResource(R.mipmap.icon_home_play);
            }
        }

        return v;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every child is selectable, so taps on child rows reach the list's child click listener.
        return true;
    }

    class ContentHolder {
        CustomFontTextView title_cv;
        CustomFontTextView time_cv;
        CustomFontTextView play_count_cv;
        CustomFontTextView play_length;
        CustomEXImageView img_cv;
        ImageView news_type;
        LinearLayout look_back_ll;
        View divider;
    }
}

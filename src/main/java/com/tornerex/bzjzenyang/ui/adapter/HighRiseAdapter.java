/*
 * Feeds a RecyclerView with a mixed list in which each item's getDataViewType picks one of two row
 * layouts: a single banner image or a person card. The list is replaced as a whole through
 * setDataList. getItemViewType, onCreateViewHolder and onBindViewHolder each read that type, so an
 * item's type and its class must agree (image type with HighRiseImage, character type with
 * HighRiseCharacterBean) or the casts fail. A person card nests two more RecyclerViews, a
 * horizontal row of category links and a vertical news list, whose adapters are created on first
 * bind and reused afterward. Tapping the card's intro text logs a tracking event and opens a
 * detail screen.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ChooseCityBean;
import com.tornerex.bzjzenyang.beans.CountryBean;
import com.tornerex.bzjzenyang.beans.HighRiseCharacterBean;
import com.tornerex.bzjzenyang.beans.HighRiseImage;
import com.tornerex.bzjzenyang.beans.HighRiseNewsInfo;
import com.tornerex.bzjzenyang.beans.HighRiseTypeBean;
import com.tornerex.bzjzenyang.ui.activities.NewesDetailActivity;
import com.tornerex.bzjzenyang.ui.fragment.HighRiseFragment;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HighRiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private Context ctx;
    /**
     * Passed to the tracker as the event's page argument in onIntroClick.
     */
    private HighRiseFragment fragment;
    /**
     * These are the values items return from getDataViewType; a value other than these two matches
     * neither branch in onCreateViewHolder or onBindViewHolder.
     */
    public static final int HIGH_RISE_IMAGE = 1;
    public static final int HIGH_RISE_CHARACTER = 2;

    /**
     * Null until setDataList is first called; getItemCount then reports 0, so no row is requested
     * before a list exists.
     */
    private List<IListShowData> dataList;

    public HighRiseAdapter(Context context,HighRiseFragment fragment){
        this.ctx = context;
        this.fragment = fragment;
    }

    /**
     * Keeps the caller's list object itself and redraws every row, so later edits to that list
     * appear only after another notify.
     */
    public void setDataList(List<IListShowData> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Lets each item decide its own row layout, which is how one list can mix banners and
        // person cards.
        return dataList.get(position).getDataViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemHolder = null;
        View itemView;
        if(viewType == HIGH_RISE_IMAGE){
            // Inflates against parent so the layout params resolve, but passes false so
            // RecyclerView attaches the view itself.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_high_rise_image, parent, false);
            itemHolder = new ImageViewHolder(parent.getContext(),itemView);
        }else if(viewType == HIGH_RISE_CHARACTER){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_high_rise_character, parent, false);
            itemHolder = new HighRiseCharacterHolder(parent.getContext(),itemView);
        }
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IListShowData itemData = dataList.get(position);
        // Dispatches on the item's type rather than the holder's class, relying on RecyclerView
        // handing over a holder that was created for this position's view type.
        if(itemData.getDataViewType() == HIGH_RISE_IMAGE){
            HighRiseImage imageBean = (HighRiseImage)itemData;
            ImageViewHolder imageHolder = (ImageViewHolder)viewHolder;
            // An empty URL skips the load altogether and leaves the ImageView as it was.
            if (!TextUtils.isEmpty(imageBean.getImageUrl())) {
                GlideUtil.getGlid(ctx,imageBean.getImageUrl())
                        .placeholder(R.mipmap.icon_def_8_3).error(R.mipmap.icon_def_8_3)
                        .into(imageHolder.newsImage);
            }
        }else if(itemData.getDataViewType() == HIGH_RISE_CHARACTER){
            final HighRiseCharacterBean temp = (HighRiseCharacterBean)itemData;
            HighRiseCharacterHolder characterHolder = (HighRiseCharacterHolder)viewHolder;
            if(temp != null){
                if(!TextUtils.isEmpty(temp.getIcon())) {
                    GlideUtil.getGlideWith34DefCenterCrop(ctx,temp.getIcon()).into(characterHolder.characterIcon);
                }
                characterHolder.characterName.setText(temp.getName());
                characterHolder.characterPost.setText(temp.getPost());
                // A new listener replaces the one from the holder's previous item on every bind,
                // so a tap always refers to the bean now shown.
                characterHolder.characterIntro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onIntroClick(temp);
                    }
                });
                // Each call creates its nested adapter once per holder and afterwards only passes
                // the new list to it, so recycled cards keep their adapters.
                characterHolder.initTypeList(temp.getNewsTypeList());
                characterHolder.init(temp.getNewsList());
            }
        }
    }
    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView newsImage;
        Context context;

        public ImageViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            // Looks up the banner view once, so each bind avoids a findViewById call.
            newsImage = (ImageView)itemView.findViewById(R.id.news_image);
        }
    }

    /**
     * Caches the card's views and its two nested adapters, which live as long as the holder and
     * are reused when the card is recycled.
     */
    class HighRiseCharacterHolder extends RecyclerView.ViewHolder {
        LinearLayout specialLayout;
        CustomEXImageView characterIcon;
        CustomFontTextView characterName;
        CustomFontTextView characterPost;
        CustomFontTextView characterIntro;
        RecyclerView newsTypeList;
        RecyclerView newsList;
        HighRiseNewsListAdapter newsAdapter;
        HighRiseTypeAdapter newsTypeAdapter;
        private Context context;

        public HighRiseCharacterHolder(Context context,View itemView) {
            super(itemView);
            this.context = context;
            specialLayout = (LinearLayout)itemView.findViewById(R.id.special_layout);
            characterIcon = (CustomEXImageView)itemView.findViewById(R.id.top_character_icon);
            characterName = (CustomFontTextView)itemView.findViewById(R.id.character_name);
            characterPost = (CustomFontTextView)itemView.findViewById(R.id.character_post);
            characterIntro = (CustomFontTextView)itemView.findViewById(R.id.character_intro);
            newsTypeList = (RecyclerView)itemView.findViewById(R.id.news_type_list);
            newsList = (RecyclerView)itemView.findViewById(R.id.news_list);
        }

        /**
         * Builds a vertical layout manager (orientation 1) on every call, then either creates the
         * news adapter with this list or hands the list to the existing adapter through its
         * setDataList.
         */
        private void init(List<HighRiseNewsInfo> newsInfoList) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
            newsList.setLayoutManager(layoutManager);
            newsList.setItemAnimator(new DefaultItemAnimator());
            if(newsAdapter == null){
                newsAdapter = new HighRiseNewsListAdapter(context,newsInfoList);
                newsList.setAdapter(newsAdapter);
            }else{
                newsAdapter.setDataList(newsInfoList);
            }
        }
        /**
         * Shows special_layout only when there is at least one category; a null or empty list sets
         * it to GONE so it takes no space. The strip uses a horizontal layout manager (orientation
         * 0).
         */
        private void initTypeList(List<HighRiseTypeBean> newsInfoList) {
            if(newsInfoList != null && newsInfoList.size() > 0){
                specialLayout.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
                newsTypeList.setLayoutManager(layoutManager);
                newsTypeList.setItemAnimator(new DefaultItemAnimator());
                if(newsTypeAdapter == null){
                    newsTypeAdapter = new HighRiseTypeAdapter(context,newsInfoList);
                    newsTypeList.setAdapter(newsTypeAdapter);
                }else{
                    newsTypeAdapter.setDataList(newsInfoList);
                }
            }else{
                specialLayout.setVisibility(View.GONE);
            }
        }
    }


    public interface OnIntroClickListener{
        void onIntroClick(ChooseCityBean city);
    }
    private OnIntroClickListener introClickListener;

    public interface OnNewsTypeClickListener{
        void onNewsTypeClick(ChooseCityBean city);
    }
    private OnNewsTypeClickListener newsTypeClickListener;

    public interface OnNewsItemClickListener{
        void onNewsItemClick(CountryBean countryBean);
    }
    private OnNewsItemClickListener newsItemClickListener;

    /**
     * Reports a click on the person intro, with the person's name plus a fixed suffix as its
     * label, then opens NewesDetailActivity with the bean's intro value as ex_url. Because ctx
     * starts the activity directly, it must be an Activity context; Android requires a new-task
     * flag otherwise.
     */
    public void onIntroClick(HighRiseCharacterBean temp) {
        ArrayList<Pair> sublist = new ArrayList<>();
        sublist.add(new Pair("页面", "首页"));
        sublist.add(new Pair("栏目", "高层"));
        sublist.add(new Pair("位置","人物简介"));//根据点击事件具体位置
        ArrayList<Pair> actionlist = new ArrayList<>();
        // actionlist is the three location pairs plus the action-type pair, so the reported event
        // carries four pairs.
        actionlist.addAll(sublist);
        actionlist.add(new Pair("行为类型", "点击"));// 触屏点击
        AlnoniaWebDissector.getInstance().trackEvent(fragment, "", temp.getName()+" 简介", "", 200, actionlist);

        HashMap<String ,String> map =new HashMap<>();
        for (Pair pair : sublist) {
            map.put((String) pair.first, (String) pair.second);
        }
        Intent intent = new Intent(ctx, NewesDetailActivity.class);
        intent.putExtra("ex_url", temp.getIntroJson());
        ctx.startActivity(intent);
    }
}

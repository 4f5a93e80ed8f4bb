/*
 * Fills one followed-account row and reports clicks on the whole row. setData writes the name, a
 * formatted time, an optional description and the images, and keeps the bean so onClick can hand
 * it to the OnAttentionItemClickListener given to the constructor. ButterKnife binds the annotated
 * fields in initInject, which must run before setData uses them. onDestory detaches the row's
 * click listener.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.AccountBean;
import com.tornerex.bzjzenyang.ui.adapter.MyAttentionAdapter;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class MyAttentionHolder extends BaseAbsHolder<AccountBean> implements View.OnClickListener {


    @BindView(R.id.account_img)
    protected ImageView account_img;
    @BindView(R.id.account_name)
    protected CustomFontTextView account_name;
    @BindView(R.id.account_news_content)
    protected CustomFontTextView account_news_content;
    @BindView(R.id.account_news_time)
    protected CustomFontTextView account_news_time;

    private OnAttentionItemClickListener itemClickListener;
    private GlideCircleTransform circleTransform;
    private MyAttentionAdapter.OnAttentionClickListener listener;
    /**
     * Last bean passed to setData. While it is still null, a click shows a short error toast
     * instead of notifying the listener.
     */
    private AccountBean temp;

    public MyAttentionHolder(Context context, View v, OnAttentionItemClickListener listener) {
        super(context, v);
        v.setOnClickListener(this);
        itemClickListener = listener;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AccountBean bean) {
        temp = bean;
        // A new circle transform is built on every bind and used for the image request at the end
        // of this method.
        circleTransform = new GlideCircleTransform(context);

        account_name.setText(bean.getFollowedName());
        // The time is formatted from the bean only when its date string is non-empty; otherwise
        // the text is cleared so a reused row shows no stale time.
        if (!TextUtils.isEmpty(bean.getDateString())) {
            String time = DateUtils.formatDate(DateUtils.getDataDate(bean), "");
            account_news_time.setText(time);
        } else {
            account_news_time.setText("");
        }
        GlideUtil.getGlideWithSmall169DefCenterCrop(context, bean.getDataImg()).into(account_img);

        // An empty description hides the view entirely with GONE, so it takes no space; a
        // non-empty one makes it visible again on a reused row.
        if(!TextUtils.isEmpty(bean.getFollowedMetaDescription())) {
            account_news_content.setText(bean.getFollowedMetaDescription());
            account_news_content.setVisibility(View.VISIBLE);
        }else {
            account_news_content.setVisibility(View.GONE);
        }
        // Loads the followed account's small image circle-cropped into the same ImageView, with
        // disk caching turned off for this request.
        GlideUtil.getCircleGlid(context, bean.getFollowedSmallImage(),true).diskCacheStrategy(DiskCacheStrategy.NONE).
                transform(circleTransform).into(account_img);
    }

    /**
     * Adds nothing of its own and passes the mode to the base class.
     */
    @Override
    public void setItemMode(int itemMode) {
        super.setItemMode(itemMode);
    }

    /**
     * Clearing the listener stops the row view from holding a reference to this holder.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        if (itemView != null) {
            itemView.setOnClickListener(null);
        }
    }

    /**
     * The item listener is optional; with none set, a click on a bound row does nothing.
     */
    @Override
    public void onClick(View v) {
        if (temp == null) {
            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.OnAttentionItemClick(temp);
        }
    }

    public interface OnAttentionItemClickListener {
        void OnAttentionItemClick(AccountBean myAttention);
    }
}

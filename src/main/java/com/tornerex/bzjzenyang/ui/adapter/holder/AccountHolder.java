/*
 * Binds one followed-account row and reports clicks to the two listeners passed in by the account
 * adapter. setData shows the name and a follow or unfollow icon for the follow status, and loads a
 * circular avatar. It also keeps the bean in temp so later clicks report the current item. A tap
 * on the row goes to the account listener, and a tap on the icon goes to the subscribe listener.
 * onDestory removes the row click listener.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.AccountBean;
import com.tornerex.bzjzenyang.ui.adapter.AccountAdapter;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class AccountHolder extends BaseAbsHolder<AccountBean> implements View.OnClickListener {


    /**
     * The last bound bean. Both click paths read it at click time, not at bind time.
     */
    private AccountBean temp;
    private AccountAdapter.OnAccountClickListener accountClickListener;
    private AccountAdapter.OnAccountSubscribeClickListener subscribeClickListener;
    private GlideCircleTransform circleTransform;
    @BindView(R.id.account_img)
    protected ImageView account_img;
    @BindView(R.id.account_name)
    protected CustomFontTextView account_name;
    @BindView(R.id.account_subscribe)
    protected ImageView account_subscribe;


    public AccountHolder(Context context, View itemView
            , AccountAdapter.OnAccountClickListener accountClickListener
            , AccountAdapter.OnAccountSubscribeClickListener subscribeClickListener) {
        super(context, itemView);

        // The row click is wired once here, while the subscribe icon's listener is set on every
        // bind.
        itemView.setOnClickListener(this);
        this.accountClickListener = accountClickListener;
        this.subscribeClickListener = subscribeClickListener;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AccountBean accountBean) {
        this.temp = accountBean;
        // A fresh circle transform is built on each bind.
        circleTransform = new GlideCircleTransform(context);
        account_name.setText(accountBean.getFollowedName());
        // Only a status of 1 shows the follow icon, and every other value shows the no-follow
        // icon.
        if (accountBean.getFollowedStatus() == 1) {
            account_subscribe.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_follow));
        } else {
            account_subscribe.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_nofollow));
        }
        account_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subscribeClickListener != null) {
                    subscribeClickListener.OnSubscribeClick(temp);
                }
            }
        });
        // Loads the small image as a circle and turns off the disk cache, so each bind fetches it
        // again rather than reading cached files.
        GlideUtil.getCircleGlid(context, accountBean.getFollowedSmallImage(), true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(circleTransform).into(account_img);
    }

    @Override
    public void setItemMode(int itemMode) {
        super.setItemMode(itemMode);
    }

    @Override
    public void onDestory() {
        super.onDestory();
        if (itemView != null) {
            itemView.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View view) {
        // A row tapped before any data is bound shows an error toast instead of calling the
        // listener.
        if (temp == null) {
            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
        } else {
            if (accountClickListener != null) {
                accountClickListener.OnAccountClick(temp);
            }
        }
    }
}

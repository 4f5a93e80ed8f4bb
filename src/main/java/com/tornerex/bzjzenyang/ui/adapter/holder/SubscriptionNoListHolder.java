/*
 * A list holder for a ServiceDataBean. It shows the bean's name and a circular icon, and it passes
 * row taps to the adapter's OnSubscriptionNoClickListener. setData stores the bean that onClick
 * later hands to that listener. onDestory detaches the row's click listener.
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
import com.tornerex.bzjzenyang.beans.ServiceDataBean;
import com.tornerex.bzjzenyang.ui.adapter.SubscriptionNoAdapter;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class SubscriptionNoListHolder extends BaseAbsHolder<ServiceDataBean> implements View.OnClickListener {

  private SubscriptionNoAdapter.OnSubscriptionNoClickListener subscriptionNoClickListener;

  @BindView(R.id.subscription_no_name)
  protected CustomFontTextView name;
  @BindView(R.id.subscription_no_img)
  protected ImageView img;

  private ServiceDataBean temp;
  private GlideCircleTransform circleTransform;

  /**
   * Set only by the four-argument constructor; with the three-argument one it stays 0.
   */
  private int type = 0;

  public SubscriptionNoListHolder(Context context, View itemView, int type, SubscriptionNoAdapter.OnSubscriptionNoClickListener subscriptionNoClickListener) {
    super(context, itemView);
    itemView.setOnClickListener(this);
    this.type = type;
    this.subscriptionNoClickListener = subscriptionNoClickListener;
  }

  /**
   * Same as the constructor above without a type, which leaves type at 0.
   */
  public SubscriptionNoListHolder(Context context, View itemView, SubscriptionNoAdapter.OnSubscriptionNoClickListener subscriptionNoClickListener) {
    super(context, itemView);
    itemView.setOnClickListener(this);
    this.subscriptionNoClickListener = subscriptionNoClickListener;
  }

  @Override
  protected void initInject() {
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void setData(ServiceDataBean data) {
    temp = data;

    // A new GlideCircleTransform is built on every setData call, so recycled rows do not share an
    // instance.
    circleTransform = new GlideCircleTransform(context);

    name.setText(data.getCommName());

    // DiskCacheStrategy.NONE keeps this icon out of Glide's disk cache, and the circle transform
    // crops it to a circle before it goes into img.
    GlideUtil.getCircleGlid(context, data.getCommIcon(), true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(circleTransform).into(img);

  }


  @Override
  public void setItemMode(int aniType) {
    super.setItemMode(aniType);
  }


  @Override
  public void onDestory() {
    super.onDestory();
    if (itemView != null) {
      itemView.setOnClickListener(null);
    }
  }

  @Override
  public void onClick(View v) {
    // A tap that comes before any setData finds temp null, shows a short toast and never reaches
    // the listener.
    if (temp == null) {
      Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
      return;
    }

    // A null listener, passed to either constructor, makes a tap do nothing once data is set.
    if (subscriptionNoClickListener != null) {
      subscriptionNoClickListener.OnSubscriptionNoClick(temp);
    }

  }
}

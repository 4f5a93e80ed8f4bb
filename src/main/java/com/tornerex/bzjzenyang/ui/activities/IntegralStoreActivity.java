/*
 * Points mall screen: shows the logged-in user's name, round avatar and points above a web view
 * that loads the store page, with buttons for redemption records and for earning points. onResume
 * takes the points from cached user info, or fetches the info over the network when none is
 * cached. If that request reports an expired login, a message to the handler opens LoginActivity
 * for result, and a successful login refetches the data. Store-page calls with method detailJson
 * open either an H5 page or a commodity detail screen.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.beans.MallJsonVo;
import com.tornerex.bzjzenyang.beans.UserInfoBean;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

public class IntegralStoreActivity extends BaseIntegralWebActivity {

  @BindView(R.id.store_user_name)
  protected TextView tvUserName;
  @BindView(R.id.store_user_integral)
  protected TextView tvIntegral;
  @BindView(R.id.store_avatar)
  protected ImageView ivAvatar;
  @BindView(R.id.title_top_edit)
  protected TextView tvRecord;

  /**
   * Message code that tells the handler to open the login screen.
   */
  private static final int TO_LOGIN = 2;

  /**
   * Created in onCreate on the UI thread, so handleMessage runs there whichever thread sends the
   * message.
   */
  private Handler handler;

  public static void startThis(Context context) {
    context.startActivity(new Intent(context, IntegralStoreActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new TitleUtils(this).useAndSetTxTitle(R.string.mine_integral_mall);
    tvRecord.setVisibility(View.VISIBLE);
    tvRecord.setText(R.string.convert_record);
    handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        if (msg != null) {
          if (msg.what == TO_LOGIN) {
            toLoginView();
          }
        }
      }
    };
    // Name and avatar are filled only when logged in; the avatar is drawn round and skips the disk
    // cache.
    if (UserManager.isLoginS()) {
      tvUserName.setText(UserManager.getInstance().getUser().getNickName());
      GlideUtil.getDynamicGlid(this, UserManager.getInstance().getUser().getAvatar(), true).transform(new BitmapTransformation[]{new GlideCircleTransform(this)}).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAvatar);
    }
    loadUrl("https://files.example/sctv/scgcmall/store/shop.html");
    SkipUtil.skipToAddUserOperate(this, getOwnerName(), 15, 0, "进入积分商城", "", "");
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to the screen, so the points label is refreshed; the network is used
    // only when no user info is cached.
    if (Cache.getInstance().getUserInfo() != null) {
      tvIntegral.setText("" + Cache.getInstance().getUserInfo().getIntegral());
    } else {
      initUserData();
    }
  }

  @Override
  protected int getWevViewId() {
    return R.id.store_web;
  }

  @Override
  protected void initInject() {
    initButterknifeBiner(R.layout.activity_integral_store);
  }

  @Override
  protected void parseOtherJSMethod(MallJsonVo jsonVo) {
    // Only detailJson is handled; method, url, json and ptype must all be non-null, since each is
    // trimmed.
    if ("detailJson".equalsIgnoreCase(jsonVo.getMethod().trim())) {
      String url = jsonVo.getData().getUrl().trim();
      String detailJson = jsonVo.getData().getJson().trim();
      // ptype "1" opens the URL in TYFOH5Activity; any other value opens CommodityDetailActivity
      // with the URL and the detail JSON.
      if ("1".equalsIgnoreCase(jsonVo.getData().getPtype().trim())) {
        Intent intent = new Intent(this, TYFOH5Activity.class);
        intent.putExtra("html_url", url);
        startActivity(intent);
      } else {
        CommodityDetailActivity.StartThis(this, url, detailJson);
      }
    }
  }

  @OnClick({R.id.store_to_earn_points, R.id.title_top_edit})
  public void btnClick(View view) {
    switch (view.getId()) {
      case R.id.title_top_edit:
        startActivity(new Intent(this, RedemptionRecordActivity.class));
        break;
      case R.id.store_to_earn_points:
        startActivity(new Intent(this, EarnIntegralActivity.class));
        break;
    }
  }

  private void initUserData() {
    // With no user, nothing is fetched and the points label keeps its current text.
    if (UserManager.getInstance().getUser() != null) {
      ArrayMap<String, Object> params = new ArrayMap<>();
      params.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
      params.put("token", UserManager.getInstance().getUser().getToken());
      NetUtils.getNetAdapter().postGetUserData(getOwnerName(), params, new AbsNetCallBack<UserInfoBean>(UserInfoBean.class) {
        @Override
        public void onSuc(UserInfoBean data) {
          // Caching the result lets later onResume calls skip the request.
          Cache.getInstance().setUserInfo(data);
          tvIntegral.setText("" + data.getIntegral());
        }

        @Override
        public void onEnd() {
          super.onEnd();
        }

        @Override
        public void onError(Throwable e, String errorMsg) {
          super.onError(e, errorMsg);
        }

        @Override
        public boolean whenLoginExpiredBackGround() {
          // The login screen is opened by posting TO_LOGIN to the handler rather than directly, so
          // it starts on the UI thread.
          Message message = new Message();
          message.what = TO_LOGIN;
          handler.sendMessage(message);
          return true;
        }
      });
    }
  }

  private void toLoginView() {
    // Request code 303 links the login result to onActivityResult below.
    startActivityForResult(new Intent(this, LoginActivity.class), 303);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 303:
        // Only a successful login refetches; a cancelled one leaves the points as they were.
        if (resultCode == RESULT_OK) {
          initUserData();
        }
        break;
    }
  }
}

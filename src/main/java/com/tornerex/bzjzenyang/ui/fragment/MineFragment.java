package com.tornerex.bzjzenyang.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.githang.statusbar.StatusBarCompat;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.TimeObserve;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.beans.MessageStateBean;
import com.tornerex.bzjzenyang.beans.UserInfoBean;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.activities.EarnIntegralActivity;
import com.tornerex.bzjzenyang.ui.activities.HelpCenterActivity;
import com.tornerex.bzjzenyang.ui.activities.HistoriesActivity;
import com.tornerex.bzjzenyang.ui.activities.IntegralStoreActivity;
import com.tornerex.bzjzenyang.ui.activities.InvitationCodeActivity;
import com.tornerex.bzjzenyang.ui.activities.LiveBroadcastActivity;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.activities.MineSettingActivity;
import com.tornerex.bzjzenyang.ui.activities.MyAnchorDyActivity;
import com.tornerex.bzjzenyang.ui.activities.MyCollectionActivity;
import com.tornerex.bzjzenyang.ui.activities.MyMessageCenterActivity;
import com.tornerex.bzjzenyang.ui.activities.MyPageActivity;
import com.tornerex.bzjzenyang.ui.activities.MySubscribeActivity;
import com.tornerex.bzjzenyang.ui.activities.ShareAnchorActivity;
import com.tornerex.bzjzenyang.ui.activities.SignInActivity;
import com.tornerex.bzjzenyang.ui.activities.UserInfoActivity;
import com.tornerex.bzjzenyang.ui.dialog.FontSizeDiaFragment;
import com.tornerex.bzjzenyang.ui.dialog.ShowDiaFragment;
import com.tornerex.bzjzenyang.ui.manager.MessageManager;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment{


    /**
     * This is the what value given to MessageManager. The handler in intMessageService compares
     * against the literal 101, so both must change together.
     */
    private final int GET_MESSAGE_STATUS = 101;//获取消息状态信息


    @BindView(R.id.mine_icon)
    protected ImageView mine_icon;

    @BindView(R.id.mine_username)
    protected CustomFontTextView mine_userName;

    @BindView(R.id.to_sign_in)
    protected CustomFontTextView signIn;

    @BindView(R.id.mine_login)
    protected LinearLayout login;

    @BindView(R.id.mine_anchor_lay)
    protected LinearLayout anchorLay;

    @BindView(R.id.mine_anchor_edit)
    protected LinearLayout anchorEditLay;

    @BindView(R.id.mine_living)
    protected LinearLayout sendLiving;

    @BindView(R.id.mine_share_anchor)
    protected LinearLayout shareSchorLay;

    @BindView(R.id.message_center)
    protected ImageView messageCenter;

    @BindView(R.id.mine_deivider)
    protected View divider;

    private  FontSizeDiaFragment fontSizeDiaFragment;
    /**
     * onActivityResult tells these request codes (201 to 206) apart only by value, so they must
     * stay distinct.
     */
    private final int REQUEST_CODE_LOGIN = 201;
    private final int REQUEST_CODE_INFO = 202;
    private final int REQUEST_CODE_ANCHOR = 203;
    private final int REQUEST_CODE_INVITATION = 204;


    private final int TO_MESSAGE_CENTER = 205;
    private final int TO_SIGN_IN = 206;
    private ShowDiaFragment showDiaFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this,inflate);

        Cache.getInstance().setCurrentChannelId("");

        return inflate;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isCoverStatusColor = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.status_color));

        // Order matters here. checkUser paints the header from the current user first, the message
        // service is started next, and initUserData then fetches user data and calls checkUser
        // again when the request ends.
        checkUser();

        intMessageService();

        initUserData();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkUser();
    }

    /**
     * This holds the time of the last throttled refresh. Because it starts at 0, the first show
     * always passes the 30-second check.
     */
    private long lastShowTime = 0;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            long currentTimeMillis = System.currentTimeMillis();
            // 1000 * 30 = 30000 ms. For example, if the tab was refreshed at t=10 s and is shown
            // again at t=35 s, both network calls are skipped because 25 s is under the limit.
            // checkUser below still runs on every show.
            if (currentTimeMillis - lastShowTime > 1000 * 30){//半分钟请求一次
                lastShowTime = currentTimeMillis;
                requestMessageData();
                initUserData();
            }
            checkUser();
            // The channel id is cleared on every show, matching what onCreateView does on first
            // creation.
            Cache.getInstance().setCurrentChannelId("");
            StatusBarCompat.setStatusBarColor(getActivity(),getResources().getColor(R.color.status_color));

        }else {
            JLog.i("Log", "MineFragment onHiddenChanged:  setStatusBarColor white");
            StatusBarCompat.setStatusBarColor(getActivity(),getResources().getColor(R.color.white));

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void intMessageService(){
        MessageManager messageManager = new MessageManager(getContext());
        // Handler() binds to the looper of the thread running onViewCreated, which is the main
        // thread. That lets handleMessage touch views through requestMessageData.
        messageManager.startMessageService(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The literal 101 has to stay equal to GET_MESSAGE_STATUS, the what value handed
                // to startMessageService just below. If the two drift apart, messages from the
                // service no longer refresh the message icon.
                if (msg != null && msg.what == 101){
                    requestMessageData();
                }
            }
        },GET_MESSAGE_STATUS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Whatever TimeObserve holds under this fragment's owner name is removed together with the
        // view.
        TimeObserve.removeObserS(getOwnerName());
    }

    /**检测是否登录*/
    private void checkUser(){
        if (UserManager.getInstance().getUser() != null){//已登录

            initUser();
            signIn.setVisibility(View.VISIBLE);

        }else {//未登录
            // When logged out, every user-specific view, including the message icon, goes back to
            // its default.
            mine_userName.setText(R.string.login_or_register);
            mine_icon.setImageResource(R.mipmap.icon_circle_avatar);
            anchorLay.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            sendLiving.setVisibility(View.GONE);
            signIn.setVisibility(View.GONE);
            messageCenter.setImageResource(R.mipmap.mine_message_un);
        }

    }

    /**填充用户信息*/
    private void initUser(){
        // This guard lets callers such as onActivityResult call it even after the user has logged
        // out.
        if (UserManager.getInstance().getUser() == null){
            return;
        }
        mine_userName.setText(UserManager.getInstance().getUser().getNickName());

        String avatar = UserManager.getInstance().getUser().getAvatar();

        // An empty avatar leaves whatever icon is already shown in place.
        if (!TextUtils.isEmpty(avatar)) {
            // DiskCacheStrategy.NONE keeps the avatar out of Glide's disk cache, so each load
            // fetches it again.
            GlideUtil.getDynamicGlid(getContext(), avatar, true)
                    .transform(new GlideCircleTransform(getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mine_icon);
        }

        // Only userType 3 shows the anchor section. The divider and the live entry always share
        // its visibility.
        int anchor = UserManager.getInstance().getUser().getUserType() == 3 ? View.VISIBLE : View.GONE;
        anchorLay.setVisibility(anchor);
        divider.setVisibility(anchor);
        sendLiving.setVisibility(anchor);
    }

    private void initUserData(){

        // No request is sent when logged out. The logged-out state is painted by checkUser alone.
        if (UserManager.getInstance().isLogin()){

            ArrayMap<String, Object> map = new ArrayMap<>(2);
            // userId carries the phone number. requestMessageData sends the same two fields.
            map.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
            map.put("token", UserManager.getInstance().getUser().getToken());
            NetUtils.getNetAdapter().postGetUserData(getOwnerName(), map, new AbsNetCallBack<UserInfoBean>(UserInfoBean.class) {
                @Override
                public void onSuc(UserInfoBean bean) {
                    Cache.getInstance().setUserInfo(bean);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    // The header is repainted once the user data request finishes.
                    checkUser();

                }

                @Override
                public void onError(Throwable ex, String errorMsg) {
                    super.onError(ex, errorMsg);
                }

                @Override
                public boolean whenLoginExpiredBackGround() {
                    JLog.e("","initUserData whenLoginExpiredBackGround");
                    return true;
                }
            });
        }

    }

    private void requestMessageData(){
        // When logged out, the icon shows no unread messages and no request is sent.
        if (!UserManager.getInstance().isLogin()){
            messageCenter.setImageResource(R.mipmap.mine_message_un);
            return;
        }
        ArrayMap<String, Object> map = new ArrayMap<>(2);
        map.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
        map.put("token", UserManager.getInstance().getUser().getToken());
        NetUtils.getNetAdapter().postGetMessageState(getOwnerName(), map, new AbsNetCallBack<MessageStateBean>(MessageStateBean.class) {
            @Override
            public void onSuc(MessageStateBean bean) {
                JLog.e("MessageData ","count = "+ bean.getCount());
                // Any count above zero shows the unread icon. Zero or a negative count shows the
                // plain one.
                if (bean.getCount() > 0){
                    messageCenter.setImageResource(R.mipmap.mine_message);
                }else {
                    messageCenter.setImageResource(R.mipmap.mine_message_un);
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                checkUser();

            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                // On error the icon falls back to no unread messages instead of keeping an earlier
                // state.
                messageCenter.setImageResource(R.mipmap.mine_message_un);
            }

            @Override
            public boolean whenLoginExpiredBackGround() {
                JLog.e("","requestMessageData whenLoginExpiredBackGround");
                return true;
            }
        });
    }



    /**主播相关功能*/
    @OnClick({R.id.mine_living, R.id.mine_share_anchor, R.id.mine_points_layout, R.id.mine_anchor_edit})
    public void itemClick(View view) {
        List<Pair<String, String>> values = new ArrayList<Pair<String, String>>();
        Pair<String,String> pair = new Pair<>("页面","设置");
        values.add(pair);
        Pair<String,String> pair1 = new Pair<>("行为类型","点击");
        values.add(pair1);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.mine_anchor_edit:
                startActivity(new Intent(getContext(), MyAnchorDyActivity.class));
                break;
            case R.id.mine_living:
                startActivity(new Intent(getContext(), LiveBroadcastActivity.class));
                break;
            case R.id.mine_share_anchor:
                intent = new Intent(getContext(), ShareAnchorActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ANCHOR);
                break;
        }
    }


    /**个人功能*/
    @OnClick({R.id.mine_setting, R.id.mine_integral_mall,R.id.to_sign_in,
            R.id.mine_points_layout, R.id.message_center_layout,R.id.mine_apply,R.id.mine_telephone_ll,R.id.mine_help_center})
    public void mineClick(View view) {
        List<Pair<String, String>> values = new ArrayList<Pair<String, String>>();
        Pair<String,String> pair = new Pair<>("页面","设置");
        values.add(pair);
        Pair<String,String> pair1 = new Pair<>("行为类型","点击");
        values.add(pair1);
        switch (view.getId()) {
            // Settings, help center and the phone entry work without login. Every other entry here
            // opens LoginActivity when logged out.
            case R.id.mine_setting:
                AlnoniaWebDissector.getInstance().trackEvent(this, "", "设置", "", 200, values);
                JLog.e("mineClick","  设置");

                startActivity(new Intent(getContext(), MineSettingActivity.class));
                break;

            case R.id.mine_integral_mall:
                if(isLogin()){
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", "积分商城", "", 200, values);
                    IntegralStoreActivity.startThis(getContext());
                    JLog.e("mineClick","  积分商城");
                }else {
                    toLogin();
                }
                break;

            case R.id.mine_points_layout:
                if(isLogin()){
                    JLog.e("mineClick","  赚取积分");
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", "赚取积分", "", 200, values);
                    startActivityForResult(new Intent(getContext(), EarnIntegralActivity.class),TO_SIGN_IN);
                }else {
                    toLogin();
                }
                break;

            case R.id.message_center_layout:
                if(isLogin()){
                    JLog.e("mineClick","  消息中心");
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", "消息中心", "", 200, values);
                    Intent intent = new Intent(getActivity(), MyMessageCenterActivity.class);
                    startActivityForResult(intent,TO_MESSAGE_CENTER);
                }else {
                    toLogin();
                }
                break;

            case R.id.mine_apply:
                if(isLogin()){
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", "我的诉求", "", 200, values);
                    startActivity(new Intent(getActivity(), MyPageActivity.class));
                }else{
                    toLogin();
                }
                break;
            case R.id.to_sign_in://签到赚积分
                if(isLogin()){
                    JLog.e("mineClick","签到赚积分");
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", "签到赚积分", "",200,values);
                    startActivity(new Intent(getActivity(), SignInActivity.class));
                }else{
                    toLogin();
                }
                break;
            case R.id.mine_help_center:
                JLog.e("mineClick","  帮助中心");
                AlnoniaWebDissector.getInstance().trackEvent(this, "", "帮助中心", "", 200, values);
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
                break;

            case R.id.mine_telephone_ll:
                JLog.e("mineClick","  客服电话");
                AlnoniaWebDissector.getInstance().trackEvent(this, "", "客服电话", "", 200, values);
                // This opens ShowDiaFragment with type 1. Its callback goes through parseWhat,
                // where 505 opens the dialer.
                showDialog(1);
                break;

            default:
                break;
        }

    }

    /**收藏、历史、邀请码、预约*/
    @OnClick({R.id.mine_login_collection, R.id.mine_login_history,
            R.id.mine_login_invitation_number,R.id.mine_login_subscribe})
    public void loginClick(View view) {
        List<Pair<String, String>> values = new ArrayList<Pair<String, String>>();
        Pair<String,String> pair = new Pair<>("页面","设置");
        values.add(pair);
        Pair<String,String> pair1 = new Pair<>("行为类型","点击");
        values.add(pair1);
        // Collection, history and subscribe open without a login check. Only the invitation code
        // requires one.
        switch (view.getId()) {
            case R.id.mine_login_collection:
                AlnoniaWebDissector.getInstance().trackEvent(this, "", "我的收藏", "", 200, values);
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;

            case R.id.mine_login_history:
                AlnoniaWebDissector.getInstance().trackEvent(this, "", "历史记录", "", 200, values);
                startActivity(new Intent(getActivity(), HistoriesActivity.class));
                break;
            case R.id.mine_login_invitation_number:
                if (isLogin()){
                    AlnoniaWebDissector.getInstance().trackEvent(this, "", "我的邀请码", "", 200, values);
                    startActivityForResult(new Intent(getActivity(), InvitationCodeActivity.class), REQUEST_CODE_INVITATION);
                }else {
                    toLogin();
                }
                break;
            case R.id.mine_login_subscribe:
                AlnoniaWebDissector.getInstance().trackEvent(this, "", "我的预约", "", 200, values);
                Intent mintent = new Intent(getContext(),MySubscribeActivity.class);
                mintent.putExtra("ex_type",2);
                startActivity(mintent);
                break;
            default:
                break;
        }
    }


    /**登录、修改个人信息*/
    @OnClick({R.id.mine_icon,R.id.mine_username})
    public void userLoginClick(View view) {
        // Tapping the avatar or the name edits the profile when logged in, or goes to login
        // otherwise.
        if (isLogin()){
            Intent intent = new Intent(getContext(),UserInfoActivity.class);
            startActivityForResult(intent,REQUEST_CODE_INFO);
        }else {
            toLogin();
        }

    }

    /**根据事件做啥事来的逻辑*/
    private void parseWhat(int what) {
        switch (what){
            case 505:
                // ACTION_DIAL only opens the dialer with the number filled in and never places the
                // call itself. If no app handles it, ActivityNotFoundException is caught and a
                // toast is shown instead of crashing.
                Intent phoneIntent =  new Intent("android.intent.action.DIAL",Uri.parse("tel:"+getString(R.string.mine_telephone_number)));
                try {
                    startActivity(phoneIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    toast(R.string.failed_to_phone);
                }
                break;
        }
    }
    private void toLogin(){
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent,REQUEST_CODE_LOGIN);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK after login triggers the refresh. A cancelled login leaves the logged-out
        // header as checkUser painted it.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == Activity.RESULT_OK){
                initUser();
                requestMessageData();
                initUserData();


            }
        } else if (requestCode == REQUEST_CODE_INFO) {
            // The info screen may end with the user logged out. The header is always repainted,
            // and the message icon is reset when no user remains, whatever the result code.
            initUser();
            if (UserManager.getInstance().getUser() == null){
                messageCenter.setImageResource(R.mipmap.mine_message_un);
            }
        } else if (requestCode == REQUEST_CODE_ANCHOR) {
            // A cancelled share leaves the header untouched, and any other result repaints it.
            if (resultCode == Activity.RESULT_CANCELED){

            }else {
                checkUser();
            }
        } else if (requestCode == REQUEST_CODE_INVITATION) {
            checkUser();
        }else if (requestCode == TO_MESSAGE_CENTER) {
            // This reads the static Activity.RESULT_OK. Only an OK result from the message center
            // refreshes the icon.
            if (resultCode == getActivity().RESULT_OK){
                requestMessageData();
            }
        }else if (requestCode == TO_SIGN_IN) {
            initUserData();//请求用户信息
            requestMessageData();//请求消息提醒
        }
    }

    /**
     * 是否已登录
     */
    private boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }

    public final static String FONT_TAG = "dia_font_size_fragment";

    public final static String SHOW_TAG = "dia_show_fragment";

    private void showDialog(int type) {
        // A new dialog instance is created on every call and shown under SHOW_TAG.
        showDiaFragment = new ShowDiaFragment();
        showDiaFragment.setCallBack(callBack);
        showDiaFragment.setType(type);
        showDiaFragment.show(getActivity().getSupportFragmentManager(), SHOW_TAG);
    }

    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {

         // Only msg.what is read, and any value other than 505 does nothing.
         parseWhat(msg.what);

        }
    };



}

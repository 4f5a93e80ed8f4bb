/*
 * Shows the signed-in user's account screen: the avatar, the nickname, the bound state of three
 * third-party accounts and a logout action. The cached FUsers from UserManager is the shared
 * model; each successful server reply edits it in place and persists it with UserManager.saveLogin
 * before the views are refreshed. An avatar change runs from the choice dialog to PictureSelector,
 * then onActivityResult, then the changeImg upload. A nickname change runs from the edit dialog to
 * onViewClick, then changeName. Binding runs bindClick, ShareSDK authorize, then bindThirdUser;
 * unbinding runs bindClick, a confirm dialog, then unBindThirdUser, with thirdClickTemp and
 * openType carrying the clicked button and its type between those steps.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.dialog.AlertDialogFragment;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.beans.ThirdUser;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.dialog.AlertEditDialogFragment;
import com.tornerex.bzjzenyang.ui.dialog.ConfirmUnregFragment;
import com.tornerex.bzjzenyang.ui.dialog.PicChoiceDiaFragment;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * The activity is its own listener for its buttons, for the nickname dialog's clicks and for the
 * photo-choice dialog's messages, so one instance routes all three kinds of event.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, AlertEditDialogFragment.OnViewClick, BaseDialogFragment.ICallBack {

    /**
     * These view fields are filled by ButterKnife.bind in initInject and stay null until that call
     * has run.
     */
    @BindView(R.id.iv_user_img)
    protected CustomEXImageView mIvUserImg;
    /**
     * This view is both the nickname display and the click target that opens the rename dialog.
     */
    @BindView(R.id.btn_change_name)
    protected CustomFontTextView mTvName;
    @BindView(R.id.btn_change_img)
    protected CustomFontTextView mBtnChangeImg;
    /**
     * Each bind button shows its state as text, and its tag holds the matching ThirdUser or null,
     * which bindClick later reads back.
     */
    @BindView(R.id.btn_bind_weibo)
    protected CustomFontTextView mBtnBindWeibo;
    @BindView(R.id.btn_bind_qq)
    protected CustomFontTextView mBtnBindQQ;
    @BindView(R.id.btn_bind_weixin)
    protected CustomFontTextView mBtnBindWeixin;
    @BindView(R.id.btn_unreg)
    protected CustomFontTextView btn_unreg;
    /**
     * Kept as a field because onViewClick reads the typed text back from this dialog.
     */
    private AlertEditDialogFragment mChangeNameDialog;

    private GlideCircleTransform circleTransform;
    /**
     * Holds the latest avatar upload; changeImg cancels it before starting another, so only the
     * newest upload stays live.
     */
    private Call<?> imgCall;
    /**
     * Created with the no-argument constructor on the main thread in onCreate, so posted runnables
     * run on the main looper.
     */
    private Handler handler;
    private boolean isChangeImg;
    /**
     * Guards changeName: set before the request and cleared in onEnd, so a second rename is
     * ignored while one is in flight.
     */
    private boolean isChangeNameing;
    private PicChoiceDiaFragment mPicChoice;//选择照片的弹出

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        //头部分
        new TitleUtils(this).useAndSetTxTitle("账号信息");
        // With no cached user the screen closes at once, returning before any listeners are set or
        // data is shown.
        FUsers fUsers = UserManager.getInstance().getUser();
        if (fUsers == null) {
            toast(R.string.user_info_error_info);
            finish();
            return;
        }
        // One circle transform is reused for every avatar load.
        circleTransform = new GlideCircleTransform(this);
        initView();
        showData(fUsers);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
    }

    private void initView() {
        mBtnChangeImg.setOnClickListener(this);
        mIvUserImg.setOnClickListener(this);
        mTvName.setOnClickListener(this);
        mBtnBindWeixin.setOnClickListener(this);
        mBtnBindQQ.setOnClickListener(this);
        mBtnBindWeibo.setOnClickListener(this);
        btn_unreg.setOnClickListener(this);
    }


    /**
     * 绑定显示和用户信息
     */
    private void showData(FUsers fUsers) {
        //头像
        loadIcon(fUsers);
        //昵称
        mTvName.setText(TextUtils.isEmpty(fUsers.getNickName())?getString(R.string.user_info_no_name):fUsers.getUName());
        //qq绑定
        setThirdBindState(mBtnBindQQ, fUsers.getOpenList(), 3);
        // Open types used throughout: 1 for Weibo, 2 for WeChat, 3 for QQ, matching bindWeibo,
        // bindWeixin and bindQQ.
        setThirdBindState(mBtnBindWeibo, fUsers.getOpenList(), 1);
        setThirdBindState(mBtnBindWeixin, fUsers.getOpenList(), 2);
    }

    private void loadIcon(FUsers fUsers) {
        // Skipping the disk cache means a changed avatar at the same URL is fetched again instead
        // of being served from disk.
        GlideUtil.getDynamicGlid(this, fUsers.getUIcon(), true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(circleTransform).into(mIvUserImg);
    }

    /**
     * 根据类型返回其已绑定/未绑定的状态
     */
    private ThirdUser getThirdUser(List<ThirdUser> thirdUsers, int openType) {
        // Returns the first non-null entry whose open type matches, or null when
        // ListUtils.isListValued rejects the list or nothing matches.
        if (ListUtils.isListValued(thirdUsers)) {
            for (int i = 0; i < thirdUsers.size(); i++) {
                ThirdUser user = thirdUsers.get(i);
                if (user != null && user.getOpenType() == openType) {
                    return user;
                }
            }
        }
        return null;

    }

    /**
     * 根据用户绑定状态来设置文本显示
     */
    private void setThirdBindState(CustomFontTextView fontTextView, ThirdUser user) {
        if (fontTextView == null) {
            return;
        }
        // A missing entry and an entry with bound false are both shown as unbound in gray.
        if (user != null && user.isBound()) {
            fontTextView.setText(R.string.user_info_binded);
            fontTextView.setTextColor(ContextCompat.getColor(this, R.color.colorBlack22));
        } else {
            fontTextView.setText(R.string.user_info_unbind);
            fontTextView.setTextColor(ContextCompat.getColor(this, R.color.colorGray98));
        }
        // The tag is set even when user is null, which clears any stale ThirdUser left from an
        // earlier state.
        fontTextView.setTag(user);
    }

    private void setThirdBindState(CustomFontTextView fontTextView, List<ThirdUser> thirdUsers, int openType) {
        if (fontTextView == null) {
            return;
        }
        ThirdUser user = getThirdUser(thirdUsers, openType);
        setThirdBindState(fontTextView, user);
    }

    @Override
    public void onClick(View v) {
        JLog.e("click in v=" + v);
        // Camera and gallery buttons share one dialog; the image view and the change-image button
        // open the same choice.
        switch (v.getId()) {
            case R.id.btn_bind_qq:
                bindQQ();
                break;
            case R.id.btn_bind_weibo:
                bindWeibo();
                break;
            case R.id.btn_bind_weixin:
                bindWeixin();
                break;
            case R.id.btn_change_img:
            case R.id.iv_user_img:
                // The activity is the callback, so the choice comes back through onCallBackMsg
                // with what 1 or 2.
                mPicChoice = new PicChoiceDiaFragment().setType(1);
                mPicChoice.setCallBack(this);
                safeShowDialog(mPicChoice, "changeImg");
                break;
            case R.id.btn_change_name:
                mChangeNameDialog = new AlertEditDialogFragment().setTitleStr(getString(R.string.user_info_change_name_title)).setOkStrRes(R.string.ok).setCancleStrRes(R.string.cancel)
                        .setEditHintStrRes(R.string.user_info_edit_hint).setOnViewClick(this).setCancelOut(true);
                // Pre-fills the edit box with the current nickname, which onViewClick later
                // compares against.
                mChangeNameDialog.setEditStr(UserManager.getInstance().getUser().getNickName());
                safeShowDialog(mChangeNameDialog, "changeName");
                break;
            case R.id.btn_unreg://注销

                showUnregDialogt();

                break;
            default:
                break;
        }
    }
    private ConfirmUnregFragment showDiaFragment;
    public static final String SHOW_TAG = "dia_show_fragment";
    /**
     * Logout confirmation uses its own callback object rather than the activity, so its messages
     * never reach onCallBackMsg.
     */
    private void showUnregDialogt() {
        showDiaFragment=new ConfirmUnregFragment();
        showDiaFragment.setCallBack(callBack);
        // Shown straight through the fragment manager, unlike the other dialogs that go through
        // safeShowDialog.
        showDiaFragment.show(getSupportFragmentManager(), SHOW_TAG);
    }

    /**
     * Forwards only the message's what code; parseWhat acts on 404 and ignores every other value.
     */
    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment baseDialogFragment, Message message) {
               parseWhat(message.what);
        }
    };

    private void parseWhat(int what) {
        switch (what) {
            case 404://确定注销（确定退出登录）
                // On 404 the logout is recorded through SkipUtil, the user is cleared in memory
                // and in cache, LoginActivity is opened and this screen finishes so back does not
                // return to it.
                SkipUtil.skipToAddUserOperate(this, getOwnerName(), 21, 0, "退出登录", "", "");
                UserManager.getInstance().setUser(this, null);
                UserManager.getInstance().delUserCache(this);
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 更改头像
     */
    private synchronized void changeImg(String clipPath) {
        // Cancelling the previous Retrofit call keeps an older upload from finishing after a newer
        // one.
        if (imgCall != null) {
            imgCall.cancel();
        }
        isChangeImg = true;
        ParamsEditor editor = new ParamsEditor();
        // Sends a fixed siteNumber, the user id and the phone number as userName, encrypted with
        // the session token.
        editor.put("siteNumber", "405");
        editor.put("userId", UserManager.getInstance().getUser().getUserId());
        editor.put("userName", UserManager.getInstance().getUser().getPhoneNumber());
        ArrayMap<String, Object> params = editor.getEncryptedParams(UserManager.getInstance().getToken());
        imgCall = NetUtils.getNetAdapter()
                .modifyAvatar(getOwnerName(), params, clipPath, new AbsNetCallBack<SingleResult>(SingleResult.class, clipPath) {
                    @Override
                    public void onSuc(SingleResult singleResult) {
                        JLog.e("result is " + singleResult);
                        // Only a non-null reply with isSuccess updates the cached avatar URL and
                        // saves the login.
                        if (singleResult != null && singleResult.isSuccess()) {
                            FUsers user = UserManager.getInstance().getUser();
                            user.setAvatar(singleResult.getAvatarUrl());
                            UserManager.saveLogin(UserInfoActivity.this);
                            // The icon reloads from the cached user after 500 ms rather than at
                            // once.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadIcon(UserManager.getInstance().getUser());
                                }
                            }, 500);
                            toast("修改成功");
                        } else {
                            toast("修改失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e, String s) {
                        super.onError(e, s);
                        JLog.e("error code== " + s);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Reset in onEnd so it is cleared whether the upload succeeded or failed.
                        isChangeImg = false;
                        JLog.e("call is " + imgCall + "\npath=" + obj + "uimg=" + UserManager.getInstance().getUser().getAvatar());
                    }
                });
        JLog.e("call img " + imgCall);

    }

    /**
     * 修改昵称
     */
    private synchronized void changeName(final String name) {
        // A second call while one is pending returns without sending anything.
        if (isChangeNameing) {
            return;
        }
        isChangeNameing = true;
        ParamsEditor editor = new ParamsEditor();
        // The new nickname and user id are encrypted with the session token before posting to
        // reviseUserNickName.
        editor.put("nickName", name);
        editor.put("userId", UserManager.getInstance().getUser().getUserId());
        NetUtils.getNetAdapter().postGetSingle(getOwnerName(), "reviseUserNickName", editor.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class, name) {
                    @Override
                    public void onSuc(SingleResult singleResult) {
                        if (singleResult != null && singleResult.isSuccess()) {
                            // obj holds the name given to the callback's constructor, so the text
                            // stored and shown is exactly the name that was sent.
                            if (obj != null && obj instanceof String) {
                                String newname = (String) obj;
                                UserManager.getInstance().getUser().setNickName(newname);
                                UserManager.saveLogin(UserInfoActivity.this);
                                mTvName.setText(newname);
                            }
                            toast("修改成功");
                        } else {
                            toast("修改失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e, String s, int code) {
                        super.onError(e, s, code);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Cleared in onEnd so renaming works again after either outcome.
                        isChangeNameing = false;
                    }
                });
    }


    private void bindWeixin() {
        JLog.e("in weixin click");
        // WeChat uses open type 2 with the Wechat platform name.
        bindClick(mBtnBindWeixin, 2, Wechat.NAME);
    }

    private void bindQQ() {
        bindClick(mBtnBindQQ, 3, QQ.NAME);
    }

    private void bindWeibo() {
        bindClick(mBtnBindWeibo, 1, SinaWeibo.NAME);
    }

    private ThirdUser getThirdUserFromTag(CustomFontTextView textView) {
        if (textView == null) {
            return null;
        }
        Object tag = textView.getTag();
        if (tag == null || !(tag instanceof ThirdUser)) {
            return null;
        }
        return (ThirdUser) tag;
    }

    private CustomFontTextView thirdClickTemp;
    private int openType;

    /**
     * Unbound buttons record the type in openType and start authorization; bound buttons either
     * refuse, when the type is the one the user logged in with, or ask for confirmation before
     * unbinding.
     */
    private synchronized void bindClick(CustomFontTextView textView, int type, String platName) {
        if (textView == null) {
            return;
        }
        thirdClickTemp = textView;
        ThirdUser user = getThirdUserFromTag(textView);
        // A null tag counts as unbound, so a button never filled by showData still starts binding.
        if (user == null || !user.isBound()) {
            //没有绑定
            openType = type;
            thirdLogin(platName);
        } else {
            // Compares against the user's bind type; for example a QQ login has bind type 3, so
            // clicking the bound QQ button shows the refusal message.
            if (user.getOpenType() == UserManager.getInstance().getUser().getBindType()) {
                thirdClickTemp = null;
                String str = "";
                switch (user.getOpenType()) {
                    case 3:
                        str = "当前使用QQ登录，不能解绑QQ";
                        break;
                    case 1:
                        str = "当前使用微博登录，不能解绑微博";
                        break;
                    case 2:
                        str = "当前使用微信登录，不能解绑微信";
                        break;
                    default:
                        break;
                }
                // For a type outside 1 to 3 the message stays an empty string.
                Toast.makeText(this, str, Toast.LENGTH_LONG).show();
            } else {
                //已绑定需要进行解绑
                showUnBindDialog(type);
            }
        }
    }

    @Override
    public boolean onViewClick(View v, int action, int tag) {
        if (action == 12) {
            // A name shorter than two characters is rejected; for example "A" has length 1 and
            // only shows the hint toast.
            if (mChangeNameDialog.getEditStr().length() < 2) {
                toast(R.string.user_info_edit);
            } else if (mChangeNameDialog.getEditStr().equals(UserManager.getInstance().getUser().getNickName())) {
                toast(R.string.user_info_change_name_no_changed);
            } else {
                // The dialog is dismissed before the request starts, and the typed text is read
                // from it afterwards.
                mChangeNameDialog.dismissAllowingStateLoss();
                changeName(mChangeNameDialog.getEditStr());
            }
        }
        return true;
    }


    @Override
    public void onCallBackMsg(BaseDialogFragment baseDialogFragment, Message msg) {
        // what 1 opens the camera and what 2 the gallery; both crop with a circular dimmed layer
        // at 4:3, compress, and return under request code 188.
        if (msg.what == 1) {
            //打开照相
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .enableCrop(true)// 是否裁剪
                    .withAspectRatio(4, 3)// 裁剪比例
                    .circleDimmedLayer(true)// 是否圆形裁剪
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .showCropFrame(false)// 是否显示裁剪矩形边框
                    .compress(true)// 是否压缩
                    .compressMode(2)
                    .setOutputCameraPath("/SichuanFocus2/Camera/Image/")
                    .forResult(188);

        } else if (msg.what == 2) {
            //打开相册
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1).minSelectNum(1)
                    .enableCrop(true)// 是否裁剪
                    .withAspectRatio(4, 3)// 裁剪比例
                    .circleDimmedLayer(true)// 是否圆形裁剪
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .showCropFrame(false)// 是否显示裁剪矩形边框
                    .compress(true)// 是否压缩
                    .compressMode(2)
                    .setOutputCameraPath("/SichuanFocus2/Camera/Image/")
                    .forResult(188);


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; only RESULT_OK with request code 188 reaches the
        // upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调，取压缩后的路径
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The compressed path of the first selected item is uploaded, since the
                    // gallery allows exactly one pick.
                    String img_url = selectList.get(0).getCompressPath();
                    JLog.e("pic path=" + img_url);
                    changeImg(img_url);
                    break;
            }
        }

    }

    private AlertDialogFragment unbindDialog;

    private void showUnBindDialog(int type) {
        // Builds the unbind confirmation on a custom layout; the open type is stored as the
        // dialog's mode tag.
        unbindDialog = new AlertDialogFragment().setLayoutRes(R.layout.fragment_alert_dialog_new);
        unbindDialog.setOnViewInit(new AlertDialogFragment.OnViewInit() {
            @Override
            public void onViewInit(Dialog dialog, Bundle savedInstanceState) {
                // The alert view's parent and grandparent get transparent backgrounds, so only the
                // custom layout's own look shows.
                View view = dialog.findViewById(R.id.alert_base);
                View container = (View) view.getParent();
                JLog.e("base=" + container + "\nback=" + container.getBackground());
                container.setBackgroundColor(Color.TRANSPARENT);
                container = (View) container.getParent();
                JLog.e("base=" + container + "\nback=" + container.getBackground());
                container.setBackgroundColor(Color.TRANSPARENT);
                CustomFontTextView msgView = unbindDialog.getMsgView();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) msgView.getLayoutParams();
                // Top and bottom margins of the message view come from dimension resources.
                params.topMargin = getResources().getDimensionPixelOffset(R.dimen.person_alert_msg_margin_top);
                params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.person_alert_msg_margin_bottom);
                msgView.setLayoutParams(params);
                msgView.setTextColor(Color.BLACK);
                int textSize = getResources().getDimensionPixelSize(R.dimen.T3);
                JLog.e("will set size " + textSize);
                // The size is already in pixels from getDimensionPixelSize, so COMPLEX_UNIT_PX
                // stops it being scaled a second time.
                msgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                msgView.setText(R.string.ensure_unbind);
            }
        });
        unbindDialog.setOnViewClick(new AlertDialogFragment.OnViewClick() {
            @Override
            public boolean onViewClick(View v, int action, int tag) {
                // Action 12 unbinds the type given as the click tag; action 11 only drops the
                // remembered button.
                if (action == 12) {
                    unBindThirdUser(tag);
                } else if (action == 11) {
                    thirdClickTemp = null;
                }
                return true;
            }
        });
        unbindDialog.setModeTag(type);
        // A failure to show the dialog is printed and swallowed, so the click leaves no dialog and
        // no crash.
        try {
            unbindDialog.show(getSupportFragmentManager(), "unbind");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback refresh by open type when the clicked button was not remembered.
     */
    private void resetThirdBindState(int openType, ThirdUser user) {
        switch (openType) {
            case 3:
                setThirdBindState(mBtnBindQQ, user);
                break;
            case 2:
                setThirdBindState(mBtnBindWeixin, user);
                break;
            case 1:
                setThirdBindState(mBtnBindWeibo, user);
                break;
            default:
                break;
        }

    }

    private void bindThirdUser(PlatformDb db) {
        // A null platform record ends the bind attempt and forgets the clicked button.
        if (db == null) {
            //授权失败不做处理
            thirdClickTemp = null;
            return;
        }
        ParamsEditor editor = new ParamsEditor();
        // Sends the platform's user id as openId, with the openType field saved by bindClick.
        editor.put("openId", db.getUserId());
        editor.put("openType", openType);
        editor.put("userId", UserManager.getInstance().getUser().getUserId());
        // openType is the field, read when the reply arrives, not a copy taken when the request
        // was sent.
        NetUtils.getNetAdapter().postGetSingle(getOwnerName(), "accountBound", editor.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult singleResult) {
                if (singleResult != null && singleResult.isSuccess()) {
                    ThirdUser newUser = new ThirdUser();
                    newUser.setBound(true);
                    newUser.setOpenType(openType);
                    addThirdBinded(newUser);
                    // Updates the remembered button when present; otherwise it finds the button
                    // from the open type.
                    if (thirdClickTemp != null) {
                        setThirdBindState(thirdClickTemp, newUser);
                    } else {
                        resetThirdBindState(openType, newUser);
                    }
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Cleared in onEnd, so the remembered button lasts for one request only.
                thirdClickTemp = null;
            }
        });
    }

    /**
     * The parameter hides the openType field, so this request and its callback use the type from
     * the dialog tag.
     */
    private void unBindThirdUser(final int openType) {
        ParamsEditor editor = new ParamsEditor();
        editor.put("openType", openType);
        editor.put("userId", UserManager.getInstance().getUser().getUserId());
        NetUtils.getNetAdapter().postGetSingle(getOwnerName(), "accountUnBound", editor.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class, openType) {
            @Override
            public void onSuc(SingleResult singleResult) {
                if (singleResult != null && singleResult.isSuccess()) {
                    // The button is updated only when a matching entry was actually removed from
                    // the cached list.
                    if (removeThirdBind(openType)) {
                        // Passing null shows unbound; when thirdClickTemp is already null,
                        // setThirdBindState returns without touching any view.
                        setThirdBindState(thirdClickTemp, null);
                    }
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                thirdClickTemp = null;
            }
        });
    }

    /**
     * Starts ShareSDK authorization for the named platform; a successful result goes on to
     * bindThirdUser.
     */
    private void thirdLogin(String qq) {
        Platform platform = ShareSDK.getPlatform(qq);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> map) {
                PlatformDb db = platform.getDb();
                // If the platform gives no record, only a log line is written and thirdClickTemp
                // is left as it was.
                if (db != null) {
                    JLog.e(db.exportData());
                    bindThirdUser(db);
                } else {
                    JLog.e("login failed the platform db is null");
                }
                JLog.e("map=" + map);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                JLog.e("login get error");
                if (throwable != null) {
                    throwable.printStackTrace();
                }
                // Errors and cancels both forget the clicked button, since no bind request will
                // follow.
                thirdClickTemp = null;
            }

            @Override
            public void onCancel(Platform platform, int i) {
                thirdClickTemp = null;
            }
        });
        // authorize starts the platform's login, and its result comes back through the listener
        // set above.
        platform.authorize();
    }

    /**
     * Merges a bind entry into the cached user's list and saves the login only when something
     * changed.
     */
    private void addThirdBinded(ThirdUser newUser) {
        if (newUser == null) {
            return;
        }
        FUsers user = UserManager.getInstance().getUser();
        List<ThirdUser> thirdUsers = user.getOpenList();
        // With no list yet, a new one holding only this entry is created and set on the user.
        if (thirdUsers == null) {
            List<ThirdUser> thirdUsers1 = new ArrayList<>();
            thirdUsers1.add(newUser);
            user.setOpenList(thirdUsers1);
            UserManager.saveLogin(this);
        } else {
            // An empty list just takes the entry and returns, skipping the search.
            if (thirdUsers.size() == 0) {
                thirdUsers.add(newUser);
                UserManager.saveLogin(this);
                return;
            }
            boolean isFound = false;
            // Matches by open type: with a list holding type 3 unbound, adding bound type 3 flips
            // that entry's flag instead of appending.
            for (ThirdUser oldUser : thirdUsers) {
                if (oldUser.getOpenType() == newUser.getOpenType()) {
                    isFound = true;
                    if (oldUser.isBound() != newUser.isBound()) {
                        oldUser.setBound(newUser.isBound());
                        UserManager.saveLogin(this);
                    }
                    break;
                }
            }
            // No entry of this type exists, so the new one is appended; for example adding type 2
            // to a list holding only type 3 gives two entries.
            if (!isFound) {
                thirdUsers.add(newUser);
                UserManager.saveLogin(this);
            }
        }
    }

    /**
     * Returns true only when an entry of this type was found and removed; an empty or null list
     * gives false.
     */
    private boolean removeThirdBind(int openType) {
        FUsers user = UserManager.getInstance().getUser();
        if (ListUtils.isListValued(user.getOpenList())) {
            List<ThirdUser> thirdUsers = user.getOpenList();
            for (int i = 0; i < thirdUsers.size(); i++) {
                ThirdUser user1 = thirdUsers.get(i);
                if (user1.getOpenType() == openType) {
                    // Removes by index and returns at once, so the loop never continues over the
                    // shortened list.
                    thirdUsers.remove(i);
                    UserManager.saveLogin(this);
                    return true;
                }
            }
        }
        return false;
    }
}

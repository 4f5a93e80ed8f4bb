/*
 * Shows a bottom sheet with a grid of share targets and an invitation code, and shares a download
 * link through ShareSDK. `initView` fills the grid with WeChat, Moments, QQ and QZone items, each
 * tagged with its platform name. `onItemClick` turns the tag into a `Platform` and registers this
 * class for results. It builds the parameters in `getShareParams`, which also records the channel
 * label and id in fields, then starts the share. The SDK calls `onComplete`, `onError` and
 * `onCancel`, which post messages to `handler`, and the handler shows toasts and closes the sheet
 * on success.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jiongbull.jlog.JLog;
import com.mob.MobSDK;
import com.mob.tools.utils.ResHelper;
import com.briberen.generalibrary.beans.ShareItem;
import com.briberen.generalibrary.ui.adapter.ShareGrideAdapter;
import com.briberen.generalibrary.ui.dialog.BaseBottomSheetFrag;
import com.briberen.generalibrary.ui.dialog.SystemShareDialogFragment;
import com.briberen.generalibrary.ui.util.FragmentDialogShowHelper;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareFragmentView extends BaseBottomSheetFrag implements AdapterView.OnItemClickListener,
        PlatformActionListener {

    private GridView shareList;  //分享列表
    private ShareGrideAdapter shareAdapter;  //gridview 的适配器
    private CustomFontTextView titleView; //弹窗标题
    private CustomFontTextView invitaionView; //邀请码
    private OnShareAppClickListener onShareAppClickListener; //分享点击回调
    private String title; //标题
    private String invitation; //邀请码
    private String downloadAppAddress; //应用下载地址
    /**
     * Set by `getShareParams` for each matched platform: 2 for QQ and QZone, 0 for the two WeChat
     * targets, 1 for Weibo and 3 for email. It is passed to `ShareSuccess`.
     */
    private int channelId = 3; //分享渠道
    /**
     * Label pair for the most recently matched platform. It is written in `getShareParams` and
     * read in `onItemClick` after the share starts, so it keeps the previous value until another
     * platform matches.
     */
    private Pair<String, String> pairs;
    private String shareType;  //分享渠道
    private ShareSuccess shareListener; //分享渠道回调

    /**
     * 无参的构造方法
     */
    public ShareFragmentView() {

    }


    /**
     * @param invitation    邀请码
     * @param shareListener 分享渠道监听
     */
    @SuppressLint("ValidFragment")
    public ShareFragmentView(String invitation, ShareSuccess shareListener) {
        // Both values live only in fields. When the system recreates the fragment it uses the
        // no-arg constructor, which leaves both null.
        this.invitation = invitation;
        this.shareListener = shareListener;
    }

    /**
     * 设置分享点击监听
     *
     * @param onShareAppClickListener 分享点击回调
     */
    public void setOnShareAppClickListener(OnShareAppClickListener onShareAppClickListener) {
        this.onShareAppClickListener = onShareAppClickListener;
    }

    protected FragmentDialogShowHelper fragmentDialogShowHelper;
    private SystemShareDialogFragment mDialogFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.dia_share_fragment_view;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        // `rootView` comes from the base class, which inflates the layout named by
        // `getLayoutResId`, so this runs after inflation.
        shareList = (GridView) rootView.findViewById(R.id.share_list);
        titleView = (CustomFontTextView) rootView.findViewById(R.id.title);
        titleView.setText("快分享给小伙伴");
        invitaionView = (CustomFontTextView) rootView.findViewById(R.id.invitation);
        // An empty or null code keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(invitation)) {
            invitaionView.setText(invitation);
        }
        //设置列表宽度
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The grid is forced to the full display width in pixels so the items spread across the
        // screen.
        int width = wm.getDefaultDisplay().getWidth();
        shareList.getLayoutParams().width = width;
        // List order is grid position. Each tag is a ShareSDK platform name, which `onItemClick`
        // passes to `ShareSDK.getPlatform`.
        List<ShareItem> shareListItem = new ArrayList();
        shareListItem.add(new ShareItem(R.drawable.icon_share_wx, R.string.share_weixin).setTag(Wechat.NAME));
        shareListItem.add(new ShareItem(R.drawable.icon_share_wfcircle, R.string.share_pyq).setTag(WechatMoments.NAME));
        shareListItem.add(new ShareItem(R.drawable.icon_share_qq, R.string.share_qq).setTag(QQ.NAME));
        shareListItem.add(new ShareItem(R.drawable.icon_share_qspace, R.string.share_qq_space).setTag(QZone.NAME));
        shareAdapter = new ShareGrideAdapter(getContext(), shareListItem);
        shareList.setAdapter(shareAdapter);
        shareList.setOnItemClickListener(this);
    }

    /**
     * 获取标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取邀请码
     */
    public String getInvitation() {
        return invitation;
    }

    /**
     * 设置邀请码
     */
    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    /**
     * 获取下载地址
     */
    public String getDownloadAppAddress() {
        return downloadAppAddress;
    }

    /**
     * 设置下载地址
     */
    public void setDownloadAppAddress(String downloadAppAddress) {
        this.downloadAppAddress = downloadAppAddress;
    }

    /**
     * 分享回调
     */
    private void setSharePlatform(Platform platform) {
        platform.setPlatformActionListener(this);
    }

    /**
     * 获取ShareParams
     *
     * @param shareTag 平台id类别
     */
    private Platform.ShareParams getShareParams(String shareTag) {
        // Each branch matches one platform name, creates the params and sets `shareType`, `pairs`
        // and `channelId` as side effects. An unmatched name leaves `shareParams` null, and
        // `onItemClick` then aborts with a toast.
        Platform.ShareParams shareParams = null;
        boolean isTextShare = true;
        if (QQ.NAME.equals(shareTag)) {
            shareType = "分享到QQ好友";
            shareParams = new Platform.ShareParams();
            pairs = new Pair<>("行为类型", "分享到QQ好友");
            channelId = 2;
        } else if (QZone.NAME.equals(shareTag)) {
            shareType = "分享到QQ空间";
            shareParams = new Platform.ShareParams();
            pairs = new Pair<>("行为类型", "分享到QQ空间");
            channelId = 2;
        } else if (Wechat.NAME.equals(shareTag)) {
            shareType = "分享到微信好友";
            shareParams = new Platform.ShareParams();
            pairs = new Pair<>("行为类型", "分享到微信好友");
            channelId = 0;
        } else if (WechatMoments.NAME.equals(shareTag)) {
            shareType = "分享到朋友圈";
            shareParams = new Platform.ShareParams();
            pairs = new Pair<>("行为类型", "分享到朋友圈");
            channelId = 0;
        } else if (SinaWeibo.NAME.equals(shareTag)) {
            // Weibo is the only branch that skips the `setUrl` call below. Its link is added to
            // the text instead.
            isTextShare = false;
            shareType = "分享到微博";
            shareParams = new Platform.ShareParams();
            pairs = new Pair<>("行为类型", "分享到微博");
            channelId = 1;
        } else if (Email.NAME.equals(shareTag)) {
            shareType = "分享到电子邮箱";
            shareParams = new Platform.ShareParams();
            pairs = new Pair<>("行为类型", "分享到电子邮箱");
            channelId = 3;
        }
        if (shareParams != null) {
            shareParams.setTitle(getString(R.string.app_name) + "APP---点击下载");
            shareParams.setTitleUrl(downloadAppAddress);// 标题的超链接
            if (isTextShare) {
                shareParams.setUrl(downloadAppAddress);
            }
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setImageUrl("http://files.example/media/logo.png");
            shareParams.setTitleUrl(downloadAppAddress);
            shareParams.setSiteUrl("http://www.tvsite.example");
            shareParams.setSite(getString(R.string.app_name));
            shareParams.setText("遇见恩阳，山水新城\n邀请码：" + invitation);
            // For Weibo the text becomes app name plus download address. A link is set only when
            // the Weibo package cannot be found on the device.
            if (SinaWeibo.NAME.equals(shareTag)) {
                shareParams.setText(getString(R.string.app_name) + "APP---点击下载  " + downloadAppAddress);
                if (!isValidClientSina("com.sina.weibo")) {
                    shareParams.setUrl(downloadAppAddress);
                }
            }
            // Fires as soon as the params are built, before `platform.share` runs. It reports the
            // chosen channel, not whether the share succeeded.
            if (shareListener != null) {
                shareListener.OnShareSuccess(shareType, channelId);
            }
        } else {
            JLog.e("have none match :" + shareTag);
        }
        return shareParams;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JLog.e("in item click pos:" + position);
        ShareItem item = shareAdapter.getItem(position);
        // A missing item or an empty tag means the grid cannot map to a platform, so nothing is
        // shared.
        if (item == null || TextUtils.isEmpty(item.getTag())) {
            toast("组件数据错误");
            return;
        }
        Platform platform = ShareSDK.getPlatform(item.getTag());
        setSharePlatform(platform);
        // Uses the platform's own name, not the item tag, to pick the branch in `getShareParams`.
        Platform.ShareParams shareParams = getShareParams(platform.getName());
        if (shareParams == null) {
            toast("解析分享渠道错误");
            return;
        }
        JLog.e("platform:" + platform + " listener:" + platform.getPlatformActionListener());
        // The result arrives later through the `PlatformActionListener` methods registered by
        // `setSharePlatform` above.
        platform.share(shareParams);
        if (onShareAppClickListener != null) {
            // `pairs` is non-null here because `getShareParams` returned params, which only
            // happens after one of its branches set it.
            if (pairs != null)
                onShareAppClickListener.onClick(pairs);
        }

    }

    public interface OnShareAppClickListener {
        void onClick(Pair<String, String> map);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // SDK callbacks are routed through `handler` so the toast and the dismissal run on the
        // thread that owns the handler.
        handler.sendEmptyMessage(WHAT_SUC);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The default text is kept unless a string resource lookup below succeeds.
        Message msg = Message.obtain();
        msg.what = WHAT_ERROR;
        msg.obj = "分享失败";
        if (throwable != null) {
            throwable.printStackTrace();
            JLog.e("msg:" + throwable.getMessage() + "\ncause:" + throwable.getCause() + "\n" + throwable.getLocalizedMessage());

            // Matches by simple class name, so the SDK exception classes need not be imported.
            String cName = throwable.getClass().getSimpleName();
            String resName = null;
            if ("WechatClientNotExistException".equals(cName) || "WechatTimelineNotSupportedException".equals(cName)
                    || "WechatFavoriteNotSupportedException".equals(cName)) {
                resName = "ssdk_wechat_client_inavailable";
            } else if ("GooglePlusClientNotExistException".equals(cName)) {
                resName = "ssdk_google_plus_client_inavailable";
            } else if ("QQClientNotExistException".equals(cName)) {
                resName = "ssdk_qq_client_inavailable";
            } else if ("YixinClientNotExistException".equals(cName) || "YixinTimelineNotSupportedException".equals(cName)) {
                resName = "ssdk_yixin_client_inavailable";
            } else if ("KakaoTalkClientNotExistException".equals(cName)) {
                resName = "ssdk_kakaotalk_client_inavailable";
            } else if ("KakaoStoryClientNotExistException".equals(cName)) {
                resName = "ssdk_kakaostory_client_inavailable";
            } else if ("WhatsAppClientNotExistException".equals(cName)) {
                resName = "ssdk_whatsapp_client_inavailable";
            } else if ("FacebookMessengerClientNotExistException".equals(cName)) {
                resName = "ssdk_facebookmessenger_client_inavailable";
            } else {
                // For other errors, a message containing `invalid_access_token` becomes the lookup
                // name itself; anything else falls back to the generic failure resource.
                if (throwable.getMessage() != null && throwable.getMessage().contains("invalid_access_token")) {
                    resName = "权限错误:" + throwable.getMessage();
                } else {
                    resName = "ssdk_oks_share_failed";
                }
            }
            if (resName != null) {
                // `ResHelper` looks up a string resource by name. Only a positive id replaces the
                // message, so an unknown name keeps the default text.
                int id = ResHelper.getStringRes(getContext(), resName);
                if (id > 0) {
                    msg.obj = getContext().getString(id);
                }
            }
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        JLog.e("ShareFragment ", "------onCancel--------");
        handler.sendEmptyMessage(WHAT_CANCLE);
    }

    /**
     * Created without a `Looper` argument, so it binds to the looper of the thread that constructs
     * this fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            JLog.e("msg:" + msg);
            switch (msg.what) {
                case WHAT_ERROR:
                    toast((String) msg.obj);
                    break;
                case WHAT_CANCLE:
                    toast("分享取消");
                    break;
                case WHAT_SUC:
                    toast("分享成功");
                    // Only success closes the sheet. Error and cancel just toast, leaving the grid
                    // open for another try.
                    dismissAllowingStateLoss();
                    break;
            }
        }
    };
    /**
     * The three message codes are 1, 2 and 3. They must stay distinct for the switch in `handler`.
     */
    private final static int WHAT_ERROR = 0x01;
    private final static int WHAT_CANCLE = WHAT_ERROR + 0x01;
    private final static int WHAT_SUC = WHAT_ERROR + 0x02;

    /**
     * Called from `getShareParams` with the action label and `channelId` once a platform is
     * chosen.
     */
    public interface ShareSuccess {
        public void OnShareSuccess(String type, int id);
    }

    /**
     * Uses `MobSDK`'s context so it can be static. `getPackageInfo` throws when the package is
     * absent, and any `Throwable` yields false.
     */
    public static boolean isValidClientSina(String packageName) {
        try {
            MobSDK.getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}

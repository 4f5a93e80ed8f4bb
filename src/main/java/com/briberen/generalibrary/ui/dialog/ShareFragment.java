/*
 * Shows a bottom sheet grid of four share targets and, on a tap, shares the object passed to
 * setShares through ShareSDK. onItemClick looks up the platform by the item's tag and registers
 * this fragment as its action listener. It then builds parameters in getShareParams, which also
 * records the chosen channel in shareType, channelId and pairs, and calls share(). The SDK's
 * onComplete, onError and onCancel callbacks post a message to the handler, which shows a toast
 * and closes the sheet on success.
 */
package com.briberen.generalibrary.ui.dialog;

import android.content.Context;
import android.content.Intent;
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
import com.briberen.generalibrary.R;
import com.briberen.generalibrary.beans.ShareItem;
import com.briberen.generalibrary.ui.adapter.ShareGrideAdapter;
import com.briberen.generalibrary.ui.util.FragmentDialogShowHelper;
import com.briberen.generalibrary.utils.IShares;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分享类
 */
public class ShareFragment extends BaseBottomSheetFrag implements AdapterView.OnItemClickListener,PlatformActionListener {

    private GridView shareList;
    private ShareGrideAdapter shareAdapter;
    /**
     * Must be supplied through setShares before the user taps an item; while it is null,
     * onItemClick only shows an error toast.
     */
    private IShares shares;

    /**
     * Along with channelId and pairs, overwritten by getShareParams for each matched platform, so
     * it always describes the most recent tapped channel.
     */
    private String shareType;
    private ShareSuccess listener;
    public void setShareSuccessListener(ShareSuccess listener){
        this.listener=listener;
    }
    /**
     * Receives the label and channel id from getShareParams as soon as parameters are built,
     * before the platform reports any result.
     */
    public interface ShareSuccess{
        public void OnShareSuccess(String type,int channelId);
    }
    /**
     * Channel ids set by getShareParams: 0 for both WeChat targets, 1 for Weibo, 2 for QQ and
     * QZone, 3 for email. The default is also 3.
     */
    private int channelId=3;
    /** 分享失败 */
    private static final int WHAT_ERROR = 1;
    /** 分享取消 */
    private static final int WHAT_CANCLE = 2;
    /** 分享成功 */
    private static final int WHAT_SUC = 3;
    /**
     * Key/value label for the last chosen channel, handed to onShareFragmentClickListener after
     * share() is called.
     */
    private Pair<String, String> pairs;
    private OnShareFragmentClickListener onShareFragmentClickListener;

    /**
     * 分享类被点击后的回调,建议在分享成功的时候请求接口缓存信息
     * @param onShareFragmentClickListener 被点击后的回调
     */
    public void setOnShareFragmentClickListener(OnShareFragmentClickListener onShareFragmentClickListener) {
        this.onShareFragmentClickListener = onShareFragmentClickListener;
    }

    public interface OnShareFragmentClickListener {
        void onClick(Pair<String,String> pairs);
    }

    protected FragmentDialogShowHelper fragmentDialogShowHelper;


    private SystemShareDialogFragment mDialogFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.share_;
    }

    @Override
    public void initView() {
        shareList = (GridView)rootView.findViewById(R.id.share_list);
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The grid is stretched to the full display width so its columns span the screen.
        int width = manager.getDefaultDisplay().getWidth();

        shareList.getLayoutParams().width = width;

        // Each tag is a ShareSDK platform NAME; onItemClick passes it to ShareSDK.getPlatform, so
        // grid position maps directly to a platform.
        List<ShareItem>datas = new ArrayList<>();
        datas.add(new ShareItem(R.drawable.icon_share_wx,R.string.share_weixin).setTag(Wechat.NAME));//微信
        datas.add(new ShareItem(R.drawable.icon_share_wfcircle,R.string.share_pyq).setTag(WechatMoments.NAME));//微信朋友圈
        datas.add(new ShareItem(R.drawable.icon_share_qq,R.string.share_qq).setTag(QQ.NAME));//qq
        datas.add(new ShareItem(R.drawable.icon_share_qspace,R.string.share_qq_space).setTag(QZone.NAME));//qq空间

        shareAdapter = new ShareGrideAdapter(getContext(),datas);
        shareList.setAdapter(shareAdapter);
        shareList.setOnItemClickListener(this);




    }

    public IShares getShares() {
        return shares;
    }

    /**
     * 设置分享数据
     * @param shares 需要分享的数据
     */
    public void setShares(IShares shares) {
        this.shares = shares;
    }

    /**
     * 设置监听器
     */
    private void setSharePlatform(Platform sp, IShares shares){

        // Has to run before share() so the SDK reports results to onComplete, onError and onCancel
        // here.
        sp.setPlatformActionListener(this);
    }

    /**
     * 设置分享参数
     */
    private Platform.ShareParams getShareParams(String platformName,IShares shares){
        JLog.e("ishare="+shares);
        Platform.ShareParams sp = null;
        // Cleared only for Weibo, which skips the generic setUrl call and gets its text built in a
        // later step.
        boolean hasText = true;
        // Only the six names checked here produce parameters; any other platform name leaves sp
        // null.
        if (QQ.NAME.equals(platformName)) {
            shareType="分享到QQ好友";
            sp = new Platform.ShareParams();
            pairs = new Pair<>("行为类型","分享到QQ好友");
            channelId=2;

        } else if (QZone.NAME.equals(platformName)) {
            shareType="分享到QQ空间";
            sp = new Platform.ShareParams();
            pairs = new Pair<>("行为类型","分享到QQ空间");
            channelId=2;

        } else if (Wechat.NAME.equals(platformName)) {
            shareType="分享到微信好友";
            sp = new Platform.ShareParams();
            pairs = new Pair<>("行为类型","分享到微信好友");
            channelId=0;

        } else if (WechatMoments.NAME.equals(platformName)) {
            shareType="分享到朋友圈";
            sp = new Platform.ShareParams();
            pairs = new Pair<>("行为类型","分享到朋友圈");
            channelId=0;

        } else if (SinaWeibo.NAME.equals(platformName)) {
            shareType="分享到微博";
            sp = new Platform.ShareParams();
            pairs = new Pair<>("行为类型","分享到微博");
            channelId=1;

            hasText = false;

        } else if (Email.NAME.equals(platformName)) {
            shareType="分享到电子邮箱";
            sp = new Platform.ShareParams();

            pairs = new Pair<>("行为类型","分享到电子邮箱");
            channelId=3;

        }


        // Fields shared by every matched platform are filled here; the Weibo-specific overrides
        // come after them.
        if(sp!=null) {
            sp.setTitle(shares.getShareTitle());
            sp.setTitleUrl(shares.getShareURL());//原分享
            if (hasText) {
                sp.setUrl(shares.getShareURL());
            }
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setImageUrl("http://cdn.example/logo/logo.png");
            sp.setTitleUrl(shares.getShareURL()); // 标题的超链接
            sp.setSiteUrl("http://www.portal.example");
            sp.setSite(getString(R.string.app_name));
            sp.setText("遇见恩阳，山水新城");

            // For Weibo the text becomes title, a space, then the URL; for example "News" and "u"
            // give "News u". The URL is set separately only when the Weibo app is not installed.
            if (SinaWeibo.NAME.equals(platformName) ) {
                sp.setText(shares.getShareTitle()+" "+shares.getShareURL());
                if(!isValidClientSina( "com.sina.weibo")){
                    sp.setUrl(shares.getShareURL());
                }
            }
            // Fires at build time, not on completion, so it reports the attempt rather than the
            // outcome.
            if(listener!=null){
                listener.OnShareSuccess(shareType,channelId);
            }
        }else{
            JLog.e("have none match :"+platformName);
        }
        // Returns null for unmatched platforms; onItemClick treats that as a parse error and does
        // not share.
        return sp;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JLog.e("in item click pos:"+position);
        // Without share data nothing can be built, so the tap ends with a toast.
        if(shares==null){
            toast("数据错误");
            return ;
        }
        ShareItem item = shareAdapter.getItem(position);

        JLog.e("pos:"+position+" shares:"+shares+" item:"+item);

        // An item with no tag cannot be resolved to a platform.
        if(item!=null&&!TextUtils.isEmpty(item.getTag())){

                Platform share = ShareSDK.getPlatform(item.getTag());
                setSharePlatform(share,shares);
                // Uses the platform's own getName() rather than the item tag for the branch match
                // in getShareParams.
                Platform.ShareParams params = getShareParams(share.getName(),shares);
                if(params==null){
                    toast("解析分享渠道错误");
                }else{
                    JLog.e("platform:"+share+" listener:"+share.getPlatformActionListener());
                    share.share(params);
                    // pairs is fresh here because getShareParams returned non-null, which means it
                    // matched a platform and reassigned pairs.
                    if (onShareFragmentClickListener != null&&pairs!=null) {
                        onShareFragmentClickListener.onClick(pairs);
                    }
                }
        }else{
            toast("组件数据错误");
        }
    }

    @Override
    public void onComplete(Platform platform, int i,final HashMap<String, Object> hashMap) {
        // SDK results are routed through the handler so the toast and dismissal run on the
        // handler's thread.
        handler.sendEmptyMessage(WHAT_SUC);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The default text is used unless a localized string resource is found for the error
        // below.
        Message msg = Message.obtain();
        msg.what = WHAT_ERROR;
        msg.obj = "分享失败";
        if(throwable!=null){
            throwable.printStackTrace();
            JLog.e("msg:"+throwable.getMessage()+"\ncause:"+throwable.getCause()+"\n"+throwable.getLocalizedMessage());
            // The exception is identified by its simple class name, so each known "client missing"
            // type maps to a resource name.
            String name = throwable.getClass().getSimpleName();
            String message = null;
            if ("WechatClientNotExistException".equals(name)
                    || "WechatTimelineNotSupportedException".equals(name)
                    || "WechatFavoriteNotSupportedException".equals(name)) {
                message = "ssdk_wechat_client_inavailable";
            } else if ("GooglePlusClientNotExistException".equals(name)) {
                message = "ssdk_google_plus_client_inavailable";
            } else if ("QQClientNotExistException".equals(name)) {
                message = "ssdk_qq_client_inavailable";
            } else if ("YixinClientNotExistException".equals(name)
                    || "YixinTimelineNotSupportedException".equals(name)) {
                message = "ssdk_yixin_client_inavailable";
            } else if ("KakaoTalkClientNotExistException".equals(name)) {
                message = "ssdk_kakaotalk_client_inavailable";
            }else if("KakaoStoryClientNotExistException".equals(name)){
                message="ssdk_kakaostory_client_inavailable";
            }else if("WhatsAppClientNotExistException".equals(name)){
                message="ssdk_whatsapp_client_inavailable";
            }else if("FacebookMessengerClientNotExistException".equals(name)){
                message="ssdk_facebookmessenger_client_inavailable";
            }else{
               // Token errors carry the raw message. That text is still looked up as a resource
               // name, and msg.obj changes only when the lookup returns a positive id.
               if(throwable.getMessage()!=null&&throwable.getMessage().contains("invalid_access_token")){
                   message ="权限错误:"+throwable.getMessage();
               }else{
                   message = "ssdk_oks_share_failed";
               }

            }
            if(message!=null){
                // Resolves a string resource by name; a missing resource leaves the default
                // failure text in msg.obj.
                int id = ResHelper.getStringRes(getContext(),message);
                if(id>0){
                    msg.obj = getContext().getString(id);
                }
            }
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        JLog.e("ShareFragment ","------onCancel--------");
        // A cancel only shows a toast; the sheet stays open so the user can pick another target.
        handler.sendEmptyMessage(WHAT_CANCLE);
    }

    /**
     * 调系统分享弹窗进行分享
     */
    public void shareBySystem(IShares s){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Only the title goes into the plain-text chooser; the URL is not included.
        intent.putExtra(Intent.EXTRA_TEXT, s.getShareTitle());
        startActivity(Intent.createChooser(intent,getString(R.string.share_system_title)));
    }


    /**
     * 分项检查微博客户端
     * @param packageName 注意是微博的客户端
     */
    public static boolean isValidClientSina(String packageName){
        try{
            Context context = MobSDK.getContext();
            // Succeeds only if the package is installed. Any throwable, including a missing
            // package, makes the method return false.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return true;
        }catch (Throwable t){
            return false;
        }
    }

    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg == null) return;
            JLog.e("msg:"+msg);
            switch (msg.what) {
                case WHAT_ERROR:{
                    // Shows either the default failure text or the resolved resource string set in
                    // onError.
                    toast((String) msg.obj);
                }break;
                case WHAT_CANCLE:{
                    toast("分享取消");
                }break;
                case WHAT_SUC:{
                    toast("分享成功");
                    // Only a successful share closes the sheet; the state-loss-tolerant dismissal
                    // avoids a crash if the callback arrives after state is saved.
                    dismissAllowingStateLoss();
                }break;
                default:break;
            }
        }
    };

}

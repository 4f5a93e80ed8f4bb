/*
 * Routes news items and video URLs to the screens that show them, and reports user actions and
 * live-viewing presence to the server. skipWithNewsItem and getIntentWithNewsItem share one
 * mapping from getNewsType to an activity and its extras: the first starts the activity, the
 * second only returns the Intent. The video overloads open VideoPlayActivity, either plainly or
 * for a result under REQUEST_CODE_PLAY_BASE, with the list positions sent under EX_POS and
 * EX_POS_ITEM. skipToAddUserOperate and skipToAddOnline each build a parameter map that includes
 * the device id and post it through NetUtils.getNetAdapter(); the outcome is only logged in the
 * callbacks.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.jiongbull.jlog.JLog;
import com.mob.tools.utils.DeviceHelper;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.activities.CountyNewsDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.H5NormalActivity;
import com.tornerex.bzjzenyang.ui.activities.LivingActivity;
import com.tornerex.bzjzenyang.ui.activities.NewesDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.TopicDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.VideoPlayActivity;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.HashMap;

public class SkipUtil {
    /**
     * Every startActivityForResult call in this class uses this one request code, so results from
     * all four positional video launches arrive under the same code.
     */
    public static final int REQUEST_CODE_PLAY_BASE = 0X79;
    /**
     * Extra keys that carry the caller's outer and inner list positions to VideoPlayActivity.
     */
    public static final String EX_POS = "ex_pos";
    public static final String EX_POS_ITEM = "ex_pos_item";

    /**
     * Returns false for a null item, for one whose isNewsTypeValued is false, or for a type
     * outside 1 to 7; otherwise it starts the mapped activity and returns true. For example, type
     * 6 opens H5NormalActivity with the URL under ex_html, the title and the news id, and type 5
     * also passes the image under ex_data.
     */
    public static boolean skipWithNewsItem(@NonNull Context context, NewsItem item , HashMap<String , String> map){
        if (item == null || !item.isNewsTypeValued()){
            return false;
        }
        Intent i = null;
        // There is no default branch, so an unmatched type leaves i null and the method returns
        // false.
        switch (item.getNewsType()){
            // Cases 1 and 2 have no break and fall through to case 3, so all three open the
            // article detail screen.
            case 1:
                //新闻 纯文本
            case 2:
                //新闻 组图
            case 3:
                //文章
                i = new Intent(context , NewesDetailActivity.class);
                i.putExtra("ex_url",item.getNewsUrl());
                break;
            case 4://专题
                i = new Intent(context , TopicDetailActivity.class);
                i.putExtra("ex_url",item.getNewsUrl());
                break;
            case 5://直播
                i = new Intent(context , LivingActivity.class);
                i.putExtra("ex_url",item.getNewsUrl());
                i.putExtra("ex_data",item.getNewsImage());
                break;
            case 6:
                //H5
                i = new Intent(context , H5NormalActivity.class);
                i.putExtra("ex_html",item.getNewsUrl());
                i.putExtra("ex_title",item.getNewsTitle());
                i.putExtra("news_id",item.getNewsId());
                break;
            case 7:
                i = new Intent(context , CountyNewsDetailActivity.class);
                i.putExtra("ex_url",item.getNewsUrl());
                break;
        }
        if (i != null){
            // The map goes in as a Serializable extra under TAG; a null map is stored as null.
            i.putExtra("TAG",map);
            if (item.isLuzhouShow())
                i.putExtra("IS_CITY_STATE",true);
            // No FLAG_ACTIVITY_NEW_TASK is added, so the caller's context is used as it is.
            context.startActivity(i);
            return true;
        }
        return false;
    }

    /**
     * Builds the same Intent as skipWithNewsItem but does not start it, and it never adds
     * IS_CITY_STATE, even for items where isLuzhouShow is true. Returns null in the same cases
     * where the other method returns false. A change to the type mapping has to be made in both
     * switches.
     */
    public static Intent  getIntentWithNewsItem(@NonNull Context context, NewsItem item , HashMap<String , String> map){
        if (item == null || !item.isNewsTypeValued()){
            return null;
        }
        Intent i = null;
        switch (item.getNewsType()){
            case 1:
                //新闻 纯文本
            case 2:
                //新闻 组图
            case 3:
                //文章
                i = new Intent(context , NewesDetailActivity.class);
                i.putExtra("ex_url",item.getNewsUrl());
                break;
            case 4://专题
                i = new Intent(context , TopicDetailActivity.class);
                i.putExtra("ex_url",item.getNewsUrl());
                break;
            case 5://直播
                i = new Intent(context , LivingActivity.class);
                i.putExtra("ex_url",item.getNewsUrl());
                i.putExtra("ex_data",item.getNewsImage());
                break;
            case 6:
                //H5
                i = new Intent(context , H5NormalActivity.class);
                i.putExtra("ex_html",item.getNewsUrl());
                i.putExtra("ex_title",item.getNewsTitle());
                i.putExtra("news_id",item.getNewsId());
                break;
            case 7:
                i = new Intent(context , CountyNewsDetailActivity.class);
                i.putExtra("ex_url",item.getNewsUrl());
                break;
        }
        if (i != null){
            i.putExtra("TAG",map);
            return i;
        }
        return null;
    }

    public static void skipToVideoPlay(Context context , String url, String cover){
        // A null context or an empty URL returns without doing anything. A null cover is passed on
        // as a null extra.
        if (context == null || TextUtils.isEmpty(url))
            return;
        Intent i = new Intent(context , VideoPlayActivity.class);
        i.putExtra("ex_url", url);
        i.putExtra("ex_cover", cover);
        context.startActivity(i);
    }

    /**
     * The result comes back to this activity's onActivityResult under REQUEST_CODE_PLAY_BASE,
     * together with no cover extra.
     */
    public static void skipToVideoPlay(Activity activity, String url, int pos,int posItem){
        if (activity == null || TextUtils.isEmpty(url))
            return;
        Intent i = new Intent(activity , VideoPlayActivity.class);
        i.putExtra("ex_url", url);
        i.putExtra(EX_POS,pos);
        i.putExtra(EX_POS_ITEM , posItem);
        activity.startActivityForResult(i , REQUEST_CODE_PLAY_BASE);
    }

    /**
     * The result is delivered to the fragment rather than its activity. The fragment must be
     * attached so that getContext() gives a context for the Intent.
     */
    public static void skipToVideoPlay(Fragment fragment, String url, int pos, int posItem){
        if (fragment == null || TextUtils.isEmpty(url))
            return;
        Intent i = new Intent(fragment.getContext() , VideoPlayActivity.class);
        i.putExtra("ex_url", url);
        i.putExtra(EX_POS,pos);
        i.putExtra(EX_POS_ITEM , posItem);
        fragment.startActivityForResult(i , REQUEST_CODE_PLAY_BASE);
    }

    /**
     * Same as the fragment overload of skipToVideoPlay, with ex_cover added.
     */
    public static void skipToVideoPlayWithCover(Fragment fragment, String url, int pos, int posItem,String cover){
        if (fragment == null || TextUtils.isEmpty(url))
            return;
        Intent i = new Intent(fragment.getContext() , VideoPlayActivity.class);
        i.putExtra("ex_url", url);
        i.putExtra(EX_POS,pos);
        i.putExtra(EX_POS_ITEM , posItem);
        i.putExtra("ex_cover" , cover);
        fragment.startActivityForResult(i , REQUEST_CODE_PLAY_BASE);
    }

    /**
     * Same as the activity overload of skipToVideoPlay, with ex_cover added.
     */
    public static void skipToVideoPlayWithCover(Activity activity, String url, int pos, int posItem,String cover){
        if (activity == null || TextUtils.isEmpty(url))
            return;
        Intent i = new Intent(activity , VideoPlayActivity.class);
        i.putExtra("ex_url", url);
        i.putExtra(EX_POS,pos);
        i.putExtra(EX_POS_ITEM , posItem);
        i.putExtra("ex_cover" , cover);
        activity.startActivityForResult(i , REQUEST_CODE_PLAY_BASE);
    }

    /**
     * 上传用户行为日志
     * */
    public static void skipToAddUserOperate(Context context, final String url, final int type, final int typeName, final String descri, final String newsId, final String nodeId){
        // The phone number stays empty when no user is logged in, and cellPhone is then left out
        // of the map.
        String phoneNumber ="";
        if(UserManager.isLoginS()){
            phoneNumber = UserManager.getInstance().getUser().getPhoneNumber();
        }
        ArrayMap<String , Object> map = new ArrayMap<>();
        // siteNumber is sent as a string, while resurceType and typeName are boxed ints.
        map.put("siteNumber" ,"405");
        map.put("resurceType" , type);
        // typeName is sent only when it is positive. For example, type=2, typeName=0, newsId=""
        // and nodeId=null give siteNumber, resurceType, decription and device, plus cellPhone if a
        // user is logged in.
        if(typeName > 0){
            map.put("typeName" ,typeName);
        }
        // decription is always put, even when descri is null or empty.
        map.put("decription" , descri);
        if(!TextUtils.isEmpty(phoneNumber))
            map.put("cellPhone" ,phoneNumber);
        if(!TextUtils.isEmpty(newsId))
            map.put("newsId" , newsId);
        if(!TextUtils.isEmpty(nodeId))
            map.put("nodeId" , nodeId);
        map.put("device",DeviceHelper.getInstance(context).getDeviceId());
        JLog.e("skipToAddUserOperate--" , url + "  resurceType=" + type + " typeName=" + typeName + "  cellPhone=" + phoneNumber + "  decription=" + descri + "  newsId=" + newsId + "  nodeId=" + nodeId + " Device=" + DeviceHelper.getInstance(context).getDeviceId());
        // Nothing is returned to the caller; success and failure are only written to the log.
        NetUtils.getNetAdapter().addUserOperate(url , map, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                JLog.e("skipToAddUserOperate 成功--" , url + " -- " + type + " " + typeName + " " + newsId + " " + nodeId + "  decription=" + descri);
            }

            @Override
            public void onError(Throwable e, String s, int code) {
                // super.onError is called first so the base callback's own error handling still
                // runs.
                super.onError(e, s, code);
                JLog.e("skipToAddUserOperate 失败--" , url + " -- " + type + " " + typeName + " " + newsId + " " + nodeId);
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        });
    }

    /**
     * 上传用户行为日志
     * */
    public static void skipToAddUserOperate(Context context, final String url, final int type, final int typeName, final String descri, final String newsId, final String nodeId , String phoneNumber){
        // Same request as the overload above, except the phone number comes from the caller
        // instead of the login state. An empty or null value leaves cellPhone out.
        ArrayMap<String , Object> map = new ArrayMap<>();
        map.put("siteNumber" ,"405");
        map.put("resurceType" , type);
        if(typeName > 0){
            map.put("typeName" ,typeName);
        }
        map.put("decription" , descri);
        if(!TextUtils.isEmpty(phoneNumber))
            map.put("cellPhone" ,phoneNumber);
        if(!TextUtils.isEmpty(newsId))
            map.put("newsId" , newsId);
        if(!TextUtils.isEmpty(nodeId))
            map.put("nodeId" , nodeId);
        map.put("device",DeviceHelper.getInstance(context).getDeviceId());
        JLog.e("skipToAddUserOperate--" , url + "  resurceType=" + type + " typeName=" + typeName + "  cellPhone=" + phoneNumber + "  decription=" + descri + "  newsId=" + newsId + "  nodeId=" + nodeId + " Device=" + DeviceHelper.getInstance(context).getDeviceId());
        NetUtils.getNetAdapter().addUserOperate(url , map, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                JLog.e("skipToAddUserOperate 成功--" , url + " -- " + type + " " + typeName + " " + newsId + " " + nodeId + "  decription=" + descri);
            }

            @Override
            public void onError(Throwable e, String s, int code) {
                super.onError(e, s, code);
                JLog.e("skipToAddUserOperate 失败--" , url + " -- " + type + " " + typeName + " " + newsId + " " + nodeId);
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        });
    }

    public static void skipToAddOnline(Context context, final String url, final String id, final int type){
        // userId is the logged-in user's phone number, or empty when logged out.
        String userId = "";
        if (UserManager.isLoginS()) {
            userId = UserManager.getInstance().getUser().getPhoneNumber();
        }
        ArrayMap<String , Object> map = new ArrayMap<>();
        map.put("liveId" , id);
        // Unlike cellPhone in skipToAddUserOperate, userId is always put, even when it is empty.
        map.put("userId" , userId);
        map.put("type" , type);
        map.put("deviceId" ,DeviceHelper.getInstance(context).getDeviceId());
        // The result only feeds the log lines in the callbacks.
        NetUtils.getNetAdapter().addUserOnline(url , map, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                JLog.e("上传 在线统计日志 成功-- id = " + id  + "  --type=" + type);
            }

            @Override
            public void onError(Throwable e, String s, int code) {
                super.onError(e, s, code);
                JLog.e("上传 在线统计日志 失败-- id = " + id  + "  --type=" + type);
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        });
    }
}

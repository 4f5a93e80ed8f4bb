/*
 * Collects the settings for a live stream and hands them to CameraActivity. onCreate starts two
 * independent requests, one for a license key and one for the channel list, and their replies fill
 * licenseKey and liveAdvanceInfos whenever they arrive. itemClick opens a ChannelDiaFragment that
 * lists either channels from that list or bit rates and resolutions built from resource arrays.
 * Each choice is copied into the shared advanceInfo and shown in its label. startLivingClick
 * checks that the address, rate and size have been set, then starts CameraActivity with
 * advanceInfo and the key.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.LicenseKeyItem;
import com.tornerex.bzjzenyang.beans.LiveAdvance;
import com.tornerex.bzjzenyang.beans.LiveAdvanceInfo;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.activities.wowza.CameraActivity;
import com.tornerex.bzjzenyang.ui.dialog.ChannelDiaFragment;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LiveBroadcastActivity extends BaseActivity {
    @BindView(R.id.live_choice_channel)
    protected CustomFontTextView liveName;

    @BindView(R.id.live_choice_codeCheck)
    protected CustomFontTextView liveRate;

    @BindView(R.id.live_choice_resolving_power)
    protected CustomFontTextView liveWH;
    /**
     * The channel list from the live-config reply. It stays null until that reply arrives, and
     * also when the user is not logged in; in those cases the channel item shows only an error
     * toast.
     */
    private ArrayList<LiveAdvanceInfo> liveAdvanceInfos;
    /**
     * Collects the chosen address, rate, width and height across the three dialogs and is sent as
     * the "data" extra; each dialog overwrites only its own part.
     */
    private LiveAdvanceInfo advanceInfo;
    /**
     * One field is reused by all three dialogs. Each click replaces it with a new fragment, and
     * each selection listener dismisses whichever fragment the field holds at that moment.
     */
    private ChannelDiaFragment channelDiaFragment;
    public final static String CHANNEL_TAG = "dia_channel_fragment";
    /**
     * Labels of the last channel, rate and resolution chosen. They start empty and are passed to
     * setSelectedData whenever the matching dialog opens again.
     */
    private String tempName = "";
    private String tempRate = "";
    private String tempWh = "";
    /**
     * Empty until the license reply arrives; if the start button is pressed before then, or the
     * request fails, an empty key is passed to CameraActivity.
     */
    private String licenseKey="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        // Created before the requests go out, because the dialogs write to advanceInfo and the
        // start button reads it.
        advanceInfo = new LiveAdvanceInfo();
        getLicenseKey();
        getLiveConfig();
    }

    private void getLicenseKey() {
        Map<String, Object> params = new HashMap<>();
        params.put("licenseType","1");
        NetUtils.getNetAdapter().getLicensekey(getOwnerName(), params,
                new AbsNetCallBack<LicenseKeyItem>(LicenseKeyItem.class) {
                    @Override
                    public void onSuc(LicenseKeyItem t) {
                        licenseKey=t.getLicenseKey();
                    }
                });

    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_live_broadcast);
        ButterKnife.bind(this);
    }

    private void getLiveConfig() {
        // Without a login there is no user id or token to send, so no request is made and the
        // channel list stays unset.
        if (!UserManager.isLoginS()) return;
        ParamsEditor paramsEditor = new ParamsEditor();
        paramsEditor.put("userId", UserManager.getInstance().getUser().getUserId());
        // The parameter map goes through getEncryptedParams with the user's token, and the reply
        // is parsed as LiveAdvance.
        NetUtils.getNetAdapter().getLiveConfig(getOwnerName(),
                paramsEditor.getEncryptedParams(UserManager.getInstance().getToken())
                , new AbsNetCallBack<LiveAdvance>(LiveAdvance.class) {
                    @Override
                    public void onSuc(LiveAdvance t) {
                        if (null != t) {
                            JLog.e(t.toString());
                            // Only the list is kept; a null reply leaves any earlier list in
                            // place.
                            liveAdvanceInfos = t.getList();
                        }
                    }
                });
    }


    @OnClick({R.id.live_channel, R.id.live_ticket, R.id.live_code_check, R.id.live_resolving_power})
    public void itemClick(final View view) {
        Resources resources;
        String[] codes;
        String[] width_height;
        int[] height, width, kbps;
        ArrayList<LiveAdvanceInfo> temps;
        LiveAdvanceInfo tempInfo;
        // Clicks on live_ticket are routed here too but match no case, so they do nothing.
        switch (view.getId()) {
            case R.id.live_channel:
                // When the list fails ListUtils.isListValued, a toast reports a config error and
                // no dialog opens.
                if (!ListUtils.isListValued(liveAdvanceInfos)) {
                    Toast.makeText(this, "直播配置数据错误，请联系管理员！", Toast.LENGTH_SHORT).show();
                    return;
                }
                channelDiaFragment = new ChannelDiaFragment();
                channelDiaFragment.setOnSelectedListener(new ChannelDiaFragment.OnSelectedListener() {
                    @Override
                    public void onSelected(LiveAdvanceInfo info) {
                        JLog.e("Click:" + info.toString());
                        if (null != info) {
                            liveName.setText(info.getName());
                            tempName = info.getName();
                            // A channel choice stores only its address in advanceInfo; the name
                            // goes to the label and to tempName.
                            advanceInfo.setAddress(info.getAddress());
                        }
                        channelDiaFragment.dismissAllowingStateLoss();
                    }
                });
                channelDiaFragment.setDatas(liveAdvanceInfos);
                channelDiaFragment.setSelectedData(tempName);
                // This case shows the dialog through safeShowDialog, while the rate and resolution
                // cases call show on the support fragment manager directly.
                safeShowDialog(channelDiaFragment, CHANNEL_TAG);
                break;
            case R.id.live_code_check:
                resources = getResources();
                // Labels and kbps values are parallel arrays paired by index: entry i becomes an
                // option named codes[i] with rate kbps[i]. If the two lengths differ, the method
                // returns without opening a dialog.
                codes = resources.getStringArray(R.array.video_bit_rate);
                kbps = resources.getIntArray(R.array.video_kbps);
                if (codes.length != kbps.length) return;
                temps = new ArrayList<>();
                for (int i = 0; i < codes.length; i++) {
                    tempInfo = new LiveAdvanceInfo();
                    String name = codes[i];
                    int kbs = kbps[i];
                    tempInfo.setName(name);
                    tempInfo.setRate(kbs);
                    temps.add(tempInfo);
                }
                channelDiaFragment = new ChannelDiaFragment();
                channelDiaFragment.setOnSelectedListener(new ChannelDiaFragment.OnSelectedListener() {
                    @Override
                    public void onSelected(LiveAdvanceInfo info) {
                        JLog.e("Click:" + info.toString());
                        if (null != info) {
                            liveRate.setText(info.getName());
                            tempRate = info.getName();
                            // Only the rate is copied into advanceInfo, so later channel or
                            // resolution choices leave it as it is.
                            advanceInfo.setRate(info.getRate());
                        }
                        channelDiaFragment.dismissAllowingStateLoss();
                    }
                });
                channelDiaFragment.setDatas(temps);
                channelDiaFragment.setSelectedData(tempRate);
                channelDiaFragment.show(getSupportFragmentManager(), CHANNEL_TAG);
                break;
            case R.id.live_resolving_power:
                resources = getResources();
                // Three parallel arrays give each resolution option its label, width and height at
                // the same index; any length mismatch returns without a dialog.
                width_height = resources.getStringArray(R.array.video_width_height);
                width = resources.getIntArray(R.array.video_width);
                height = resources.getIntArray(R.array.video_height);
                if (width_height.length != width.length || width_height.length != height.length)
                    return;
                temps = new ArrayList<>();
                for (int i = 0; i < width_height.length; i++) {
                    tempInfo = new LiveAdvanceInfo();
                    tempInfo.setName(width_height[i]);
                    tempInfo.setHeight(height[i]);
                    tempInfo.setWidth(width[i]);
                    temps.add(tempInfo);
                }
                channelDiaFragment = new ChannelDiaFragment();
                channelDiaFragment.setOnSelectedListener(new ChannelDiaFragment.OnSelectedListener() {
                    @Override
                    public void onSelected(LiveAdvanceInfo info) {
                        JLog.e("Click:" + info.toString());
                        if (null != info) {
                            liveWH.setText(info.getName());
                            tempWh = info.getName();
                            // Height and width are taken from the same option, so one choice sets
                            // both.
                            advanceInfo.setHeight(info.getHeight());
                            advanceInfo.setWidth(info.getWidth());
                        }
                        channelDiaFragment.dismissAllowingStateLoss();
                    }
                });
                channelDiaFragment.setDatas(temps);
                channelDiaFragment.setSelectedData(tempWh);
                channelDiaFragment.show(getSupportFragmentManager(), CHANNEL_TAG);
                break;
        }
    }

    @OnClick(R.id.live_start_living)
    public void startLivingClick(View view) {
        // Checks run in the order address, rate, size, and the first unmet one shows its toast and
        // stops. A rate, height or width of -1 counts as not chosen.
        if (TextUtils.isEmpty(advanceInfo.getAddress())) {
            Toast.makeText(this, R.string.choice_live_channel, Toast.LENGTH_SHORT).show();
            return;
        }
        if (advanceInfo.getRate()==-1){
            Toast.makeText(this, "请选择推流码率", Toast.LENGTH_SHORT).show();
            return;
        }
        if (advanceInfo.getHeight()==-1||advanceInfo.getWidth()==-1){
            Toast.makeText(this, "请选择推流分辨率", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, CameraActivity.class);
        // advanceInfo goes in as the "data" extra and licenseKey as "key"; CameraActivity gets
        // whatever key has arrived by now, which may be empty.
        intent.putExtra("data", advanceInfo);
        intent.putExtra("key", licenseKey);
        startActivity(intent);
    }
}

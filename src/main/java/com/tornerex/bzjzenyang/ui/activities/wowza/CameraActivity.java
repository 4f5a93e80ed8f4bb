package com.tornerex.bzjzenyang.ui.activities.wowza;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.LiveAdvanceInfo;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

/**
 * Stand-in for the camera streamer (Wowza GoCoder, a device SDK that cannot run here): shows the push settings it is
 * given and refuses to stream without a licence key.
 * 直播推流页: 摄像头与推流服务(Wowza GoCoder)在此环境不可用, 只显示推流设置并提示不可推流
 */

public class CameraActivity extends BaseActivity {

    @BindView(R.id.camera_live_info)
    protected CustomFontTextView liveInfo;
    @BindView(R.id.camera_live_state)
    protected CustomFontTextView liveState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("直播推流");
        LiveAdvanceInfo info = (LiveAdvanceInfo) getIntent().getSerializableExtra("data");
        String key = getIntent().getStringExtra("key");
        if (info != null) {
            liveInfo.setText("推流地址：" + info.getAddress()
                    + "\n码率：" + info.getRate()
                    + "\n分辨率：" + info.getWidth() + "x" + info.getHeight());
        }
        if (TextUtils.isEmpty(key)) {
            liveState.setText("未获取到直播授权，无法推流");
        } else {
            liveState.setText("当前环境不支持摄像头推流");
        }
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
    }
}

/*
 * Dialog that offers photo or video capture and reports the choice to the base class's `callBack`
 * as a `Message` whose `what` is `PHOTO_TAG` or `VIDEO_TAG`.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class ShotChoiceDiaFragment extends BaseDialogFragment implements View.OnClickListener {

    private CustomFontTextView photo_cv;                    //拍照
    private CustomFontTextView video_cv; //拍摄
    public static final int PHOTO_TAG = 1;            //拍照标记
    public static final int VIDEO_TAG = 2;     //拍摄标记

    /**
     * 初始化
     *
     * @param rootView         根试图
     * @param savedInstanceDia 保存的数据
     */
    @Override
    protected void initViews(Dialog rootView, Bundle savedInstanceDia) {
        photo_cv = rootView.findViewById(R.id.dia_shot_choice_photo);
        video_cv = rootView.findViewById(R.id.dia_shot_choice_video);
        photo_cv.setOnClickListener(this);
        video_cv.setOnClickListener(this);
    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // With no callback set, clicks do nothing and the dialog stays open.
        if (callBack != null) {
            // A click on any other view sends `what` 0 without dismissing.
            Message msg = new Message();
            if (v == photo_cv) {
                msg.what = PHOTO_TAG;
                //点击拍照，销毁弹窗后发送消息
                dismissAllowingStateLoss();
            } else if (v == video_cv) {
                msg.what = VIDEO_TAG;
                //点击拍摄，销毁弹窗后发送消息
                dismissAllowingStateLoss();
            }
            // Sent after `dismissAllowingStateLoss`, so the receiver sees the dialog already
            // closing.
            callBack.onCallBackMsg(this, msg);
        }
    }


    @Override
    protected int getContentRes() {
        return R.layout.dia_shot_choice_fragment;
    }

}

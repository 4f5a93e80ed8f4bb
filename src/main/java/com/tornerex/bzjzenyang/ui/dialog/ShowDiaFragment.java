/*
 * Confirmation dialog whose message and result code depend on `type`: 0 gives the logout text and
 * `LOGINOUT_TAG`, 1 gives the phone text and `PHONE_TAG`, 2 gives the notification text and
 * `NOTIFICATION_TAG`. Confirm sends the code through the base class's `callBack` and closes;
 * cancel only closes.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class ShowDiaFragment extends BaseDialogFragment implements View.OnClickListener {
    private CustomFontTextView cancel_cv;                    //取消
    private CustomFontTextView sure_cv; //确认
    private CustomFontTextView content_cv; //内容

    /**
     * Must be set with `setType` before the dialog shows. It is kept across recreation through
     * `KEY_TYPE`.
     */
    private int type = 0;
    private static final String KEY_TYPE = "show_dia_type";


    public static final int LOGINOUT_TAG = 404;            //退出的标记
    public static final int PHONE_TAG = 505;     //提示更改手机号的联系方式
    public static final int NOTIFICATION_TAG = 606;    //开启通知

    public ShowDiaFragment() {
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the saved type, falling back to the current value when the key is absent.
            type = savedInstanceState.getInt(KEY_TYPE, type);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TYPE, type);
    }

    /**
     * 初始化
     *
     * @param rootView         根试图
     * @param savedInstanceDia 保存的数据
     */
    @Override
    protected void initViews(Dialog rootView, Bundle savedInstanceDia) {
        cancel_cv = rootView.findViewById(R.id.dia_show_cancel);
        sure_cv = rootView.findViewById(R.id.dia_show_sure);
        content_cv = rootView.findViewById(R.id.content_show);
        // Any type other than 0, 1 or 2 leaves the layout's default text.
        if (type == 0) {
            content_cv.setText(getString(R.string.login_out));
        } else if (type == 1) {
            content_cv.setText(getString(R.string.phone));
        } else if (type == 2) {
            content_cv.setText(R.string.open_notifition);
        }
        cancel_cv.setOnClickListener(this);
        sure_cv.setOnClickListener(this);
    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        if (v == cancel_cv) {
            //点击取消，直接销毁弹窗
            dismissAllowingStateLoss();
        } else if (v == sure_cv) {
            // Without a callback the confirm button neither reports nor closes the dialog.
            if (callBack != null) {
                Message msg = new Message();
                // An unknown type sends `what` 0.
                if (type == 0) {
                    msg.what = LOGINOUT_TAG;
                } else if (type == 1) {
                    msg.what = PHONE_TAG;
                } else if (type == 2) {
                    msg.what = NOTIFICATION_TAG;
                }
                callBack.onCallBackMsg(this, msg);
                //发送消息后立即销毁弹窗
                dismissAllowingStateLoss();
            }

        }
    }


    @Override
    protected int getContentRes() {
        return R.layout.dia_show_fragment;
    }

}

/*
 * Builds a two-button alert dialog on top of BaseDialogFragment. Chained setters store text, style
 * and listener settings in fields, and the views pick them up once they exist. initViews runs from
 * the base onCreateDialog: it looks up the views, applies message color, size and gravity, and
 * wires both buttons. onResume fills the button texts, title and message once per resume, guarded
 * by isShowing, which onPause clears. A button click hands the button code and modeTag to
 * OnViewClick, and onDismiss sends a WHAT_DISMISS message to the callback before the base
 * dismissal runs.
 */
package com.briberen.generalibrary.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.R;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;

public class AlertDialogFragment extends BaseDialogFragment {

    /**
     * Returning true lets the dialog dismiss after the click; returning false keeps it open.
     */
    public interface OnViewClick {
        boolean onViewClick(View view, int whichClick, int modeTag);
    }
    /**
     * Runs at the end of initViews, after the default setup, so it can override anything set
     * there.
     */
    public interface OnViewInit {
        void onViewInit(Dialog dialog, Bundle savedInstanceState);
    }

    /**
     * Passed as whichClick when the cancel button is clicked.
     */
    public static final int VIEW_ITEM_CANCLE = 11;
    public static final int VIEW_ITEM_OK = 12;

    protected CustomFontTextView title;
    protected CustomFontTextView msg;
    protected CustomFontTextView cancle;
    protected CustomFontTextView ok;

    /**
     * Stored and returned only through setIn1 and getIn1; nothing else in this class reads it.
     */
    protected int in1;

    @LayoutRes
    private int layoutRes = R.layout.fragment_alert_dialog;
    /**
     * A value of -1 means no resource, so setText falls back to cancleStr.
     */
    @StringRes
    private int cancleStrRes = -1;
    @StringRes
    private int okStrRes = -1;
    private String cancleStr;
    private String okStr;
    private String titleStr;
    private String msgStr;
    /**
     * When true, the string values win even if a string resource was set.
     */
    private boolean useStr;
    private OnViewClick onViewClick;
    private OnViewInit onViewInit;

    private int modeTag;//弹窗模式选择
    /**
     * Holds a gravity requested before the message view exists; initViews applies it and then
     * clears it.
     */
    private Integer msgGravityTemp;
    private int msgColor = -1;
    /**
     * A separate flag is needed because every int is a valid color, including -1, which is opaque
     * white (0xFFFFFFFF).
     */
    private boolean msgColorSet;
    /**
     * Negative keeps the layout's size; 0 or more is applied in initViews.
     */
    private float msgSize = -1;


    @Override
    protected int getContentRes() {
        return layoutRes;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        title = (CustomFontTextView) dialog.findViewById(R.id.alert_title);
        msg = (CustomFontTextView) dialog.findViewById(R.id.alert_msg);
        if (msgColorSet){
            msg.setTextColor(msgColor);
        }
        if (msgSize >= 0){
            msg.setTextSize(msgSize);
        }
        cancle = (CustomFontTextView) dialog.findViewById(R.id.alert_cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Short-circuits: with no listener the click always dismisses; otherwise the
                // listener's return value decides.
                if (onViewClick == null || onViewClick.onViewClick(v, VIEW_ITEM_CANCLE, modeTag)) {
                    dismiss();
                }
            }
        });
        ok = (CustomFontTextView) dialog.findViewById(R.id.alert_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClick == null || onViewClick.onViewClick(v, VIEW_ITEM_OK, modeTag)) {
                    dismiss();
                }
            }
        });
        // Applies a cancelOut value set before the dialog existed; setCancelOut handles later
        // changes directly.
        dialog.setCanceledOnTouchOutside(cancelOut);
        if (msgGravityTemp!=null) {
            msg.setGravity(msgGravityTemp);
            msgGravityTemp=null;
        }
        if (onViewInit!=null){
            onViewInit.onViewInit(dialog,savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        JLog.e("isVisibleToUser="+isVisibleToUser);
        if (isVisibleToUser){
            CustomFontTextView msgView = msg;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        JLog.e("hidden="+hidden);
    }

    /**
     * Texts are applied here rather than in initViews, and only on the first resume after a pause.
     * While the dialog is showing, setTitleStr and setMsgStr write to the views themselves.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isShowing) {
            isShowing = true;
            setText(cancle, cancleStrRes, cancleStr);
            setText(ok, okStrRes, okStr);
            // A null or empty title hides the title view. For example, setTitleStr(null) stores
            // "", so the title becomes GONE.
            if (TextUtils.isEmpty(titleStr)){
                title.setVisibility(View.GONE);
            }else{
                title.setVisibility(View.VISIBLE);
                title.setText(titleStr);
            }
            msg.setText(msgStr);
        }
    }

    /**
     * True between onResume and onPause; the setters use it to decide whether the views can be
     * touched.
     */
    private boolean isShowing;
    @Override
    public void onPause() {
        super.onPause();
        isShowing=false;
    }

    private boolean cancelOut;

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        JLog.e("call interface="+dialogInterface);
        // The callback receives the message before the base class handles the dismissal.
        if(callBack!=null){
            Message msg=Message.obtain();
            msg.what=WHAT_DISMISS;
            callBack.onCallBackMsg(this,msg);
        }
        super.onDismiss(dialogInterface);
    }

    public AlertDialogFragment setIn1(int in1){
        this.in1=in1;
        return this;
    }
    public int getIn1(){
        return in1;
    }

    public AlertDialogFragment setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    /**
     * Before initViews the message view is null, so the gravity is parked in msgGravityTemp.
     */
    public AlertDialogFragment setMsgGravity(int gravity){
        if (msg!=null) {
            msg.setGravity(gravity);
        }else{
            msgGravityTemp=gravity;
        }
        return this;
    }
    public AlertDialogFragment setMsgColor(int msgColor){
        this.msgColor=msgColor;
        this.msgColorSet=true;
        return this;
    }
    public AlertDialogFragment setMsgSize(float length){
        this.msgSize=length;
        return this;
    }

    public AlertDialogFragment setCancelOut(boolean cancelOut){
        this.cancelOut=cancelOut;
        // A non-null message view is taken as the sign that the dialog has been created.
        if(msg!=null){
            getDialog().setCanceledOnTouchOutside(cancelOut);
        }
        return this;
    }
    public AlertDialogFragment setCallBackS(ICallBack callBack){
        setCallBack(callBack);
        return this;
    }

    /**
     * Uses the string when res is -1 or useStr is set, and then returns false for an empty string.
     * The resource path always returns true. For example, res -1 with value "" gives false.
     */
    private boolean setText(CustomFontTextView view, @StringRes int res, String value) {
        if (res == -1 || useStr) {
            view.setText(value);
            return !TextUtils.isEmpty(value);
        } else {
            view.setText(res);
        }
        return true;
    }

    public AlertDialogFragment setCancleStrRes(@StringRes int cancleStrRes) {
        this.cancleStrRes = cancleStrRes;
        return this;
    }

    public AlertDialogFragment setOkStrRes(@StringRes int okStrRes) {
        this.okStrRes = okStrRes;
        return this;
    }
    public AlertDialogFragment setCancleStr(String cancleStr) {
        this.cancleStr = cancleStr;
        // Null is stored as "", so later reads never see null.
        if (this.cancleStr == null) {
            this.cancleStr = "";
        }
        return this;
    }

    public AlertDialogFragment setOkStr(String okStr) {
        this.okStr = okStr;
        if (this.okStr == null) {
            this.okStr = "";
        }
        return this;
    }

    public AlertDialogFragment setTitleStr(String titleStr) {
        this.titleStr = titleStr;
        if (this.titleStr == null) {
            this.titleStr = "";
        }
        // While the dialog is shown, the change goes straight to the view; otherwise onResume
        // applies it.
        if(isShowing) {
            title.setText(this.titleStr);
            if (TextUtils.isEmpty(this.titleStr)){
                title.setVisibility(View.GONE);
            }else if(title.getVisibility()==View.GONE){
                title.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    public AlertDialogFragment setMsgStr(String msgStr) {
        this.msgStr = msgStr;
        if (this.msgStr == null) {
            this.msgStr = "";
        }
        if(isShowing)msg.setText(this.msgStr);
        return this;
    }

    public AlertDialogFragment setUseStr(boolean useStr) {
        this.useStr = useStr;
        return this;
    }

    public AlertDialogFragment setOnViewClick(OnViewClick onViewClick) {
        this.onViewClick = onViewClick;
        return this;
    }

    public int getModeTag() {
        return modeTag;
    }

    /**
     * Not chainable; the value is handed to OnViewClick on every click.
     */
    public void setModeTag(int modeTag) {
        this.modeTag = modeTag;
    }

    /**
     * The view getters return null until initViews has run.
     */
    public CustomFontTextView getTitleView() {
        return title;
    }

    public CustomFontTextView getMsgView() {
        return msg;
    }

    public CustomFontTextView getCancleView() {
        return cancle;
    }

    public CustomFontTextView getOkView() {
        return ok;
    }

    public AlertDialogFragment setOnViewInit(OnViewInit onViewInit) {
        this.onViewInit = onViewInit;
        return this;
    }

}

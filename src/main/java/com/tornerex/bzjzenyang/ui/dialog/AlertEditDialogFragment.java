/*
 * Dialog with an optional title and message, an edit field and cancel and ok buttons, set up
 * through chained setters before or while it is shown. Most setters only store values in fields.
 * onResume copies them into the views, guarded by isShowing, and onPause saves the typed text back
 * into editStr, so a pause and resume keeps what the user typed. Button taps go to the OnViewClick
 * listener with VIEW_ITEM_CANCLE or VIEW_ITEM_OK, and dismissal sends a message to the base class
 * callback. Gravity and outside-touch values set before the views exist are held and applied in
 * initViews.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

/**
 * 基础编辑框
 */
public class AlertEditDialogFragment extends BaseDialogFragment {
    /**
     * Ids passed as viewId to OnViewClick for the cancel and ok buttons.
     */
    public static final int VIEW_ITEM_CANCLE=11;
    public static final int VIEW_ITEM_OK =12;
    public interface OnViewClick{
        /**判断是否为完成执行。
         * 返回true表示  执行完成，执行后进行操作
         * 返回false当作没操作处理*/
        boolean onViewClick(View view, int viewId, int itemIndex);
    }

    /**
     * Whether a touch outside closes the dialog; it defaults to false and is applied in initViews,
     * or directly by setCancelOut once the views exist.
     */
    private boolean cancelOut;
    /**
     * String resource ids where -1 means unset, so setText falls back to the matching string
     * field.
     */
    @StringRes
    private int cancleStrRes=-1;
    @StringRes
    private int okStrRes=-1;
    @StringRes
    private int editHintStrRes=-1;


    private String editStr;
    private String cancleStr;
    private String okStr;
    private String titleStr;
    private String msgStr;

    /**
     * Gravity requested before initViews ran; initViews applies it and then clears it to null.
     */
    private Integer msgGravityTemp;
    /**
     * When true, the string fields win over any resource id in setText.
     */
    private boolean  useStr;
    protected CustomFontEditText edit;
    private CustomFontTextView title;
    protected CustomFontTextView msg;
    protected CustomFontTextView cancle;
    protected CustomFontTextView ok;
    private OnViewClick onViewClick;


    /**
     * Tag stored for the caller; this class never reads it.
     */
    private int modeTag;

    @Override
    protected int getContentRes() {
        return  R.layout.fragment_alert_edit_dialog;
    }

    @Override
    protected void initViews(final Dialog dialog, Bundle bundle) {
        title=(CustomFontTextView)dialog.findViewById(R.id.alert_title);
        msg=(CustomFontTextView)dialog.findViewById(R.id.alert_msg);
        edit=(CustomFontEditText)dialog.findViewById(R.id.alert_edit);
        cancle=(CustomFontTextView)dialog.findViewById(R.id.alert_cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses when there is no listener or the listener returns true; a false return
                // keeps the dialog open.
                if(onViewClick==null||onViewClick.onViewClick(v, VIEW_ITEM_CANCLE,0)) {
                    dismissAllowingStateLoss();
                }
            }
        });

        ok=(CustomFontTextView)dialog.findViewById(R.id.alert_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancel, ok never dismisses here, so the listener must close the dialog
                // itself if that is wanted.
                if(onViewClick!=null) {
                    onViewClick.onViewClick(v, VIEW_ITEM_OK, 0);
                }
            }
        });
        // Applies the values that setCancelOut and setMsgGravity stored before the views existed.
        dialog.setCanceledOnTouchOutside(cancelOut);
        if(msgGravityTemp!=null) {
            msg.setGravity(msgGravityTemp);
            msgGravityTemp=null;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        JLog.e("isVisibleToUser="+isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        JLog.e("hidden="+hidden);
    }

    /**
     * True from the onResume that fills the views until the next onPause; setTitleStr and
     * setMsgStr use it to update live views.
     */
    private boolean isShowing;

    @Override
    public void onResume() {
        super.onResume();
        // The views are filled from the fields only when not already marked showing, which is at
        // first resume or after a pause.
        if(!isShowing){
            isShowing=true;
            // For each view, a resource id other than -1 wins unless useStr is set; e.g.
            // okStrRes=-1 and okStr "Send" shows Send.
            setText(cancle, cancleStrRes, cancleStr);
            setText(ok, okStrRes, okStr);
            setText(edit, editHintStrRes, editStr);
            if(TextUtils.isEmpty(titleStr)){
                title.setVisibility(View.GONE);

            }else {
                title.setVisibility(View.VISIBLE);
                title.setText(titleStr);

            }
            if(TextUtils.isEmpty(msgStr)){
                msg.setVisibility(View.GONE);
            }else {
                msg.setText(msgStr);
                msg.setVisibility(View.VISIBLE);

            }
            // With -1 the resource branch is skipped, so the field ends up holding editStr, which
            // onPause kept from the last visit.
            setText(edit, -1, editStr);

            // Puts the cursor after the restored text.
            edit.setSelection(edit.getText().toString().length());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the typed text so the next onResume restores it instead of the value first given
        // to setEditStr.
        editStr=edit.getText().toString();
        isShowing=false;
    }

    @Override
    public void onDismiss(DialogInterface di) {
        JLog.e("call interface="+di);
        // Reports the dismissal to the callback from the base class with what=-2 before the base
        // dismissal handling runs.
        if(callBack!=null){
            Message msg=Message.obtain();
            msg.what=-2;
            callBack.onCallBackMsg(this,msg);
        }
        super.onDismiss(di);
    }

    public AlertEditDialogFragment setMsgGravity(int gravity) {
        // msg is null until initViews, so the gravity is buffered in msgGravityTemp instead.
        if(msg!=null){
            msg.setGravity(gravity);
        }else {
            msgGravityTemp=gravity;
        }
        return this;
    }

    public AlertEditDialogFragment setCancelOut(boolean cancelOut) {
        this.cancelOut = cancelOut;
        // A non-null msg shows that the views and dialog exist; otherwise initViews applies
        // cancelOut later.
        if(msg!=null){
            getDialog().setCanceledOnTouchOutside(cancelOut);
        }
        return this;
    }

    /**
     * Chainable wrapper around the base class setCallBack; the callback gets the message sent from
     * onDismiss.
     */
    public AlertEditDialogFragment setCallBackS(ICallBack callBack0){
        setCallBack(callBack0);
        return this;
    }
    /**
     * Returns true when a resource was used or str is non-empty, and false for an empty or null
     * str; the view text is set in every case.
     */
    private boolean setText(TextView view,@StringRes int strRes,String str){
        if(strRes!=-1&&!useStr){
            view.setText(strRes);
            return true;
        }else{
            view.setText(str);
            if(TextUtils.isEmpty(str)){
                return false;
            }else {
                return true;
            }

        }
    }

    public AlertEditDialogFragment setCancleStrRes(@StringRes int cancleStrRes) {
        this.cancleStrRes = cancleStrRes;
        return this;
    }

    public AlertEditDialogFragment setOkStrRes(@StringRes int okStrRes) {
        this.okStrRes = okStrRes;
        return this;
    }

    public AlertEditDialogFragment setEditHintStrRes(@StringRes int editHintStrRes) {
        this.editHintStrRes = editHintStrRes;
        return this;
    }

    public AlertEditDialogFragment setCancleStr(String cancleStr) {
        // Null is stored as an empty string; the value reaches the view at the next onResume that
        // fills the views.
        this.cancleStr = cancleStr;
        if(this.cancleStr==null){
            this.cancleStr="";
        }
        return this;
    }

    public AlertEditDialogFragment setOkStr(String okStr) {
        this.okStr = okStr;
        if(this.okStr==null){
            this.okStr="";
        }
        return this;
    }

    public AlertEditDialogFragment setTitleStr(String titleStr) {
        this.titleStr = titleStr;
        if(this.titleStr==null){
            this.titleStr="";
        }
        // While showing, the title changes at once and is hidden when empty, then shown again when
        // it gets text.
        if(isShowing){
            title.setText(this.titleStr);
            if(TextUtils.isEmpty(this.titleStr)){
                title.setVisibility(View.GONE);
            }else{
                if(title.getVisibility()==View.GONE) {
                    title.setVisibility(View.VISIBLE);
                }
            }

        }
        return this;
    }

    public AlertEditDialogFragment setMsgStr(String msgStr) {
        this.msgStr = msgStr;
        if(this.msgStr==null){
            this.msgStr="";
        }
        // While showing, only the text is replaced; visibility stays as onResume set it.
        if(isShowing){
            msg.setText(this.msgStr);
        }
        return this;
    }

    public AlertEditDialogFragment setUseStr(boolean useStr) {
        this.useStr = useStr;
        return this;
    }

    public AlertEditDialogFragment setEditStr(String editStr) {
        // Null becomes empty; the value reaches the field at the next filling onResume, and
        // onPause replaces it with the typed text.
        this.editStr = editStr;
        if(this.editStr==null){
            this.editStr="";
        }
        return this;
    }

    public AlertEditDialogFragment setOnViewClick(OnViewClick onViewClick) {
        this.onViewClick = onViewClick;
        return this;
    }

    public int getModeTag() {
        return modeTag;
    }

    public void setModeTag(int modeTag) {
        this.modeTag = modeTag;
    }

    public String getEditStr() {
        // Reads the live field, so initViews must have run; after a pause it matches editStr.
        return edit.getText().toString();
    }
}

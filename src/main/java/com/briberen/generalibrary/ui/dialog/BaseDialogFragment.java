/*
 * Template base for dialog fragments. The final onCreateDialog fixes the order: create the dialog,
 * request no title, set the layout from getContentRes, then call initViews. Subclasses therefore
 * supply a layout id and set up their views in initViews. Each lifecycle callback reports a step
 * to GeneraLifeObser, an optional ICallBack receives messages such as WHAT_DISMISS, and show and
 * dismissAllowingStateLoss are wrapped to avoid failures around saved state or a finishing
 * activity.
 */
package com.briberen.generalibrary.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.briberen.generalibrary.utils.GeneraLifeObser;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {
    /**
     * Subclasses send Message objects whose what field names the event; AlertDialogFragment sends
     * WHAT_DISMISS from onDismiss.
     */
    public interface ICallBack {
        void onCallBackMsg(BaseDialogFragment dialogF, Message msg);
    }
    public static final int WHAT_DISMISS=-2;

    /**
     * True by default, so the window title bar is dropped; false leaves the default title in
     * place.
     */
    protected boolean isNoDefTitle = true;
    protected ICallBack callBack;
    protected String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public ICallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack=callBack;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The step numbers follow callback order, from 1 at attach up to 10 at detach.
        GeneraLifeObser.changeLifeState(this, 1);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GeneraLifeObser.changeLifeState(this, 2);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        GeneraLifeObser.changeLifeState(this, 3);
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        GeneraLifeObser.changeLifeState(this, 4);
    }

    @Override
    public void onResume() {
        super.onResume();
        GeneraLifeObser.changeLifeState(this, 5);
    }

    @Override
    public void onPause() {
        GeneraLifeObser.changeLifeState(this, 6);
        super.onPause();
    }
    @Override
    public void onStop() {
        GeneraLifeObser.changeLifeState(this, 7);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        GeneraLifeObser.changeLifeState(this, 8);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        GeneraLifeObser.changeLifeState(this, 9);
        // Here the fragment leaves the observer in onDestroy, so step 10 at detach is reported
        // after removal.
        GeneraLifeObser.removeLife(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        GeneraLifeObser.changeLifeState(this, 10);
        super.onDetach();
    }

    @LayoutRes
    protected abstract int getContentRes();

    protected abstract void initViews(Dialog dialog, Bundle savedInstanceState);

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = createDialog(savedInstanceState);
        int contentRes = getContentRes();
        if (isNoDefTitle) {
            // Must happen before setContentView, because Android rejects window feature requests
            // once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            }
        }
        // A content id of 0 skips setContentView, leaving initViews to supply the content itself.
        if (contentRes != 0) {
            dialog.setContentView(contentRes);
        }
        initViews(dialog, savedInstanceState);
        return dialog;
    }

    /**
     * Hook for subclasses that need a different Dialog type; the default is the AppCompat dialog.
     */
    protected Dialog createDialog(Bundle savedInstanceState){
        return super.onCreateDialog(savedInstanceState);
    }

    protected void toast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Context context = getContext();
        if (context == null) return;
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
    /**
     * There is no null-context check here; any exception from makeText is caught and printed.
     */
    protected void toast(@StringRes int ResId) {
        try {
            Toast toast = Toast.makeText(getContext(), ResId, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getOwnerName() {
        return ""+this;
    }
    /**
     * False before the dialog is created and after it has been destroyed.
     */
    public boolean isShowing(){
        return getDialog()!=null&&getDialog().isShowing();
    }

    //状态保存后调用show会抛IllegalStateException，此处忽略
    @Override
    public void show(FragmentManager manager, String tag) {
        // When the exception is swallowed, the dialog is not shown and the caller gets no signal.
        try {
            super.show(manager, tag);
        }catch (IllegalStateException e){
        }
    }
    @Override
    public void dismissAllowingStateLoss() {
        // Returns without dismissing when there is no activity or it is finishing.
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        super.dismissAllowingStateLoss();
    }
}

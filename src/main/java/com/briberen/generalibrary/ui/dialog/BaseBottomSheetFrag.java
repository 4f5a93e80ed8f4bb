/*
 * Base for bottom-sheet dialog fragments that keeps one content view alive across dialog
 * recreations. onCreateDialog builds the dialog, inflates rootView once through getLayoutResId and
 * initView, calls resetView every time, sets rootView as the content and takes the
 * BottomSheetBehavior from its parent. It then waits for the first layout with a real size before
 * calling onRootViewGlobalLayout. onStart expands the sheet, onDestroy detaches rootView so it can
 * be reused, and each lifecycle callback reports a step number to GeneraLifeObser.
 */
package com.briberen.generalibrary.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.GeneraLifeObser;

public abstract class BaseBottomSheetFrag extends BottomSheetDialogFragment {


    /**
     * Set in onAttach, which runs before onCreateDialog, where it is used to inflate rootView.
     */
    protected Context mContext;
    protected View rootView;
    protected Dialog dialog;
    /**
     * -1 means unset, so getPeekHight falls back to the measured height.
     */
    protected int peekHeight=-1;
    /**
     * Null until onCreateDialog; onStart uses it, since the dialog is created before start.
     */
    protected BottomSheetBehavior mBehavior = null;
    protected ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
        // The step number rises with the callback order: 1 attach, 2 create, 3 create view, 4
        // start, 5 resume, 6 pause, 7 stop, 8 destroy view, 9 destroy, 10 detach.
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
    public void onResume() {
        super.onResume();
        GeneraLifeObser.changeLifeState(this, 5);
    }

    @Override
    public void onPause() {
        // Teardown steps report before calling super, setup steps after it.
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
    public void onDetach() {
        GeneraLifeObser.changeLifeState(this, 10);
        // Here the fragment is removed from the observer in onDetach, after its last step, 10.
        GeneraLifeObser.removeLife(this);
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        GeneraLifeObser.changeLifeState(this, 4);
        // The sheet is expanded on every start, including restarts.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    }
    @Override
    public void onDestroy() {
        GeneraLifeObser.changeLifeState(this, 9);
        super.onDestroy();
        // Detaches the retained rootView from the old dialog's container, because setContentView
        // throws if the view still has a parent.
        ViewGroup vg = (ViewGroup) rootView.getParent();
        vg.removeView(rootView);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = creatBottomSheetDialog(savedInstanceState);
        // initView runs only with this first inflation, while resetView runs on every dialog
        // creation.
        if (rootView == null) {  //rootView只创建一次
            rootView = View.inflate(mContext, getLayoutResId(), null);
            initView();
        }
        resetView();
        dialog.setContentView(rootView);
        // rootView only gets a parent once setContentView has run, so the behavior lookup must
        // come after it.
        mBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        mBehavior.setHideable(true);
        ((View) rootView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        //rootView设置之后且在layout之后,才可操作rootView
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int w=rootView.getWidth();
                int h=rootView.getHeight();
                JLog.e("root w="+w+"  h="+h);
                // Layout passes with a zero size are skipped and the listener stays registered;
                // the first sized pass removes it, so onRootViewGlobalLayout fires once per
                // dialog.
                if (w <= 0 || h<=0) {
                    return;
                }
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                onRootViewGlobalLayout(w,h);
            }
        });
        return dialog;
    }

    protected void onRootViewGlobalLayout(int w, int h) {

    }
    protected BottomSheetDialog creatBottomSheetDialog(Bundle savedInstanceState){
        return (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    }

    /**
     * With peekHeight 300 this returns 300; with 0 or -1 it returns the current rootView height,
     * which is 0 before layout.
     */
    protected int getPeekHight() {
        if(peekHeight>0)return peekHeight;
        return rootView.getHeight();
    }

    public String getOwnerName() {
        // Returns Object.toString of the fragment, the class name plus hash code, unless a
        // subclass overrides toString.
        return ""+this;
    }

    public boolean isShowing(){
        return dialog!=null&&dialog.isShowing();
    }

    public abstract int getLayoutResId();

    public abstract void initView();

    public void resetView() {
    }
    /**
     * The animated path hides the sheet first and dismisses 200 ms later, so the slide-out can
     * play. Without animation or a behavior, it dismisses at once.
     */
    public void close(boolean animation) {
        if (animation && mBehavior != null) {
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            //稍后执行
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 200);
        } else dismiss();
    }


    /**
     * 设置peek高度
     */
    public BaseBottomSheetFrag setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        return this;
    }

    protected void toast(String msg) {
        if (TextUtils.isEmpty(msg) || getContext() == null) return;
        Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Exceptions from an invalid resource id are caught and printed instead of being thrown.
     */
    protected void toast(@StringRes int ResId) {
        if (getContext() == null) return;
        try {
            Toast toast = Toast.makeText(getContext(), ResId, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the reference after dismissing, so a second call does nothing.
     */
    protected void closeProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    protected void showProgress(String msg) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * A null or empty array is ignored, and null elements are skipped by the single-view overload.
     */
    protected void removeClick(View... views){
        if(views!=null&&views.length>0){
            for(int i=0;i<views.length;i++){
                removeClick(views[i]);
            }
        }
    }
    protected void removeClick(View view) {
        if(view!=null)view.setOnClickListener(null);
    }
}

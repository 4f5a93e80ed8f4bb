/*
 * Checks a caller-built list of runtime permissions, requests the missing ones under request code
 * 1000, then interprets the result. checkAndRequestPermissions removes every granted entry from
 * the list, so the list then matches the array sent with the request. recheckPermissions depends
 * on that: it reads the list by the same index as grantResults, so it must receive the results of
 * the latest request before any further addPermission call. When something is denied, it either
 * shows an explanation dialog, whose confirm button runs checkAndRequestPermissions again, or
 * tells the listener the user refused.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.AlertDialogFragment;
import com.tornerex.bzjzenyang.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class PermissionUtils {
    private AlertDialogFragment mPermissionDialog;
    private BaseActivity mActivity;
    /**
     * The activity's permission-result callback has to match this code before handing grantResults
     * to recheckPermissions.
     */
    public static final int PERMISSIONS_REQUEST_CODE=1000;
    private ArrayList<String> mPermissionList=new ArrayList<>();
    private PermissionListener mListener;

    public PermissionUtils(BaseActivity activity) {
        mActivity=activity;
        mPermissionList=new ArrayList<>();
    }

    public void addPermission(String permission){
        mPermissionList.add(permission);
    }

    public void setPermissionListener(PermissionListener listener){
        mListener=listener;
    }

    /**
     * 判断是否全部授予权限
     * @return true--全部授予权限，false--有权限未授予
     */
    public boolean checkAndRequestPermissions(){
        Iterator<String> itPermission=mPermissionList.iterator();
        while(itPermission.hasNext()){
            String permission=itPermission.next();
            if(ContextCompat.checkSelfPermission(mActivity, permission)== PackageManager.PERMISSION_GRANTED){
                JLog.e("权限授予成功："+permission);
                // Removing through the iterator avoids a ConcurrentModificationException, and the
                // pruned list is what gets requested and later indexed.
                itPermission.remove();
            }else{
                JLog.e("权限授予失败："+permission);
            }
        }
        if(mPermissionList.size()==0){
            return true;
        }
        // Below API 23 no request is made, yet false is still returned while the list is
        // non-empty.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissionArr = mPermissionList.toArray(new String[0]);
            ActivityCompat.requestPermissions(mActivity, permissionArr, PERMISSIONS_REQUEST_CODE);
        }
        return false;
    }

    /**
     * 重新检查权限
     */
    public boolean recheckPermissions(int[] grantResults,String dialogMsg){
        boolean bRequestPermission=false;
        boolean bDenied=false;
        // Example: with list [CAMERA, STORAGE] and results [GRANTED, DENIED], bDenied is set; if
        // STORAGE may still show a rationale the dialog appears, otherwise the listener is called.
        for(int i=0;i<grantResults.length;i++){
            int nGrantResult=grantResults[i];
            if(nGrantResult==PackageManager.PERMISSION_GRANTED){
                JLog.e("权限授予成功:"+mPermissionList.get(i));
            }else{
                JLog.e("权限授予失败:"+mPermissionList.get(i));
                bDenied=true;
                // After a denial, a false rationale result means the system will no longer prompt
                // for that permission (for example after the user chose not to be asked again), so
                // the dialog is skipped and the listener is used instead.
                if(!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, mPermissionList.get(i))){
                    bRequestPermission=true;
                }
            }
        }

        if(bDenied){
            if(!bRequestPermission){
                showPermissionDialog(dialogMsg);
            }else{
                if(mListener!=null){
                    mListener.onUserRefusesPermissions();
                }
            }
            return false;
        }
        return true;
    }

    /**
     * 显示未授权警告框
     */
    private void showPermissionDialog(String msg){
        mPermissionDialog =new AlertDialogFragment();
        mPermissionDialog.setCancelOut(false);
        mPermissionDialog.setTitleStr("权限请求说明");
        mPermissionDialog.setMsgGravity(Gravity.LEFT);
        mPermissionDialog.setMsgStr(msg);
        mPermissionDialog.setOkStr("授予");
        mPermissionDialog.setCancleStr("拒绝");
        mPermissionDialog.setOnViewClick(new AlertDialogFragment.OnViewClick() {
            @Override
            public boolean onViewClick(View v, int whichBtn, int nMember) {
                // 12 为确认（授予）按钮
                if(whichBtn==12){
                    // Confirm re-runs the whole check, which requests whatever is still missing;
                    // any other button reports refusal to the listener.
                    mPermissionDialog.dismissAllowingStateLoss();
                    checkAndRequestPermissions();
                }else{
                    if (mListener!=null){
                        mListener.onUserRefusesPermissions();
                    }
                }
                return true;
            }
        });
        mActivity.safeShowDialog(mPermissionDialog,"permission");
    }

    public interface PermissionListener{
        /**
         * 用户拒绝授予权限
         */
        void onUserRefusesPermissions();
    }
}

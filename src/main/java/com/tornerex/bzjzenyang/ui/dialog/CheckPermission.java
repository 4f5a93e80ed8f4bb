/*
 * Asks the server for the latest version at startup and, when its versionCode is higher than the
 * installed one, shows an update dialog through DownloadManager, with this object as the dialog's
 * action listener. Accepting first makes sure write-storage permission is granted (request, then
 * settings page) before the download starts. Declining, or a failed update that isn't forced, ends
 * the check. The activity must forward onRequestPermissionsResult, onActivityResult,
 * onSaveInstance and onResume here. A version that arrives while state is saved waits in
 * pendingVersion until the next onResume. The finished flag makes toNext tell the activity at most
 * once.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jiongbull.jlog.JLog;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.FVersionInfo;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.utils.update.DownloadManager;
import com.tornerex.bzjzenyang.utils.VersionUtil;

/**
 * 启动时的版本检查: 有新版本时弹出更新框(可强制), 下载前申请存储权限;
 * 检查结束(无更新、稍后更新或失败)后以消息 210 通知启动页继续
 */
public class CheckPermission implements DownloadManager.OnDialogAction {
    public static final String VERSION_URL = "sctv/version.json";
    public static final int MSG_CHECK_FINISH = 210;
    public static final int REQUEST_SETTING = 110;

    private BaseActivity activity;
    private DownloadManager manager;
    /**
     * A newer version that arrived after onSaveInstance; it is shown and cleared in onResume.
     */
    private FVersionInfo pendingVersion;
    private boolean stateSaved;
    /**
     * Set by the first toNext so later error, end or button callbacks can't post the finish
     * message again.
     */
    private boolean finished;
    /**
     * True while an update dialog is showing; onEnd uses it to avoid moving on under the dialog.
     */
    private boolean updateShowing;
    private boolean isForce;

    public CheckPermission(BaseActivity activity) {
        this.activity = activity;
    }

    public void updateVersion2(final BaseActivity activity) {
        this.activity = activity;
        NetUtils.getNetAdapter().getVersion(activity.getOwnerName(), VERSION_URL, new AbsNetCallBack<FVersionInfo>(FVersionInfo.class) {
            @Override
            public void onSuc(FVersionInfo version) {
                // Nothing newer: no dialog is shown, so updateShowing stays false and the check in
                // onEnd calls toNext.
                if (version == null || version.getVersionCode() <= VersionUtil.getVersionCode(activity)) return;
                if (stateSaved) {
                    pendingVersion = version;
                } else {
                    showUpdate(version);
                }
            }

            @Override
            public void onError(Throwable ex, String code) {
                super.onError(ex, code);
                // The finished flag keeps a later onEnd from sending a second finish message.
                toNext();
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // A non-null pendingVersion means a dialog is still owed after onResume, so
                // startup must not move on yet.
                if (!updateShowing && pendingVersion == null) toNext();
            }
        });
    }

    private void showUpdate(FVersionInfo version) {
        isForce = version.isforce();
        manager = new DownloadManager(activity, version);
        manager.setAction(this);
        if (activity instanceof DownloadManager.OnDownloadSuccess) {
            manager.setDownloadListener((DownloadManager.OnDownloadSuccess) activity);
        }
        // The result is taken as whether a dialog is now showing; when false, startup continues at
        // once.
        updateShowing = manager.checkUpdate(VersionUtil.getVersionCode(activity), version.getVersionCode(),
                version.isforce(), version.getDescription(), activity.getSupportFragmentManager());
        if (!updateShowing) toNext();
    }

    /**
     * 检查结束, 启动页继续(广告图、首页)
     */
    private void toNext() {
        if (finished || activity == null || activity.isFinishing()) return;
        finished = true;
        Message msg = Message.obtain();
        msg.what = MSG_CHECK_FINISH;
        activity.onOtherCallback(msg);
    }

    private boolean hasStoragePermission() {
        // Below API 23 the permission is granted at install time, so no runtime check is needed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void startDownload(boolean permission) {
        manager.notifyPermission(permission);
        manager.onUpdateAction(activity.getSupportFragmentManager());
    }

    @Override
    public void onPositiveButtonClick() {
        if (hasStoragePermission()) {
            startDownload(true);
        } else {
            // The answer comes back only if the activity forwards onRequestPermissionsResult with
            // this request code.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    DownloadManager.PERMISSION_REQUEST);
        }
    }

    @Override
    public void OnNegativeButtonClick() {
        updateShowing = false;
        toNext();
    }

    @Override
    public void onUploadFailed() {
        JLog.e("update failed");
        // updateShowing stays true on this path, so startup never continues until an update
        // succeeds or the user declines.
        if (isForce) {
            // 强制更新: 不能跳过, 重新提示
            manager.showNoticeDialog(activity.getSupportFragmentManager());
            return;
        }
        updateShowing = false;
        toNext();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A null manager means this object never showed a dialog, so the result is not for this
        // check.
        if (requestCode != DownloadManager.PERMISSION_REQUEST || manager == null) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload(true);
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 已被永久拒绝, 到设置页开启后回到 onActivityResult
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQUEST_SETTING);
        } else {
            startDownload(false);
        }
    }

    /**
     * 从权限设置页返回
     */
    public void onActivityResult() {
        if (manager != null) startDownload(hasStoragePermission());
    }

    public void onSaveInstance() {
        stateSaved = true;
    }

    public void onRestoreInstance() {
        stateSaved = false;
    }

    public void onResume() {
        stateSaved = false;
        if (pendingVersion != null) {
            FVersionInfo version = pendingVersion;
            // Cleared before showUpdate so a later onResume can't show the same dialog twice.
            pendingVersion = null;
            showUpdate(version);
        }
    }
}

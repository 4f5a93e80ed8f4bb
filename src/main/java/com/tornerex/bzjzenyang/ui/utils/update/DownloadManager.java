/*
 * Drives an in-app update: checkUpdate compares version numbers and, when the server number is
 * higher, shows a notice dialog whose buttons call the OnDialogAction set through setAction.
 * onUpdateAction shows a download dialog and starts a worker thread that streams the file over
 * HTTP into the download folder of external storage. The worker and the main thread share the
 * progress, size and cancel fields. The worker posts messages to mHandler, which updates or closes
 * the dialog and reports success or failure. downloadFile runs the same transfer without dialogs
 * and reports through a DownloadListener on the worker thread.
 */
package com.tornerex.bzjzenyang.ui.utils.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.AlertDialogFragment;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FVersionInfo;
import com.tornerex.bzjzenyang.ui.dialog.DownLoadDialogFragment;
import com.tornerex.bzjzenyang.ui.dialog.UpdateDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadManager {
    private Context mContext;
    private FVersionInfo version;
    private String fileName;
    private String fileUrl;
    private OnDialogAction action;

    public static final int PERMISSION_REQUEST = 8001;
    /**
     * Set by download to <external storage>/download/ and read afterwards when success is reported
     * and by installApk.
     */
    private String mSavePath;//下载到SD卡的路径
    /**
     * Message codes sent from the worker thread to mHandler.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int DOWNLOAD_FAIL = 3;
    private ProgressBar mProgress;

    /**
     * Written by the worker thread and read by mHandler when a DOWNLOAD message arrives, so the
     * dialog shows the latest values rather than those at send time.
     */
    private int progress;
    private int allSize = 0;
    private int curSize = 0;
    /**
     * Checked by the download loop after each chunk; the download dialog's cancel button sets it
     * and onUpdateAction clears it.
     */
    private boolean cancelUpdate = false;
    private UpdateDialogFragment noticeDialog;
    private DownLoadDialogFragment mDownloadDialog;
    public static final String TAG_NOTICE = "tag_notice";
    public static final String TAG_DOWNLOAD = "tag_download";
    private TextView tvProgress, tv_cancel;
    /**
     * Defaults to true, so downloads proceed unless notifyPermission(false) runs before a worker
     * thread reads it.
     */
    private boolean permissionResult = true;
    private downloadApkThread downloadThread;
    public static boolean isUpdating = false;

    private String updateContent;

    /**
     * Called on the main thread through mHandler on success; separate from listener, which
     * downloadFile sets and which is called on the worker thread.
     */
    private OnDownloadSuccess downloadListener;

    public interface OnDownloadSuccess {
        void onDownloadSuccess(String path, String name);
    }

    public interface OnDialogAction {
        void onPositiveButtonClick();

        void OnNegativeButtonClick();

        void onUploadFailed();
    }

    public void setAction(OnDialogAction a) {
        action = a;
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds this
     * object, so construction must happen on a thread with a looper, normally the main thread, for
     * the dialog and toast calls here.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    // Example: curSize 512000, allSize 1024000 and progress 50 give the label
                    // 512000/1024000 (50%).
                    if (mDownloadDialog != null)
                        mDownloadDialog.setProgress(progress, curSize + "/" + allSize + " (" + progress + "%)");
                    break;
                case DOWNLOAD_FINISH:
                    // Dismisses only a visible dialog, then hands the folder and file name to the
                    // success listener.
                    if (mDownloadDialog != null && mDownloadDialog.isShowing())
                        mDownloadDialog.dismiss();
                    if (downloadListener != null)
                        downloadListener.onDownloadSuccess(mSavePath, fileName);
                    break;
                case DOWNLOAD_FAIL:
                    // dismissAllowingStateLoss lets the failure path close the dialog even after
                    // the activity has saved its state.
                    if (mDownloadDialog != null)
                        mDownloadDialog.dismissAllowingStateLoss();
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    break;

                default:

                    break;
            }
        }

        ;
    };

    /**
     * The file name is versionName plus .apk, e.g. version 2.1 gives 2.1.apk, and the URL joins a
     * fixed base address with the version's address; version must not be null.
     */
    public DownloadManager(Context context, FVersionInfo version) {
        this.mContext = context;
        this.version = version;
        this.fileName = version.getVersionName() + ".apk";
        this.fileUrl = UrlUtils.linkUrls("http://apkfile.example/", version.getAddress());
    }

    /**
     * Takes the name and URL as given and leaves version null.
     */
    public DownloadManager(Context context,
                           String fileName,
                           String fileUrl) {
        this.mContext = context;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
    }

    /**
     * Starts a download without any dialog; the listener is stored first, so it is replaced even
     * when the method then returns early.
     */
    public void downloadFile(DownloadListener listener) {
        this.listener = listener;
        // An empty URL ends the call without starting a thread or calling the listener.
        if (TextUtils.isEmpty(fileUrl)) {
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            Pattern pattern = Pattern.compile("[\\w]+[\\.](" + "gif" + ")");//取出文件名字
            Matcher matcher = pattern.matcher(fileUrl.toLowerCase());
            while (matcher.find()) {
                fileName = matcher.group();
            }
            // No match leaves the name empty and the method returns without downloading.
            if (TextUtils.isEmpty(fileName)) {
                return;
            }
        }
        new downloadApkThread().start();
    }

    /**
     * 检测软件更新
     */
    public boolean checkUpdate(int localVersion, int seversity, boolean isFroce, String msg, FragmentManager manager) {
        // Returns true only when the server number is higher and the notice dialog was shown or is
        // already showing.
        if (isUpdate(localVersion, seversity))
            return showNoticeDialog(isFroce, msg, manager);
        else return false;
    }

    /**
     * 显示软件更新对话框
     */
    public boolean showNoticeDialog(FragmentManager manager) {
        // The dialog is built once and reused; the force flag and message are applied only at that
        // first build, so later calls keep those values.
        if (noticeDialog == null) {
            noticeDialog = new UpdateDialogFragment().setForce(isForce);
            noticeDialog.setCancelOut(false);
            noticeDialog.setMsgStr(updateContent);
            // The handler returns true only for the confirm id; the cancel id and any other id
            // return false.
            noticeDialog.setOnViewClick(new AlertDialogFragment.OnViewClick() {
                @Override
                public boolean onViewClick(View view, int viewID, int data) {
                    // 12: 确定, 11: 取消
                    if (viewID == 12) {
                        // Requires setAction to have been called; confirming leaves the dialog
                        // open for the action to handle.
                        action.onPositiveButtonClick();
                        JLog.e("tatt  in click ok");
                        return true;
                    } else if (viewID == 11) {
                        // For a forced update, declining ends the whole process with System.exit,
                        // so the app cannot continue on the old version.
                        if (noticeDialog.isForce()) {
                            noticeDialog.dismissAllowingStateLoss();
                            System.exit(0);
                        } else {
                            noticeDialog.dismissAllowingStateLoss();
                            action.OnNegativeButtonClick();
                        }
                    }
                    return false;
                }
            });
        } else if (noticeDialog.isResumed()) {
            // An already resumed dialog is not shown again.
            return true;
        }
        // Reached for a new dialog and for an existing one that is not resumed, such as after a
        // dismiss.
        noticeDialog.show(manager, TAG_NOTICE);
        return true;
    }

    public interface DownloadListener {
        public void onDownloadFinish(String url, String fileName, String filePath);
    }

    private boolean isForce = false;

    private DownloadListener listener;

    /**
     * Stores the force flag and message and zeroes the size and progress fields, so a later
     * download dialog starts from 0.
     */
    private boolean showNoticeDialog(boolean isForce, String updateContent, FragmentManager manager) {
        this.isForce = isForce;
        this.updateContent = updateContent;
        curSize = 0;
        allSize = 0;
        progress = 0;
        return showNoticeDialog(manager);
    }

    /**
     * 更新目前的开启
     */
    public void onUpdateAction(FragmentManager manager) {
        // Clears any earlier cancel so the new download loop is not stopped after its first chunk.
        cancelUpdate = false;
        showDownloadDialog(manager);
    }

    /**
     * Counts the dialog as closed when it does not exist, is not resumed or is hidden.
     */
    private boolean isDownloadDissed() {
        return mDownloadDialog == null
                || !mDownloadDialog.isResumed()
                || mDownloadDialog.isHidden();
    }

    private boolean isNoticeDissed() {
        return noticeDialog == null
                || !noticeDialog.isResumed()
                || noticeDialog.isHidden();
    }

    /**
     * True only when neither the download dialog nor the notice dialog is on screen.
     */
    public boolean hasCheckUpdateFinish() {
        return isDownloadDissed() && isNoticeDissed();
    }

    /**
     * 显示软件下载对话框
     */
    private void showDownloadDialog(FragmentManager manager) {
        // Built once; a resumed dialog returns early, so repeated calls while it is showing start
        // no extra worker thread.
        if (mDownloadDialog == null) {
            mDownloadDialog = new DownLoadDialogFragment();
            mDownloadDialog.setCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDownloadDialog.dismissAllowingStateLoss();
                    // Stops the running loop after its current chunk; the partial file stays on
                    // disk and no finish message is sent.
                    cancelUpdate = true;
                    // Returns to the notice dialog through the fragment manager of the dialog's
                    // own activity, with the same force flag and message.
                    showNoticeDialog(isForce, updateContent, mDownloadDialog.getActivity().getSupportFragmentManager());
                }
            });
        } else {
            if (mDownloadDialog.isResumed())
                return;
        }
        mDownloadDialog.show(manager, TAG_DOWNLOAD);
        JLog.e("has call down dialog show");
        // Each call that shows the dialog starts a new worker thread.
        downloadApk();
    }

    private void downloadApk() {
        new downloadApkThread().start();
    }

    /**
     * Checks the storage state and the permission flag, then runs download; results reach the UI
     * only through mHandler or main-looper posts.
     */
    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            try {
                // 判断SD卡是否存在，并且是否具有读写权限
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // permissionResult is read once here, so changing it later does not affect
                    // this thread.
                    if (permissionResult) {
                        download(getId());
                        interrupt();
                    } else new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, R.string.updateFail_permission, Toast.LENGTH_SHORT).show();
                            if (action != null) action.onUploadFailed();
                        }
                    });
                } else {
                    // Toasts and listener calls are posted to the main looper because this code
                    // runs on the worker thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "无SD卡，更新失败！", Toast.LENGTH_SHORT).show();
                            if (action != null) action.onUploadFailed();
                        }
                    });
                }
            } catch (MalformedURLException e) {
                // Both exception types lead to DOWNLOAD_FAIL, which closes the dialog and shows a
                // failure toast; action.onUploadFailed is not called on this path.
                if (mHandler != null)
                    mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
                e.printStackTrace();
            } catch (IOException e) {
                if (mHandler != null)
                    mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the permission result for worker threads that start after this call.
     */
    public void notifyPermission(boolean result) {
        permissionResult = result;
        if (downloadThread != null && downloadThread.isAlive() && !downloadThread.isInterrupted()) {
            downloadThread.notify();
        }
    }


    private void download(long downId) throws MalformedURLException, IOException {
        // The target folder is <external storage>/download/; mkdir creates only that last level.
        String sdpath = Environment.getExternalStorageDirectory() + "/";
        mSavePath = sdpath + "download/";
        URL url;
        JLog.d("fileUrl:" + fileUrl);
        url = new URL(fileUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.connect();
        // 获取文件大小
        int length = conn.getContentLength();
        // getContentLength is -1 when the server sends no length; that value is kept as the total
        // shown in the dialog.
        allSize = length;
        // 创建输入流
        InputStream is = conn.getInputStream();

        File file = new File(mSavePath);
        // 判断文件目录是否存在
        if (!file.exists()) {
            file.mkdir();
        }
        File apkFile = new File(mSavePath, fileName);
        FileOutputStream fos = new FileOutputStream(apkFile);
        // count holds the total bytes read so far and drives both curSize and the percent.
        int count = 0;
        // 缓存
        byte buf[] = new byte[1024];
        // 写入到文件中
        do {
            int numread = is.read(buf);
            count += numread;
            // 计算进度条位置
            curSize = count;
            // Example: 256000 of 1024000 bytes gives (256000/1024000)*100 = 25.
            progress = (int) (((float) count / length) * 100);
            JLog.d("progress:" + progress);
            // 更新进度
            mHandler.sendEmptyMessage(DOWNLOAD);
            // A read of zero or fewer bytes marks the end: the finish message goes to mHandler and
            // listener is called here on the worker thread.
            if (numread <= 0) {
                // 下载完成
                mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                if (listener != null)
                    listener.onDownloadFinish(fileUrl, fileName, mSavePath);
                break;
            }
            // 写入文件
            fos.write(buf, 0, numread);
        } while (count > 0 && !cancelUpdate);// 点击取消就停止下载.
        // The streams are closed once the loop ends, whether by end of data or by cancel.
        fos.close();
        is.close();
    }

    /**
     * Opens the system installer for the saved file and returns without action when the file is
     * missing.
     */
    private void installApk() {
        File apkFile = new File(mSavePath, fileName);
        if (!apkFile.exists()) {
            return;
            // 通过Intent安装APK文件
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // versions above 7.0 need FileProvider
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a file URI may not be passed to another app, so a content URI is made
            // through the FileProvider authority and read permission is granted.
            uri = FileProvider.getUriForFile(mContext, "com.tornerex.bzjzenyang.provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    public void setDownloadListener(OnDownloadSuccess onDownloadSuccess) {
        downloadListener = onDownloadSuccess;
    }

    /**
     * 验证是否为最新版本
     */
    private boolean isUpdate(int localVersion, int newVersion) {
        // Example: local 3 and server 4 give true; equal numbers give false.
        return newVersion > localVersion;
        // 返回true说明localVersion < newVersion，说明有新版本更新
    }
}

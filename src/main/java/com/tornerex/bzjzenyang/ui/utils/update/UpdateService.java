/*
 * Downloads an APK from a URL given in the start intent into a folder on external storage and
 * shows progress in a status-bar notification. It then replaces that notification with one that
 * opens the package installer. onStartCommand resolves the target file, posts the first
 * notification and starts a worker thread running updateRunnable, which calls downloadUpdateFile.
 * The worker reports the outcome to updateHandler as a DOWNLOAD_COMPLETE or DOWNLOAD_FAIL message,
 * and the handler posts the final notification and stops the service.
 */
package com.tornerex.bzjzenyang.ui.utils.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.activities.MyMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
    //下载结果消息
    private static final int DOWNLOAD_COMPLETE = 0;
    private static final int DOWNLOAD_FAIL = 1;
    RemoteViews contentView;
    private int titleId = 0;//文件名及进度显示
    private File updateDir = null;//文件存储目录
    private File updateFile = null;//下载文件
    //定义通知栏
    private NotificationManager updateNotificationManager = null;
    private Notification updateNotification = null;
    private Intent updateIntent = null;
    private PendingIntent updatePendingIntent = null;

    private String downloadUrl = null;//下载地址
    //记录进度条数量
    int downloadCount = 0;
    /**
     * When above zero, this is sent as the start offset of a RANGE request header.
     */
    int currentSize = 0;
    /**
     * Running count of bytes written, which is also the value downloadUpdateFile returns.
     */
    long totalSize = 0;
    /**
     * Content length reported by the server, used as the divisor for every progress percentage.
     */
    int updateTotalSize = 0;

    /**
     * Returning null means the service can only be started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * 确定下载文件位置，实例化通知栏，发送通知，
     * 开启线程请求URL
     */
    @Override
    public int onStartCommand(Intent intent, int flags,
                              int startId) {
        // titleId is a string resource id; its text plus ".apk" becomes the name of the saved
        // file.
        titleId = intent.getIntExtra("titleId", 0);
        downloadUrl = intent.getStringExtra("URL");
        // The target folder and file are set only when external storage reports the mounted state.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            updateDir = new File(Environment.getExternalStorageDirectory(),
                    Config.saveFileName);
            updateFile = new File(updateDir.getPath(), getResources().getString(
                    titleId) + ".apk");
        }

        this.updateNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        this.updateNotification = new Notification();

        //点击通知打开主界面
        this.updateIntent = new Intent(this, MyMainActivity.class);
        // Tapping the notification opens MyMainActivity until the handler swaps this PendingIntent
        // for an install intent.
        this.updatePendingIntent = PendingIntent.getActivity(this, 0,
                updateIntent, 0);

        this.updateNotification = new Notification.Builder(this)
                .setAutoCancel(true)// 点击后消失
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText("开始下载")
                .setContentIntent(updatePendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .build();

        // Every notify call in the service uses id 0, so each later progress or result
        // notification overwrites this one.
        this.updateNotificationManager.notify(0, updateNotification);


        //启动线程开始执行下载任务
        // 实现runnable接口，然后把它作为一个参数传入Thread构造函数中创建
        new Thread(new updateRunnable()).start();

        // If the process is killed, the system restarts the service and redelivers this intent, so
        // onStartCommand runs again with the same URL and title.
        return START_REDELIVER_INTENT;
    }

    /**
     * 下载任务，完成后通过updateHandler通知结果
     */
    class updateRunnable implements Runnable {
        /**
         * The message is taken from updateHandler when the runnable is constructed, and run sends
         * it at most once.
         */
        Message message = updateHandler.obtainMessage();

        public void run() {
            // Success is the default; the catch block overwrites it with DOWNLOAD_FAIL before
            // sending.
            message.what = DOWNLOAD_COMPLETE;
            try {
                if (!updateDir.exists()) {
                    updateDir.mkdirs();
                }
                if (!updateFile.exists()) {
                    updateFile.createNewFile();
                }
                // Exceptions from creating the folder or file, or from the download itself,
                // including the 404 check, all reach the catch below.
                long downloadSize = downloadUpdateFile(downloadUrl, updateFile);
                if (downloadSize > 0) {
                    //下载成功
                    updateHandler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                message.what = DOWNLOAD_FAIL;
                //下载失败
                updateHandler.sendMessage(message);
            }
        }
    }

    /**
     * 建立url连接
     * 下载路径上的文件
     * 关闭
     */

    public long downloadUpdateFile(String url, File file) throws Exception {
        HttpURLConnection httpUrl = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url1 = new URL(url);
            httpUrl = (HttpURLConnection) url1.openConnection();
            httpUrl.setRequestProperty("User-Agent", "PacificHttpClient");
            if (currentSize > 0) {
                httpUrl.setRequestProperty("RANGE", "bytes=" + currentSize + "-");
            }

            httpUrl.setConnectTimeout(10000);
            httpUrl.setReadTimeout(20000);
            updateTotalSize = httpUrl.getContentLength();
            // Only a 404 is turned into a failure here; HttpURLConnection's getInputStream throws
            // for other error codes.
            if (httpUrl.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            is = httpUrl.getInputStream();
            // Append is false, so an existing file is truncated and rewritten from its first byte.
            fos = new FileOutputStream(file, false);
            // Data is copied in 4 KB chunks until read returns -1 at the end of the stream.
            byte buf[] = new byte[1024 * 4];
            int byteCount = 0;
            while ((byteCount = is.read(buf)) > 0) {
                fos.write(buf, 0, byteCount);
                totalSize += byteCount;
                //每下载完成10%就通知任务栏进行修改下载进度
                if (downloadCount == 0
                        || (int) (totalSize * 100 / updateTotalSize) - 10 > downloadCount) {
                    // The first chunk always posts an update. After that, an update is posted once
                    // the percentage is more than 10 above downloadCount, and downloadCount rises
                    // by 10 as the bar position. For a 100,000-byte file, the first 4,096-byte
                    // chunk shows 4% with the bar at 10. At 24,576 bytes the percentage is 24, and
                    // 24 - 10 > 10, so the bar moves to 20.
                    downloadCount += 10;
                    updateNotification = new Notification.Builder(this)
                            .setAutoCancel(true)
                            .setContentTitle(" 正在下载")
                            .setContentText((int) totalSize * 100 / updateTotalSize + "%")
                            .setContentIntent(updatePendingIntent)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setWhen(System.currentTimeMillis())
                            .build();

                    // A custom layout replaces the builder's content view, with its own title and
                    // a determinate bar whose maximum is 100.
                    updateNotification.contentView = new RemoteViews(
                            getPackageName(), R.layout.notification_item);
                    updateNotification.contentView.setTextViewText(
                            R.id.notificationTitle, "正在下载");

                    // 修改进度条
                    updateNotification.contentView.setProgressBar(
                            R.id.notificationProgress, 100, downloadCount,
                            false);

                    updateNotification.contentIntent = updatePendingIntent;
                    updateNotificationManager.notify(0, updateNotification);
                }

            }
        } finally {
            // Cleanup runs on success and failure alike, and any exception thrown here propagates
            // to run.
            if (httpUrl != null) {
                httpUrl.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        // The cumulative byte count is returned, and run treats a value above zero as success.
        return totalSize;
    }

    //更新UI
    private Handler updateHandler = new Handler() {
        // Runs on the main thread, where Android constructs the service and this Handler; the
        // worker only posts messages here.
        public void handleMessage(Message msg) {
            switch (msg.what) {


                case DOWNLOAD_COMPLETE:
                    //点击安装
                    Uri uri = Uri.fromFile(updateFile);
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.setDataAndType(uri,
                            "application/vnd.android.package-archive");
                    // Replaces the stored PendingIntent so that tapping opens the downloaded file
                    // through ACTION_VIEW with the APK MIME type.
                    updatePendingIntent = PendingIntent.getActivity(
                            UpdateService.this, 0, installIntent, 0);
                    updateNotification = new Notification.Builder(
                            UpdateService.this)
                            .setAutoCancel(true)// 点击后消失
                            .setContentTitle(
                                    getResources().getString(R.string.app_name))
                            .setContentText("下载完成,点击安装。")
                            .setContentIntent(updatePendingIntent)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setWhen(System.currentTimeMillis()).build();
                    // Only the completion notification plays the default sound.
                    updateNotification.defaults = Notification.DEFAULT_SOUND;
                    updateNotificationManager.notify(0, updateNotification);

                    // 停止服务
                    stopSelf();
                    break;
                // No install intent was set on this path, so the stored PendingIntent still opens
                // MyMainActivity.
                case DOWNLOAD_FAIL:
                    // 下载失败
                    updateNotification = new Notification.Builder(
                            UpdateService.this)
                            .setAutoCancel(true)
                            .setContentTitle(
                                    getResources().getString(R.string.app_name))
                            .setContentText("下载失败。")
                            .setContentIntent(updatePendingIntent)// 关联intent
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setWhen(System.currentTimeMillis()).build();
                    updateNotificationManager.notify(0, updateNotification);
                    break;
            }
            // Ends the service after either result; the last notification posted stays in the
            // status bar.
            stopSelf();
        }
    };

}

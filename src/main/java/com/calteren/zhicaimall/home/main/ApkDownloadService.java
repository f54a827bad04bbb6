/*
 * Foreground service that downloads an APK from the URL in the CheckAppVersionVO passed as the
 * "bean" extra and reports progress and completion over EventBus. onStartCommand starts the
 * foreground notification, then downloadApk picks the target file and runs DownApkAsyncTask. That
 * task streams the HTTP response into the file on a background thread. The progress events, the
 * success event carrying the file path and stopSelf are all posted to the handler, so they run on
 * the main thread. The service stops itself once the download ends, whether it succeeded or
 * failed.
 */
package com.calteren.zhicaimall.home.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FileUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.result.CheckAppVersionVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public class ApkDownloadService extends Service {
    /**
     * Target file chosen in downloadApk, then written by the task and reported by installApk.
     */
    private File mApkFile;
    private CheckAppVersionVO mVersionInfo;
    /**
     * Created with the service on the main thread; the background task posts through it to get
     * back there.
     */
    private Handler handler = new Handler();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The foreground notification is started before the intent is checked, so even a start
        // with a null intent goes to the foreground before stopping.
        createNotificationChannel();
        if (intent == null) {
            stopSelf();
            return Service.START_NOT_STICKY;
        }
        // Every later step dereferences mVersionInfo, so this extra must be present.
        mVersionInfo = (CheckAppVersionVO) intent.getSerializableExtra("bean");
        downloadApk();
        return super.onStartCommand(intent, flags, Service.START_STICKY);
    }

    /**
     * 下载apk文件
     */
    public void downloadApk() {
        final StringBuilder pathBuilder = new StringBuilder();
        // The file name is "purchase-" plus the version: "2.3.1" gives purchase-2.3.1.apk. An
        // empty version uses the current time in milliseconds instead.
        pathBuilder.append("purchase-");
        if (!TextUtils.isEmpty(mVersionInfo.getVersion())) {
            pathBuilder.append(mVersionInfo.getVersion());
        } else {
            pathBuilder.append(System.currentTimeMillis());
        }
        pathBuilder.append(".apk");
        String mDownPath = FileUtils.getFilePath("File");
        mApkFile = new File(mDownPath, pathBuilder.toString());
        // A file with the same name left from an earlier run is removed before downloading again.
        if (mApkFile.exists()) {
            mApkFile.delete();
        }
        mAsyncTask = new DownApkAsyncTask();
        mAsyncTask.execute();
    }

    private class DownApkAsyncTask extends AsyncTask<Void,Long,Void>{
        @Override
        protected Void doInBackground(Void... params) {
            EventBusMode mode = new EventBusMode("DOWNLOAD_APK_PROGRESS");
            URL url = null;
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                url = new URL(mVersionInfo.getUrl());
                conn = (HttpURLConnection) url.openConnection();
                // Connect and read each time out after 60000 ms, that is 60 seconds.
                int connectionTimeout = 60000;
                conn.setConnectTimeout(connectionTimeout);
                int readTimeout = 60000;
                conn.setReadTimeout(readTimeout);
                // Any status other than 200 writes nothing and posts no success event, but the
                // finally block still stops the service.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    int length = conn.getContentLength();
                    is = conn.getInputStream();
                    fos = new FileOutputStream(mApkFile, false);
                    byte[] buffer = new byte[1024 * 4];
                    int len;
                    int processed = 0;
                    while ((len = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                        processed += len;
                        // Effectively final copy of the running total for the lambda, since
                        // processed keeps changing.
                        int realSize = processed;
                        // One progress post for each read of up to 4096 bytes, so a 10 MB file
                        // gives about 2560 posts, and all of them reuse the same mode object.
                        handler.post(() -> {
                            int calculateProgress = BaseUtils.calculateProgress(true, String.valueOf(realSize), String.valueOf(length));
                            mode.setTempInt(calculateProgress);
                            EventBus.getDefault().post(mode);
                        });
                    }
                    //下载完成，通知安装
                 installApk();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Posted on every path. After a success it queues behind installApk's post, so the
                // success event is delivered first.
                handler.post(ApkDownloadService.this::stopSelf);
            }
            return null;
        }


    }



    /**
     * 安装
     */
    private void installApk() {
        // Publishes the downloaded file's absolute path as DOWNLOAD_APK_SUCCESS on the main
        // thread, then stops the service; installing is left to whoever receives the event.
        handler.post(() -> {
            EventBusMode mode = new EventBusMode("DOWNLOAD_APK_SUCCESS");
            mode.setTempStr(mApkFile.getAbsolutePath());
            LogUtils.d("更新", "下载成功" + mApkFile.getAbsolutePath());
            EventBus.getDefault().post(mode);
            stopSelf();
        });
    }

    /**
     * 创建通知
     */
    private void createNotificationChannel() {
        String CHANNEL_ONE_ID = "com.calteren.zhicaimall";
        String CHANNEL_ONE_NAME = "Channel One";
        NotificationChannel notificationChannel = null;
        Intent resultIntent = new Intent(this, HomeActivity.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, 0);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, so the channel is created only there;
        // older versions use the builder without one.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID);
        builder.setContentTitle("更新提示")
                .setContentText("正在下载最新版本..")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.app_ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.app_ic_launcher))
                .setContentIntent(resultPendingIntent)
                .build();

        Notification notification = builder.build();
        // Notification id 1 keeps the service in the foreground during the download.
        startForeground(1, notification);
    }


    @Override
    public void onDestroy() {
        if (mAsyncTask!=null){
            // cancel(true) asks for the download thread to be interrupted when the service is
            // destroyed.
            mAsyncTask.cancel(true);
        }
        super.onDestroy();
    }

    private DownApkAsyncTask mAsyncTask;
}

/*
 * Helpers for fetching a file over HTTP and installing an APK. downLoadFile starts a request
 * through HttpClient. When run, DownloadRunnable copies a ResponseBody to a file under
 * FileUtils.getFilePath("File") and reports start, progress, finish or error to a
 * DownloadListener. installApk hands a file to the system package installer.
 */
package com.brarerix.api_base.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.utils.FileUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileDownloadUtil {

    public static void downLoadFile(String TAG, String fileName, String downloadUrl) {
        // A null or empty URL returns without sending any request.
        if (TextUtils.isEmpty(downloadUrl))
            return;
        Type type = new TypeToken<com.brarerix.api_base.network.response.Response>() {
        }.getType();
        HttpClient.request(TAG, type).downLoadFile(downloadUrl, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * This is a non-static inner class, so creating one needs a FileDownloadUtil instance; the
     * copy runs on whatever thread executes run.
     */
    public class DownloadRunnable implements Runnable {

        String mFileName;
        ResponseBody mResponseBody;
        DownloadListener mDownloadApkListener;

        public DownloadRunnable(String fileName, ResponseBody responseBody, DownloadListener downloadApkListener) {
            mFileName = fileName;
            mResponseBody = responseBody;
            mDownloadApkListener = downloadApkListener;
        }

        @Override
        public void run() {

            writeResponseBodyToDisk(mFileName, mResponseBody, mDownloadApkListener);
        }
    }

    private void writeResponseBodyToDisk(String fileName, ResponseBody body, final DownloadListener downloadApkListener) {

        if (downloadApkListener != null)
            downloadApkListener.onStart();
        File file = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            String path;
            path = FileUtils.getFilePath("File");
            path = path + File.separator + fileName;
            file = new File(path);
            // Any existing file with the same name is removed first, so each download starts from
            // an empty file.
            if (file.exists()) {
                file.delete();
            }
            byte[] fileReader = new byte[4096];
            // contentLength is -1 when the size is unknown; the fileSize > 0 check then skips
            // every progress call.
            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0L;
            is = body.byteStream();
            os = new FileOutputStream(file);
            while (true) {
                int read = is.read(fileReader);
                if (read == -1) {
                    break;
                }
                os.write(fileReader, 0, read);
                fileSizeDownloaded += read;
                if (downloadApkListener != null && fileSize > 0) {
                    // The percent is worked out in long arithmetic: with fileSize 8192, the first
                    // 4096-byte read gives 100 * 4096 / 8192 = 50.
                    downloadApkListener.onProgress((int) (100 * fileSizeDownloaded / fileSize));

                }
            }

            if (downloadApkListener != null)
                downloadApkListener.onFinish(file.getPath());
            os.flush();
        } catch (IOException e) {
            // Any IOException while creating, reading or writing ends the copy; "" is appended to
            // the message, so a null message arrives as the string "null".
            if (downloadApkListener != null)
                downloadApkListener.onError(e.getMessage() + "");
        } finally {
            // Errors while closing the streams are ignored
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException ignored) {
            }
        }
    }


    public static void installApk(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets a context that is not an activity start the installer;
            // READ_URI_PERMISSION lets the installer read the content Uri.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //判断是否是AndroidN以及更高的版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String packageName = context.getApplicationContext().getPackageName();
                Uri contentUri = FileProvider.getUriForFile(context, packageName + ".fileProvider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("TAG", "-------------> 强制更新, 安装失败, 出现异常！");
        }
    }
}

/*
 * Retrofit callback that streams a downloaded body to a local file and reports start, progress,
 * success and failure to an OnProgressListener. Each constructor resolves the target file up
 * front, creating its directory if needed, either under FileUtils.getFilePath("File") or under a
 * caller-given directory; the byteMultiple variants size the read buffer at 1024 × byteMultiple
 * bytes, the others at 1024. onResponse copies the body chunk by chunk and reports the cumulative
 * byte count after each write.
 */
package com.brarerix.api_base.network.callback;

import com.brarerix.api_base.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下载文件回调
 */

public class ProgressCallBack implements Callback<ResponseBody> {

    private File file;
    /**
     * Read buffer size in bytes; a byteMultiple of 8 gives 8192.
     */
    private int outputSize = 1024;
    /**
     * Makes onStart fire once, just before the first chunk is written; it is never reset, so a
     * second download through the same instance does not call onStart.
     */
    private boolean isStart = false;
    private final OnProgressListener progressListener;
    private String filePath;

    public ProgressCallBack(String fileName, int byteMultiple, OnProgressListener onProgressListener) {
        this.outputSize = 1024 * byteMultiple;
        // file first names the directory so it can be created, then is replaced by the target file
        // inside it.
        filePath = FileUtils.getFilePath("File");
        file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(filePath, fileName);
        this.progressListener = onProgressListener;
    }

    public ProgressCallBack(String fileName, OnProgressListener onProgressListener) {
        filePath = FileUtils.getFilePath("File");
        file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(filePath, fileName);
        this.progressListener = onProgressListener;
    }

    public ProgressCallBack(String filePath, String fileName, int byteMultiple, OnProgressListener onProgressListener) {
        this.outputSize = 1024 * byteMultiple;
        file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(filePath, fileName);
        this.progressListener = onProgressListener;
    }

    public ProgressCallBack(String filePath, String fileName, OnProgressListener onProgressListener) {
        file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(filePath, fileName);
        this.progressListener = onProgressListener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {

            // A null body is reported to the listener as a failure.
            if (response.body() == null) {
                // The status code goes into the failure message, for example "HTTP 404".
                progressListener.onFailure(call, new IOException("HTTP " + response.code()));
                return;
            }
            // contentLength is -1 when the server sends no length, and that value is passed to
            // onProgress as the total.
            long fileSize = response.body().contentLength();
            long fileSizeDownloaded = 0;
            inputStream = response.body().byteStream();
            fileOutputStream = new FileOutputStream(file);
            byte[] data = new byte[outputSize];
            int len;
            while ((len = inputStream.read(data)) != -1) {
                // onStart is raised only once data has been read, so an empty body goes straight
                // to onSuccess without it.
                if (!isStart) progressListener.onStart();
                isStart = true;
                fileOutputStream.write(data, 0, len);
                fileOutputStream.flush();
                fileSizeDownloaded += len;
                // With a 1024-byte buffer a 3000-byte body typically reports 1024, 2048, 3000,
                // though a read may return fewer bytes than the buffer holds.
                progressListener.onProgress(fileSize, fileSizeDownloaded);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
            // Both streams are closed before onSuccess so the file is complete when the listener
            // opens it; the finally block closes them again, which closeQuietly tolerates.
            progressListener.onSuccess();
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            // A read or write error goes to the same listener method as a network failure, and any
            // partly written file is left in place.
            progressListener.onFailure(call, e);
        } finally {
            closeQuietly(fileOutputStream);
            closeQuietly(inputStream);
        }
    }

    /**
     * Swallows close errors so cleanup in finally cannot replace the outcome already reported.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Network-level failures arrive here and are passed straight to the listener.
        progressListener.onFailure(call, t);
    }
}

/*
 * Downloads one URL to a file in a given directory and reports progress to a listener. get() hands
 * out a lazily created shared instance. download() starts a short sender thread only when no
 * earlier one is alive, and that thread makes one synchronous call before enqueuing the real
 * asynchronous request. The response callback streams the body to disk, deletes a partial file on
 * error, and calls shutdown(), which clears the thread field so the next download is accepted.
 */
package com.calteren.zhicaimall.pdf;

import com.brarerix.api_base.network.NetWorkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件
 */
public class DownloadUtil {

    private static DownloadUtil mInstance;
    private final OkHttpClient okHttpClient;
    /**
     * Guard for download(): while this thread is alive, new calls return without doing anything.
     */
    private Thread thread;  //子线程

    public static DownloadUtil get() {
        if (mInstance == null) {
            synchronized (NetWorkManager.class) {
                //双重校验锁，保证对象单例
                if (mInstance == null) {
                    mInstance = new DownloadUtil();
                }
            }
        }
        return mInstance;
    }

    public DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }


    /**
     * 文件下载. The thread only sends the request; the download itself goes on in OkHttp's
     * callback, so another download may start once that thread has ended.
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        // When the earlier thread is still alive, the request is dropped and the listener gets no
        // callback at all.
        if (thread == null || !thread.isAlive()) {
            thread = new Thread(() -> {
                Request request = new Request.Builder().url(url).build();


                // A fresh client executes the request once synchronously and closes the response
                // before the real call; if that throws, the catch at the end reports failure and
                // nothing is enqueued.
                OkHttpClient client = new OkHttpClient();
                Call call_first = null;
                try {
                    call_first = client.newCall(request);
                    call_first.execute().close();
                    Call call = okHttpClient.newCall(request);
                    //异步请求
                    call.enqueue(new Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {
                            //失败
                            listener.onDownloadFailed(e);
                            shutdown();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            InputStream is = null;
                            byte[] buf = new byte[2048];
                            int len = 0;
                            FileOutputStream fos = null;
                            // 储存下载文件的目录
                            File dir = new File(destFileDir);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            File file = new File(dir, destFileName);
                            boolean complete = false;
                            try {
                                // Non-2xx statuses become an IOException so they share the failure
                                // path instead of writing an error body to the file.
                                if (!response.isSuccessful()) {
                                    throw new IOException("HTTP " + response.code());
                                }
                                is = response.body().byteStream();
                                // contentLength() is -1 when the size is unknown, which keeps
                                // progress at 0.
                                long total = response.body().contentLength();
                                fos = new FileOutputStream(file);
                                long sum = 0;
                                while ((len = is.read(buf)) != -1) {
                                    fos.write(buf, 0, len);
                                    sum += len;
                                    // Example: with total 10,000 and sum 2,048 this gives (int)
                                    // 20.48 = 20, and sum 10,000 gives 100. The float math stops
                                    // integer division from truncating to 0.
                                    int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                                    // 下载中
                                    listener.onDownloading(progress, sum, total);
                                }
                                fos.flush();
                                // Set before onDownloadSuccess, so if the listener itself throws,
                                // the finished file is kept while onDownloadFailed is still
                                // called.
                                complete = true;
                                // 下载完成
                                listener.onDownloadSuccess(file);
                            } catch (Exception e) {
                                // Deletes only when the output stream was opened, meaning a
                                // partial file may exist; earlier failures created no file here.
                                if (!complete && fos != null) {
                                    file.delete();
                                }
                                listener.onDownloadFailed(e);
                            } finally {
                                if (is != null)
                                    is.close();
                                if (fos != null)
                                    fos.close();
                                shutdown();
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onDownloadFailed(e);
                    shutdown();
                }
            });
            thread.start();
        }

    }

    /**
     * 关闭线程
     */
    public void shutdown() {
        // interrupt() only flags the sender thread; it does not cancel an OkHttp call that is
        // already enqueued.
        if (null != thread && !thread.isInterrupted()) {
            thread.interrupt();
            thread = null;
        }
    }

    /**
     * 文件下载接口
     */
    public interface OnDownloadListener {
        void onDownloadStart();

        void onDownloadSuccess(File file);

        void onDownloading(long progress, long sum, long total);

        void onDownloadFailed(Exception e);
    }
}

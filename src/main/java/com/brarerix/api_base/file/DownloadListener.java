/*
 * The four callbacks a downloader reports through; the interface itself fixes no call order or
 * thread.
 */
package com.brarerix.api_base.file;

/**
 * 文件下载进度回调：开始、进度（0-100）、完成（本地路径）、出错（错误信息）。
 */
public interface DownloadListener {

    void onStart();

    void onProgress(int progress);

    void onFinish(String path);

    void onError(String msg);
}

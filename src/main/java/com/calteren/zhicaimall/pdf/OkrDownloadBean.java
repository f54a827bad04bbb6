/*
 * Takes its three values in the constructor and also exposes setters, so one instance can be
 * updated in place. Nothing here derives progress from sum and total.
 */
package com.calteren.zhicaimall.pdf;

/**
 * 文件下载进度：progress 为百分比（0-100），sum 为已下载字节数，total 为总字节数。
 */
public class OkrDownloadBean {

    /**
     * The caller supplies the percentage, and its range is not checked. For example, 512 of 2048
     * bytes gives 25.
     */
    private long progress;
    private long sum;
    private long total;

    public OkrDownloadBean(long progress, long sum, long total) {
        this.progress = progress;
        this.sum = sum;
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getSum() {
        return sum;
    }

    public void setSum(long sum) {
        this.sum = sum;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}

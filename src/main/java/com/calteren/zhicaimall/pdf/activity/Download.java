/*
 * States a download moves through: not started, in progress, failed or complete.
 */
package com.calteren.zhicaimall.pdf.activity;

public enum Download {
    NO_START,
    DOWNLOAD_ING,
    DOWNLOAD_FAIL,
    DOWNLOAD_COMPLETE
}

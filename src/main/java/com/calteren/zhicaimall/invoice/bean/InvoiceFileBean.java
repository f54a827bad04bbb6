/*
 * One electronic invoice attachment: where the file is and the name to show for it.
 */
package com.calteren.zhicaimall.invoice.bean;

import java.io.Serializable;

/**
 * 发票的电子文件附件（annex/queryList/{id}/OPEN_INVOICE_PDF 或 OPEN_INVOICE_OFD）。
 */
public class InvoiceFileBean implements Serializable {

    /**
     * 文件地址
     */
    private String absolutePath;
    /**
     * 文件名
     */
    private String name;

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    /**
     * name has a getter but no setter, so app code can read it but not change it.
     */
    public String getName() {
        return name;
    }
}

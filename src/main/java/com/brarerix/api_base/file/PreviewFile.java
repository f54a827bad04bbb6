/*
 * Holds one page of a document preview as HTML text, null until set, with no conversion done here.
 */
package com.brarerix.api_base.file;

/**
 * 文档在线预览的一页内容。
 */
public class PreviewFile {

    /**
     * 该页转换后的 HTML 文本
     */
    private String fileHtml;

    public String getFileHtml() {
        return fileHtml;
    }

    public void setFileHtml(String fileHtml) {
        this.fileHtml = fileHtml;
    }
}

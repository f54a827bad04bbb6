// Stand-in for the PDF viewer library's scroll handle type: the project only passes null to
// Configurator.scrollHandle, so the type needs no members.
package com.github.barteksc.pdfviewer.scroll;

/**
 * 滑动条（翻页指示）类型；本项目只传 null，不显示滑动条
 */
public interface ScrollHandle {
}

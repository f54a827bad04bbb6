// Stand-in for the PDF viewer library's PDFView: a text view that shows the loaded file's name and,
// when the platform can read it, its page count; only the members this project calls.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;

/**
 * fromFile(file) 返回配置器，链式设置后 load() 显示文件。页面本身不绘制，只显示
 * “文件名 + 第 n / 共 N 页”；文件不存在时显示提示。
 */
public class PDFView extends TextView {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#4E5969"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void show(File file, int defaultPage) {
        if (file == null || !file.isFile()) {
            setText("文件不存在" + (file == null ? "" : "：" + file.getName()));
            return;
        }
        int pageCount = readPageCount(file);
        if (pageCount > 0) {
            int page = Math.max(0, Math.min(defaultPage, pageCount - 1)) + 1;
            setText(file.getName() + "\n第 " + page + " / 共 " + pageCount + " 页");
        } else {
            setText(file.getName());
        }
    }

    /**
     * Page count from the platform renderer, or 0 when the file cannot be read as a PDF here.
     */
    private static int readPageCount(File file) {
        ParcelFileDescriptor descriptor = null;
        PdfRenderer renderer = null;
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            return renderer.getPageCount();
        } catch (Exception | LinkageError e) {
            return 0;
        } finally {
            try {
                if (renderer != null) {
                    renderer.close();
                } else if (descriptor != null) {
                    descriptor.close();
                }
            } catch (Exception | LinkageError ignored) {
            }
        }
    }

    /**
     * 加载配置。翻页方式、双击缩放、注释、密码、滑动条、抗锯齿、页间距只作用于页面绘制，
     * 替身不绘制页面，这些设置没有可作用的对象；defaultPage 决定显示的当前页。
     */
    public class Configurator {

        private final File file;
        private int defaultPage;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enableAnnotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enableAntialiasing) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
            show(file, defaultPage);
        }
    }
}

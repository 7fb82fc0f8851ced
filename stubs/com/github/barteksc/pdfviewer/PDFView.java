// Stand-in for AndroidPdfViewer (a renderer on native pdfium): opens the book with PDFBox, draws no page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;

public class PDFView extends View {
    private int currentPage;
    private Configurator shown;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Empty in this stub; the library's fitToWidth zooms so the page fills the view width.
     */
    public void fitToWidth(int page) {
    }

    /** Stands for the user scrolling to a position of the page list. */
    public void jumpTo(int page) {
        currentPage = page;
        shown.onPageChange.onPageChanged(page, shown.pages.length);
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private String password;
        private int[] pages;
        private boolean nightMode;
        private OnRenderListener onRender;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int page) { defaultPage = page; return this; }

        public Configurator onPageChange(OnPageChangeListener listener) { onPageChange = listener; return this; }

        public Configurator password(String text) { password = text; return this; }

        public Configurator pages(int... list) { pages = list; return this; }

        public Configurator nightMode(boolean night) { nightMode = night; return this; }

        /**
         * The handle and the annotation flag are ignored here, while the library shows a scroll
         * handle and draws annotations.
         */
        public Configurator scrollHandle(DefaultScrollHandle handle) { return this; }

        public Configurator enableAnnotationRendering(boolean annotations) { return this; }

        public Configurator onRender(OnRenderListener listener) { onRender = listener; return this; }

        public void load() {
            try (PDDocument document = Loader.loadPDF(
                    new RandomAccessReadBuffer(getContext().getAssets().open(assetName)), password)) {
                for (int page : pages) {
                    if (page >= document.getNumberOfPages()) {
                        throw new IOException("page " + page + " is past the end");
                    }
                }
            } catch (IOException e) {
                Log.e("PDFView", "cannot show " + assetName, e);
                return;
            }
            if (pages.length > 0) {
                shown = this;
                currentPage = defaultPage;
                // Night mode only picks the background here, while the library inverts the page
                // colors.
                setBackgroundColor(nightMode ? Color.BLACK : Color.WHITE);
                onPageChange.onPageChanged(currentPage, pages.length);
                onRender.onInitiallyRendered(pages.length);
            }
        }
    }
}

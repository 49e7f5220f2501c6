// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView (no registry serves a usable
// artifact). THIS STAND-IN RENDERS NO PDF: the real view draws pages through native PDFium code, which cannot
// be had or run here. It is a plain view that keeps the settings it is given; load() opens the asset and, since
// no page can be drawn, reports the default page to the OnPageErrorListener (with the reason; a missing asset
// is reported the same way), as the real view reports a page it cannot render.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends RelativeLayout {
    /**
     * The three zoom limits are only stored and never read here, while the real PDFView applies
     * them when the user zooms.
     */
    private float minZoom = 1f;
    private float midZoom = 1.75f;
    private float maxZoom = 3f;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMidZoom(float midZoom) {
        this.midZoom = midZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnPageErrorListener onPageErrorListener;
        private boolean annotationRendering;
        private boolean swipeHorizontal;
        private int spacing;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            this.onPageErrorListener = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        /**
         * Unlike the real PDFView, which decodes and draws the pages and calls onPageChange as
         * pages come into view, this stub draws nothing and never calls onPageChange. It only
         * opens the asset and always reports defaultPage to onPageError. The reason is an
         * UnsupportedOperationException, or the IOException when the asset cannot be opened.
         */
        public void load() {
            Throwable reason;
            try (InputStream in = getContext().getAssets().open(assetName)) {
                reason = new UnsupportedOperationException("no PDF renderer here: cannot draw " + assetName);
            } catch (IOException e) {
                reason = e;
            }
            if (onPageErrorListener != null) {
                onPageErrorListener.onPageError(defaultPage, reason);
            }
        }
    }
}

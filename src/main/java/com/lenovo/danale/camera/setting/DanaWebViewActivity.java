/*
 * Shows one of four bundled PDF documents in a PDFView, chosen by a key string passed as the
 * "TITLE" intent extra. startActivity stores the key, and onCreate reads it twice: initToolbar
 * uses it to pick the heading, and readHtmlFormAssets uses it to pick and load the asset.
 * getFileName combines the key with the current system language to build the asset path, so one
 * key drives both the heading and the file. Any key other than the first three constants falls
 * through to the merged document in all three places.
 */
package com.lenovo.danale.camera.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import base.module.BaseActivity;
import base.module.BaseApplication;

import com.velravik.sdk.utils.LanguageUtil;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

public class DanaWebViewActivity extends BaseActivity {

    public static String PRIVATE_HTML = "PRIVATE_HTML";

    public static String SERVICE_HTML = "SERVICE_HTML";


    public static String SOFTWARE_HTML = "SOFTWARE_HTML";
    /**
     * SOFTWARE_MERGE is never compared directly; it reaches the merged document only through the
     * final else branch in initToolbar, readHtmlFormAssets and getFileName. Keys are matched with
     * equals, so matching is by string content.
     */
    public static String SOFTWARE_MERGE = "SOFTWARE_MERGE";

    private PDFView mWebView;

    /**
     * The key must be non-null, because initToolbar and readHtmlFormAssets both call equals on it.
     */
    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, DanaWebViewActivity.class);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mWebView has to be assigned before readHtmlFormAssets, which sets its zoom limits
        // straight away.
        mWebView = (PDFView) findViewById(R.id.webview);
        initToolbar();
        String title = getIntent().getStringExtra("TITLE");
        readHtmlFormAssets(title);
    }


    /**
     * Sets the heading text for the key in black, and finishes the activity when the toolbar
     * reports action id 0.
     */
    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("TITLE");
        if (title.equals(PRIVATE_HTML)) {
            mToolbar.setMiddleText(getString(R.string.lecoo_privacy_statement), Color.parseColor("#000000"));
        }else if (title.equals(SERVICE_HTML)){
            mToolbar.setMiddleText(getString(R.string.lecoo_hold_harmless_agreement), Color.parseColor("#000000"));
        }else if (title.equals(SOFTWARE_HTML)){
            mToolbar.setMiddleText(getString(R.string.software_licence), Color.parseColor("#000000"));
        }else{
            mToolbar.setMiddleText(getString(R.string.hold_harmless_agreement_privacy), Color.parseColor("#000000"));
        }
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int id, View view) {
                if (id == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }


    /**
     * The zoom limits are set before any branch loads, so every document opens within the same 1.5
     * to 3.0 range, with 1.7 as the middle step. The branches differ only in the key given to
     * getFileName. Each one opens on page 0, scrolls vertically, uses spacing 10 between pages,
     * renders annotations and only logs a page that fails to render.
     */
    private void readHtmlFormAssets(String title) {
        mWebView.setMinZoom(1.5f);
        mWebView.setMidZoom(1.7f);
        mWebView.setMaxZoom(3.0f);
        if (title.equals(PRIVATE_HTML)) {
            mWebView.fromAsset(getFileName(PRIVATE_HTML))
                    .defaultPage(0)
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {

                        }
                    })
                    .enableAnnotationRendering(true)

                    .swipeHorizontal(false)
                    .spacing(10)
                    .onPageError(new OnPageErrorListener() {
                        @SuppressLint("LongLogTag")
                        @Override
                        public void onPageError(int page, Throwable t) {
                            Log.e("PDF", "onPageError: Cannot load page" + page);
                        }
                    })
                    .load();
        }else if (title.equals(SERVICE_HTML)){
            mWebView.fromAsset(getFileName(SERVICE_HTML))
                    .defaultPage(0)
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {

                        }
                    })
                    .enableAnnotationRendering(true)

                    .swipeHorizontal(false)
                    .spacing(10)
                    .onPageError(new OnPageErrorListener() {
                        @SuppressLint("LongLogTag")
                        @Override
                        public void onPageError(int page, Throwable t) {
                            Log.e("PDF", "onPageError: Cannot load page" + page);
                        }
                    })
                    .load();
        } else if (title.equals(SOFTWARE_HTML)){
            mWebView.fromAsset(getFileName(SOFTWARE_HTML))
                    .defaultPage(0)
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {

                        }
                    })
                    .enableAnnotationRendering(true)

                    .swipeHorizontal(false)
                    .spacing(10)
                    .onPageError(new OnPageErrorListener() {
                        @SuppressLint("LongLogTag")
                        @Override
                        public void onPageError(int page, Throwable t) {
                            Log.e("PDF", "onPageError: Cannot load page" + page);
                        }
                    })
                    .load();
        } else {
            // Reached for SOFTWARE_MERGE and for any key that matches none of the three named
            // constants.
            mWebView.fromAsset(getFileName(SOFTWARE_MERGE))
                    .defaultPage(0)
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {

                        }
                    })
                    .enableAnnotationRendering(true)

                    .swipeHorizontal(false)
                    .spacing(10)
                    .onPageError(new OnPageErrorListener() {
                        @SuppressLint("LongLogTag")
                        @Override
                        public void onPageError(int page, Throwable t) {
                            Log.e("PDF", "onPageError: Cannot load page" + page);
                        }
                    })
                    .load();
        }

    }




    /**
     * Builds an asset path under protocol/ from the document key and the system language. For the
     * three named keys, "zh-Hans" picks the -zh file, "en" the -en file and "zh-Hant" the -tw
     * file, all compared case-insensitively; any other language falls back to -en. For example,
     * SERVICE_HTML with "zh-Hant" yields the disclaimer -tw PDF. The merged document has only two
     * variants, so "zh-Hant" gets its -en file.
     */
    public String getFileName(String html) {
        // The language string is dereferenced by equalsIgnoreCase, so it must be non-null.
        String lanuage = LanguageUtil.getCurrentSystemLanguage(BaseApplication.mContext);
        // Every branch below overwrites this value, so the empty initial value is never returned.
        String finalHtml  = "";

        if (html.equals(PRIVATE_HTML)) {
            if (lanuage.equalsIgnoreCase("zh-Hans")) {
                finalHtml  = "protocol/lecoo-privacy-zh.pdf";
            } else if(lanuage.equalsIgnoreCase("en")){
                finalHtml  =  "protocol/lecoo-privacy-en.pdf";
            } else if (lanuage.equalsIgnoreCase("zh-Hant")) {
                finalHtml  =  "protocol/lecoo-privacy-tw.pdf";
            }else{
                finalHtml  =  "protocol/lecoo-privacy-en.pdf";
            }

        }else if (html.equals(SERVICE_HTML)){
            if (lanuage.equalsIgnoreCase("zh-Hans")) {
                finalHtml  = "protocol/lecoo-disclaimer-zh.pdf";
            } else if(lanuage.equalsIgnoreCase("en")){
                finalHtml  =  "protocol/lecoo-disclaimer-en.pdf";
            } else if (lanuage.equalsIgnoreCase("zh-Hant")) {
                finalHtml  =  "protocol/lecoo-disclaimer-tw.pdf";
            }else{
                finalHtml  =  "protocol/lecoo-disclaimer-en.pdf";
            }
        }else if (html.equals(SOFTWARE_HTML)){
            if (lanuage.equalsIgnoreCase("zh-Hans")) {
                finalHtml  = "protocol/lecoo-software-zh.pdf";
            } else if(lanuage.equalsIgnoreCase("en")){
                finalHtml  =  "protocol/lecoo-software-en.pdf";
            } else if (lanuage.equalsIgnoreCase("zh-Hant")) {
                finalHtml  =  "protocol/lecoo-software-tw.pdf";
            }else{
                finalHtml  =  "protocol/lecoo-software-en.pdf";
            }
        }else {
            if (lanuage.equalsIgnoreCase("zh-Hans")) {
                finalHtml  = "protocol/lecoo-merge-zh.pdf";
            } else {
                finalHtml  =  "protocol/lecoo-merge-en.pdf";
            }
        }

        return finalHtml;

    }
}

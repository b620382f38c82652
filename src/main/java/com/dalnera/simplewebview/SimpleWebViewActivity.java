/*
 * Opens a web page in this activity from a request Bundle. start packs the viewer id and the
 * bundle into an intent, and onCreate reads the bundle's title, zoom, progress and url keys. From
 * these it builds a frame holding the WebView and, when asked, a horizontal progress bar over it.
 * A missing key reads as null or false, so that setting is simply left off.
 */
package com.dalnera.simplewebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

// Activity that shows one web page in a WebView, as a WebViewRequest describes it.
public class SimpleWebViewActivity extends Activity {
    public static final String EXTRA_USER_ID = "IgSessionManager.USER_ID";
    public static final String EXTRA_REQUEST = "SimpleWebViewActivity.REQUEST";

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, such as an application or
     * service context, because Android will not start an activity from such a context without a
     * new task.
     */
    public static void start(Context context, String userId, Bundle request) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_REQUEST, request);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, String userId, Bundle request) {
        start(context, userId, request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle request = getIntent().getBundleExtra(EXTRA_REQUEST);
        // An intent without the bundle becomes an empty request: no title, zoom off, no progress
        // bar and no page loaded.
        if (request == null) {
            request = new Bundle();
        }
        String title = request.getString("WebViewRequest.title");
        if (title != null) {
            setTitle(title);
        }
        FrameLayout root = new FrameLayout(this);
        WebView webView = new WebView(this);
        webView.getSettings().setSupportZoom(request.getBoolean("WebViewRequest.enableZoom"));
        webView.getSettings().setBuiltInZoomControls(request.getBoolean("WebViewRequest.enableZoom"));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // links to another app.
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (request.getBoolean("WebViewRequest.showProgress")) {
            final ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            root.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progressBar.setProgress(newProgress);
                    // The bar hides once loading reaches 100 and shows again if a later load
                    // reports less.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            });
        }
        setContentView(root);
        String url = request.getString("WebViewRequest.url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}

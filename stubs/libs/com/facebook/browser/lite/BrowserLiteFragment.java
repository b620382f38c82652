package com.facebook.browser.lite;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Stand-in for the in-app browser library's page (not served): a WebView showing the address its activity was started with.
public class BrowserLiteFragment extends Fragment {
    public BrowserLiteCallback callback;
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.webView = new WebView(getActivity());
        this.webView.setWebViewClient(new WebViewClient());
        String url = getActivity().getIntent().getDataString();
        if (url != null) {
            this.webView.loadUrl(url);
        }
        return this.webView;
    }

    // Goes back a page where there is one; false when the page is the first.
    public boolean handleBackPress() {
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return false;
    }

    // Ends the browsing, for the reason given (2: the back button), and tells the callback.
    public void closeBrowser(int reason) {
        if (this.webView != null) {
            this.webView.stopLoading();
        }
        if (this.callback != null) {
            this.callback.onClose(reason);
        }
    }
}

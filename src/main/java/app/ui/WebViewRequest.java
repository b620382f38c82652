package app.ui;

import android.os.Bundle;

// What an in-app web view should open and how: its url, title, title bar, progress bar and zoom.
public final class WebViewRequest {
    public final String url;
    public String title;
    public String ctaType;
    public boolean showTitleBar;
    public boolean showProgress;
    public boolean enableZoom;

    public WebViewRequest(String url) {
        this.url = url;
    }

    public Bundle build() {
        Bundle bundle = new Bundle();
        bundle.putString("WebViewRequest.url", this.url);
        bundle.putString("WebViewRequest.title", this.title);
        bundle.putString("WebViewRequest.ctaType", this.ctaType);
        bundle.putBoolean("WebViewRequest.showTitleBar", this.showTitleBar);
        bundle.putBoolean("WebViewRequest.showProgress", this.showProgress);
        bundle.putBoolean("WebViewRequest.enableZoom", this.enableZoom);
        return bundle;
    }
}

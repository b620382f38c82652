package app.ui;

import android.os.Bundle;

// What an in-app web view opens for a report or help link: its url, title and the user it concerns.
public final class WebViewConfigBuilder {
    public final String url;
    public String title;
    public String targetUserId;

    public WebViewConfigBuilder(String url) {
        this.url = url;
    }

    public Bundle build() {
        Bundle bundle = new Bundle();
        bundle.putString("WebViewRequest.url", this.url);
        bundle.putString("WebViewRequest.title", this.title);
        bundle.putString("WebViewRequest.targetUserId", this.targetUserId);
        return bundle;
    }
}

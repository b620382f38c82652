package app.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.dalnera.simplewebview.SimpleWebViewActivity;

// Opens a web page of a story in the app's web view: its full address, else its path on the app's web host.
public final class WebViewLauncher {
    private WebViewLauncher() {
    }

    public static void openWebView(Activity activity, String userId, String path, String url) {
        WebViewRequest request = new WebViewRequest(TextUtils.isEmpty(url) ? UrlBuilder.buildUrl(path) : url);
        request.showTitleBar = true;
        request.showProgress = true;
        SimpleWebViewActivity.launch(activity, userId, request.build());
    }
}

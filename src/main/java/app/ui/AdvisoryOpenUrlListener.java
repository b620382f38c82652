package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

// The content advisory's guidance button: opens its page in the app's web view; the advisory stays.
public final class AdvisoryOpenUrlListener implements DialogInterface.OnClickListener {
    private final ContentAdvisoryDialog advisory;
    private final String url;
    private final Activity activity;

    public AdvisoryOpenUrlListener(ContentAdvisoryDialog advisory, String url, Activity activity) {
        this.advisory = advisory;
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebViewLauncher.openWebView(this.activity, null, null, this.url);
    }
}

/*
 * Builds the Intent that opens the report web view. The user id and a WebViewRequest for the URL
 * go under the extra keys of SimpleWebViewActivity, and the mode and target go under this class's
 * own keys.
 */
package com.dalnera.util.report;

import android.content.Context;
import android.content.Intent;

import com.dalnera.simplewebview.SimpleWebViewActivity;

import app.ui.WebViewRequest;

// The backend's report page in a web view, for a post or an account.
public class ReportWebViewActivity extends SimpleWebViewActivity {
    public static final String EXTRA_MODE = "ReportWebViewActivity.MODE";
    public static final String EXTRA_TARGET = "ReportWebViewActivity.TARGET";

    public static Intent createIntent(Context context, String userId, String url, ReportWebViewMode mode, ReportWebViewTarget target) {
        // The enums travel as their names, so a reader rebuilds them with valueOf; a null mode or
        // target throws here.
        return new Intent(context, ReportWebViewActivity.class)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_REQUEST, new WebViewRequest(url).build())
                .putExtra(EXTRA_MODE, mode.name())
                .putExtra(EXTRA_TARGET, target.name());
    }
}

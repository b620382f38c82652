package app.ui;

import android.content.Context;

import com.dalnera.simplewebview.SimpleWebViewActivity;

import info.greensoft.igplus.R;

// Files a report on a direct thread: opens the thread's flag page, naming the reported user, in the report web view.
public final class ReportHelper {
    private ReportHelper() {
    }

    public static void report(DirectThreadFragment fragment, Context context, String threadId, String userId) {
        WebViewRequest request = new WebViewRequest(UrlBuilder.toAbsoluteUrl(StringFormatter.format("/direct_v2/threads/%s/flag/?user_id=%s", threadId, userId)));
        request.title = context.getString(R.string.flag_report_abuse);
        SimpleWebViewActivity.start(context, fragment.session.userId, request.build());
    }
}

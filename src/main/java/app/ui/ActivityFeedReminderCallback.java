/*
 * On a failed request, logs an "activity_feed_reminder" analytics event with an error message and
 * the session's account info, wrapped in a performance trace.
 */
package app.ui;

import android.text.TextUtils;

import info.greensoft.igplus.R;

public final class ActivityFeedReminderCallback extends RequestCallback
{
    public final FeedLifecycleListener listener;

    public ActivityFeedReminderCallback(FeedLifecycleListener feedLifecycleListener)
    {
        listener = feedLifecycleListener;
    }

    @Override
    public final void onFail(ApiError response)
    {
        Object errorMessage;
        int perfTokenslot =PerfTracer.start(this, 343975886);
        
        // The localized generic error is the fallback; the server's message replaces it only when
        // a response exists and its message is non-empty.
        errorMessage = listener.context.getString(R.string.request_error);

        if (response.hasResponse() && !TextUtils.isEmpty(((ApiResponse) response.response).getMessage()))
        {
            errorMessage = ((ApiResponse) response.response).getMessage();
        }
        AnalyticsUploader.logEvent("activity_feed_reminder", "activity_feed", null, (String)errorMessage, AccountHelper.getAccountInfo(listener.session));
        // end receives the token that start returned, which pairs the two calls.
        PerfTracer.end(this, -854136056, perfTokenslot);
    }
}

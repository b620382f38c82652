/*
 * Picks one of three requests by how many thread ids it was given, attaches the stored callback
 * and schedules the request; the dialog and the button index play no part.
 */
package app.ui;

import android.content.DialogInterface;

import java.util.Collection;

import org.json.JSONArray;

// Confirmed: the message requests are declined; none named means all of them.
public final class DeclineClickListener implements DialogInterface.OnClickListener {
    public final UserSession session;
    public final AnalyticsModule source;
    public final Collection threadIds;
    public final int pendingCount;
    public final PermissionCallback callback;

    public DeclineClickListener(UserSession session, AnalyticsModule source, Collection threadIds, int pendingCount, PermissionCallback callback) {
        this.session = session;
        this.source = source;
        this.threadIds = threadIds;
        this.pendingCount = pendingCount;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiRequest request;
        // Exactly one id uses the single-thread decline action; the element is cast to String, so
        // the collection must hold thread id strings.
        if (this.threadIds.size() == 1) {
            request = ThreadRequestFactory.createThreadActionRequest(this.session, (String) this.threadIds.iterator().next(), ThreadAction.DECLINE);
        } else {
            ApiRequestBuilder builder = new ApiRequestBuilder(this.session);
            builder.method = HttpMethod.POST;
            // An empty collection declines every request; two or more ids, say "a" and "b", are
            // sent as thread_ids in the JSON array text ["a","b"].
            if (this.threadIds.isEmpty()) {
                builder.path = "direct_v2/threads/decline_all/";
            } else {
                builder.path = "direct_v2/threads/decline_multiple/";
                builder.addParam("thread_ids", new JSONArray(this.threadIds).toString());
            }
            request = builder.setResponseClass(DismissResponse.class).build();
        }
        // The callback is set before scheduling so it is in place when the response arrives.
        request.callback = this.callback;
        RequestExecutor.schedule(request);
    }
}

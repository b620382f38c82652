/*
 * Accepts or declines pending direct-message requests for a set of thread ids, and logs an
 * analytics action for the surface that triggered it. Accepting from the swipe or thread surface
 * sends the request at once. The button surface, and any unknown surface, first shows a
 * confirmation dialog whose listener does the accept; declining always goes through a dialog.
 * acceptThreads picks a single-thread approve call or a batch endpoint by the number of ids, and
 * buildDeclineMessage words the decline dialog from the count and, for one thread, its inviter.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import info.greensoft.igplus.R;

import java.util.Collection;

import org.json.JSONArray;

public final class DirectRequestActions {
    private static final String LOG_TAG = "DirectPermissionControls";

    public static void acceptRequests(Context context, UserSession userSession, Collection threadIds,
                                      AnalyticsModule source, int pendingCount, int surface, PermissionCallback callback) {
        // Surfaces 1 and 3 accept without confirmation. Unknown values are reported and then fall
        // through into case 2, so they get the confirmation dialog instead of being dropped.
        switch (surface) {
            case 1:
                DirectAnalytics.logAction(source, "direct_requests_allow_swipe");
                acceptThreads(userSession, threadIds, callback);
                break;
            default:
                ErrorReporter.softReport(LOG_TAG, "Unsupported trigger surface: " + surface);
            case 2:
                // Ask for confirmation before accepting
                Resources res = context.getResources();
                // The accept call is handed to AcceptClickListener, which gets the ids, session,
                // pending count and callback; the dialog can be cancelled by back press or an
                // outside touch.
                new DialogBuilder(context)
                        .setTitle(R.string.direct_permissions_choice_allow_question_mark)
                        .setMessage(res.getString(R.string.direct_permissions_choice_allow_all_explanation))
                        .setPositiveButton(R.string.direct_permissions_choice_allow, new AcceptClickListener(
                                source, pendingCount, threadIds, userSession, callback))
                        .setNegativeButton(R.string.cancel, new AcceptCancelListener())
                        .setCancelable(true).setCanceledOnTouchOutside(true).create().show();
                break;
            case 3:
                DirectAnalytics.logAction(source, "direct_requests_thread_allow");
                acceptThreads(userSession, threadIds, callback);
                break;
        }
    }

    public static void declineRequests(final Context context, final UserSession userSession,
                                       final Collection threadIds, final AnalyticsModule source,
                                       final int pendingCount, final int surface, final PermissionCallback callback) {
        // An empty id collection stands for declining every pending request, which changes the
        // logged action, dialog title, button label and message.
        boolean bl = threadIds.size() == 0;
        // Unlike accepting, every surface ends at the confirmation dialog below; the switch only
        // picks the logged action, and unknown surfaces are reported and then logged like the
        // button surface.
        switch (surface) {
            case 1:
                DirectAnalytics.logAction(source, "direct_requests_decline_swipe");
                break;
            default:
                ErrorReporter.softReport(LOG_TAG, "Unsupported trigger surface: " + surface);
            case 2:
                DirectAnalytics.logAction(source, bl ? "direct_requests_decline_button" : "direct_requests_decline_multiple_button");
                break;
            case 3:
                DirectAnalytics.logAction(source, "direct_requests_thread_decline");
        }

        Resources res = context.getResources();
        new DialogBuilder(context).setTitle(bl ? R.string.direct_permissions_choice_decline_all_question_mark
                : R.string.direct_permissions_choice_decline_question_mark)
                .setMessage(buildDeclineMessage(userSession, res, threadIds))
                .setPositiveButton(bl ? R.string.direct_permissions_choice_decline_all : R.string.direct_permissions_choice_decline
                        , new DeclineClickListener(userSession, source, threadIds, pendingCount, callback))
                .setNegativeButton(R.string.cancel, new DeclineCancelListener())
                .setCancelable(true).setCanceledOnTouchOutside(true).create().show();
    }

    /**
     * Chooses the request by how many ids are given. With none, nothing is sent and the callback
     * is never called; only a soft error is reported.
     */
    public static void acceptThreads(UserSession userSession, Collection threadIds, RequestCallback callback) {
        int bySize = threadIds.size();

        if (bySize == 0) {
            ErrorReporter.softReport(LOG_TAG, "No implementation exists to accept all threads.");
        } else if (bySize == 1) {
            // One id uses the per-thread APPROVE action request.
            String singleThreadId = (String) threadIds.iterator().next();
            ApiRequest request = ThreadRequestFactory.createThreadActionRequest(userSession, singleThreadId, ThreadAction.APPROVE);
            request.callback = callback;
            RequestExecutor.schedule(request);
        } else {
            // Two or more ids go in one POST, with thread_ids as a JSON array string; ids a and b
            // give ["a","b"].
            String endpoint = "direct_v2/threads/approve_multiple/";
            ApiRequestBuilder requestBuilder = new ApiRequestBuilder(userSession);
            requestBuilder.method = HttpMethod.POST;
            requestBuilder.path = endpoint;
            ApiRequest request = requestBuilder
                    .addParam("thread_ids", new JSONArray(threadIds).toString())
                    .setResponseClass(DismissResponse.class).build();
            request.callback = callback;
            RequestExecutor.schedule(request);
        }

    }

    /**
     * Returns the dialog body. A count of 0 uses the inbox's pending thread count. A count of 1
     * names the inviter of the cached thread, or shows the generic explanation if it has none. A
     * single id whose thread is not in the inbox cache falls through to the numeric message for 1.
     */
    private static CharSequence buildDeclineMessage(UserSession userSession, Resources res, Collection threadIds) {
        DirectItem thread;
        User singleDeclineUser;
        int count = threadIds.size();


        if (count == 0) {
            // declines all
            int messageCount = InboxManager.getInstance(userSession).getPendingThreadCount();
            return res.getQuantityString(R.plurals.direct_permissions_decline_x_messages, messageCount, (Integer)messageCount);
        } else if (count == 1) {
            // single thread
            thread = InboxManager.getInstance(userSession).getThread((String) threadIds.iterator().next());
            if (thread != null) {
                singleDeclineUser = thread.getInviter();
                if (singleDeclineUser == null) {
                    ErrorReporter.softReport(LOG_TAG, "Trying to decline a thread without inviter");
                    return res.getString(R.string.direct_permissions_choice_decline_all_explanation);
                }
                return res.getString(R.string.direct_permissions_decline_block_info_1, singleDeclineUser.getUsername());
            }
        }

        // Counts up to 99 use the plural message with the number, so 5 ids give the five-messages
        // form; 100 or more, such as 150, use the fixed 99-plus string.
        if (count <= 99) {
            return res.getQuantityString(R.plurals.direct_permissions_decline_x_messages, count, (Integer)count);
        }
        return res.getString(R.string.direct_permissions_decline_99_plus_messages);
    }
}

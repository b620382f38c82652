/*
 * Checks and sends a new thread title, and answers whether a thread or item can take a name.
 * Rejected titles post a FAIL TitleUpdateEvent on the instruction bus; valid ones go to the server
 * with a callback for the result.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class ThreadTitleUpdater {
    public static void updateTitle(UserSession userSession, Context context, String threadId, String title) {
        // The title is trimmed before both checks, so "  Trip  " is sent as "Trip" and a title
        // made only of spaces counts as empty.
        title = title.trim();
        // A title longer than 20 characters after trimming gets a toast and a FAIL event; an empty
        // title gets only the FAIL event.
        if (title.length() > 20) {
            Toast.makeText(context, R.string.direct_thread_title_change_error_too_long, Toast.LENGTH_SHORT).show();
            EventBus.instructionBus.post(new TitleUpdateEvent(threadId, TitleUpdateResult.FAIL));
            return;
        }
        if (TextUtils.isEmpty(title)) {
            EventBus.instructionBus.post(new TitleUpdateEvent(threadId, TitleUpdateResult.FAIL));
        } else {
            ApiRequestBuilder requestBuilder = new ApiRequestBuilder(userSession);
            requestBuilder.method = HttpMethod.POST;
            ApiRequest build = requestBuilder.path("direct_v2/threads/%s/update_title/", new Object[]{threadId}).param("use_unified_inbox", "true").param("title", title).responseType(TitleUpdateResponse.class).build();
            // The callback receives the server result for this thread id.
            build.callback = new AddToStoryViewHolderCallback(userSession, threadId, context);
            RequestExecutor.schedule(build);
        }
    }

    // A thread with more than one other member is a group, whose name can be set.
    public static boolean hasMultipleRecipients(DirectThread thread) {
        return thread.getUsers().size() > 1;
    }

    public static boolean canEditTitle(DirectItem directItem) {
        // Returns false for a null item, owner or owner id, or for a group with at most one
        // member; otherwise it returns true.
        return (directItem == null || directItem.getOwner() == null || directItem.getOwner().id == null || (directItem.isGroup() && directItem.getMembers().size() <= 1)) ? false : true;
    }
}

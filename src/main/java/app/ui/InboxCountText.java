/*
 * Formats the message-request count label, choosing blended-inbox or request-style strings by an
 * experiment flag and capping both at 99.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class InboxCountText {
    /**
     * counts must be non-null since its count is read directly; 120 gives the 99-plus string,
     * while 5 is formatted into the label.
     */
    public static String getInboxCountText(Context context, UserSession session, RequestCounts counts) {
        if (ExperimentFlags.blendedInboxFlag.get(session).booleanValue()) {
            return counts.count > 99 ? context.getString(R.string.direct_blended_inbox_other_99_plus) : context.getString(R.string.direct_blended_inbox_other, new Object[]{Integer.valueOf(counts.count)});
        } else {
            if (counts.count > 99) {
                return context.getResources().getString(R.string.direct_x_message_requests_more_than_99_caps);
            }
            // getQuantityString picks the plural form by count and also formats the count in.
            return context.getResources().getQuantityString(R.plurals.direct_x_message_requests_caps, counts.count, new Object[]{Integer.valueOf(counts.count)});
        }
    }
}

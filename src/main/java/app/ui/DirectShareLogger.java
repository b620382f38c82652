/*
 * Builds one analytics event per recipient toggle and logs it at once; the only other state it
 * reads is the fragment's share session id, taken at call time.
 */
package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

// Logs the share sheet's picks: who, where in the list, and whether from suggestions or a search.
public final class DirectShareLogger {
    /**
     * Holds static helpers only, so no instance is made.
     */
    private DirectShareLogger() {
    }

    /**
     * Every field goes in as a string: an int such as position 3 becomes "3", and the recipient
     * ids go in as their String.valueOf form.
     */
    public static void logRecipientToggled(boolean added, DirectShareSheetFragment fragment, DirectShareTarget target, int position,
                                           int searchStatus, String searchQuery, String rankToken) {
        AnalyticsEventBuilder.create(added ? "direct_share_recipient_selected" : "direct_share_recipient_unselected", fragment)
                .addString("recipient_ids", String.valueOf(target.getRecipientIds()))
                .addString("position", String.valueOf(position))
                .addString("search_status", String.valueOf(searchStatus))
                .addString("search_query", searchQuery)
                .addString("rank_token", rankToken)
                .addString("share_session_id", fragment.shareSessionId)
                .log();
    }
}

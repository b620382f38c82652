/*
 * Logs the chosen report reason as an analytics event for the hashtag, tagged with the session id
 * and module. It then shows a confirmation dialog whose OK button goes to
 * HashtagConfirmClickListener.
 */
package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class HashtagReportClickListener implements DialogInterface.OnClickListener {
    public final HashtagDialogState dialogState;

    public HashtagReportClickListener(HashtagDialogState hashtagDialogState) {
        this.dialogState = hashtagDialogState;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Index 0 means the hashtag itself; every other index is logged as posts_inappropriate, so
        // only the two items built in HashtagOptionsClickListener should reach here.
        if (i == 0) {
            HashtagDialogState hashtagDialogState = this.dialogState;
            AnalyticsEvent createEvent = HashtagRefresher.createEvent(hashtagDialogState.hashtag, "hashtag_inappropriate", hashtagDialogState.sessionId, hashtagDialogState.moduleProvider);
            // HashtagDialogState.logEvent receives the event before the event's own log() call
            // below.
            HashtagDialogState.logEvent(hashtagDialogState, createEvent);
            createEvent.log();
        } else {
            HashtagDialogState hashtagDialogState2 = this.dialogState;
            AnalyticsEvent createEvent2 = HashtagRefresher.createEvent(hashtagDialogState2.hashtag, "posts_inappropriate", hashtagDialogState2.sessionId, hashtagDialogState2.moduleProvider);
            HashtagDialogState.logEvent(hashtagDialogState2, createEvent2);
            createEvent2.log();
        }
        // Runs after either branch, so the confirmation appears for both reasons.
        HashtagDialogState hashtagDialogState3 = this.dialogState;
        new DialogBuilder3(hashtagDialogState3.context).setTitleResource(R.string.report_hashtag_confirmation_title).setBodyText(R.string.report_hashtag_confirmation_message).setPrimaryButton(R.string.ok, new HashtagConfirmClickListener(hashtagDialogState3)).create().show();
    }
}

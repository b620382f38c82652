package app.ui;

import android.os.Bundle;

// Builds the direct reply sheet's reply context for the entry point it was opened from, out of the sheet's arguments.
public final class ShareTargetListenerFactory {
    public static final String ENTRY_PROFILE = "reel_profile";
    public static final String ENTRY_REACTION = "reel_reaction";
    public static final String ENTRY_POLL = "reel_poll";
    public static final String ENTRY_QUESTION = "reel_question";
    public static final String ENTRY_SLIDER = "reel_slider";

    private ShareTargetListenerFactory() {
    }

    public static ShareTargetListener2 create(UserSession session, String entryPoint, Bundle args) {
        String analyticsName = args.getString("DirectReplyModalFragment.module", "direct_reply_to_author");
        AnalyticsModule tracker = new NamedAnalyticsModule(analyticsName);
        String recipientId = args.getString("DirectReplyModalFragment.recipient_id");
        String reelId = args.getString("DirectReplyModalFragment.reel_id");
        String reelItemId = args.getString("DirectReplyModalFragment.reel_item_id");
        boolean useThreadReply = args.getBoolean("DirectReplyModalFragment.use_thread_reply", false);
        String responseText = args.getString("DirectReplyModalFragment.response_text");
        switch (entryPoint) {
            case ENTRY_REACTION:
                return new DirectBadgedReactionReplyContext(session, tracker, analyticsName, recipientId, reelId, reelItemId, useThreadReply,
                        ReplySource.valueOf(args.getString("DirectReplyModalFragment.reply_source", ReplySource.DIRECT.name())));
            case ENTRY_POLL:
                return new DirectPollReplyContext(session, tracker, analyticsName, recipientId, reelId, reelItemId, entryPoint, responseText, useThreadReply);
            case ENTRY_QUESTION:
                return new DirectQuestionReplyContext(session, tracker, analyticsName, recipientId, reelId, reelItemId, entryPoint, responseText, useThreadReply);
            case ENTRY_SLIDER:
                return new DirectSliderReplyContext(session, tracker, analyticsName, recipientId, reelId, reelItemId, entryPoint,
                        args.getFloat("DirectReplyModalFragment.slider_value", 0.0f), useThreadReply);
            case ENTRY_PROFILE:
            default:
                return new DirectProfileReplyContext(session, tracker, analyticsName, recipientId, reelId, reelItemId, useThreadReply,
                        ReplySource.valueOf(args.getString("DirectReplyModalFragment.reply_source", ReplySource.DIRECT.name())));
        }
    }
}

/*
 * Turns the reply sheet's argument bundle into the reply context for its entry point, and opens
 * that sheet from a story reaction or a feed post. The two show methods write the keys that create
 * later reads. The reaction path stores the recipient, reel, item and reply source; the feed path
 * stores only the post's id.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

// Builds the direct reply sheet's reply context for the entry point it was opened from, out of the sheet's arguments.
public final class ShareTargetListenerFactory {
    /**
     * Entry point names, both stored in the arguments and matched by create's switch.
     */
    public static final String ENTRY_PROFILE = "reel_profile";
    public static final String ENTRY_REACTION = "reel_reaction";
    public static final String ENTRY_POLL = "reel_poll";
    public static final String ENTRY_QUESTION = "reel_question";
    public static final String ENTRY_SLIDER = "reel_slider";
    public static final String ENTRY_FEED_MEDIA = "feed_media";

    private ShareTargetListenerFactory() {
    }

    public static DirectReplyContext create(UserSession session, String entryPoint, Bundle args) {
        // Each argument has a fallback: the module name defaults to direct_reply_to_author, the
        // thread-reply flag to false, and missing strings to null.
        String analyticsName = args.getString("DirectReplyModalFragment.module", "direct_reply_to_author");
        AnalyticsModule tracker = new NamedAnalyticsModule(analyticsName);
        String recipientId = args.getString("DirectReplyModalFragment.recipient_id");
        String reelId = args.getString("DirectReplyModalFragment.reel_id");
        String reelItemId = args.getString("DirectReplyModalFragment.reel_item_id");
        boolean useThreadReply = args.getBoolean("DirectReplyModalFragment.use_thread_reply", false);
        String responseText = args.getString("DirectReplyModalFragment.response_text");
        // A null entry point makes the switch throw NullPointerException; unknown names fall
        // through to the profile context, as ENTRY_PROFILE does.
        switch (entryPoint) {
            case ENTRY_REACTION:
                // The stored reply source is parsed with ReplySource.valueOf, which throws
                // IllegalArgumentException for a name that is not one of its constants; a missing
                // one means DIRECT.
                return new DirectBadgedReactionReplyContext(session, tracker, analyticsName, recipientId, reelId, reelItemId, useThreadReply,
                        ReplySource.valueOf(args.getString("DirectReplyModalFragment.reply_source", ReplySource.DIRECT.name())));
            case ENTRY_POLL:
                return new DirectPollReplyContext(session, tracker, analyticsName, recipientId, reelId, reelItemId, entryPoint, responseText, useThreadReply);
            case ENTRY_QUESTION:
                return new DirectQuestionReplyContext(session, tracker, analyticsName, recipientId, reelId, reelItemId, entryPoint, responseText, useThreadReply);
            case ENTRY_SLIDER:
                // A missing slider value reads as 0.0.
                return new DirectSliderReplyContext(session, tracker, analyticsName, recipientId, reelId, reelItemId, entryPoint,
                        args.getFloat("DirectReplyModalFragment.slider_value", 0.0f), useThreadReply);
            case ENTRY_FEED_MEDIA:
                return new DirectShareSender(session, tracker, analyticsName, args.getString("DirectReplyModalFragment.media_id"));
            case ENTRY_PROFILE:
            default:
                return new DirectProfileReplyContext(session, tracker, analyticsName, recipientId, reelId, reelItemId, useThreadReply,
                        ReplySource.valueOf(args.getString("DirectReplyModalFragment.reply_source", ReplySource.DIRECT.name())));
        }
    }

    // A reaction picked in the story viewer's tray opens the reply sheet for the item on screen, the reaction as the
    // badge on its author's picture; the listener hears of the sheet's close.
    public static DirectReplyModalFragment showReactionReply(Activity activity, UserSession session, ReelItem item, Reaction reaction,
            DialogInterface.OnDismissListener dismissListener) {
        // The item's owner is preferred as the author, falling back to its user.
        User author = item.owner != null ? item.owner : item.user;
        SessionHelper.INSTANCE.update(author);
        Bundle args = new Bundle();
        args.putString(SessionFactory.USER_ID_KEY, session.userId);
        args.putString("DirectReplyModalFragment.entry_point", ENTRY_REACTION);
        args.putString("DirectReplyModalFragment.recipient_id", author.getId());
        args.putString("DirectReplyModalFragment.reel_id", item.reelId);
        args.putString("DirectReplyModalFragment.reel_item_id", item.getId());
        // create parses this with ReplySource.valueOf, so the reaction's name must also be a
        // ReplySource constant name.
        args.putString("DirectReplyModalFragment.reply_source", reaction.name());
        DirectReplyModalFragment sheet = new DirectReplyModalFragment();
        sheet.setArguments(args);
        // The sheet is shown as a bottom sheet whose close reaches the given listener; the
        // fragment is also returned to the caller.
        FragmentBottomSheet.create(activity).setDismissListener(dismissListener).show(sheet);
        return sheet;
    }

    // A feed post's reply button opens the reply sheet for its author, the post as the sheet's picture.
    public static DirectReplyModalFragment showFeedMediaReply(Activity activity, UserSession session, Media media) {
        // The arguments carry only the post's id, so the post itself is put in MediaCache before
        // the sheet is shown.
        MediaCache.instance.put(media);
        Bundle args = new Bundle();
        args.putString(SessionFactory.USER_ID_KEY, session.userId);
        args.putString("DirectReplyModalFragment.entry_point", ENTRY_FEED_MEDIA);
        args.putString("DirectReplyModalFragment.media_id", media.getId());
        DirectReplyModalFragment sheet = new DirectReplyModalFragment();
        sheet.setArguments(args);
        FragmentBottomSheet.create(activity).show(sheet);
        return sheet;
    }
}

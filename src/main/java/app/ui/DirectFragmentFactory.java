/*
 * Each method packs one screen's inputs into a new Bundle under fixed string keys, and the opened
 * fragment reads them back. The key strings are the contract between the two, so a key changed
 * here must also change where it is read. Thread keys, view models and bounds go in as
 * parcelables; ids, labels and names go in as strings.
 */
package app.ui;

import android.graphics.RectF;
import android.os.Bundle;

import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;
import com.dalnera.pendingmedia.model.PendingRecipient;

import java.util.ArrayList;

/** Builds the arguments of the direct screens the inbox opens. */
public final class DirectFragmentFactory {
    /**
     * recipients must not be null, because the loop iterates over it directly.
     */
    public Bundle createThreadArgs(String pendingMessage, DirectThreadKey threadKey, ArrayList recipients, boolean fromNotification,
            int position, String sectionName, String replaySessionId, String source, String entryPoint) {
        Bundle args = new Bundle();
        args.putString("DirectThreadFragment.PENDING_MESSAGE", pendingMessage);
        args.putParcelable("DirectThreadFragment.THREAD_KEY", threadKey);
        // Recipients may mix PendingRecipient objects and plain values: a PendingRecipient adds
        // its id and anything else adds its String.valueOf text, so the list keeps the caller's
        // order. A null element becomes "null".
        ArrayList<String> ids = new ArrayList<>();
        for (Object recipient : recipients) {
            ids.add(recipient instanceof PendingRecipient ? ((PendingRecipient) recipient).getId() : String.valueOf(recipient));
        }
        args.putStringArrayList("DirectThreadFragment.RECIPIENT_IDS", ids);
        args.putInt("DirectThreadFragment.TAP_POSITION", position);
        args.putString("DirectThreadFragment.SECTION", sectionName);
        // The replay session id goes under an inbox key even in thread arguments, the same key the
        // viewer arguments use.
        args.putString("DirectInboxFragment.DIRECT_VISUAL_MESSAGE_REPLAY_SESSION_ID", replaySessionId);
        args.putString("DirectThreadFragment.ENTRY_POINT", entryPoint);
        return args;
    }

    public Bundle createExpiringMediaViewerArgs(DirectThreadKey threadKey, String messageId, String source, boolean replay,
            boolean fromReply, RectF bounds, String replaySessionId, String entryPoint) {
        Bundle args = new Bundle();
        // DirectExpiringMediaViewerFragment reads this same key to find the thread it shows.
        args.putParcelable("DirectThreadFragment.THREAD_KEY", threadKey);
        args.putString("DirectExpiringMediaViewer.MESSAGE_ID", messageId);
        args.putBoolean("DirectExpiringMediaViewer.REPLAY", replay);
        args.putParcelable("DirectExpiringMediaViewer.BOUNDS", bounds);
        args.putString("DirectInboxFragment.DIRECT_VISUAL_MESSAGE_REPLAY_SESSION_ID", replaySessionId);
        args.putString("DirectThreadFragment.ENTRY_POINT", entryPoint);
        return args;
    }

    public Bundle createQuickReplyCameraArgs(DirectVisualMessageReplyViewModel viewModel, RectF exitBounds, RectF sendBounds,
            String replayId, int backgroundColor, ReplyMode mode) {
        Bundle args = new Bundle();
        args.putParcelable("DirectReplyCameraFragments.ARG_REPLY_VIEW_MODEL", viewModel);
        // Unlike the exit bounds, the send bounds use a key with a DirectFragment prefix.
        args.putParcelable("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_ON_DIRECT_SEND_SUCCESS_EXIT_BOUNDS", sendBounds);
        args.putParcelable("DirectQuickReply.EXIT_BOUNDS", exitBounds);
        args.putString("DirectQuickReply.REPLAY_ID", replayId);
        args.putInt("DirectQuickReply.BACKGROUND_COLOR", backgroundColor);
        // The mode is stored by its enum name, so reading it back means matching that name, and
        // renaming a constant breaks bundles already stored.
        args.putString("DirectQuickReply.MODE", mode.name());
        return args;
    }

    public Bundle createVisualReplyArgs(DirectVisualMessageReplyViewModel viewModel, DirectThreadKey threadKey, String messageId,
            String label, String replayId, boolean fromThread, boolean replay, RectF exitBounds, RectF sendBounds) {
        Bundle args = new Bundle();
        args.putParcelable("DirectReplyCameraFragments.ARG_REPLY_VIEW_MODEL", viewModel);
        args.putParcelable("DirectThreadFragment.THREAD_KEY", threadKey);
        args.putString("DirectVisualReply.MESSAGE_ID", messageId);
        args.putString("DirectVisualReply.LABEL", label);
        args.putString("DirectQuickReply.REPLAY_ID", replayId);
        args.putParcelable("DirectQuickReply.EXIT_BOUNDS", exitBounds);
        return args;
    }
}

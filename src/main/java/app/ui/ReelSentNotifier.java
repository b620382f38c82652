/*
 * Posts a sent confirmation for a reel reply through a main-thread handler. A share counts as a
 * reel thread when its type is reel or live_replay_reel, and the message wording differs for
 * reactions and plain messages, naming the recipients either way.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import info.greensoft.igplus.R;

import java.util.List;

public final class ReelSentNotifier implements DirectShareListener {
    public final Context appContext;
    /**
     * Tied to the main looper, so the confirmation runs on the UI thread whichever thread reports
     * the send.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ReelSentNotifier(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public final boolean isReelThread(DirectShareContext directShareContext) {
        // A null type never counts as a reel thread.
        return directShareContext.type != null && (directShareContext.type.equals("reel") || directShareContext.type.equals("live_replay_reel"));
    }

    @Override
    public final void onMessageSent(UserSession userSession, List list, DirectShareContext directShareContext) {
        List recipients = directShareContext.getRecipients();
        int i = R.string.reel_reaction_composer_sent_confirmation;
        if (!directShareContext.isReaction) {
            i = R.string.reel_message_composer_sent_confirmation;
        }
        // The text is resolved on the calling thread; only the runnable that shows it is posted
        // through AnimationUtil with the main handler.
        AnimationUtil.post(mainHandler, new ReelSentRunnable(this, appContext.getString(i, ShareTargetUtils.getTargetNames(recipients))), -1446430799);
    }
}

/*
 * Passes both direct-share callbacks to a ReelSentNotifier, making a new one on every call from
 * the fragment's context at that moment, so nothing is kept between the thread check and the
 * notice that a message was sent.
 */
package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

import java.util.List;

/** Confirms the story viewer's direct replies, handing on to ReelSentNotifier. */
public class ViewerDirectShareListener implements DirectShareListener {
    private final ReelViewerFragment fragment;

    public ViewerDirectShareListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isReelThread(DirectShareContext context) {
        return new ReelSentNotifier(fragment.getContext()).isReelThread(context);
    }

    @Override
    public void onMessageSent(UserSession userSession, List recipients, DirectShareContext context) {
        new ReelSentNotifier(fragment.getContext()).onMessageSent(userSession, recipients, context);
    }
}

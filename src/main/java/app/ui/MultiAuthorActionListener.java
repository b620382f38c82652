package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// The actions of a multi-author story's contributors dialog, for the story viewer.
public final class MultiAuthorActionListener {
    public final ReelViewerFragment fragment;

    public MultiAuthorActionListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    public void onContributorSelected(User user) {
        ReelViewerFragment.goToProfilePage(this.fragment, this.fragment.getCurrentItem(), this.fragment.currentReel, user, "contributors_dialog");
    }
}

package app.ui;

/** What a direct thread's rows call back into: the thread screen and its actions. */
public class DirectThreadHost {
    public final DirectThreadFragment fragment;
    public final DirectThreadFragment mFragment;

    public DirectThreadHost(DirectThreadFragment fragment) {
        this.fragment = fragment;
        this.mFragment = fragment;
    }

    public void openUrl(String url, Object source, Object itemId) {
        DirectThreadFragment.openUrl(this.fragment, url, source == null ? null : source.toString(), itemId == null ? null : itemId.toString());
    }

    public void openUserProfile(String username, Object item, Object position) {
        this.fragment.openedProfile = username;
    }

    // A hashtag's page, over the thread.
    public void openHashtag(String name, Object source, Object position) {
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putParcelable("hashtag", new com.dalnera.model.hashtag.Hashtag(name));
        new ModalLauncher(com.dalnera.modal.ModalActivity.class, "app.ui.HashtagFeedFragment", arguments, this.fragment.getActivity(), this.fragment.session.userId)
                .setModule(this.fragment).launch(this.fragment.getActivity());
    }

    // The message's photo or video, full screen over the thread, growing out of its bubble.
    public void openMediaViewer(DirectMessage message, android.view.View source) {
        this.fragment.mediaViewer.showMedia(message, source, this.fragment.titleView, this.fragment.messageList.recyclerView);
    }

    public void onLike(DirectMessage message) {
        if (this.fragment.mViewer != null && !message.likers.contains(this.fragment.mViewer)) {
            message.likers.add(this.fragment.mViewer);
        }
    }

    public void onUnlike(DirectMessage message) {
        message.likers.remove(this.fragment.mViewer);
    }

    public void loadReel(Object feedItem, String reelId, Object image, Object spinner) {
        this.fragment.refreshing = true;
    }
}

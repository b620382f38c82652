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

    // A disappearing photo or video, full screen over the thread from its row. A received one is opened by the viewer
    // (a second look is its replay), which the row then shows.
    public void openMedia(DirectMessage message, boolean fromReply, boolean animate, android.graphics.RectF bounds, DirectVisualMessageViewHolder row) {
        MediaRowState state = MediaRowStateFactory.create(message, this.fragment.mViewer);
        this.fragment.mediaViewer.showMedia(message, row.getMessageContentView(), this.fragment.titleView, this.fragment.messageList.recyclerView);
        if (!state.isMine) {
            message.seen = true;
            message.actionLog = new StoryActionLog(state.type == MediaRowStateType.REPLAY_24_HOURS_SEEN ? DirectActionType.RAVEN_REPLAYED : DirectActionType.RAVEN_OPENED, 1);
            row.bind(row.currentItem);
        }
    }

    // Who opened, replayed or took a screenshot of an own disappearing message, over the thread.
    public void openActionLog(DirectMessage message) {
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putString(ActionLogLoader.ARGUMENT_THREAD_ID, this.fragment.threadId);
        arguments.putString(ActionLogLoader.ARGUMENT_ITEM_ID, message.itemId);
        new ModalLauncher(com.dalnera.modal.ModalActivity.class, com.dalnera.direct.fragment.visual.DirectVisualMessageActionLogPriorityFragment.class.getName(), arguments, this.fragment.getActivity(), this.fragment.session.userId)
                .setModule(this.fragment).launch(this.fragment.getActivity());
    }

    public void onLike(DirectMessage message) {
        if (this.fragment.mViewer != null && !message.likers.contains(this.fragment.mViewer)) {
            message.likers.add(this.fragment.mViewer);
        }
    }

    public void onUnlike(DirectMessage message) {
        message.likers.remove(this.fragment.mViewer);
    }

    // The story a row shares or answers: its ring spins while the reel's items load, then the story viewer opens on that item, from the row's picture.
    public void loadReel(Object feedItem, String reelId, final Object image, Object spinner) {
        final com.dalnera.ui.widget.gradientspinner.GradientSpinner ring = (com.dalnera.ui.widget.gradientspinner.GradientSpinner) spinner;
        final String itemId = ((FeedItem) feedItem).getMediaId();
        final ReelModel reel = BroadcastCache.getInstance(this.fragment.session).loadRing(reelId);
        // A story outside the tray is known only from the row: its author owns it.
        if (reel.owner == null && ((FeedItem) feedItem).getUser() != null) {
            reel.owner = new UserReelOwner(((FeedItem) feedItem).getUser());
        }
        ring.startSpinning();
        InsightsStore.fetchItems(this.fragment.session, java.util.Collections.singletonMap(reelId, reel), this.fragment.getModuleName(), new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                ring.stopSpinning();
                android.app.Activity activity = fragment.getActivity();
                if (activity == null || reel.isEmpty()) {
                    return;
                }
                int index = -1;
                for (int i = 0; i < reel.items.size(); i++) {
                    if (reel.items.get(i).id.equals(itemId)) {
                        index = i;
                    }
                }
                android.graphics.RectF bounds = ViewUtils.getBounds((android.view.View) image);
                ControllerRegistry.getOrCreate(activity, fragment.session).openReel(reel, index, bounds, bounds, null, false, DirectConstants.DIRECT);
            }

            @Override
            public void onFail(ApiError error) {
                ring.markFailed();
            }
        });
    }
}

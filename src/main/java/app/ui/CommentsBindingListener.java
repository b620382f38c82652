package app.ui;

// A tap on a co-broadcaster's comment area expands the list.
public final class CommentsBindingListener extends LiveEventListener {
    public final LiveBroadcasterController controller;

    public CommentsBindingListener(LiveBroadcasterController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCommentsTapped() {
        LiveCommentsView.expand(this.controller.buttonsController.chat);
    }
}

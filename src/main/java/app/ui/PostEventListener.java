package app.ui;

// Puts the viewer's new post at the top of the home feed.
public final class PostEventListener implements EventListener {
    public final MainFeedFragment fragment;

    public PostEventListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        Media media = ((PostEvent) event).media;
        if (media != null) {
            fragment.adapter.insertMediaAtTop(media);
        }
    }
}

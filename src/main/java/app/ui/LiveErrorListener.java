package app.ui;

// The load of a live story page's header avatar: when it fails the avatar shows its placeholder.
public final class LiveErrorListener implements ImageLoadListener {
    private final LiveReelHolder holder;

    public LiveErrorListener(LiveReelHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onImageLoadFailed(ImageRequest request) {
        this.holder.headerHolder.profilePicture.showPlaceholder();
    }
}

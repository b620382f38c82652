/*
 * Wraps any object; when run, it asks the shared image loader to fetch profile pictures for the
 * suggested users in the object's items.
 */
package app.ui;

// Prefetches the profile pictures of the suggested users a carousel is about to show.
public final class NetegoPrefetchTask implements Runnable {
    public final Object source;

    private NetegoPrefetchTask(Object source) {
        this.source = source;
    }

    public static NetegoPrefetchTask create(Object source) {
        return new NetegoPrefetchTask(source);
    }

    @Override
    public void run() {
        // Any other source, including null, ends the run with nothing fetched.
        if (!(this.source instanceof MediaItemSource)) {
            return;
        }
        for (Object item : ((MediaItemSource) this.source).items) {
            // Other item kinds and user items without a user are skipped.
            if (item instanceof RecommendedUserItem && ((RecommendedUserItem) item).user != null) {
                ImageLoader.instance.prefetch(((RecommendedUserItem) item).user.getProfilePicUrl(), "feed_timeline");
            }
        }
    }
}

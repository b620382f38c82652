package app.ui;

// A reel callback that also retries the posting of the owner's live replay (the toolbar's "Try again").
public interface PostingCallback extends ReelInteractionListener, UploadListener {
}

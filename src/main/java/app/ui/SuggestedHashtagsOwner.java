package app.ui;

// The screen that the followed and suggested hashtags requests answer to.
public final class SuggestedHashtagsOwner {
    public final SuggestedHashtagsFragment fragment;

    public SuggestedHashtagsOwner(SuggestedHashtagsFragment fragment) {
        this.fragment = fragment;
    }
}

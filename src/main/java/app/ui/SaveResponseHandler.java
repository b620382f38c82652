package app.ui;

import com.dalnera.creation.fragment.EditMediaInfoFragment;

// Runs on the edit screen's handler once the backend took the edit: the post shows the saved caption and tags, and the
// screen closes.
public final class SaveResponseHandler implements Runnable {
    private final MediaInfoSaveCallback callback;

    public SaveResponseHandler(MediaInfoSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EditMediaInfoFragment fragment = this.callback.fragment;
        EditMediaInfoFragment.applyCaption(fragment);
        EditMediaInfoFragment.applyTags(fragment);
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}

package app.ui;

import android.view.View;

// The retry of a profile's shoppable posts after a failed load: their first page is asked for again.
public final class ErrorRetryListener implements View.OnClickListener {
    private final ProfileShoppableMediaFragment fragment;

    public ErrorRetryListener(ProfileShoppableMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.feedLoader.load(true, false);
        ProfileShoppableMediaFragment.updateLoadingState(this.fragment);
    }
}

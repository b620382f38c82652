package app.ui;

import android.view.View;

// Brings the home feed to its top, where the new posts are, when the "new posts" pill is tapped.
public final class NewPostsPillListener implements View.OnClickListener {
    public final MainFeedFragment fragment;

    public NewPostsPillListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.newPostsPill.animateVisibility(false);
        fragment.scrollToTop();
    }
}

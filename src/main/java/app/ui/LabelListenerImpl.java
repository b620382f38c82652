package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

// Tells the viewer that more posts of the explore chain could not be loaded.
public final class LabelListenerImpl implements LabelListener {
    private final ExploreChainingFeedFragment fragment;

    public LabelListenerImpl(ExploreChainingFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFeedLoadFailed() {
        if (this.fragment.getContext() != null) {
            Toast.makeText(this.fragment.getContext(), R.string.explore_chain_load_failed, Toast.LENGTH_SHORT).show();
        }
    }
}

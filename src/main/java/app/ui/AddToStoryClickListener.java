package app.ui;

import android.view.View;

// The dashboard's trailing page: a tap opens the story camera to add to the story.
public final class AddToStoryClickListener implements View.OnClickListener {
    private final ReelViewerAdapter adapter;

    public AddToStoryClickListener(ReelViewerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.fragment.openStoryCamera();
    }
}

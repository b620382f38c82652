package app.ui;

import android.view.View;

// A tap on a sponsored story's call to action; it goes to the story viewer only when the story has one.
public final class StoryCtaClickListener implements View.OnClickListener {
    private final boolean hasCta;
    private final ReelEventListener listener;
    private final ReelItem item;

    public StoryCtaClickListener(boolean hasCta, ReelEventListener listener, ReelItem item) {
        this.hasCta = hasCta;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (this.hasCta) {
            this.listener.onCtaTapped(this.item);
        }
    }
}

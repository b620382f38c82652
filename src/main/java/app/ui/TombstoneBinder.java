package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

// The word a visual message leaves once it has been opened for good.
public final class TombstoneBinder implements InflateListener {
    private final DirectVisualMessageViewHolder holder;

    public TombstoneBinder(DirectVisualMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onInflate(View view) {
        ((TextView) view).setText(this.holder.getContext().getString(R.string.direct_story_action_log_opened));
    }
}

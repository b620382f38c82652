package app.ui;

import android.view.View;
import android.widget.ImageView;

import info.greensoft.igplus.R;

// The forward button beside one's own visual message: its arrow and what it says to a screen reader.
public final class ForwardingBinder implements InflateListener {
    private final DirectVisualMessageViewHolder holder;

    public ForwardingBinder(DirectVisualMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onInflate(View view) {
        ((ImageView) view).setImageResource(R.drawable.instagram_overlay_forward_arrow_44);
        view.setContentDescription(this.holder.getContext().getString(R.string.direct_forward));
    }
}

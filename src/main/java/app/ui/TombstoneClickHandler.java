package app.ui;

import android.view.View;

/** Once a story reply's "no longer available" note is inflated, a tap on it acts as a tap on the reply. */
public final class TombstoneClickHandler implements InflateListener {
    public final ReelReplyViewHolder holder;

    public TombstoneClickHandler(ReelReplyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onInflate(View view) {
        view.setOnClickListener(v -> {
            if (this.holder.hasCurrentItem()) {
                this.holder.canReact(this.holder.currentItem);
            }
        });
    }
}

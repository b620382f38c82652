package app.ui;

import android.view.View;

/** A tap on a mention suggestion picks its user; a long press goes to the adapter's listener. */
public final class TaggingImageCallback implements ClickListener {
    private final TaggingAdapter adapter;
    private final TaggingViewHolder holder;

    public TaggingImageCallback(TaggingAdapter adapter, TaggingViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.user != null) {
            this.adapter.listener.onUserSelected(this.holder.user);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        return this.adapter.listener.onItemLongClicked(this.holder);
    }
}

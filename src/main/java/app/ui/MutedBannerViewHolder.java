package app.ui;

import android.widget.TextView;

// The text of a muted topic's banner row.
public final class MutedBannerViewHolder {
    public final TextView textView;

    public MutedBannerViewHolder(TextView textView) {
        this.textView = textView;
    }
}

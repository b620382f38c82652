package app.ui;

import android.view.View;

// The views of the NUX card that leads a hashtag recommendation carousel.
public final class NuxViewHolder extends ItemPosition {
    public final View confirmButton;
    public final View dismissButton;

    public NuxViewHolder(View itemView, View confirmButton, View dismissButton) {
        super(itemView);
        this.confirmButton = confirmButton;
        this.dismissButton = dismissButton;
    }
}

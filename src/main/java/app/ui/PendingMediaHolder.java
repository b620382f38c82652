package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

// The views of a feed row for a post still being uploaded, with the media and session it shows.
public final class PendingMediaHolder {
    public View container;
    public ImageView imageView;
    public ImageView overlayView;
    public View retryButton;
    public View verticalDivider;
    public View discardButton;
    public View optionsButton;
    public ProgressBar progressBar;
    public View statusTextViews;
    public TextView statusTextView;
    public TextView subStatusTextView;
    public View imageContainer;
    public MediaItem media;
    public UserSession userSession;

    public final View getRowView() {
        return this.container;
    }
}

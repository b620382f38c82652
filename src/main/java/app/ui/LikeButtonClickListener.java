package app.ui;

import android.view.View;

// The like button of an IGTV page likes or unlikes its video.
public final class LikeButtonClickListener implements View.OnClickListener {
    private final IgtvViewerItemView view;

    public LikeButtonClickListener(IgtvViewerItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        this.view.onLikeToggled(!clicked.isSelected());
    }
}

package app.ui;

import android.view.View;

// A tap on the view count of an IGTV page shows its description.
public final class ViewCountClickListener implements View.OnClickListener {
    private final IgtvViewerItemView view;

    public ViewCountClickListener(IgtvViewerItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        this.view.setChevronRotated(true);
    }
}

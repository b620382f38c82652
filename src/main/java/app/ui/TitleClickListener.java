package app.ui;

import android.view.View;

// Tapping an IGTV item's title turns its chevron to show or hide the description.
public final class TitleClickListener implements View.OnClickListener {
    public final IgtvViewerItemView itemView;
    private boolean expanded;

    public TitleClickListener(IgtvViewerItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        this.expanded = !this.expanded;
        this.itemView.setChevronRotated(this.expanded);
    }
}

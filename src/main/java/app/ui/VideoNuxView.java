package app.ui;

import android.view.View;
import android.widget.TextView;

// The hint over a carousel video page (such as the data-usage notice), inflated from the page's NUX stub when first shown.
public final class VideoNuxView {
    public final VideoViewHolder holder;
    public NuxType type;

    public VideoNuxView(VideoViewHolder holder) {
        this.holder = holder;
    }

    public final TextView getView() {
        if (this.holder.nuxView == null) {
            this.holder.nuxView = this.holder.nuxStub.inflate();
        }
        return (TextView) this.holder.nuxView;
    }

    public final void show(int iconRes, String message, NuxType type) {
        TextView view = getView();
        this.type = type;
        view.setText(message);
        view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        view.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        if (this.holder.nuxView != null) {
            this.holder.nuxView.setVisibility(View.GONE);
        }
    }
}

package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

// A highlights tray tile with a round icon, a "new" badge and a title: the "New" button, its placeholders and the loading tile.
public final class HighlightTrayTileViewHolder extends BaseViewHolder {
    public final ImageView circleView;
    public final View badgeView;
    public final TextView titleView;

    public HighlightTrayTileViewHolder(View view) {
        super(view);
        this.circleView = (ImageView) view.findViewById(R.id.tray_item_circle);
        this.badgeView = view.findViewById(R.id.tray_item_badge);
        this.titleView = (TextView) view.findViewById(R.id.tray_item_title);
    }

    public final void setTitleRes(int titleRes) {
        if (titleRes == 0) {
            this.titleView.setText("");
        } else {
            this.titleView.setText(titleRes);
        }
    }
}

package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

// The notice row of a profile without posts to show: an icon, a title and a line under it.
public final class EmptyProfileViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
}

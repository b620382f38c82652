package app.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

/** The views of a blocked account's row. */
public final class BlockedListViewHolder {
    public ViewGroup container;
    public CircularImageView avatar;
    public TextView username;
    public TextView fullname;
}

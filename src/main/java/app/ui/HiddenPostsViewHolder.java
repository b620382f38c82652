package app.ui;

import android.widget.TextView;

// Holds the message text of the row that explains why recent posts are hidden.
public final class HiddenPostsViewHolder {
    public TextView messageText;
}

package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

// The views of an action row (ActionRowBinder): its icon and its name.
public final class ActionRowHolder {
    public ImageView icon;
    public TextView nameText;
}

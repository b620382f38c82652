package app.ui;

import android.widget.TextView;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

// The views of a small post row.
public final class SmallMediaHolder {
    public IgImageButton media;
    public TextView caption;
    public TextView timeAgo;
    public TextView likeOrViewCount;
}

package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

// The views of a feed separator or group header row: its container, top divider, text and the stub of its more button.
public final class SeparatorViewHolder {
    public final ViewGroup container;
    public final View topDivider;
    public final TextView textView;
    public final ViewStub moreButtonStub;
    public View moreButton;

    public SeparatorViewHolder(ViewGroup container, View topDivider, TextView textView, ViewStub moreButtonStub) {
        this.container = container;
        this.topDivider = topDivider;
        this.textView = textView;
        this.moreButtonStub = moreButtonStub;
    }
}

package app.ui;

import android.view.View;

// Builds the tooltip a feature shows beside a view: its text, how its edges meet the screen's, and the feature it tells of.
public final class PopupBuilder {
    public final View anchorView;
    public final CharSequence text;
    public final PopupAnchor left;
    public final PopupAnchor top;
    public final PopupAnchor right;
    public final PopupAnchor bottom;
    public final Feature feature;
    // A popup with its own view (WITH_CUSTOM_VIEW): the view, its fill and border colours, and who sees its touches.
    public PopupMode mode = PopupMode.TEXT;
    public View contentView;
    public int backgroundColor;
    public int borderColor;
    public View.OnTouchListener touchListener;
    // A text popup's colour (none: its layout's) and, under its bold text, a plain line.
    public Integer textColorRes;
    public CharSequence subtext;

    public PopupBuilder(View anchorView, CharSequence text, PopupAnchor left, PopupAnchor top, PopupAnchor right, PopupAnchor bottom, Feature feature) {
        this.anchorView = anchorView;
        this.text = text;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.feature = feature;
    }

    public Popup build() {
        if (this.mode == PopupMode.WITH_CUSTOM_VIEW) {
            return new Popup(this.contentView, this.backgroundColor, this.borderColor, this.touchListener);
        }
        return new Popup(this.anchorView.getContext(), this.text);
    }
}

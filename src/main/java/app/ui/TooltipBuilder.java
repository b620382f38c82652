/*
 * A mutable set of public fields. build hands the builder itself to the new Tooltip, which reads
 * the fields at each show, so changes made after build still affect later shows. There are three
 * constructors: an activity, a context with a parent group, or a parent view with edges and a
 * type. Every anchor-setting variant ends in setAnchor(View); the four-argument ones set the
 * offsets and fromAnchor first.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// Collects a tooltip's text, anchor, position and behaviour, then builds the Tooltip.
public final class TooltipBuilder {
    public final Context context;
    public final TooltipText text;
    public ViewGroup parentView;
    public View anchorView;
    public int offsetX;
    public int offsetY;
    public boolean offsetFromAnchor = true;
    /**
     * This is the default position; Tooltip.show(Feature, …) may overwrite it when a text resource
     * is set.
     */
    public TooltipPosition position = TooltipPosition.ABOVE_ANCHOR;
    public TooltipStyle style = TooltipStyle.DEFAULT_STYLE;
    public boolean arrowVisible = true;
    public boolean showArrow = true;
    public boolean autoDismiss = true;
    public boolean cancelable = true;
    /**
     * With dismissable, closeOnClick and dismissOnClick all true by default, a tap on the content
     * dismisses the tooltip.
     */
    public boolean dismissable = true;
    public boolean closeOnClick = true;
    public boolean dismissOnClick = true;
    public boolean closeOnTouchOutside;
    public boolean dismissOnTouch = true;
    /**
     * Left at 0, so there is no auto-dismiss even though autoDismiss is true.
     */
    public int duration;
    /**
     * These listener fields are typed Object; Tooltip calls only those that implement
     * PopupWindow.OnDismissListener.
     */
    public Object listener;
    public Object tooltipListener;
    public Object dismissListener;
    /**
     * 0 means the style's background colour is used.
     */
    public int backgroundColorRes;
    public int arrowColorRes;
    public boolean fitsContent;
    public View customView;

    /**
     * No parent view is set here, and Tooltip falls back to the parent only when the anchor is
     * null, so this form needs an anchor before show.
     */
    public TooltipBuilder(Activity activity, TooltipText text) {
        this.context = activity;
        this.text = text;
    }

    public TooltipBuilder(Context context, ViewGroup parentView, TooltipText text) {
        this.context = context;
        this.parentView = parentView;
        this.text = text;
    }

    public TooltipEdge leftEdge;
    public TooltipEdge topEdge;
    public TooltipEdge rightEdge;
    public TooltipEdge bottomEdge;
    public TooltipType type;

    public TooltipBuilder(View parentView, CharSequence text, TooltipEdge leftEdge, TooltipEdge topEdge, TooltipEdge rightEdge,
                          TooltipEdge bottomEdge, TooltipType type) {
        this.context = parentView.getContext();
        // A parent that is not a ViewGroup leaves the parent null, so an anchor is then required.
        this.parentView = parentView instanceof ViewGroup ? (ViewGroup) parentView : null;
        this.text = new TooltipText(text);
        this.leftEdge = leftEdge;
        this.topEdge = topEdge;
        this.rightEdge = rightEdge;
        this.bottomEdge = bottomEdge;
        this.type = type;
    }

    public TooltipBuilder setAnchor(View anchor) {
        this.anchorView = anchor;
        return this;
    }

    public TooltipBuilder anchor(View anchor) {
        return setAnchor(anchor);
    }

    public TooltipBuilder setAnchorView(View anchor) {
        return setAnchor(anchor);
    }

    public TooltipBuilder setAnchor(int x, int y, boolean fromAnchor, View anchor) {
        this.offsetX = x;
        this.offsetY = y;
        this.offsetFromAnchor = fromAnchor;
        return setAnchor(anchor);
    }

    public TooltipBuilder anchorTo(int x, int y, boolean fromAnchor, View anchor) {
        return setAnchor(x, y, fromAnchor, anchor);
    }

    /**
     * Only the first element is used; an empty array throws ArrayIndexOutOfBoundsException.
     */
    public TooltipBuilder anchor(int x, int y, boolean fromAnchor, View[] anchors) {
        return setAnchor(x, y, fromAnchor, anchors[0]);
    }

    public TooltipBuilder anchor(int x, int y, boolean fromAnchor, View anchor) {
        return setAnchor(x, y, fromAnchor, anchor);
    }

    public TooltipBuilder withOffset(int x, int y, boolean fromAnchor, View anchor) {
        return setAnchor(x, y, fromAnchor, anchor);
    }

    public TooltipBuilder position(int x, int y, boolean fromAnchor, View anchor) {
        return setAnchor(x, y, fromAnchor, anchor);
    }

    /**
     * Each call makes a new Tooltip, and all of them share this builder's fields.
     */
    public Tooltip build() {
        return new Tooltip(this);
    }
}

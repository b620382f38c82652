/*
 * Collects touch options in public fields; build then sets a TouchHelper as the view's touch
 * listener, passing it the view to scale, the pressed scale and the fade flag, and wires a
 * resolved listener for taps and long presses. Several fields are merged into one setting each,
 * and attach and install just call build.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Makes a view react to touch: it shrinks to pressedScale while pressed and passes taps and long presses on.
public final class AvatarViewBuilder {
    public final View view;
    public ClickListener listener;
    public ClickListener delegate;
    public ClickListener mListener;
    public View.OnClickListener clickListener;
    public float pressedScale = 0.9f;
    public float scale = 0.9f;
    public float touchFeedbackScale = 0.9f;
    public Object springConfig;
    public Object mSpring;
    public Object target;
    public boolean clickable = true;
    public boolean enabled = true;
    public boolean longClickable;
    public boolean scaleOnPress = true;
    public boolean bounceEnabled = true;
    public boolean pressAnimationEnabled = true;
    public boolean animatePress = true;
    public boolean animateOnPress = true;
    public boolean fadeOnPress;
    public boolean alphaOnPress;
    public boolean trackTouch;
    public boolean ripplesEnabled;
    public boolean tapEnabled = true;
    public boolean handleClicks = true;
    public boolean highlightOnPress;
    public boolean highlight;
    public boolean highlightable;
    public boolean allowHapticFeedback;
    public boolean isRowFullWidth;
    public boolean zoomEnabled;
    public boolean hoverEnabled;
    public boolean circle;
    public boolean circleCrop;
    public boolean circular;

    public AvatarViewBuilder(View view) {
        this.view = view;
    }

    public AvatarViewBuilder addTarget(View targetView) {
        this.target = targetView;
        return this;
    }

    public TouchHelper build() {
        // enabled turns the press animation on or off; the view itself stays enabled.
        final boolean animate = this.enabled && this.scaleOnPress && this.bounceEnabled && this.pressAnimationEnabled
                && this.animatePress && this.animateOnPress;
        // The first scale moved off its 0.9 default wins, in the order pressedScale, scale,
        // touchFeedbackScale; e.g. scale = 0.8 with pressedScale untouched gives 0.8.
        final float pressed = this.pressedScale != 0.9f ? this.pressedScale : this.scale != 0.9f ? this.scale : this.touchFeedbackScale;
        // Any one of the four flags turns fading on.
        final boolean fade = this.fadeOnPress || this.alphaOnPress || this.highlightOnPress || this.highlight;
        // The first non-null of listener, delegate, mListener, then clickListener or target if
        // either is a ClickListener; it handles both taps and long presses.
        ClickListener tapListener = this.listener != null ? this.listener
                : this.delegate != null ? this.delegate : this.mListener != null ? this.mListener
                : this.clickListener instanceof ClickListener ? (ClickListener) this.clickListener
                : this.target instanceof ClickListener ? (ClickListener) this.target : null;
        // A View target is what shrinks; otherwise the touched view itself.
        View scaled = this.target instanceof View ? (View) this.target : this.view;
        // With animation off the scale is 1.0, so nothing shrinks.
        TouchHelper touchHelper = new TouchHelper(scaled, animate ? pressed : 1.0f, animate, fade);
        this.view.setOnTouchListener(touchHelper);
        View.OnClickListener onClick = tapListener != null ? tapListener : this.clickListener;
        // Taps are wired only when a listener exists and both tapEnabled and handleClicks are
        // true.
        if (onClick != null && this.tapEnabled && this.handleClicks) {
            this.view.setOnClickListener(onClick);
        }
        if (tapListener != null) {
            this.view.setOnLongClickListener(tapListener);
        }
        this.view.setClickable(this.clickable);
        // Having a resolved listener forces long-click on, whatever longClickable says.
        this.view.setLongClickable(this.longClickable || tapListener != null);
        return touchHelper;
    }

    public TouchHelper attach() {
        return build();
    }

    public TouchHelper install() {
        return build();
    }
}

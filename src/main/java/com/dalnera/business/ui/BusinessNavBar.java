/*
 * Builds the bottom bar of the business screens in code and lets those screens restyle it. The
 * vertical layout has a frame holding the primary button, with an indeterminate spinner centered
 * over it, and a secondary text button below. Setters change the buttons' text, look, listeners
 * and visibility. setListPadding measures the bar and sets the content's bottom padding to the
 * bar's height, so the content can scroll out from under it.
 */
package com.dalnera.business.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

// The bottom bar of the business conversion screens: a primary button that can show a spinner and an optional secondary button.
public class BusinessNavBar extends LinearLayout {
    private final TextView primaryButton;
    private final ProgressBar primaryProgress;
    private final TextView secondaryButton;

    public BusinessNavBar(Context context) {
        this(context, null);
    }

    public BusinessNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 12dp converted to pixels and rounded: at density 2.0 this is 24px. The same value pads
        // the bar and both buttons.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        setPadding(padding, padding, padding, padding);
        FrameLayout primaryFrame = new FrameLayout(context);
        this.primaryButton = new TextView(context);
        this.primaryButton.setGravity(Gravity.CENTER);
        this.primaryButton.setPadding(padding, padding, padding, padding);
        this.primaryButton.setBackgroundColor(0xFF3897F0);
        this.primaryButton.setTextColor(0xFFFFFFFF);
        this.primaryButton.setTypeface(Typeface.DEFAULT_BOLD);
        // The button is added to the frame first and the spinner second, so the spinner draws over
        // the button.
        primaryFrame.addView(this.primaryButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.primaryProgress = new ProgressBar(context);
        this.primaryProgress.setIndeterminate(true);
        // Stays hidden until setShowProgressBarOnPrimaryButton(true).
        this.primaryProgress.setVisibility(View.GONE);
        primaryFrame.addView(this.primaryProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(primaryFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.secondaryButton = new TextView(context);
        this.secondaryButton.setGravity(Gravity.CENTER);
        // The secondary button has no bottom padding; the bar's own padding supplies that space.
        this.secondaryButton.setPadding(padding, padding, padding, 0);
        this.secondaryButton.setTextColor(0xFF3897F0);
        addView(this.secondaryButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setPrimaryButtonText(int resId) {
        this.primaryButton.setText(resId);
    }

    public void setPrimaryButtonEnabled(boolean enabled) {
        this.primaryButton.setEnabled(enabled);
        // A disabled button is dimmed to 30% opacity, and enabling it restores full opacity.
        this.primaryButton.setAlpha(enabled ? 1f : 0.3f);
    }

    public void setPrimaryButtonOnclickListeners(View.OnClickListener listener) {
        this.primaryButton.setOnClickListener(listener);
    }

    public void setShowProgressBarOnPrimaryButton(boolean show) {
        this.primaryProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        // A horizontal text scale of 0 squeezes the label to zero width, so the spinner shows
        // alone while the text and the button's height stay the same. Taps are blocked while the
        // spinner shows.
        this.primaryButton.setTextScaleX(show ? 0f : 1f);
        this.primaryButton.setClickable(!show);
    }

    public void setSecondaryButtonText(int resId) {
        this.secondaryButton.setText(resId);
        // This overload also makes the secondary button visible. The styled overload below leaves
        // its visibility as it is.
        showSecondaryButton(true);
    }

    public void setSecondaryButtonText(CharSequence text, int color, boolean bold, int textSizePx) {
        this.secondaryButton.setText(text);
        this.secondaryButton.setTextColor(color);
        this.secondaryButton.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // The size is taken in raw pixels, not in sp.
        this.secondaryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    }

    /** Hides the secondary button where it doesn't apply (no account to convert when logged out). */
    public void setSecondaryButtonHidden(boolean hideSecondary) {
        // Inverts the flag, so true hides the button.
        showSecondaryButton(!hideSecondary);
    }

    public void showSecondaryButton(boolean show) {
        // GONE frees the button's space as well, so a later setListPadding measures a shorter bar.
        this.secondaryButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setSecondaryButtonVisible(boolean visible) {
        showSecondaryButton(visible);
    }

    public void setSecondaryButtonOnclickListeners(View.OnClickListener listener) {
        this.secondaryButton.setOnClickListener(listener);
    }

    public void attachView(View content, boolean attached) {
        setListPadding(content, attached);
    }

    // Keeps the content above the bar: its bottom padding is the bar's height while attached.
    public void setListPadding(View content, boolean attached) {
        // Null content is ignored.
        if (content == null) {
            return;
        }
        if (!attached) {
            // Detaching sets the bottom padding to 0 and keeps the other three sides. Any bottom
            // padding the content had before attaching is not restored.
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), 0);
            return;
        }
        // The bar is measured here, at most the screen width wide and with unbounded height, so
        // its height is known even before it has been laid out. A measured height of 168px gives
        // the content 168px of bottom padding.
        measure(MeasureSpec.makeMeasureSpec(content.getResources().getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), getMeasuredHeight());
    }
}

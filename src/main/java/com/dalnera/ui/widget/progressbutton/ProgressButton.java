/*
 * Stacks a centred label and a hidden indeterminate spinner in a frame, and setShowProgressBar
 * swaps which of the two is visible. The text, colour and enabled setters act on the child views
 * rather than on the frame itself.
 */
package com.dalnera.ui.widget.progressbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A button that shows a spinner in place of its label while its action runs. */
public class ProgressButton extends FrameLayout {
    private final TextView label;
    private final ProgressBar progressBar;
    private boolean showProgressBar;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.label = new TextView(context);
        this.label.setGravity(Gravity.CENTER);
        // The label fills the frame, so its text is centred over the whole button.
        addView(this.label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // A layout gives the button's word as android:text.
        android.content.res.TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // An absent android:text gives null, which leaves the label empty; the typed array must be
        // recycled after reading.
        this.label.setText(attributes.getText(0));
        attributes.recycle();
        this.progressBar = new ProgressBar(context);
        this.progressBar.setIndeterminate(true);
        this.progressBar.setVisibility(View.GONE);
        addView(this.progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Frame layouts are not clickable by default, and this lets the button take clicks and
        // show a pressed state.
        setClickable(true);
    }

    public void setText(int textRes) {
        this.label.setText(textRes);
    }

    public void setText(CharSequence text) {
        this.label.setText(text);
    }

    public void setTextColor(int color) {
        this.label.setTextColor(color);
    }

    public void setProgressBarColor(int color) {
        this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void setProgressBackgroundResource(int resId) {
        setBackgroundResource(resId);
    }

    public void setShowProgressBar(boolean show) {
        this.showProgressBar = show;
        this.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the label measured, so the button keeps its size while
        // the spinner shows.
        this.label.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Forwards the state to the label so its text colour can follow a disabled state.
        this.label.setEnabled(enabled);
    }
}

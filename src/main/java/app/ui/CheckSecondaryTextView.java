/*
 * A checkable two-line row whose checked state lives only in the visibility of its check image.
 * setChecked shows or hides that image and paints the primary drawable, the primary text and the
 * secondary text with one colour: blue_5 when checked, grey_9 otherwise. toggle flips the state
 * through isChecked.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class CheckSecondaryTextView extends FrameLayout implements Checkable {
    public TextView primaryText;
    public TextView secondaryText;
    public View checkImage;

    public CheckSecondaryTextView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.row_check_secondary_text_item, this);
        this.primaryText = (TextView) findViewById(R.id.row_primary_text_textview);
        this.secondaryText = (TextView) findViewById(R.id.row_secondary_text_textview);
        this.checkImage = findViewById(R.id.row_check_imageview);
    }

    @Override
    public final boolean isChecked() {
        // Visibility 0 is View.VISIBLE, so a visible check image means checked.
        if (this.checkImage.getVisibility() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void setChecked(boolean z) {
        int i;
        if (z) {
            i = R.color.blue_5;
            this.checkImage.setVisibility(View.VISIBLE);
        } else {
            i = R.color.grey_9;
            this.checkImage.setVisibility(View.GONE);
        }
        // The primary text's start drawable is mutated before tinting so the filter stays on this
        // view's copy. The layout must provide that drawable at index 0.
        this.primaryText.getCompoundDrawablesRelative()[0].mutate().setColorFilter(ColorFilters.forColor(ColorResolver.getColor(getContext(), i)));
        this.primaryText.setTextColor(ColorResolver.getColor(getContext(), i));
        this.secondaryText.setTextColor(ColorResolver.getColor(getContext(), i));
    }

    @Override
    public final void toggle() {
        setChecked(!isChecked());
    }
}

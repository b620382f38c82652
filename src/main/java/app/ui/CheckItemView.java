/*
 * A checkable row view that inflates its own layout into this FrameLayout and shows the checked
 * state through the check image's visibility. setChecked switches the image and recolours both the
 * label text and its start drawable, blue_5 when checked and grey_9 otherwise. isChecked reads the
 * state back from the image, so no separate flag is kept.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class CheckItemView extends FrameLayout implements Checkable {
    public TextView textView;
    public View checkImage;

    public CheckItemView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.row_check_item, this);
        this.textView = (TextView) findViewById(R.id.row_simple_text_textview);
        this.checkImage = findViewById(R.id.row_check_imageview);
    }

    @Override
    public final boolean isChecked() {
        return this.checkImage.getVisibility() == 0;
    }

    @Override
    public void setChecked(boolean z) {
        int colorRes;
        if (z) {
            colorRes = R.color.blue_5;
            this.checkImage.setVisibility(View.VISIBLE);
        } else {
            colorRes = R.color.grey_9;
            this.checkImage.setVisibility(View.GONE);
        }
        // Index 0 is the start drawable, which the layout must supply. mutate() keeps the tint
        // from reaching other users of the same drawable.
        this.textView.getCompoundDrawablesRelative()[0].mutate()
                .setColorFilter(ColorFilters.forColor(ColorResolver.getColor(this.textView.getContext(), colorRes)));
        this.textView.setTextColor(ColorResolver.getColor(this.textView.getContext(), colorRes));
    }

    @Override
    public final void toggle() {
        setChecked(!isChecked());
    }
}

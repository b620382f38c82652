/*
 * Tints a TextView's start compound drawable grey_5, calling mutate() first so drawables that
 * share its state keep their color.
 */
package app.ui;

import android.widget.TextView;

import info.greensoft.igplus.R;

public final class TextDrawableTinter {
    public TextDrawableTinter() {
        super();
    }

    public static void tintStartDrawable(TextView textView) {
        textView.getCompoundDrawablesRelative()[0].mutate().setColorFilter(ColorFilterFactory.create(textView.getResources().getColor(R.color.grey_5)));
    }
}

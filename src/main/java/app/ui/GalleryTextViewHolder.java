package app.ui;

import android.view.View;
import android.widget.TextView;

/** The upload gallery's header row: the text that says what may be picked. */
public final class GalleryTextViewHolder extends BaseViewHolder {
    public final TextView textView;

    public GalleryTextViewHolder(View view) {
        super(view);
        this.textView = (TextView) view;
    }
}

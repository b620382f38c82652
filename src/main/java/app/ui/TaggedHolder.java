package app.ui;

import android.view.View;
import android.widget.TextView;

// Views of a feed's reload row: the row, its reload label and the image's download size.
public final class TaggedHolder {
    public final View container;
    public final TextView reloadText;
    public final TextView sizeText;

    public TaggedHolder(View container, TextView reloadText, TextView sizeText) {
        this.container = container;
        this.reloadText = reloadText;
        this.sizeText = sizeText;
    }
}

package app.ui;

import android.widget.TextView;

// One cell of the related items carousel: the label or a related hashtag or place.
public final class RelatedItemViewHolder extends BaseViewHolder {
    public final TextView textView;

    public RelatedItemViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}

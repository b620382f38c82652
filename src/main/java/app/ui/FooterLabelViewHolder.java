package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

/**
 * Footer label view holder (e.g., "Seen").
 */
public final class FooterLabelViewHolder extends BaseViewHolder {

    /** Text view for the label. */
    public final TextView text;

    /**
     * Shared by both the typing and the seen labels.
     */
    public FooterLabelViewHolder(View itemView) {
        super(itemView);
        text = (TextView) itemView.findViewById(R.id.direct_thread_presence_text);
    }
}

/*
 * Finds the stub for the label below a row's comments; labelText is not set here and stays null
 * until assigned.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class LabelBelowCommentsHolder {
    public final ViewStub labelStub;
    public TextView labelText;

    public LabelBelowCommentsHolder(View container) {
        this.labelStub = (ViewStub) container.findViewById(R.id.row_feed_label_below_comments_stub);
    }
}

/*
 * Finds a row's inline insights and promote views once. root and container both hold the row
 * itself, and promoteButton is the same TextView as promoteText.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class InsightsHolder {
    public View root;
    public TextView insightsText;
    public TextView promoteText;
    public View container;
    public TextView promoteButton;

    public InsightsHolder(final View container) {
        this.root = container;
        this.insightsText = (TextView) container.findViewById(R.id.inline_insights);
        this.promoteText = (TextView) container.findViewById(R.id.promote_post);
        this.container = container;
        this.promoteButton = this.promoteText;
    }
}

/*
 * Holds the header text and action button of an inbox section header, looked up once from the root
 * view so binders can reuse them.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class InboxHeaderHolder {
    public final TextView headerActionButton;
    public final TextView headerText;

    public InboxHeaderHolder(View root) {
        this.headerText = (TextView) root.findViewById(R.id.header_text);
        this.headerActionButton = (TextView) root.findViewById(R.id.header_action_button);
    }
}

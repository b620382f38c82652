/*
 * Keeps the context card root, which must be a LinearLayout or the cast throws, and its title
 * view.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ContextCardHolder {
    public LinearLayout root;
    public TextView title;

    public ContextCardHolder(final View view) {
        super();
        this.root = (LinearLayout) view;
        this.title = (TextView)view.findViewById(R.id.context_card_title);
    }
}

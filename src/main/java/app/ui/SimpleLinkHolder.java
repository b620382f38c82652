/*
 * Keeps a link row's text view and stores itself as the view's tag for later binds.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class SimpleLinkHolder {
    public TextView linkText;

    public SimpleLinkHolder(View view) {
        this.linkText = (TextView) view.findViewById(R.id.row_simple_link_textview);
        view.setTag(this);
    }
}

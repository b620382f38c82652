/*
 * Keeps the custom disclaimer root, which must be a ViewGroup or the cast throws, and its title
 * and description views, looked up once per inflated view.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class CustomDisclaimerHolder {
    public TextView description;
    public ViewGroup root;
    public TextView title;

    public CustomDisclaimerHolder(final View view) {
        super();
        this.root = (ViewGroup) view;
        this.title = (TextView)view.findViewById(R.id.custom_disclaimer_title);
        this.description = (TextView)view.findViewById(R.id.custom_disclaimer_description);
    }
}

/*
 * Holds a search result row's root, name and location views, looked up once so the adapter can
 * rebind a recycled row without searching the view tree again.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class SchoolSearchResultViewHolder {
    public final TextView location;
    public final TextView name;
    public final View root;

    public SchoolSearchResultViewHolder(View view) {

        this.root = view;
        this.name = (TextView) view.findViewById(R.id.school_name);
        this.location = (TextView) view.findViewById(R.id.school_location);
    }
}

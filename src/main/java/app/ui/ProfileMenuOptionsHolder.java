/*
 * Caches the subviews of one menu option row so the adapter finds them only once per inflated row.
 * The badge stub is wrapped in a LazyViewStub, which the adapter shows, hides and reads its view
 * from.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ProfileMenuOptionsHolder {
    public final View root;
    public final ImageView icon;
    public final TextView label;
    public final LazyViewStub badge;

    public ProfileMenuOptionsHolder(View view) {
        this.root = view;
        this.icon = (ImageView) view.findViewById(R.id.menu_option_icon);
        this.label = (TextView) view.findViewById(R.id.menu_option_text);
        this.badge = new LazyViewStub((ViewStub) view.findViewById(R.id.menu_badge_stub));
    }
}

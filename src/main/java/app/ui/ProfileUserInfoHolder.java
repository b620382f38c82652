/*
 * Caches the username view and nametag stub of the user-info row. nametagView stays null until the
 * adapter first inflates the stub, and after that it holds the card for reuse.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.arlink.ui.NametagCardView;

import info.greensoft.igplus.R;

public final class ProfileUserInfoHolder {
    public NametagCardView nametagView;
    public final TextView usernameView;
    public final ViewStub nametagStub;

    public ProfileUserInfoHolder(View view) {
        this.usernameView = (TextView) view.findViewById(R.id.menu_username);
        this.nametagStub = (ViewStub) view.findViewById(R.id.nametag_stub);
    }
}

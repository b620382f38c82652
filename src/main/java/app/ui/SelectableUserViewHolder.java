/*
 * Caches the views of a selectable user row and inflates its one-tap button stub, wrapping the row
 * container in a OneTapButtonController.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

import info.greensoft.igplus.R;

public final class SelectableUserViewHolder {
    public final GradientSpinnerAvatarView avatar;
    public final ViewGroup container;
    public final TextView info;
    public final OneTapButtonController oneTapButton;
    public final TextView username;

    public SelectableUserViewHolder(View view) {
        this.container = (ViewGroup) view.findViewById(R.id.row_user_container);
        this.username = (TextView) view.findViewById(R.id.row_user_username);
        this.info = (TextView) view.findViewById(R.id.row_user_info);
        this.avatar = (GradientSpinnerAvatarView) view.findViewById(R.id.selectable_user_row_avatar);
        ((ViewStub) view.findViewById(R.id.one_tap_button_view_stub)).inflate();
        this.oneTapButton = new OneTapButtonController(this.container, 0);
    }
}

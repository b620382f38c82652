/*
 * Caches the views of a school directory user row, each found once by id, so the adapter can
 * rebind recycled rows without new lookups. The adapter writes to the container, avatar, texts,
 * overflow menu and message button on every bind.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

import info.greensoft.igplus.R;

public final class SchoolUserViewHolder {
    public final GradientSpinnerAvatarView avatar;
    public final ViewGroup container;
    public final ImageView directMessageButton;
    public final TextView fullname;
    public final ImageView overflowMenu;
    public final TextView socialContext;
    public final TextView username;

    public SchoolUserViewHolder(View view) {

        this.container = (ViewGroup) view.findViewById(R.id.row_school_user_container);
        this.avatar = (GradientSpinnerAvatarView) view.findViewById(R.id.row_school_user_imageview);
        this.username = (TextView) view.findViewById(R.id.row_school_user_username);
        this.fullname = (TextView) view.findViewById(R.id.row_school_user_fullname);
        this.socialContext = (TextView) view.findViewById(R.id.row_school_social_context_text);
        this.overflowMenu = (ImageView) view.findViewById(R.id.row_school_overflow_menu);
        this.directMessageButton = (ImageView) view.findViewById(R.id.row_school_user_direct_message_button);
        // Below Lollipop the username is drawn with fake bold on its paint, applied once when the
        // holder is created; on later API levels the paint is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.username.getPaint().setFakeBoldText(true);
        }
    }
}

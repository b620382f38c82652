/*
 * Holds a mention suggestion row's avatar, name and user; getUser returns whichever user was last
 * set, which is null until the row is bound.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

/** A mention suggestion's row: the user's avatar and name. */
public final class TaggingViewHolder extends BaseViewHolder implements TaggingItem {
    public IgImageView avatar;
    public TextView nameView;
    public TouchHelper avatarBinding;
    public User user;

    public TaggingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public User getUser() {
        return this.user;
    }
}

/*
 * Looks up the avatar, the message text and the close button of a business reminder row once, by
 * id, so binding can reuse them from the view's tag.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class BusinessReminderViewHolder
{
    public final View root;
    public final CircularImageView avatarView;
    public final TextView messageView;
    public final ImageView closeButton;


    public BusinessReminderViewHolder(View view)
    {
        // root is the whole inflated row, which is the target of the row-wide click listener.
        this.root = view;
        this.avatarView = ((CircularImageView)view.findViewById(R.id.row_newsfeed_user_imageview));
        this.messageView = ((TextView)view.findViewById(R.id.business_conversion_reminder_message));
        this.closeButton = ((ImageView)view.findViewById(R.id.cross_button));
    }
}

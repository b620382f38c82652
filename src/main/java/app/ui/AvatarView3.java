package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dalnera.common.ui.widget.imageview.IgImageView;

// The avatar of a profile photo step (edit profile's photo): the photo it shows, if any, and the options a tap on it offers.
public class AvatarView3 extends IgImageView {
    public ProfilePhotoOptions optionsState;
    public Object profilePhoto;
    public FindFriendsSearchEvent stepType;

    public AvatarView3(Context context) {
        super(context);
    }

    public AvatarView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static FindFriendsSearchEvent stepTypeOf(AvatarView3 avatarView) {
        return avatarView.stepType;
    }
}

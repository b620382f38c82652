package app.ui;

import android.widget.TextView;

import com.dalnera.common.ui.text.TitleTextView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;

/** The business account row of a place's about page: avatar, username and "view profile". */
public final class BusinessHolder {
    public final CircularImageView profileImage;
    public final TextView usernameText;
    public final TitleTextView viewProfile;

    public BusinessHolder(CircularImageView profileImage, TextView usernameText, TitleTextView viewProfile) {
        this.profileImage = profileImage;
        this.usernameText = usernameText;
        this.viewProfile = viewProfile;
    }
}

package app.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

// The views of a place feed's related business row: the header, the business's name, picture and full name.
public final class RelatedBusinessHolder {
    public final TextView titleText;
    public final TextView username;
    public final CircularImageView profileImage;
    public final TextView fullName;
    public final LinearLayout root;

    public RelatedBusinessHolder(TextView titleText, TextView username, CircularImageView profileImage, TextView fullName, LinearLayout root) {
        this.titleText = titleText;
        this.username = username;
        this.profileImage = profileImage;
        this.fullName = fullName;
        this.root = root;
    }
}

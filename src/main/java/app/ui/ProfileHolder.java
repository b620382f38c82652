/*
 * Looks up the lead ad profile image and name views once from an inflated row; either is null if
 * the layout lacks that id.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class ProfileHolder {
    public CircularImageView profileImage;
    public TextView profileName;

    public ProfileHolder(final View view) {
        super();
        this.profileImage = (CircularImageView)view.findViewById(R.id.lead_ad_profile_image);
        this.profileName = (TextView)view.findViewById(R.id.lead_ad_profile_name_text);
    }
}

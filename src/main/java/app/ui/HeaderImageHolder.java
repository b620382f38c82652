/*
 * Looks up the lead ad header image view once, so binding code need not search the row again.
 */
package app.ui;

import android.view.View;

import com.dalnera.feed.widget.IgProgressImageView;

import info.greensoft.igplus.R;

public final class HeaderImageHolder {
    public IgProgressImageView headerImage;

    public HeaderImageHolder(final View view) {
        super();
        this.headerImage = (IgProgressImageView)view.findViewById(R.id.lead_ad_header_image);
    }
}

/*
 * Caches the title, description, image and action button of one creator NUX page;
 * CreatorNuxPagerAdapter rewrites isLastPage on every bind.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class CreatorNuxPageHolder {
    public TextView titleText;
    public TextView actionButton;
    public TextView descriptionText;
    public ImageView imageView;
    public boolean isLastPage;

    public CreatorNuxPageHolder(View view) {
        this.titleText = (TextView) view.findViewById(R.id.title);
        this.descriptionText = (TextView) view.findViewById(R.id.description);
        this.imageView = (ImageView) view.findViewById(R.id.image);
        this.actionButton = (TextView) view.findViewById(R.id.action_button);
    }
}

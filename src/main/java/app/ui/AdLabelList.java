/*
 * A two-element list preloaded with the localized labels for the first and second ad.
 */
package app.ui;

import info.greensoft.igplus.R;

import java.util.ArrayList;

public final class AdLabelList extends ArrayList {

    public AdLabelList(AdLabelSource owner) {
        add(AppResources.getString(R.string.bakeoff_first_ad));
        add(AppResources.getString(R.string.bakeoff_second_ad));
    }

}

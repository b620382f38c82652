/*
 * Small helpers for a story options dialog's title and for the cover attribution text.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class StoryDialogHelper {
    public static void setupTitleDialog(String str, DialogBuilder dialogBuilder, int i) {
        if (str != null) {
            dialogBuilder.setTitle(str);
            dialogBuilder.setTitleStyle(R.style.ReelTrayOptionsDialogTitleText);
            // A null title leaves the builder unchanged. The OK button is added only when i is 0.
            if (i == 0) {
                dialogBuilder.setPositiveButton(R.string.ok, null);
            }
        }
    }

    public static String getCoverAttribution(Resources resources, ReelModel reelModel) {
        // Returns null for user-owned reels or a missing attribution name. Otherwise the name is
        // placed into the attribution string.
        if (reelModel.owner.getOwnerType() == ReelHashtagType.USER || reelModel.owner.getAttributionName() == null) {
            return null;
        }
        return resources.getString(R.string.multi_author_story_cover_photo_attribution, new Object[]{reelModel.owner.getAttributionName()});
    }
}

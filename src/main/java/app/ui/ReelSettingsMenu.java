/*
 * Holds what the story save menu needs, namely the activity, resources, dialog and loader
 * wrappers, the item and the session, and builds its two labels.
 */
package app.ui;

import android.app.Activity;
import android.content.res.Resources;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class ReelSettingsMenu {
    public final Activity activity;
    public final ComposerCallbacks loaderManager;
    public final FragmentManagerCompat dialogFactory;
    public final ReelItem reel;
    public final Resources resources;
    public final UserSession userSession;

    public ReelSettingsMenu(Activity activity, Resources resources, FragmentManagerCompat dialogFactory, ComposerCallbacks dialogControlHandler, ReelItem sponsoredItem, UserSession userSession) {
        this.dialogFactory = dialogFactory;
        this.loaderManager = dialogControlHandler;
        this.activity = activity;
        this.resources = resources;
        this.reel = sponsoredItem;
        this.userSession = userSession;
    }

    /**
     * The order is fixed: camera roll at index 0 and archive at index 1. ReelSettingsClickListener
     * rebuilds this same list to resolve a click, so reordering here changes which action a
     * position runs.
     */
    public static CharSequence[] buildSaveOptions(ReelSettingsMenu reelSettingsMenu) {
        List arrayList = new ArrayList();
        arrayList.add(reelSettingsMenu.resources.getString(R.string.reel_settings_save_to_camera_roll));
        arrayList.add(reelSettingsMenu.resources.getString(R.string.reel_settings_save_to_archive));
        return (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
    }
}

/*
 * Holds the activity, host fragment and current status behind a promotion's options menu, and
 * builds its labels: a pause or resume toggle followed by delete. PromotionOptionsListener
 * rebuilds these labels on each tap and indexes them by the tapped position, so the order here
 * decides which action a position means.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;

import info.greensoft.igplus.R;

import java.util.ArrayList;

/** Builds the options offered for a promotion. */
public final class PromotionOptions {
    public final PromotionFragment host;
    public final Activity activity;
    public Dialog dialog;
    public PromotionStatus status;
    private CharSequence[] choices = null; // last built options

    public PromotionOptions(Activity activity, PromotionFragment host, PromotionStatus status) {
        this.activity = activity;
        this.host = host;
        this.status = status;
    }

    public static CharSequence[] getOptions(PromotionOptions options) {
        final Resources resources = options.activity.getResources();
        ArrayList<CharSequence> items = new ArrayList<CharSequence>();

        items.add(options.getToggleLabel());
        items.add(resources.getString(R.string.delete_promotion));

        // The array is stored in choices as well as returned, and is rebuilt from the current
        // status on every call.
        options.choices = new CharSequence[items.size()];
        items.toArray(options.choices);

        return options.choices;
    }

    private String getToggleLabel() {
        if (this.status == PromotionStatus.ACTIVE) {
            return this.activity.getResources().getString(R.string.pause_promotion);
        } else {
            return this.activity.getResources().getString(R.string.resume_promotion);
        }
    }
}

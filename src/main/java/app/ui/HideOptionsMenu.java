/*
 * Holds the context, the promotion item and the session that a hide menu needs.
 * HideOptionClickListener reads these public fields. getItems builds the dialog's labels on first
 * use and caches them in the instance, so later calls return the same array.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import info.greensoft.igplus.R;

import java.util.ArrayList;

public final class HideOptionsMenu {
    public PromotionEventTracker eventTracker;
    private CharSequence[] items;
    public Context context;
    public BusinessNetegoItem promotion;
    public BusinessNetegoContext session;

    public HideOptionsMenu(Context context, BusinessNetegoItem businessNetegoItem, BusinessNetegoContext businessNetegoContext) {
        this.context = context;
        this.promotion = businessNetegoItem;
        this.session = businessNetegoContext;
    }

    public static CharSequence[] getItems(HideOptionsMenu hideOptionsMenu) {
        // The labels are built only once per menu, and currently the array holds just the "hide
        // this" entry.
        if (hideOptionsMenu.items == null) {
            Resources resources = hideOptionsMenu.context.getResources();
            ArrayList arrayList = new ArrayList();
            arrayList.add(resources.getString(R.string.hide_this));
            // The array is sized to the list first, so toArray fills that same cached array.
            hideOptionsMenu.items = new CharSequence[arrayList.size()];
            arrayList.toArray(hideOptionsMenu.items);
        }
        return hideOptionsMenu.items;
    }
}

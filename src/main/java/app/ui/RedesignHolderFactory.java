/*
 * Looks up a redesigned carousel row's pager by its view id and stores it in a new holder.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

import info.greensoft.igplus.R;

// Finds the views of a redesigned suggested users carousel row (netego_carousel_redesign).
public final class RedesignHolderFactory {
    /**
     * Not instantiable; create is used statically.
     */
    private RedesignHolderFactory() {
    }

    public static RedesignCarouselHolder create(Context context, View view) {
        RedesignCarouselHolder holder = new RedesignCarouselHolder();
        // findViewById returns null when the row has no view with this id, and the pager is then
        // left null.
        holder.pager = (ReboundViewPager) view.findViewById(R.id.netego_carousel_redesign_pager);
        return holder;
    }
}

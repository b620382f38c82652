/*
 * Creates a holder for a row containing a rebound view pager by looking the pager up by id in the
 * given view, which must contain that id or the field stays null.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

import info.greensoft.igplus.R;

public final class ReboundPagerHolderFactory {
    public static ReboundPagerHolder createHolder(Context context, View convertView) {
        ReboundPagerHolder holder = new ReboundPagerHolder();
        holder.pager = (ReboundViewPager) convertView.findViewById(R.id.netego_rebound_view_pager);
        return holder;
    }
}

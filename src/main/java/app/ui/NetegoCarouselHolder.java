/*
 * The fields are filled by NetegoCarouselHolderFactory.create; positionListener starts null, is
 * created once by the factory's bind, then pointed at each newly bound section. While the list
 * scrolls, the listener writes the first visible card's index into that section's state.
 */
package app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

// The views of a suggested users carousel row: dividers and spacing, title, subtitle, see all and the card list.
public final class NetegoCarouselHolder {
    public View topDivider;
    public View topSpacing;
    public View separator;
    public TextView titleView;
    public TextView subtitleView;
    public TextView seeAllButton;
    public HorizontalRecyclerPager recyclerView;
    public RecyclerPositionListener positionListener;

    public static final class RecyclerPositionListener extends RecyclerView.OnScrollListener {
        public SectionState sectionState;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (this.sectionState != null && layoutManager instanceof LinearLayoutManager) {
                // findFirstVisibleItemPosition returns -1 when no card is shown; max clamps that
                // to 0.
                this.sectionState.currentPage = Math.max(0, ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition());
            }
        }
    }
}

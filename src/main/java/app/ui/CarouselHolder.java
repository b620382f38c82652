package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

// The views of a horizontal carousel row: its title, buttons and the list that scrolls.
public final class CarouselHolder {
    public View topDivider;
    public TextView titleView;
    public TextView actionButton;
    public ColorFilterAlphaImageView iconButton;
    public HorizontalRecyclerPager pager;
    public RecyclerView recyclerView;
    public Object animator;
    // The scroll listener of the row's last bind, replaced on the next.
    public RecyclerView.OnScrollListener scrollListener;

    public CarouselHolder() {
    }

    public CarouselHolder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setPosition(int position) {
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(position);
        }
    }
}

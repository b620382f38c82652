package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

// The views of a suggestion carousel row: top divider, title, call to action and the card pager.
public final class NetegoCarouselViewHolder {
    public View topDivider;
    public TextView title;
    public TextView cta;
    public HorizontalRecyclerPager pager;
}

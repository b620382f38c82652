package app.ui;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

/** Follows the viewer's pages for sponsored (ad) pages. */
public class AdPageState implements ReboundViewPager.PageListener {
}

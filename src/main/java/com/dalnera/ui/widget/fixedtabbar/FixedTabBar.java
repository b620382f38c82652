/*
 * Builds one TextView per tab config in a horizontal row and keeps currentTab as the only
 * selected, fully opaque tab. A tap does not change the selection itself; it only passes the tab's
 * index to the delegate's selectTab. The selection moves when setCurrentTab is called, either
 * directly or from onPageSelected once this bar is registered as the pager's page-change listener.
 * setTabs rebuilds every tab and reapplies currentTab. currentTab starts at -1, so no tab is
 * selected until one is set.
 */
package com.dalnera.ui.widget.fixedtabbar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.FixedTabBarDelegate;
import app.ui.TabConfig;

import java.util.ArrayList;
import java.util.List;

// A row of equal-width tabs over a pager: a tap asks the delegate for that tab, and the pager's page moves the selection.
public class FixedTabBar extends LinearLayout implements ViewPager.OnPageChangeListener {
    public FixedTabBarDelegate delegate;
    public final List<TextView> tabs = new ArrayList<>();
    public int currentTab = -1;

    public FixedTabBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public FixedTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabs(List<TabConfig> configs) {
        // Old tabs and their views are dropped so the row matches the new configs exactly.
        removeAllViews();
        this.tabs.clear();
        for (int i = 0; i < configs.size(); i++) {
            TabConfig config = configs.get(i);
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            // The padding is in raw pixels, not density-scaled.
            tab.setPadding(0, 24, 0, 24);
            // A title string takes precedence over the resource id.
            if (config.title != null) {
                tab.setText(config.title);
            } else {
                tab.setText(config.titleRes);
            }
            // Copied to a final local so that each click listener keeps its own tab's index.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FixedTabBar.this.delegate != null) {
                        FixedTabBar.this.delegate.selectTab(index);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row's width.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            this.tabs.add(tab);
        }
        setCurrentTab(this.currentTab);
    }

    public void setOnTabSelectedListener(FixedTabBarDelegate delegate) {
        this.delegate = delegate;
    }

    public void setCurrentTab(int index) {
        this.currentTab = index;
        for (int i = 0; i < this.tabs.size(); i++) {
            // An index outside the list, such as -1, leaves every tab unselected at half alpha.
            this.tabs.get(i).setSelected(i == index);
            this.tabs.get(i).setAlpha(i == index ? 1f : 0.5f);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

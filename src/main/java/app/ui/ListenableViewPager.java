package app.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

// A ViewPager that keeps the page listener its screen gave it.
public class ListenableViewPager extends ViewPager {
    public ViewPager.OnPageChangeListener pageListener;

    public ListenableViewPager(Context context) {
        super(context);
    }

    public ListenableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

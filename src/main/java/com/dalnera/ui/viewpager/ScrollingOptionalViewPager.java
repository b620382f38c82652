/*
 * Gates both touch interception and touch handling on scrollingEnabled, which starts false. Swipes
 * therefore do nothing until the owner sets the flag, while setCurrentItem still changes pages.
 */
package com.dalnera.ui.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

// A pager that its screen can stop from following swipes; pages still change from code.
public class ScrollingOptionalViewPager extends ViewPager {
    public boolean scrollingEnabled;

    public ScrollingOptionalViewPager(Context context) {
        super(context);
    }

    public ScrollingOptionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here also leaves the touch with the children.
        return this.scrollingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.scrollingEnabled && super.onTouchEvent(event);
    }
}

package app.ui;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

// The feed's questions unit shown as a pager, one question a page.
public final class MultipleQuestionViewHolder {
    public ReboundViewPager viewPager;
}

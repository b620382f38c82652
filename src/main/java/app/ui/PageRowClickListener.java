package app.ui;

import android.view.View;

// A page row's tap: hands its page to the row's listener.
public final class PageRowClickListener implements View.OnClickListener {
    public final PageRowListener listener;
    public final BusinessSummary page;

    public PageRowClickListener(PageRowListener listener, BusinessSummary page) {
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        this.listener.onPageChosen(this.page);
    }
}

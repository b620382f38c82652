/*
 * Each tap builds a fresh share listener for the place screen's fragment and hands it the click,
 * so overflow and share act alike.
 */
package app.ui;

import android.view.View;

// The place screen's overflow button shares the place.
public final class OverflowClickListener implements View.OnClickListener {
    public final LocationFeedFragment fragment;

    public OverflowClickListener(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new ShareClickListener(this.fragment).onClick(view);
    }
}

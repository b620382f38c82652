/*
 * Fills the end screen's viewer section from a list response. On failure it hides the empty view.
 * On success it sets the total-count text and splits the returned viewers into avatar rows, or
 * clears the rows when the count is hidden. A transition listener on the info layout is told
 * whether the count was hidden.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public final class ViewerCountCallback extends RequestCallback {
    public final LiveEndScreenViews views;

    public ViewerCountCallback(LiveEndScreenViews liveEndScreenViews) {
        this.views = liveEndScreenViews;
    }

    @Override
    public final void onFail(ApiError apiError) {
        int trace = PerfTracer.start(this, 196987750);
        // INVISIBLE, so the empty view keeps its layout space.
        this.views.emptyView.setVisibility(View.INVISIBLE);
        PerfTracer.end(this, 1379229786, trace);
    }

    @Override
    public final void onSuccess(Object response) {
        int trace = PerfTracer.start(this, 202610281);
        ProductListResponse productListResponse = (ProductListResponse) response;
        int innerTrace = PerfTracer.start(this, 1971584415);
        List productItems = productListResponse.getItems();
        // INVISIBLE when there are no items, otherwise GONE.
        this.views.emptyView.setVisibility(productItems.isEmpty() ? View.INVISIBLE : View.GONE);
        this.views.viewerList.setVisibility(View.INVISIBLE);
        int i = productListResponse.totalCount;
        // The count is hidden when the list is empty or the total is smaller than the list, e.g. a
        // total of 3 with 5 items.
        boolean hideCount = i < productItems.size() || productItems.isEmpty();
        if (hideCount) {
            this.views.viewCountText.setVisibility(View.INVISIBLE);
            AvatarRowAdapter avatarRowAdapter = this.views.gridAdapter;
            avatarRowAdapter.items.clear();
            AdapterRefresher.notifyChanged(avatarRowAdapter, -1428613886);
        } else {
            // The plural form follows the raw total, while the shown number is formatted for the
            // default locale.
            this.views.viewCountText.setText(this.views.fragment.getResources().getQuantityString(R.plurals.live_broadcast_total_views, i, NumberFormat.getInstance().format(i)));
            AvatarRowAdapter avatarRowAdapter = this.views.gridAdapter;
            int columns = avatarRowAdapter.columns;
            avatarRowAdapter.items = new ArrayList<>();
            int end;
            // split the viewers into rows of at most `columns` entries
            for (int start = 0; start < productItems.size(); start = end) {
                // With 7 items and 3 columns the rows cover items 0 to 3, 3 to 6 and 6 to 7, the
                // last holding one viewer. Each row is a subList view backed by the response list.
                int min = Math.min(productItems.size() - start, columns);
                end = min + start;
                avatarRowAdapter.items.add(productItems.subList(start, end));
            }
            AdapterRefresher.notifyChanged(avatarRowAdapter, -302014195);
        }
        this.views.infoLayout.getLayoutTransition().addTransitionListener(new ViewerGridTransitionListener(this, hideCount));
        PerfTracer.end(this, 979050295, innerTrace);
        PerfTracer.end(this, -587039924, trace);
    }
}

/*
 * Drives an ImportPageFragment through one page request. onStart shows the loading state.
 * onSuccess writes the page's items into the fragment's ImportAdapter and records whether more
 * pages exist. onFail sets the error flag and shows a toast. onFinish clears the loading flag and
 * the action bar button child, and shows the empty state when the adapter holds no items. Each
 * callback is wrapped in PerfTracer enter and exit calls, which hand the token from enterMethod
 * back to exitMethod.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class ImportPageCallback extends RequestCallback {
    public final ImportPageFragment owner;

    public ImportPageCallback(ImportPageFragment importPageFragment) {
        this.owner = importPageFragment;
    }

    @Override
    public final void onFail(ApiError e) {
        int i = PerfTracer.enterMethod(this, 753007255);
        owner.state.hasError = true;
        if (owner.state.isRefreshing()) {
            RequestInFlightAdapter.notifyChanged(owner.adapter, -286168411);
        }
        Toast.makeText(owner.getActivity(), owner.getString(R.string.request_error), Toast.LENGTH_LONG).show();
        PerfTracer.exitMethod(this, 976018463, i);
    }

    @Override
    public final void onFinish() {
        int i = PerfTracer.enterMethod(this, -1016337886);
        ImportPageFragment importPageFragment = owner;
        importPageFragment.state.loading = false;
        ActionBarHelper.from(importPageFragment.getActivity()).setButtonChild(false);
        if (importPageFragment.adapter.items.isEmpty()) {
            ImportPageFragment.showEmptyState(importPageFragment);
        }
        PerfTracer.exitMethod(this, 1965619761, i);
    }

    @Override
    public final void onStart() {
        int i = PerfTracer.enterMethod(this, 891974175);
        ImportPageFragment.showLoadingState(owner);
        PerfTracer.exitMethod(this, 773821909, i);
    }

    @Override
    public final void onSuccess(Object result) {
        int i = PerfTracer.enterMethod(this, 2084099177);
        ImportPageResponse importPageResponse = (ImportPageResponse) result;
        int i2 = PerfTracer.enterMethod(this, 162017622);
        ImportPageData importPageData = importPageResponse.data;
        // When pendingReset is set, the adapter's reel model, reel item and items are replaced,
        // and the flag is cleared so later pages add to the list. For example, a reset with 10 old
        // items and a page of 5 leaves 5; the next page of 5 brings the total to 10.
        if (owner.pendingReset) {
            ImportAdapter importAdapter = owner.adapter;
            importAdapter.reelModel = owner.reelModel;
            importAdapter.reelItem = owner.reelItem;
            importAdapter.items.clear();
            importAdapter.items.addAll(importPageData.items);
            ImportAdapter.refresh(importAdapter);
            owner.pendingReset = false;
        } else {
            ImportAdapter importAdapter2 = owner.adapter;
            importAdapter2.items.addAll(importPageData.items);
            ImportAdapter.refresh(importAdapter2);
        }
        owner.state.hasMore = importPageData.hasMore;
        PerfTracer.exitMethod(this, 748903694, i2);
        PerfTracer.exitMethod(this, 2141273241, i);
    }
}

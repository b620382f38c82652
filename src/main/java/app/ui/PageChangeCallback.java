/*
 * Handles the result of the request that loads the pages a user can pick for linking, and updates
 * a PageLinkFragment's page list, empty view, progress indicators and linkedPages map. Both
 * outcomes also log an analytics step named page_change.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class PageChangeCallback extends RequestCallback {
    public final PageLinkFragment fragment;

    public PageChangeCallback(PageLinkFragment pageLinkFragment) {
        this.fragment = pageLinkFragment;
    }

    @Override
    public final void onFail(ApiError error) {
        int traceToken = PerfTracer.enter(this, -485964357);
        // The toast text and the logged text are chosen separately. The toast prefers a non-empty
        // server message from an ApiException, and the log gets the exception's own message. Both
        // fall back to the generic error string when the exception or its message is null.
        String string = this.fragment.getString(R.string.error_msg);
        String message = string;
        if (error.exception != null && error.exception.getMessage() != null) {
            if ((error.exception instanceof ApiException) && !TextUtils.isEmpty(((ApiException) error.exception).response.message)) {
                string = ((ApiException) error.exception).response.message;
            }
            message = error.exception.getMessage();
        }
        ToastHelper.show(this.fragment.getContext(), string);
        // Hides the list progress bar in the fragment's root view and stops the adapter's loading
        // state before the error is logged.
        ListProgressBar.setProgressVisible(false, ((BaseFragment) this.fragment).mView);
        this.fragment.adapter.stopLoading();
        this.fragment.progressView.setVisibility(View.VISIBLE);
        final String entryPoint = this.fragment.entryPoint;
        final String fbUserId = AccountHelper.getFbUserId(this.fragment.user);
        PageEvent.EDIT_PROFILE_START_STEP_ERROR.create().addString("entry_point", entryPoint).addString("fb_user_id", fbUserId).addString("step", "page_change").addString("error_message", message).log();
        PerfTracer.exit(this, 337001744, traceToken);
    }

    @Override
    public final void onSuccess(Object result) {
        int traceToken = PerfTracer.enter(this, -102780039);
        PageListResponse response = (PageListResponse) result;
        int innerTraceToken = PerfTracer.enter(this, -266850431);
        ListProgressBar.setProgressVisible(false, ((BaseFragment) this.fragment).mView);
        // Keeps the previous id list to pass to refresh, then starts an empty list so that ids
        // from an earlier load are not carried into this one.
        List list = this.fragment.pageIds;
        this.fragment.pageIds = new ArrayList();
        // A null response, null data, a null page list and an empty page list all lead to the
        // empty state. In that case refresh gets the old ids and no selected page.
        if (response == null || response.data == null || response.data.pages == null || response.data.pages.isEmpty()) {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            PageLinkFragment.refresh(this.fragment, list, null);
        } else {
            List<BusinessSummary> pages = response.data.pages;
            this.fragment.adapter.addPages(pages);
            // Records each page id in response order. Only pages that have a linked account go
            // into linkedPages, keyed by page id with that account's name as the value;
            // PageLinkClickListener checks this map before linking.
            for (BusinessSummary businessSummary : pages) {
                this.fragment.pageIds.add(businessSummary.id);
                if (businessSummary.getLinkedAccount() != null) {
                    this.fragment.linkedPages.put(businessSummary.id, businessSummary.getLinkedAccount().name);
                }
            }
            PageLinkFragment.refresh(this.fragment, list, this.fragment.selectedPage);
        }
        // Runs after both branches: clears the loading flag, hides the progress view and logs the
        // step with the new id list and the current selection.
        this.fragment.loading = false;
        this.fragment.progressView.setVisibility(View.GONE);
        PageChangeLogger.logStep(this.fragment.entryPoint, "page_change", this.fragment.pageIds, this.fragment.selectedPage, AccountHelper.getFbUserId(this.fragment.user));
        PerfTracer.exit(this, -762606902, innerTraceToken);
        PerfTracer.exit(this, -530688103, traceToken);
    }
}

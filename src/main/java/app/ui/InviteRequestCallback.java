/*
 * Loads users into the invite list's TagResultsModel and tracks the view model's loading state.
 * onStart sets isLoading and shows the loading indicator. onSuccess filters the returned users and
 * appends them, and onFinish marks the list loaded, clears isLoading and hides the indicator. Each
 * handler wraps its work in PerfTracer enter and exit calls, passing the token from enter back to
 * exit.
 */
package app.ui;

import info.greensoft.igplus.R;

import java.util.Iterator;
import java.util.List;

public final class InviteRequestCallback extends RequestCallback {
        public final InviteViewModel viewModel;

        public InviteRequestCallback(InviteViewModel inviteViewModel) {
            this.viewModel = inviteViewModel;
        }

        @Override
        public final void onSuccess(Object result) {
            int traceToken = PerfTracer.enter(this, 643994432);
            ProductListResponse productSearchResponse = (ProductListResponse) result;
            int innerTraceToken = PerfTracer.enter(this, 1045597064);
            List users = productSearchResponse.getItems();
            // The first pass drops users whose id is in the view model's excluded ids. Removal
            // goes through the iterator, so the response's own list shrinks safely during the
            // walk.
            Iterator iterator = users.iterator();
            while (iterator.hasNext()) {
                User user = (User) iterator.next();
                if (IdBlocklist.contains(this.viewModel.excludedIds, user.getId())) {
                    iterator.remove();
                }
            }
            TagResultsModel tagResultsModel = this.viewModel.resultsModel;
            // The second pass drops users already in the results, so a repeated load adds no
            // duplicates. The contains check relies on User equality.
            Iterator it = users.iterator();
            while (it.hasNext()) {
                if (tagResultsModel.items.contains((User) it.next())) {
                    it.remove();
                }
            }
            tagResultsModel.items.addAll(users);
            tagResultsModel.hasLoaded = true;
            tagResultsModel.refresh();
            // After the new users are added, the list moves its selection back to the first row.
            this.viewModel.listView.setSelection(0);
            PerfTracer.exit(this, 1798669094, innerTraceToken);
            PerfTracer.exit(this, -225998649, traceToken);
        }

        @Override
        public final void onStart() {
            int traceToken = PerfTracer.enter(this, 1239880927);
            this.viewModel.isLoading = true;
            this.viewModel.resultsModel.showLoading(this.viewModel.getString(R.string.loading), this.viewModel.loadingContainer, true);
            PerfTracer.exit(this, 1529417566, traceToken);
        }

        @Override
        public final void onFinish() {
            int traceToken = PerfTracer.enter(this, 2024583510);
            this.viewModel.hasLoaded = true;
            this.viewModel.isLoading = false;
            this.viewModel.resultsModel.hideLoading();
            PerfTracer.exit(this, -1939487238, traceToken);
        }
    }

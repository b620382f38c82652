/*
 * Handles the ads manager landing page response. On success it empties the fragment's section
 * builder and logs an entry event. It then hides the progress bar and appends up to three
 * sections, in the fixed order pending, active, ended. Each section is a header, its posts and a
 * left-padded divider. If no section is added, the empty view is shown, and loading is turned off
 * at the end. On failure it picks a message, logs it, turns loading off and shows it in a toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import info.greensoft.igplus.R;

/**
 * Request callback that fills the ads manager landing page.
 */
public final class LandingPageCallback extends RequestCallback {
    /**
     * Supplies the section builder, the views, the resources and the entry point used by both
     * outcomes.
     */
    public final AdsSettingsFragment fragment;

    public LandingPageCallback(final AdsSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final Object result) {
        final LandingPageResponse data = (LandingPageResponse) result;
        final LandingSectionBuilder builder = fragment.sectionBuilder;
        // Clearing first stops rows from an earlier load from staying on screen after a reload.
        builder.clear();
        builder.refresh();
        String entryPoint = fragment.entryPoint;
        AdsManagerEvent.ADS_MANAGER_ENTER
                .create()
                .put("step", "landing_page")
                .put("entry_point", entryPoint)
                .log();

        ListProgressBar.setProgressVisible(false, fragment.mView);

        // Stays true while no section has posts, which shows the empty view
        boolean hasObject = true;
        // A section needs a non-null group with a non-empty post list. For example, empty pending,
        // two active posts and null ended gives only the active header, its two posts and one
        // divider.
        if (data.pending != null && data.pending.posts != null && !data.pending.posts.isEmpty()) {
            builder.addItem(fragment.getResources().getString(R.string.pending_promoted_posts),
                    builder.headerBinder);
            builder.refresh();
            builder.addPosts(data.pending.posts);
            builder.addItem(DividerStyle.WITH_LEFT_PADDING, builder.dividerBinder);
            builder.refresh();

            hasObject = false;
        }
        if (data.active != null && data.active.posts != null && !data.active.posts.isEmpty()) {
            builder.addItem(fragment.getResources().getString(R.string.active_promoted_posts),
                    builder.headerBinder);
            builder.refresh();
            builder.addPosts(data.active.posts);
            builder.addItem(DividerStyle.WITH_LEFT_PADDING, builder.dividerBinder);
            builder.refresh();

            hasObject = false;
        }
        if (data.ended != null && data.ended.posts != null && !data.ended.posts.isEmpty()) {
            builder.addItem(fragment.getResources().getString(R.string.ended_promoted_posts),
                    builder.headerBinder);
            builder.refresh();
            builder.addPosts(data.ended.posts);
            builder.addItem(DividerStyle.WITH_LEFT_PADDING, builder.dividerBinder);
            builder.refresh();

            hasObject = false;
        }

        // Only reached as true when all three sections were skipped. The empty view is never
        // hidden here.
        if (hasObject) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }

        AdsSettingsFragment.setLoading(fragment, false);
    }

    @Override
    public void onFail(final ApiError exception) {
        String reason = fragment.getResources().getString(R.string.request_error);
        // An ApiException's body message replaces the generic request_error text. Any other error
        // keeps the generic text.
        if (exception != null && exception.error != null
                && exception.error instanceof ApiException) {
            reason = ((ApiException) exception.error).body.message;
        }
        // The reason is logged under the fragment's entry point before the toast shows it.
        PromoteTracker.logRequestError(fragment.entryPoint, reason);
        AdsSettingsFragment.setLoading(fragment, false);
        Toast.makeText(fragment.getActivity(), reason, Toast.LENGTH_SHORT).show();
    }
}

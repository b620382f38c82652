/*
 * Builds the promotion settings screen from a PromotionDetails response. It stores the details on
 * the fragment first, because every PromotionUtils call below reads fragment.promotion. Some rows
 * appear only when PromotionFragment.statusRowsEnabled is set: the status rows, the appeal row and
 * one of the dividers. Stats, action button, audience, budget and duration rows are always added,
 * and a payment card row is added when present. Afterwards it sets the fragment's boostId and
 * viewerIsOwner, logs a step event, resets the action bar and turns loading off. Failure follows
 * the same message, log, loading and toast path as the landing page.
 */
package app.ui;

import android.util.Pair;
import android.widget.Toast;

import info.greensoft.igplus.R;

/**
 * Request callback that fills the promotion settings screen.
 */
public final class PromotionSettingsCallback extends RequestCallback {
    public final PromotionFragment fragment;

    public PromotionSettingsCallback(final PromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final Object response) {
        final PromotionDetails data = (PromotionDetails) response;
        final PromotionSectionBuilder builder = fragment.sectionBuilder;
        builder.clear();
        // Clearing then refreshing removes rows from an earlier load before new ones are added.
        builder.refresh();
        ListProgressBar.setProgressVisible(false, fragment.mView);

        fragment.promotion = data;
        // This static flag also controls the divider before the description and the appeal row
        // further down.
        if (PromotionFragment.statusRowsEnabled) {
            final CharSequence status = PromotionUtils.getStatusDetail(fragment.promotion,
                    fragment.getResources());
            if (status != null) {
                builder.addInfoRow(new InfoRow(fragment.getString(R.string.promotion_status),
                        status.toString()));
            }

            // A divider is added only when this pair exists, so it sits between the status row and
            // this row.
            final Pair<String, String> errorPair
                    = PromotionUtils.getRemainingOrResultPair(fragment.promotion, fragment.getResources());

            if (errorPair != null) {
                builder.addDivider(DividerStyle.WITH_LEFT_PADDING);
                builder.addInfoRow(new InfoRow(errorPair.first, errorPair.second));
            }
        }

        final CharSequence description = PromotionUtils.getAppealOrLinkedText(fragment.promotion,
                fragment.getActivity(), fragment.getResources());
        // With a description and the flag set, the order is divider, description, optional appeal
        // row, full divider. With no description and the flag set, only a full divider is added.
        // With neither, the stats row comes right after the status section.
        if (description != null) {
            if (PromotionFragment.statusRowsEnabled) {
                builder.addDivider(DividerStyle.WITH_LEFT_PADDING);
            }
            builder.addItem(description, builder.descriptionBinder);
            builder.refresh();

            if (PromotionFragment.statusRowsEnabled && PromotionUtils.isRejectedAppealable(fragment.promotion)) {
                // The appeal item is a boolean that says whether an appeal already exists for the
                // promotion.
                builder.addItem(PromotionUtils.getAppeal(fragment.promotion) != null, builder.appealBinder);
                builder.refresh();
            }

            builder.addDivider(DividerStyle.FULL_WIDTH);
        } else if (PromotionFragment.statusRowsEnabled) {
            builder.addDivider(DividerStyle.FULL_WIDTH);
        }

        // Stats and the four info rows below are added unconditionally, each separated by a
        // divider.
        builder.addItem(new StatsRow(PromotionUtils.getMediaUrl(fragment.promotion),
                PromotionUtils.getMediaId(fragment.promotion),
                PromotionUtils.getReachText(fragment.promotion),
                PromotionUtils.getSpendText(fragment.promotion)), builder.statsBinder);
        builder.refresh();

        builder.addDivider(DividerStyle.FULL_WIDTH);
        builder.addInfoRow(new InfoRow(fragment.getString(R.string.action_button),
                PromotionUtils.getCallToActionUrl(fragment.promotion)));

        builder.addDivider(DividerStyle.WITH_LEFT_PADDING);
        builder.addInfoRow(new InfoRow(fragment.getString(R.string.audience),
                PromotionUtils.getAudienceName(fragment.promotion)));

        builder.addDivider(DividerStyle.WITH_LEFT_PADDING);
        builder.addInfoRow(new InfoRow(fragment.getString(R.string.total_budget),
                PromotionUtils.getBudgetLabel(fragment.promotion)));

        builder.addDivider(DividerStyle.WITH_LEFT_PADDING);
        builder.addInfoRow(new InfoRow(fragment.getString(R.string.duration),
                PromotionUtils.getDurationText(fragment.promotion)));

        builder.addDivider(DividerStyle.FULL_WIDTH);

        // The payment card row and its divider appear only when the promotion has a card.
        final CreditCard paymentCard = PromotionUtils.getCreditCard(fragment.promotion);
        if (paymentCard != null) {
            builder.addItem(paymentCard, builder.paymentCardBinder);
            builder.refresh();

            builder.addDivider(DividerStyle.FULL_WIDTH);
        }

        fragment.boostId = PromotionUtils.getBoostId(fragment.promotion);
        // Ownership compares the promotion's owner id with the user of the session parsed from the
        // fragment's arguments.
        fragment.viewerIsOwner = PromotionUtils.isOwner(
                PromotionUtils.getOwnerId(fragment.promotion), ArgumentsParser.getSession(fragment.mArguments).getUser());

        String entryPoint = fragment.entryPoint;
        String mediaId = PromotionUtils.getMediaId(fragment.promotion);
        String adStatus = PromotionUtils.getStatusName(fragment.promotion);
        // Logged only after a successful load, with the media id and status taken from the
        // response.
        AdsManagerEvent.ADS_MANAGER_START_STEP
                .create()
                .put("step", "promotion_settings")
                .put("m_pk", mediaId)
                .put("ad_status", adStatus)
                .put("entry_point", entryPoint)
                .log();
        ActionBarHelper.resetToDefault(ActionBarHelper.from(fragment.getActivity()));
        PromotionFragment.setLoading(fragment, false);
    }

    @Override
    public void onFail(final ApiError exception) {
        String reason = fragment.getResources().getString(R.string.request_error);
        // Same fallback as the landing page: the ApiException body message if there is one,
        // otherwise the generic request_error string.
        if (exception != null && exception.error != null
                && exception.error instanceof ApiException) {
            reason = ((ApiException) exception.error).body.message;
        }

        PromoteTracker.logRequestError(fragment.entryPoint, reason);
        PromotionFragment.setLoading(fragment, false);
        Toast.makeText(fragment.getActivity(), reason, Toast.LENGTH_SHORT).show();
    }
}

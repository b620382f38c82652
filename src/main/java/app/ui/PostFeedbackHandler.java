/*
 * Responds to the choices made for one feed post by changing the shared PlaybackItemState and the
 * list held by ItemPresenter. A report opens the report controller and pushes a report fragment.
 * Any other choice either announces an unfollow or removes the item, and it always ends with a
 * MediaUpdateEvent.
 */
package app.ui;

import android.widget.Toast;

import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

/**
 * Handles the report and hide actions chosen from a feed post's options menu.
 */
public final class PostFeedbackHandler implements FeedItemActionListener {
	public final Media media;
	public final ItemPresenter owner;
	public final ItemActionHandler itemHandler;
	public final PlaybackItemState feedState;

	public PostFeedbackHandler(ItemPresenter feedUpdater, Media feedItemModel, PlaybackItemState feedUpdaterState, ItemActionHandler feedItemActionsController) {
		this.owner = feedUpdater;
		this.media = feedItemModel;
		this.feedState = feedUpdaterState;
		this.itemHandler = feedItemActionsController;
	}

	@Override
	public final void onReportClicked() {
		// Does nothing while the presenter blocks reporting. Otherwise it sets the refresh reason
		// to ADS before any UI opens.
		if (ItemPresenter.isReportBlocked(this.owner)) {
			return;
		}
		this.feedState.refreshReason = FeedRefreshReason.ADS;
		ItemPresenter feedUpdater = this.owner;
		Media feedItemModel = this.media;
		ReportConfirmedCallback confirmFraudCallback = new ReportConfirmedCallback(this);
		// showImmediately is set before bind and show. A report fragment built from the media's
		// report info is then committed on the fragment's activity.
		feedUpdater.reportController.showImmediately = true;
		feedUpdater.reportController.bind(feedItemModel, confirmFraudCallback);
		feedUpdater.reportController.show();
		FragmentNavigator navEvent = new FragmentNavigator(this.owner.fragment.getActivity());
		navEvent.fragment = FeedManager.getInstance().createReportFragment(this.media.getId(),
				this.feedState.trackingToken, this.media.getReportInfo(), "report_button", this.media.getReportExtra());
		navEvent.commit();
	}

	@Override
	public final void onActionSelected(FeedRefreshReason reason) {
		// Sponsored and recommended posts log a hide whatever the reason.
		if (this.media.isSponsored()) {
			AdEventLogger.getInstance().client.logEvent(AdEventTypes.MEDIA, MediaLogHelper.getLogParams(this.media), "hide");
		}
		if (this.media.isRecommended()) {
			this.owner.feedLogger.log("hide");
		}
		// A user unfollow under the v2 variant, or any hashtag unfollow, shows a toast and posts
		// an unfollow event. Neither removes the item or changes refreshReason, and the hashtag
		// case needs media.hashtag to be non-null.
		if (reason == FeedRefreshReason.MAIN_FEED_UNFOLLOW_USER && ExperimentFlags.mainFeedUnfollowVariant.getValue().equals("v2")) {
			ItemPresenter feedUpdater = this.owner;
			User user = this.media.getUser();
			Toaster.makeText(feedUpdater.fragment.getContext(), feedUpdater.fragment.getResources().getString(R.string.main_feed_unfollow_from_post_title, user.getUsername()), Toast.LENGTH_SHORT).show();
			EventBus.instructionBus.post(new UserUnfollowedEvent(user, true, true));
		} else if (reason == FeedRefreshReason.MAIN_FEED_UNFOLLOW_HASHTAG) {
			ItemPresenter feedUpdater = this.owner;
			Hashtag hashtag = this.media.hashtag;
			Toaster.makeText(feedUpdater.fragment.getContext(), feedUpdater.fragment.getResources().getString(R.string.unfollowed_hashtag, hashtag.displayName), Toast.LENGTH_SHORT).show();
			EventBus.instructionBus.post(new HashtagUnfollowedEvent(hashtag, true));
		} else {
			// Any other reason is recorded and the item removed. The scrolling view is passed only
			// when the fragment is a ListViewProvider, and null otherwise.
			this.feedState.refreshReason = reason;
			this.itemHandler.removeItem(this.owner.fragment.getListView(),
					ListSpacingDecorator.isListViewProvider(this.owner.fragment) ? ((ListViewProvider) this.owner.fragment).getScrollingView() : null,
					this.owner);
		}
		// Posted after every branch.
		EventBus.instructionBus.post(new MediaUpdateEvent());
	}
}

/*
 * Click handler for a dashboard item's share toggle. It logs an analytics event with the media's
 * current shared state, then either starts sharing by one of three routes or handles media that is
 * already shared. Perf tracing begins first and ends last around the whole click.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.dalnera.reels.fragment.ReelDashboardFragment;

import info.greensoft.igplus.R;

public final class ShareToFacebookClickListener implements View.OnClickListener {
  public final ReelViewerAdapter adapter;
  public final ReelItem reelItem;

  public ShareToFacebookClickListener(ReelViewerAdapter reelViewerAdapter, ReelItem reelItem) {
    this.adapter = reelViewerAdapter;
    this.reelItem = reelItem;
  }

  @Override
  public final void onClick(View view) {
    int token = PerfTracer.beginClick(this, 757807132);
    ReelDashboardFragment reelDashboardFragment = this.adapter.fragment;
    ReelItem reelItem = this.reelItem;
    // The shared state is read before logging so that the event records the state at the moment of
    // the click.
    boolean sharedToFacebook = reelItem.media.isSharedToFacebook();
    AnalyticsEventBuilder event = AnalyticsEventBuilder.create("ig_reel_one_tap_fb_sharing", reelDashboardFragment).putBoolean("media_is_currently_shared_to_fb", sharedToFacebook);
    event.log();
    if (!reelItem.media.isSharedToFacebook()) {
      // Unshared media tries one-tap sharing first, then the share dialog when that flag is on,
      // and otherwise asks the fragment to prompt.
      if (FacebookShareHelper.isOneTapSharingAvailable(reelDashboardFragment.userSession)) {
        FacebookShareHelper.shareToFacebook(reelItem, reelDashboardFragment.userSession, reelDashboardFragment, reelDashboardFragment.getActivity(), reelDashboardFragment.shareController, null, reelDashboardFragment.analyticsModule, ReelViewerSource.REEL_VIEWER_SELF_STORY);
      } else if (ExperimentFlags.facebookShareSheet.get().booleanValue()) {
        ReelOptionsDialog.showShareToFacebookDialog(reelItem, reelDashboardFragment.getActivity(), null, reelDashboardFragment.shareController);
      } else {
        ReelDashboardFragment.promptShareToFacebook(reelDashboardFragment, reelItem);
      }
    } else if (ExperimentFlags.facebookUnshare.get().booleanValue()) {
      FacebookShareHelper.unshareFromFacebook(reelItem, reelDashboardFragment.userSession, reelDashboardFragment, reelDashboardFragment.getActivity(), reelDashboardFragment.shareController, null, reelDashboardFragment.analyticsModule, ReelViewerSource.REEL_VIEWER_SELF_STORY);
    } else {
      Toast.makeText(reelDashboardFragment.getContext(), R.string.previously_shared_to_facebook_message, Toast.LENGTH_SHORT).show();
    }
    PerfTracer.endClick(this, -560313245, token);
  }
}

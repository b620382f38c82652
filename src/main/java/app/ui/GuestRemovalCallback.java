/*
 * Handles a failed guest removal. It shows a red toast naming the guest, then refreshes the guest
 * list if any guests remain, or hides the kickout control if none are left.
 */
package app.ui;

import info.greensoft.igplus.R;

/**
 * Performs UI message updates/actions upon failure of a guest removal.
 */
public final class GuestRemovalCallback extends GuestCallback {
  public final BroadcastListener presenter;
  public final String userId;

  public GuestRemovalCallback(BroadcastListener presenter, String userId) {
    this.presenter = presenter;
    this.userId = userId;
  }

  @Override
  public  void onFailure(Exception e) {
    Checks.checkState(presenter.liveWithViewHolder != null);
    LiveWithViewHolder holder = presenter.liveWithViewHolder;
    // The user must be in the presenter's cache; otherwise the null check fails before any toast
    // is shown.
    User user = Checks.checkNotNull(presenter.userCache.getUser(userId));
    String message = holder.context.getString(R.string.live_broadcast_remove_guest_failure, user.getUsername());
    LiveWithViewHolder.showToast(message, holder.redColor);
    if (!presenter.getGuests().isEmpty()) {
      presenter.refreshGuests(true);
    } else {
      presenter.liveWithViewHolder.hideKickout();
    }
  }
}

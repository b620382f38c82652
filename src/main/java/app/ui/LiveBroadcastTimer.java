/*
 * Tracks the time left until a broadcast's end time and drives the countdown banner. updateTimer
 * takes the current time and does nothing while endTimeMillis is zero or below. In the last 30
 * seconds it updates the banner text, and once time runs out it asks the host to end the
 * broadcast, at most once.
 */
package app.ui;

import com.dalnera.ui.widget.bannertoast.BannerToast;

import info.greensoft.igplus.R;

/**
 * Maintains state about countdown to limit of the broadcast.
 */
public final class LiveBroadcastTimer {
  public long endTimeMillis;
  private boolean limitReached;
  private long lastRemainingMillis = -1L;
  public CommentToggleHost host;

  public  void updateTimer(long currentMillis) {
    if (endTimeMillis > 0L) {
      final long remainingMillis = endTimeMillis - currentMillis;
      // Banner updates start at 30000 ms left, and a repeat call with the same remainder is
      // skipped. For example, end 100000 and now 75000 give 25000 ms, which is shown once.
      if (remainingMillis <= 30000L && lastRemainingMillis != remainingMillis) {
        CommentToggleHost presenter = host;
        if (presenter != null) {
          lastRemainingMillis = remainingMillis;

          BroadcastController controller = presenter.broadcastController;
          if (controller != null) {
            // Negative remainders are clamped to zero for display, so an overdue broadcast shows
            // zero rather than a negative time.
            final String endTimeString = DurationFormatter.format(Math.max(remainingMillis, 0L));
            BroadcastBannerPresenter bannerPresenter = controller.bannerPresenter;
            LazyViewStub toastStub = bannerPresenter.host.bannerToastStub;
            // Only the first time the stub is inflated does the banner get its cyan background and
            // dismiss listener.
            if (!toastStub.isInflated()) {
              BannerToast bannerToast = (BannerToast) toastStub.getView();
              bannerToast.setBackgroundColor(ColorResolver.getColor(bannerToast.getContext(), R.color.cyan_8));
              bannerToast.dismissListener = new ToastDismissListener(bannerPresenter);
            }

            BannerToast toast = (BannerToast) toastStub.getView();
            String string = toast.getContext().getString(R.string.live_broadcast_end_timer_text, endTimeString);
            if (string == null || string.isEmpty()) {
              BannerToast.hide(toast);
              toast.spring.setEndValue(0.0);
            } else {
              toast.setText(string);
              BannerToast.show(toast, false);
            }
          }
        }
      }
      // limitReached makes this one-shot: the first negative remainder triggers the end request,
      // and it is never repeated, even when the host was missing or the broadcast had already
      // ended.
      if (remainingMillis < 0L && !limitReached) {
        CommentToggleHost commentToggleHost = host;
        if (commentToggleHost != null && !commentToggleHost.state.isEnded()) {
          commentToggleHost.endBroadcast(BroadcastEvent.BROADCAST_TIME_LIMIT, null, true);
        }
        limitReached = true;
      }
    }
  }
}

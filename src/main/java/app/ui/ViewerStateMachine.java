/*
 * Decides what a live viewer's screen shows. Callers set the flags and counters and report network
 * status through onNetworkState. updateState folds them by a fixed priority into a single
 * ViewerState, and transitionTo applies logging, UI changes and side effects only when the state
 * actually changes. Depending on the state, the controller's state is reset, the guest screen is
 * opened, or suggested broadcasts are requested after a broadcast ends.
 */
package app.ui;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.video.live.livewith.fragment.IgLiveWithGuestFragment;

import info.greensoft.igplus.R;

public final class ViewerStateMachine
{
  public boolean active;
  public boolean broadcastEnded;
  public boolean cobroadcastActive;
  /**
   * At 5 or more the viewer enters the fatal state, unless a higher-priority condition holds.
   */
  public int errorCount;
  public boolean returnFromCobroadcast;
  private BroadcastStatus networkState;
  public final LiveCobroadcastController host;
  public boolean checkpointed;
  /**
   * Elapsed-realtime milliseconds of the last retry; 0 means no retry has happened.
   */
  public long lastRetryTime;
  public LiveReelHolder view;
  public ViewerState state;

  public ViewerStateMachine(LiveCobroadcastController liveviewerfragment, LiveReelHolder liveviewholder)
  {
    host = liveviewerfragment;
    networkState = BroadcastStatus.UNKNOWN;
    view = liveviewholder;
    state = ViewerState.VIEWER_LOADING;
  }

  /**
   * Four states count as terminal: broadcaster end, broadcaster interrupt, co-broadcasting and
   * checkpointed. Loading, fatal, no-error and return-from-co-broadcast do not.
   */
  public final boolean isTerminal()
  {
    return (state == ViewerState.BROADCASTER_END) || (state == ViewerState.BROADCASTER_INTERRUPT) || (state == ViewerState.VIEWER_COBROADCASTING) || (state == ViewerState.SSI_CHECKPOINTED);
  }

  public final void onNetworkState(BroadcastStatus status)
  {
    status.toString();
    // Since && binds tighter than ||, the broadcast counts as ended when an ended status arrives
    // while the previous status was still UNKNOWN, or when the status is HARD_STOPPED at any time.
    // Nothing here clears the flag again.
    if ((networkState == BroadcastStatus.UNKNOWN) && (status.isEnded()) || (status == BroadcastStatus.HARD_STOPPED))
    {
      broadcastEnded = true;
    }
    networkState = status;
    updateState(this);
  }

  /**
   * Priority order: checkpointed, ended, co-broadcasting, 5+ errors, retry under 1000 ms ago,
   * interrupted after a retry, returning from co-broadcast, loading. Example: errorCount 5 and a
   * retry 500 ms ago gives VIEWER_FATAL, because the error check comes first. With 2 errors, a
   * retry 1500 ms ago and status INTERRUPTED, the result is BROADCASTER_INTERRUPT.
   */
  public static void updateState(ViewerStateMachine viewerstatemachine)
  {
    ViewerState vs;
    if (viewerstatemachine.checkpointed)
      vs = ViewerState.SSI_CHECKPOINTED;
    else if (viewerstatemachine.broadcastEnded)
      vs = ViewerState.BROADCASTER_END;
    else if (viewerstatemachine.cobroadcastActive)
    {
      // The return flag is cleared here and in the retry window, so RETURN_FROM_COBROADCAST is not
      // chosen on a later pass.
      viewerstatemachine.returnFromCobroadcast = false;
      vs = ViewerState.VIEWER_COBROADCASTING;
    }
    else if (viewerstatemachine.errorCount >= 5)
      vs = ViewerState.VIEWER_FATAL;
    else if ((SystemClock.elapsedRealtime() - viewerstatemachine.lastRetryTime) < 1000L) {
      viewerstatemachine.returnFromCobroadcast = false;
      vs = ViewerState.NO_ERROR;
    }
    else if ((viewerstatemachine.lastRetryTime != 0L) && (viewerstatemachine.networkState == BroadcastStatus.INTERRUPTED))
      vs = ViewerState.BROADCASTER_INTERRUPT;
    else if (viewerstatemachine.returnFromCobroadcast)
      vs = ViewerState.RETURN_FROM_COBROADCAST;
    else
      vs = ViewerState.VIEWER_LOADING;

    viewerstatemachine.transitionTo(vs);
  }

  private void transitionTo(ViewerState viewerstate)
  {
      // Setting the same state again does nothing, so repeated updateState calls do not repeat the
      // logging or side effects.
      if (state != viewerstate) {
        viewerstate.toString();
        state = viewerstate;
        LiveCobroadcastController liveviewerfragment = host;
        LiveReelHolder liveviewholder = view;
        switch (viewerstate)
        {
        case SSI_CHECKPOINTED:
          liveviewerfragment.tertiaryViewer.logState("ssi_checkpointed", liveviewholder, liveviewholder.viewerModel);
          LiveNotificationManager.markBroadcastStopped(liveviewholder.viewerModel.getId(), liveviewerfragment.session);
          LiveReelBinder.bindCheckpoint(liveviewerfragment.session, liveviewholder, liveviewerfragment.fromSsi, liveviewerfragment.reason);
          LiveCobroadcastController.resetState(liveviewerfragment);
          break;

        // The interrupted state keeps the player and header visible and only shows the interrupted
        // text on the overlay, with the message and spinner hidden.
        case BROADCASTER_INTERRUPT:
        {
            LiveReelBinder.applyOverlayBackground(liveviewholder, R.color.transparent, false);
            LiveReelHolder.setPlayerActive(liveviewholder, true);
            LiveReelHolder.setHeaderVisible(liveviewholder, true);

            LiveOverlayHolder overlayviews = liveviewholder.getOverlay();
            overlayviews.root.setVisibility(View.VISIBLE);
            overlayviews.messageText.setVisibility(View.GONE);
            overlayviews.progressBar.setVisibility(View.GONE);
            overlayviews.setDimmed(false);
            overlayviews.resetAnimation();
            overlayviews.interruptedText.setVisibility(View.VISIBLE);

            LiveCobroadcastController.tryShowUserBroadcast(liveviewerfragment, liveviewerfragment.broadcast);
            break;
        }

        case BROADCASTER_END:
        {
            liveviewerfragment.tertiaryViewer.logState("finished", liveviewholder, liveviewholder.viewerModel);
            LiveNotificationManager.markBroadcastStopped(liveviewholder.viewerModel.getId(), liveviewerfragment.session);
            LiveReelBinder.bindCheckpoint(liveviewerfragment.session, liveviewholder, liveviewerfragment.fromSsi, liveviewerfragment.reason);

            AnalyticsEvent
                    .create("ig_live_viewer_end_screen_impression", liveviewerfragment.fragment)
                    .addString("m_pk", liveviewholder.viewerModel.broadcast.mediaId)
                    .addString("a_pk", liveviewholder.viewerModel.owner.getId())
                    .addString("viewer_session_id", liveviewerfragment.sourceModule)
                    .log();
            // The broadcast is read before resetState runs, and that reference is the one passed
            // to tryShowUserBroadcast.
            BroadcastState broadcaststate = liveviewerfragment.broadcast;
            LiveCobroadcastController.resetState(liveviewerfragment);
            if(!LiveCobroadcastController.tryShowUserBroadcast(liveviewerfragment, broadcaststate)) {
                SuggestedLiveOwner suggestedbroadcastsstate = LivePlugin.instance.getSuggestedBroadcastsState();
                BaseFragment basefragment = liveviewerfragment.fragment;
                SuggestedLiveHolder suggestedbroadcastparams = new SuggestedLiveHolder(liveviewholder.getOverlay());
                suggestedbroadcastparams.videoView = liveviewholder.textureView;
                suggestedbroadcastparams.coverView = liveviewholder.coverImage;
                suggestedbroadcastparams.container = (ViewGroup)liveviewholder.getOverlay().actionButton.getParent();
                ReelItem itemInfo = liveviewholder.viewerModel;
                UserSession cobroadcastsession = liveviewerfragment.session;
                // Suggested broadcasts are requested only when no user broadcast could be shown
                // and no earlier request for them is still loading.
                if (!suggestedbroadcastsstate.loading) {
                    ApiRequestBuilder requestbuilder = new ApiRequestBuilder(cobroadcastsession);
                    requestbuilder.method = HttpMethod.GET;
                    requestbuilder.path = "live/get_suggested_broadcasts/";
                    ApiRequest apirequest = requestbuilder.setResponseType(ReelStatusResponse.class).build();
                    apirequest.callback = new SuggestedLiveCallback(suggestedbroadcastsstate, itemInfo, cobroadcastsession, suggestedbroadcastparams, basefragment, liveviewerfragment);
                    basefragment.schedule(apirequest);
                }
            }
            break;
        }

        case VIEWER_LOADING:
          LiveReelBinder.showLoading(liveviewholder);
          break;

        // The fatal state stops the player, dims the overlay, and offers a try-again button with
        // an unable-to-load message.
        case VIEWER_FATAL:
        {
            liveviewerfragment.tertiaryViewer.logState("error", liveviewholder, liveviewholder.viewerModel);
            LiveReelHolder.setPlayerActive(liveviewholder, false);
            LiveReelBinder.applyOverlayBackground(liveviewholder, R.color.black_60_transparent, true);
            liveviewholder.errorOverlay.setVisibility(View.VISIBLE);
            liveviewholder.errorContainer.setVisibility(View.VISIBLE);

            LiveOverlayHolder overlayviews = liveviewholder.getOverlay();
            overlayviews.root.setVisibility(View.VISIBLE);
            overlayviews.messageText.setVisibility(View.VISIBLE);
            overlayviews.messageText.setText(R.string.live_video_unable_to_load);
            overlayviews.actionButton.setVisibility(View.VISIBLE);
            overlayviews.actionButton.setText(R.string.live_video_try_again);
            overlayviews.progressBar.setVisibility(View.GONE);
            overlayviews.setDimmed(false);

            LiveCobroadcastController.resetState(liveviewerfragment);
            break;
        }

        case VIEWER_COBROADCASTING:
          liveviewerfragment.tertiaryViewer.logState("cobroadcast_start", liveviewholder, liveviewholder.viewerModel);
          // The viewer goes on air with the host, on the guest's screen.
          IgLiveWithGuestFragment.open(liveviewerfragment, liveviewerfragment.broadcast);
          LiveCobroadcastController.resetState(liveviewerfragment);
          break;

        // Both states only hide the placeholder image and start the player again.
        case NO_ERROR:
        case RETURN_FROM_COBROADCAST:
          liveviewholder.showPlaceholderImage(false);
          LiveReelHolder.setPlayerActive(liveviewholder, true);
          break;

        default:
          break;
        }

        // With the debug overlay setting on, every change shows the new state's name in a toast.
        if (DeviceSettings.getInstance().isDebugOverlayEnabled())
          ToastHelper.show(AppContext.context, viewerstate.toString());
      }
  }

}

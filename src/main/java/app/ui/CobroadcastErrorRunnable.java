/*
 * Handles a co-broadcast failure on the guest side: after a thread check it logs the error's id,
 * type name and message, stops the co-broadcast, and closes the fragment. The close call receives
 * a bundle holding a localized generic error message under the "IgLive.error_message" key.
 */
package app.ui;

import android.os.Bundle;

import com.dalnera.video.live.livewith.fragment.IgLiveWithGuestFragment;

import info.greensoft.igplus.R;

public final class CobroadcastErrorRunnable
  implements Runnable
{
  public final CobroadcastError error;
  public final CobroadcastFragmentHolder owner;

  public CobroadcastErrorRunnable(CobroadcastFragmentHolder cobroadcastfragmentholder, CobroadcastError cobroadcasterror)
  {
    owner = cobroadcastfragmentholder;
    error = cobroadcasterror;
  }

  @Override
  public final void run()
  {
    CobroadcastFragmentHolder cobroadcastfragmentholder = owner;
    CobroadcastError cobroadcasterror = error;
    IgLiveWithGuestFragment iglivewithguestfragment = cobroadcastfragmentholder.fragment;
    // Runs before any logging or UI work, so a call from the wrong thread is caught first.
    ThreadChecker.check();
    Bundle bundle = new Bundle();
    bundle.putString("IgLive.error_message", iglivewithguestfragment.getContext().getString(R.string.live_cobroadcast_error));
    iglivewithguestfragment.logger.logError(cobroadcasterror.errorId, cobroadcasterror.errorType.name(), cobroadcasterror.getMessage(), true);
    // The co-broadcast is stopped before the fragment closes, so the close runs after teardown.
    iglivewithguestfragment.stopCobroadcast(false);
    IgLiveWithGuestFragment.close(iglivewithguestfragment, false, bundle);
  }
}

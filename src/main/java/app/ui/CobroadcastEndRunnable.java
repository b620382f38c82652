/*
 * Ends a guest's co-broadcast and shows the guest's end screen. It releases the camera, tells the
 * co-broadcast callbacks, hides the guest panel and co-broadcast views, and resets the broadcaster
 * controller's buttons and pending request. It then fills the end screen with the host and guest
 * avatars and a subtitle naming the host, and wires the done button. Optional pieces such as the
 * camera controller, callbacks, panel and broadcaster controller are null-checked; the end-screen
 * stub is not.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.video.live.livewith.fragment.IgLiveWithGuestFragment;

import info.greensoft.igplus.R;

public final class CobroadcastEndRunnable implements Runnable {
  public final CobroadcastFragmentHolder owner;

  public CobroadcastEndRunnable(CobroadcastFragmentHolder cobroadcastfragmentholder)
  {
  owner = cobroadcastfragmentholder;
  }

  @Override
  public final void run()
  {
    CobroadcastFragmentHolder cobroadcastfragmentholder = owner;
    IgLiveWithGuestFragment iglivewithguestfragment = cobroadcastfragmentholder.fragment;
    // The camera is stopped before it is released, and the field is nulled so a later run skips
    // this block.
    if (iglivewithguestfragment.cameraController != null)
    {
      iglivewithguestfragment.cameraController.stopHolder();
      iglivewithguestfragment.cameraController.release();
      iglivewithguestfragment.cameraController = null;
    }
    if (iglivewithguestfragment.cobroadcastCallbacks != null)
    {
      iglivewithguestfragment.cobroadcastCallbacks.onCobroadcastEnded();
    }
    GuestPanel guestpanel = iglivewithguestfragment.guestControls.panel;
    if (guestpanel != null)
    {
      GuestPanelContent guestpanelcontent = guestpanel.content;
      // The panel content can only be hidden once its stub has been inflated; before that there is
      // no view to hide.
      if ((guestpanelcontent != null) && (guestpanelcontent.stub.isInflated()))
      {
        ViewAnimator.setViewsHidden(true, guestpanelcontent.stub.getView());
      }
    }
    if (iglivewithguestfragment.broadcasterController != null)
    {
      // Buttons are refreshed first, then the button controller is reset and any in-flight request
      // sent through the controller is cancelled.
      iglivewithguestfragment.broadcasterController.refreshButtons();
      LiveBroadcasterController livebroadcastercontroller = iglivewithguestfragment.broadcasterController;
      livebroadcastercontroller.buttonsController.reset();
      livebroadcastercontroller.requestSender.cancel();
    }
    iglivewithguestfragment.switchCameraButton.setEnabled(false);
    iglivewithguestfragment.switchCameraButton.setEnabled(true);
    ViewAnimator.setViewsHidden(true, iglivewithguestfragment.cobroadcastViews);
    GuestControls guestcontrols = iglivewithguestfragment.guestControls;
    guestcontrols.cobroadcastEnded = true;
    guestcontrols.broadcaster.setButtonsVisible(false);
    iglivewithguestfragment.pausedToast.hide();
    View view = iglivewithguestfragment.endScreenStub.getView();
    ((IgImageView)view.findViewById(R.id.host_avatar)).setUrl(iglivewithguestfragment.host.getProfilePictureUrl());
    ((IgImageView)view.findViewById(R.id.guest_avatar)).setUrl(iglivewithguestfragment.userSession.getUser().getProfilePictureUrl());
    ((TextView)view.findViewById(R.id.iglive_cobroadcast_end_subtitle)).setText(iglivewithguestfragment.getContext().getString(R.string.iglive_cobroadcast_end_subtitle, new Object[] {
        iglivewithguestfragment.host.getFullName()
    }));
    View view2 = view.findViewById(R.id.iglive_end_done_button);
    // The fragment is marked ended and the end time recorded before the done listener is attached.
    iglivewithguestfragment.ended = true;
    iglivewithguestfragment.logger.endTimestamp = Clock.now();
    view2.setOnClickListener(new DoneButtonListener(iglivewithguestfragment));
  }
}

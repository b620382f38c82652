package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.video.live.livewith.fragment.IgLiveWithGuestFragment;

import info.greensoft.igplus.R;

/**
 * Posted when a co-broadcast ends. It tears down the guest session, shows the end screen with both
 * avatars and the host's name, and wires up the Done button.
 */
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
    // The field is nulled after release, so running this again skips the teardown instead of
    // releasing the same object twice.
    if (iglivewithguestfragment.T != null)
    {
      iglivewithguestfragment.T.stopHolder();
      iglivewithguestfragment.T.release();
      iglivewithguestfragment.T = null;
    }
    if (iglivewithguestfragment.M != null)
    {
      iglivewithguestfragment.M.onCobroadcastEnded();
    }
    GuestPanel guestpanel = iglivewithguestfragment.G.panel;
    if (guestpanel != null)
    {
      GuestPanelContent guestpanelcontent = guestpanel.content;
      // Checks isInflated first so the panel stub is only hidden, never inflated just to be
      // hidden.
      if ((guestpanelcontent != null) && (guestpanelcontent.stub.isInflated()))
      {
        ViewAnimator.setViewsHidden(true, guestpanelcontent.stub.getView());
      }
    }
    if (iglivewithguestfragment.Q != null)
    {
      iglivewithguestfragment.Q.refreshButtons();
      LiveBroadcasterController livebroadcastercontroller = iglivewithguestfragment.Q;
      livebroadcastercontroller.buttonsController.reset();
      livebroadcastercontroller.requestSender.cancel();
    }
    // Toggling off and straight back on resets that control's state while leaving it enabled.
    iglivewithguestfragment.J.setEnabled(false);
    iglivewithguestfragment.J.setEnabled(true);
    ViewAnimator.setViewsHidden(true, iglivewithguestfragment.B.views);
    GuestControls guestcontrols = iglivewithguestfragment.G;
    guestcontrols.cobroadcastEnded = true;
    guestcontrols.broadcaster.setButtonsVisible(false);
    iglivewithguestfragment.K.hide();
    // The avatar and subtitle lookups assume this view holds the co-broadcast end layout. A
    // missing id would throw on the casts.
    View view = iglivewithguestfragment.H.getView();
    ((IgImageView)view.findViewById(R.id.host_avatar)).setUrl(iglivewithguestfragment.E.getProfilePictureUrl());
    ((IgImageView)view.findViewById(R.id.guest_avatar)).setUrl(iglivewithguestfragment.U.getUser().getProfilePictureUrl());
    ((TextView)view.findViewById(R.id.iglive_cobroadcast_end_subtitle)).setText(iglivewithguestfragment.getContext().getString(R.string.iglive_cobroadcast_end_subtitle, new Object[] {
        iglivewithguestfragment.E.getFullName()
    }));
    View view2 = view.findViewById(R.id.iglive_end_done_button);
    // The flag and end timestamp are set before the Done listener is attached, so a click always
    // sees the ended state.
    iglivewithguestfragment.S = true;
    iglivewithguestfragment.N.endTimestamp = Clock.now();
    view2.setOnClickListener(new DoneButtonListener(iglivewithguestfragment));
  }
}

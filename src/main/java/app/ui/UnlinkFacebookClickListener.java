/*
 * Opens a confirmation dialog when the unlink row is tapped. An experiment gate on the host's
 * session chooses between a dialog with its own header, message and confirm label handled by
 * UnlinkFacebookConfirmListener, and a fallback dialog confirmed through UnlinkFallbackListener.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class UnlinkFacebookClickListener implements View.OnClickListener {
   public final UnlinkFacebookHost host;

   public UnlinkFacebookClickListener(UnlinkFacebookHost host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      int trace = PerfTracer.startClickTrace(this, 991357195);
      if(ExperimentFlags.unlinkDialogGate.get(this.host.session).booleanValue()) {
         DialogBuilder dialogBuilder = (new DialogBuilder(this.host.getContext())).setTitle(this.host.getString(R.string.unlink_fb_dialog_header));
         UnlinkFacebookHost currentHost = this.host;
         dialogBuilder.setMessage(currentHost.getString(R.string.unlink_fb_dialog_message)).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.unlink_fb_dialog_confirm, new UnlinkFacebookConfirmListener(this)).create().show();
      } else {
         // The fallback title is the unlink_account format string with the account type's display
         // name for the current user as its single argument. Both dialogs give the cancel button
         // no listener.
         String title = StringFormatter.format(this.host.getString(R.string.unlink_account), new Object[]{AccountType.FACEBOOK.getDisplayName(this.host.getContext(), this.host.session.getUser())});
         (new DialogBuilder(this.host.getContext())).setTitle(title).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.unlink, new UnlinkFallbackListener(this)).create().show();
      }

      PerfTracer.endClickTrace(this, 2075400690, trace);
   }
}

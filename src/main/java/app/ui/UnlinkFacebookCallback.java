/*
 * Handles the lifecycle of the unlink request for its host screen. It marks the host as loading
 * while the request runs and filters and sorts the returned contacts in the background callback.
 * On success it hands the contacts to the host and refreshes it, and on failure it shows an error
 * dialog.
 */
package app.ui;

import android.text.TextUtils;

import info.greensoft.igplus.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class UnlinkFacebookCallback extends RequestCallback {
   public final UnlinkFacebookHost host;

   public UnlinkFacebookCallback(UnlinkFacebookHost host) {
      this.host = host;
   }

   @Override
   public final void onSuccess(Object result) {
      int trace = PerfTracer.startCallbackTrace(this, 1005463782);
      InsIds response = (InsIds)result;
      int innerTrace = PerfTracer.startCallbackTrace(this, 1459246092);
      UnlinkFacebookHost currentHost = this.host;
      // The contacts are stored on the host before refresh is called, so the refresh works from
      // the new list.
      currentHost.contacts = response.contacts;
      UnlinkFacebookHost.refresh(currentHost);
      PerfTracer.endCallbackTrace(this, 288002090, innerTrace);
      PerfTracer.endCallbackTrace(this, 73122103, trace);
   }

   @Override
   public final void onFail(ApiError apiError) {
      int trace = PerfTracer.startCallbackTrace(this, -1724859935);
      // The host is used as a BaseFragment for its context and strings. The message fills the
      // service name into the x_problems text, and the dismiss button has no listener attached.
      BaseFragment fragment = this.host;
      DialogBuilder dialogBuilder = new DialogBuilder(fragment.getContext());
      int titleRes = R.string.error;
      DialogBuilder titledBuilder = dialogBuilder.setTitle(titleRes);
      String message = fragment.getString(R.string.x_problems, fragment.getString(R.string.facebook));
      titledBuilder.setMessage(message).setPositiveButton(R.string.dismiss, null).create().show();
      PerfTracer.endCallbackTrace(this, 215003745, trace);
   }

   @Override
   public final void onStart() {
      int trace = PerfTracer.startCallbackTrace(this, -365024016);
      // This flag is set here and cleared again in onFinish.
      this.host.loading = true;
      PerfTracer.endCallbackTrace(this, 1344919984, trace);
   }

   @Override
   public final void onFinish() {
      int trace = PerfTracer.startCallbackTrace(this, 1160845526);
      // Clears the flag set in onStart and then resets the host's action bar.
      this.host.loading = false;
      ActionBarHelper.resetToDefault(ActionBarHelper.from(this.host.getActivity()));
      PerfTracer.endCallbackTrace(this, -1051567313, trace);
   }

   @Override
   public final void onSuccessInBackground(Object result) {
      int trace = PerfTracer.startCallbackTrace(this, 466392343);
      InsIds response = (InsIds)result;
      int innerTrace = PerfTracer.startCallbackTrace(this, -1670961703);
      // The list is edited in place rather than copied, so the list object that onSuccess stores
      // on the host is this filtered and sorted one; a null list is left untouched.
      List contacts = response.contacts;
      if(contacts != null) {
         // Drop contacts without a name, then sort the rest
         Iterator iterator = contacts.iterator();

         while(iterator.hasNext()) {
            if(TextUtils.isEmpty(((ContactItem)iterator.next()).name)) {
               iterator.remove();
            }
         }

         Collections.sort(contacts, new ContactNameComparator(this));
      }

      PerfTracer.endCallbackTrace(this, 2068978669, innerTrace);
      PerfTracer.endCallbackTrace(this, 534798, trace);
   }
}

/*
 * Handles a click in the discover-people dialog by logging a "build_community" event against the
 * owning fragment. It then builds a megaphone fragment for the "business_tutorials" module, titled
 * with the discover-people string and keyed by the DiscoverPeople entry point, and swaps it in.
 */
package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class DiscoverPeopleDialogListener implements DialogInterface.OnClickListener {
   public final FindPeopleListener fragment;

   public DiscoverPeopleDialogListener(FindPeopleListener fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      FindPeopleListener.logEvent(this.fragment, "build_community");
      FragmentNavigator navigator = new FragmentNavigator(this.fragment.getActivity());
      MegaphoneFactory factory = MegaphoneFactory.instance.get();
      String moduleName = "business_tutorials";
      String title = this.fragment.getActivity().getString(R.string.discover_people);
      String pk = EntryPoint.DiscoverPeople.getKey();
      // The navigator's fragment field has to be set before replace() is called, since replace()
      // shows whatever it holds.
      navigator.fragment = factory.createMegaphone(moduleName, title, pk, null, null, null);
      navigator.replace();
   }
}

/*
 * Shows a dialog with a single button telling the user that no country is selected. The title and
 * subtitle come from string resources, and the OK button is wired to the caller's listener.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class NoCountryDialogHelper {
  public static void showNoCountryDialog(Activity paramActivity, UserSession paramUserSession,
      DialogInterface.OnClickListener paramOnClickListener) {
    DialogBuilder dialog = new DialogBuilder(paramActivity);
    DialogBuilder builder;
    int string_id = info.greensoft.igplus.R.string.no_country_selection_dialog_title;
    String title = paramActivity.getString(string_id);
    builder = dialog.setTitle(title);
    String subtitle = paramActivity.getString(
        R.string.no_country_selection_dialog_subtitle);
    builder = builder.setMessage(subtitle);
    string_id = R.string.ok;
    // Each setter returns a DialogBuilder that the next step builds on, so the title, message and
    // button all end up on the dialog that is shown.
    DialogBuilder withButton =
        builder.setPositiveButton(string_id, paramOnClickListener);
    withButton.create().show();
  }
}

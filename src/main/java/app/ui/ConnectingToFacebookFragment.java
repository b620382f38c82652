/*
 * Builds the progress message by inserting the Facebook name string into the connecting-to
 * template.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class ConnectingToFacebookFragment extends BaseScreen {

  @Override
  public String getProgressMessage() {
    return getString(R.string.connecting_to_x, getString(R.string.facebook));
  }
}

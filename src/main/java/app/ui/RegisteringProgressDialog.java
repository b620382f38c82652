/*
 * A progress dialog whose message is the localized registering string.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class RegisteringProgressDialog extends BaseScreen {
    @Override
    public final String getProgressMessage() {
        return getString(R.string.registering);
    }
}

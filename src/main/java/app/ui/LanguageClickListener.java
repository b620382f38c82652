/*
 * Handles a tap on the account options' language row. It opens the language screen by class name,
 * using the options' activity and session.
 */
package app.ui;

import android.view.View;

// The language row opens the language picker.
public final class LanguageClickListener implements View.OnClickListener {
    public final AccountOptionsBuilder options;

    public LanguageClickListener(AccountOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openScreen(this.options.activity, this.options.session, "app.ui.LanguageFragment");
    }
}

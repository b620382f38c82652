package app.ui;

import android.view.View;

// The search history row opens the screen that clears it.
public final class SearchHistoryClickListener implements View.OnClickListener {
    public final PrivacyOptionsBuilder options;

    public SearchHistoryClickListener(PrivacyOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openScreen(this.options.activity, this.options.userSession, "app.ui.ClearSearchHistoryFragment");
    }
}

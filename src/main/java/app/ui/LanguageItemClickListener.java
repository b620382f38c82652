package app.ui;

import android.view.View;

// The pinned device language row: the app follows the device's language again.
public final class LanguageItemClickListener implements View.OnClickListener {
    public final LanguageFragment fragment;

    public LanguageItemClickListener(LanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LocaleHelper.setAppLocale(null);
        EventBus.instructionBus.post(new LanguageChangedEvent(LocaleHelper.getDeviceLanguage()));
    }
}

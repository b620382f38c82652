package app.ui;

// The app's language changed: the language screen shows its texts and check mark anew.
public final class LocaleChangedListener implements EventListener {
    public final LanguageFragment fragment;

    public LocaleChangedListener(LanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        if (this.fragment.getActivity() != null) {
            LocaleHelper.applyLocale(this.fragment.getResources());
        }
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}

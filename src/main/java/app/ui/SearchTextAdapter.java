package app.ui;

// The settings search field's text listener, named after the settings screen it searches.
public final class SearchTextAdapter implements ModuleNameProvider {
    public final SettingsCategoryFragment fragment;

    public SearchTextAdapter(SettingsCategoryFragment fragment) {
        this.fragment = fragment;
    }
}

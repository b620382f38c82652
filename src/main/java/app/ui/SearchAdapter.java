package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Typing in the settings search shows every option whose title holds the text; an empty field shows the categories again.
public final class SearchAdapter implements SearchListener {
    public final SettingsCategoryFragment fragment;

    public SearchAdapter(SettingsCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchTextChanged(String text) {
        if (text == null || text.trim().isEmpty()) {
            SettingsCategoryFragment.rebuildItems(this.fragment);
            return;
        }
        String query = text.trim().toLowerCase(Locale.getDefault());
        List matches = new ArrayList();
        for (Object item : this.fragment.visibleItems) {
            if (SettingsCategoryFragment.getItemTitle(this.fragment, item).toLowerCase(Locale.getDefault()).contains(query)) {
                matches.add(item);
            }
        }
        this.fragment.setItems(matches);
    }
}

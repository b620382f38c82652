/*
 * Filters the picker's adapter in place. It empties the shown list, then re-adds, in itemsCopy's
 * order, each country whose display text contains the query, ignoring case and surrounding spaces.
 */
package app.ui;

import com.dalnera.phonenumber.model.CountryCodeData;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

import java.util.Locale;

// The country code picker's search box: the list keeps the countries whose name or code holds the typed text.
public final class CountrySearchListener implements SearchTextListener {
    private final CountryCodePickerFragment picker;

    public CountrySearchListener(CountryCodePickerFragment picker) {
        this.picker = picker;
    }

    @Override
    public void afterTextChanged(SearchEditText view, String text) {
        // A null or blank query becomes "", which every text contains, so all countries return.
        String query = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        CountryCodeAdapter adapter = this.picker.adapter;
        // Notifications stay off during the clear and the adds, so the list refreshes once at the
        // end.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        for (Object item : adapter.itemsCopy) {
            CountryCodeData country = (CountryCodeData) item;
            if (country.getDisplayText().toLowerCase(Locale.getDefault()).contains(query)) {
                adapter.add(country);
            }
        }
        adapter.notifyDataSetChanged();
    }
}

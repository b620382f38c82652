package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dalnera.phonenumber.model.CountryCodeData;

// A tapped country in the country code picker goes to its listener, and the picker closes.
public final class CountryClickListener implements AdapterView.OnItemClickListener {
    private final CountryCodePickerFragment picker;

    public CountryClickListener(CountryCodePickerFragment picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.picker.listener != null) {
            this.picker.listener.onCountrySelected((CountryCodeData) this.picker.adapter.getItem(position));
        }
        this.picker.dismiss();
    }
}

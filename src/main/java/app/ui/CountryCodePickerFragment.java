/*
 * Builds a searchable dialog that lists countries with their telephone calling codes. onCreate
 * fills and sorts the list of CountryCodeData once. onCreateDialog wraps that list in the adapter
 * and wires up the search and click handlers. onActivityCreated, which runs after the dialog
 * exists, sets the keyboard mode. The adapter, listener and search box are public fields, so the
 * listener objects created with this fragment can reach them.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.ColorFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.facebook.phonenumbers.PhoneNumberUtil;
import com.dalnera.phonenumber.model.CountryCodeData;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class CountryCodePickerFragment extends BaseDialogFragment {
    public CountryCodeAdapter adapter;
    public OnCountrySelectedListener listener;
    private List countryCodes;
    public SearchEditText searchBox;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The id returned by begin is passed back to end, so the two calls bracket the same run of
        // this method.
        int traceId = PerfTracer.begin(this, 1913745824);
        super.onActivityCreated(savedInstanceState);
        // SOFT_INPUT_STATE_VISIBLE with SOFT_INPUT_ADJUST_PAN, so the
        // keyboard opens and the window pans above it; the dialog must already exist here, after
        // super.
        super.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        PerfTracer.end(this, -1897744351, traceId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int traceId = PerfTracer.begin(this, 1698677988);
        super.onCreate(savedInstanceState);
        // "phone" is the string value of Context.TELEPHONY_SERVICE.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService("phone");
        TelephonyInfo sim = new TelephonyInfo(telephonyManager);
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance(getContext());
        // The list is rebuilt on every onCreate, and onCreateDialog reads it. The fragment
        // lifecycle runs onCreate before onCreateDialog, so the list is filled by then.
        this.countryCodes = new ArrayList();
        for (Locale locale : (Iterable<Locale>) new CountryLocales(sim, Locale.getDefault().getLanguage())) {
            int countryCode = phoneUtil.getCountryCodeForRegion(locale.getCountry());
            // A calling code of 0 from the phone-number library is treated as no code, so that
            // region is left out of the list.
            if (countryCode != 0) {
                this.countryCodes.add(new CountryCodeData(String.valueOf(countryCode), locale.getDisplayCountry(), locale.getCountry()));
            }
        }
        // Sorting uses CountryCodeData's own ordering, so that class must be Comparable or this
        // call throws.
        Collections.sort(this.countryCodes);
        PerfTracer.end(this, 1129334271, traceId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        DialogBuilder builder = new DialogBuilder(getContext());
        builder.setTitle(getString(R.string.select_your_country).toUpperCase(Locale.getDefault()));
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_country_codes, null);
        ListView countryCodeList = (ListView) contentView.findViewById(R.id.country_code_list);
        this.searchBox = (SearchEditText) contentView.findViewById(R.id.search);
        this.searchBox.listener = new CountrySearchListener(this);
        ColorFilter colorFilter = ColorFilters.fromColor(ColorResolver.getColor(getContext(), R.color.grey_5));
        // Index 0 of the relative compound drawables is the start drawable, so the layout must
        // give the search box one. mutate keeps the grey filter from reaching other users of the
        // same drawable.
        this.searchBox.getCompoundDrawablesRelative()[0].mutate().setColorFilter(colorFilter);
        this.searchBox.setClearButtonColorFilter(colorFilter);
        this.adapter = new CountryCodeAdapter(getContext(), this.countryCodes);
        countryCodeList.setAdapter(this.adapter);
        builder.setView(contentView);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        Dialog dialog = builder.create();
        countryCodeList.setOnItemClickListener(new CountryClickListener(this));
        return dialog;
    }
}

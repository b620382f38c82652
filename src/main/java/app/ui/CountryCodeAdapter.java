/*
 * Lists CountryCodeData entries in row_menu_item rows, showing each entry's display text.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalnera.phonenumber.model.CountryCodeData;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class CountryCodeAdapter extends ArrayAdapter {
	private final Context context;
	public final List items;
	public final ArrayList itemsCopy;

	public CountryCodeAdapter(Context context, List list) {
		super(context, R.layout.row_menu_item, list);
		this.context = context;
		items = list;
		// itemsCopy is a separate list filled once here, so later changes to the list passed in,
		// which the adapter itself shows, are not mirrored in it.
		itemsCopy = new ArrayList();
		itemsCopy.addAll(items);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.row_menu_item, null);
			// Padding is cleared only on first inflation; recycled rows already carry it.
			convertView.setPadding(0, 0, 0, 0);
		}

		CountryCodeData countryCodeData = (CountryCodeData) getItem(position);
		((TextView) convertView.findViewById(R.id.row_simple_text_textview)).setText(countryCodeData.getDisplayText());
		return convertView;
	}
}

package com.dalnera.business.instantexperiences.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.AutofillItemListener;

import com.facebook.android.instantexperiences.autofill.model.BrowserExtensionsAutofillData;

import java.util.List;

// The autofill bar over an instant experience's page: one row per saved entry, a tapped row fills the page's form.
public class InstantExperiencesAutofillBar extends LinearLayout {
    public InstantExperiencesAutofillBar(Context context) {
        this(context, null);
    }

    public InstantExperiencesAutofillBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    // Shows the entries, each one tapped going to the listener.
    public void showEntries(List entries, final AutofillItemListener listener) {
        removeAllViews();
        for (Object item : entries) {
            final BrowserExtensionsAutofillData entry = (BrowserExtensionsAutofillData) item;
            TextView row = new TextView(getContext());
            row.setText(entry.getDisplayString());
            row.setPadding(24, 24, 24, 24);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(entry);
                }
            });
            addView(row);
        }
    }
}

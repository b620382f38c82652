// Stand-in for the instant experiences library's browser autofill entry (not served): an autofill entry that shows as one
// line of its values.
package com.facebook.android.instantexperiences.autofill.model;

import android.text.TextUtils;

import java.util.Map;

public class BrowserExtensionsAutofillData extends FbAutofillData {
    public BrowserExtensionsAutofillData(Map<String, String> values) {
        super(values);
    }

    // The entry as one line: its values, comma-joined.
    public String getDisplayString() {
        return TextUtils.join(", ", this.values.values());
    }
}

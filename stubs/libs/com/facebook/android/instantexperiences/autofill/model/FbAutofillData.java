// Stand-in for the instant experiences library's autofill entry (not served): a set of form values by their autocomplete
// field names.
package com.facebook.android.instantexperiences.autofill.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class FbAutofillData {
    public final Map<String, String> values = new LinkedHashMap<>();

    public FbAutofillData(Map<String, String> values) {
        this.values.putAll(values);
    }

    public Map<String, String> getValues() {
        return this.values;
    }
}

// Stand-in for the instant experiences library's autofill request (not served): a page's JavaScript call asking for
// autofill, with its parameters by name (such as the field it selected, "selectedAutoCompleteTag").
package com.facebook.android.instantexperiences.autofill;

import java.util.HashMap;
import java.util.Map;

public class RequestAutofillJSBridgeCall {
    public final Map<String, Object> params = new HashMap<>();

    public RequestAutofillJSBridgeCall(Map<String, Object> params) {
        this.params.putAll(params);
    }

    // The call's parameter of that name, or null.
    public Object getParam(String name) {
        return this.params.get(name);
    }
}

package app.ui;

import android.view.View;
import android.webkit.WebView;

import com.facebook.android.instantexperiences.autofill.RequestAutofillJSBridgeCall;
import com.facebook.android.instantexperiences.autofill.model.BrowserExtensionsAutofillData;
import com.facebook.android.instantexperiences.autofill.model.FbAutofillData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// An instant experience page's autofill: its view (the page and the bar's stub), the bar, and the entries saved so far
// (kept for every page). A picked entry fills the page's form through its script.
public final class AutofillController {
    public static final List<BrowserExtensionsAutofillData> saved = new ArrayList<>();
    public final View mView;
    public final WebView page;
    public final AutofillBarHolder barHolder = new AutofillBarHolder();
    public FbAutofillData lastFilled;

    public AutofillController(View view, WebView page) {
        this.mView = view;
        this.page = page;
    }

    // The bar stays for the page to update only when no entry has a value for the field it selected.
    public static boolean needsDelayedUpdate(AutofillController controller, boolean containedInAutofillData) {
        return !containedInAutofillData;
    }

    public final void fill(RequestAutofillJSBridgeCall call, FbAutofillData entry) {
        this.lastFilled = entry;
        String callback = (String) call.getParam("callbackID");
        this.page.evaluateJavascript("window.autofill && window.autofill(" + JSONObject.quote(String.valueOf(callback)) + ", "
                + new JSONObject(entry.getValues()) + ")", null);
    }
}

package app.ui;

import com.dalnera.business.instantexperiences.IGInstantExperiencesParameters;
import com.facebook.android.instantexperiences.autofill.RequestAutofillJSBridgeCall;

import java.util.Map;

// Logs an instant experience's events: each with the call's or the experience's parameters, and what its listener adds.
public final class AnalyticsEventBus {
    private static final AnalyticsEventBus INSTANCE = new AnalyticsEventBus();

    // Adds its own fields to an event before it is sent.
    public interface Listener {
        void onEvent(AnalyticsEvent event);
    }

    public static AnalyticsEventBus getInstance() {
        return INSTANCE;
    }

    public void logEvent(RequestAutofillJSBridgeCall call, String name, Listener listener) {
        AnalyticsEvent event = AnalyticsEvent.create(name, "instant_experiences");
        for (Map.Entry<String, Object> param : call.params.entrySet()) {
            event.addParam(param.getKey(), param.getValue());
        }
        listener.onEvent(event);
        event.send();
    }

    public void logParametersEvent(IGInstantExperiencesParameters parameters, String name, Listener listener) {
        AnalyticsEvent event = AnalyticsEvent.create(name, "instant_experiences");
        event.addParam("url", parameters.url);
        event.addParam("business_id", parameters.businessId);
        listener.onEvent(event);
        event.send();
    }
}

package app;

// Where a sponsored story's CTA leads, as the CTA's destination string names it.
public final class AdDestinationType {
    public static final String AD_DESTINATION_WEB = "AD_DESTINATION_WEB";
    public static final String AD_DESTINATION_APP_STORE = "AD_DESTINATION_APP_STORE";

    private AdDestinationType() {
    }
}

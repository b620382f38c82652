package app.ui;

// The name of the carrier whose free-data plan the session is on, or null with no plan.
public final class CarrierNameSource {
    private CarrierNameSource() {
    }

    public static String get(UserSession session) {
        CarrierInfo carrierInfo = ConfigSource.get(session).getCarrierInfo();
        return carrierInfo == null ? null : carrierInfo.carrierName;
    }
}

package app.ui;

// Stand-in for the carrier free-data video features: none is active, so videos follow the normal rules.
public final class AutoPlayStore {
    private AutoPlayStore() {
    }

    public static boolean isActive(Object session) {
        return CarrierInfoFactory.get(session).getCarrierInfo().isEnabled("ig_zero_rating");
    }

    public static boolean isEnabled(Object session, String feature) {
        return CarrierInfoFactory.get(session).getCarrierInfo().isEnabled(feature);
    }

    public static boolean isBannerEnabled(Object session, String feature) {
        return isEnabled(session, feature);
    }

    public static boolean isAutoPlayEnabled(Object session) {
        return !isActive(session);
    }
}
